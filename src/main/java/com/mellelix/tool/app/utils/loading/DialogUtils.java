package com.mellelix.tool.app.utils.loading;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.DialogInterface;

import com.android.tu.loadingdialog.LoadingDailog;

/**
 * One loading dialog shared by the whole app. sDialog holds it, so at most one is held at a time.
 */
public class DialogUtils {

    private static LoadingDailog sDialog;

    public static void show(Context context, String msg, boolean cancelable) {
        // A dialog is built only when none is held, or the held one's screen is finishing or gone.
        // If one is already open, a later show() reuses it and ignores the new context, message,
        // flags and callback.
        if (needsNew()) {
            sDialog = new LoadingDailog.Builder(context).setMessage(msg)
                    .setCancelable(cancelable)
                    .setCancelOutside(false)
                    .create();
            // Clearing sDialog on dismiss lets the next show() build a new dialog rather than
            // reuse a closed one.
            sDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    sDialog = null;
                }
            });
            // Cancelling also clears sDialog, for the same reason.
            sDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {
                    sDialog = null;
                }
            });
        }
        sDialog.show();
    }

    public static void show(Context context, String msg) {
        if (needsNew()) {
            sDialog = new LoadingDailog.Builder(context).setMessage(msg)
                    .setCancelable(false)
                    .setCancelOutside(false)
                    .create();
            sDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    sDialog = null;
                }
            });

            sDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {
                    sDialog = null;
                }
            });
        }
        sDialog.show();
    }

    /**
     * callback must be non-null, since both listeners call it. It is attached only when a new
     * dialog is built.
     */
    public static void show(Context context, final Callback callback) {
        if (needsNew()) {
            sDialog = new LoadingDailog.Builder(context).setMessage("请稍等")
                    .setCancelable(true)
                    .setCancelOutside(false)
                    .create();
            // A cancel also dismisses the dialog; that dismiss is not reported again, as a plain
            // one.
            final boolean[] cancelled = {false};
            sDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    if (!cancelled[0]) {
                        callback.close(dialog, false);
                    }
                    sDialog = null;
                }
            });

            sDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {
                    // isCancel is true here because the user cancelled the dialog.
                    cancelled[0] = true;
                    callback.close(dialog, true);
                    sDialog = null;
                }
            });
        }
        sDialog.show();
    }

    public static void show(Context context) {
        if (needsNew()) {
            sDialog = new LoadingDailog.Builder(context).setMessage("请稍等")
                    .setCancelable(true)
                    .setCancelOutside(false)
                    .create();
            sDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    sDialog = null;
                }
            });

            sDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {
                    sDialog = null;
                }
            });
        }
        sDialog.show();
    }

    /**
     * True when no dialog is held, or the held one was built for a screen that is finishing or
     * gone: its window goes with it, so that dialog is not shown again.
     */
    private static boolean needsNew() {
        if (sDialog == null) {
            return true;
        }
        Context owner = ((ContextWrapper) sDialog.getContext()).getBaseContext();
        return owner instanceof Activity && (((Activity) owner).isFinishing() || ((Activity) owner).isDestroyed());
    }

    /**
     * Does nothing when no dialog is held. sDialog is cleared here as well, not only in the
     * listeners.
     */
    public static void dismiss() {
        if (sDialog != null) {
            sDialog.dismiss();
            sDialog = null;
        }
    }

    public interface Callback {
        /**
         * isCancel is true when the user cancelled the dialog and false on a plain dismiss.
         */
        void close(DialogInterface dialog, boolean isCancel);
    }
}
