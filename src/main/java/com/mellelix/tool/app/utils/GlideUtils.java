/*
 * Thin wrappers that load a URL into an ImageView through Glide, tied to the given context's
 * lifecycle.
 */
package com.mellelix.tool.app.utils;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

public class GlideUtils {

    public static void load(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url).into(imageView);
    }

    public static void load(Context context, String url, ImageView imageView, int placeholder) {
        // The same placeholder resource also serves as the error image, so a failed load looks the
        // same as a pending one.
        Glide.with(context).load(url).placeholder(placeholder).error(placeholder).into(imageView);
    }
}
