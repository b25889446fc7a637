/*
 * Supplies the page_error layout as the view for a LoadSir error-state callback.
 */
package com.mellelix.tool.app.utils.loading;

import com.mellelix.tool.app.R;
import com.kingja.loadsir.callback.Callback;

public class ErrorCallback extends Callback {
    @Override
    protected int onCreateView() {
        return R.layout.page_error;
    }

}
