// Stand-in for the keyboard monitor library's KeyboardHelper (not served; not the real library): tells when the soft keyboard opens or closes, from the window's visible frame.
package com.keyboard.monitor;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

public class KeyboardHelper {

    /**
     * After each layout of the window, a covered bottom part taller than a quarter of the window
     * counts as the keyboard; the listener hears each change of state.
     */
    public static void registerKeyboardListener(Activity activity, final OnKeyboardListener listener) {
        final View decorView = activity.getWindow().getDecorView();
        decorView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            private boolean mOpen;

            @Override
            public void onGlobalLayout() {
                Rect frame = new Rect();
                decorView.getWindowVisibleDisplayFrame(frame);
                int height = decorView.getHeight() - frame.bottom;
                boolean open = height > decorView.getHeight() / 4;
                if (open != mOpen) {
                    mOpen = open;
                    listener.onKeyBoardEvent(open, open ? height : 0);
                }
            }
        });
    }
}
