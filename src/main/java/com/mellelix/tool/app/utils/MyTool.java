/*
 * Wraps a drawable with DrawableCompat, applies the tint list to that wrapper and returns it;
 * callers should use the returned drawable, not the one passed in.
 */
package com.mellelix.tool.app.utils;

import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;

import androidx.core.graphics.drawable.DrawableCompat;

public class MyTool {
    public static Drawable tintDrawable(Drawable drawable, ColorStateList colors) {
        final Drawable wrappedDrawable = DrawableCompat.wrap(drawable);
        DrawableCompat.setTintList(wrappedDrawable, colors);
        return wrappedDrawable;
    }
}
