/*
 * Shows a message as a short-duration Android toast on the given context.
 */
package com.mellelix.tool.app.utils.loading;

import android.content.Context;
import android.widget.Toast;

public class ToastUtils {

    public static void showShort(Context context, String msg)
    {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }
}
