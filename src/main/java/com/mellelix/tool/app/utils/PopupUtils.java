/*
 * Shows the new-download input dialog and starts downloads into the app's external downloads
 * folder. addDownload checks the typed text and passes http and https URLs to openDownload.
 * openDownload enqueues a task and reports it through the default EventBus: the task itself while
 * it runs, and its File when it ends. Invalid input only shows a toast.
 */
package com.mellelix.tool.app.utils;

import android.content.Context;
import android.net.Uri;

import android.os.Environment;

import com.mellelix.tool.app.utils.loading.ToastUtils;
import com.liulishuo.okdownload.DownloadTask;
import com.liulishuo.okdownload.core.cause.EndCause;
import com.liulishuo.okdownload.core.cause.ResumeFailedCause;
import com.liulishuo.okdownload.core.listener.DownloadListener1;
import com.liulishuo.okdownload.core.listener.assist.Listener1Assist;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.interfaces.OnInputConfirmListener;

import org.greenrobot.eventbus.EventBus;

import java.io.File;

public class PopupUtils {

    /**
     * The dialog is destroyed on dismiss, focuses its edit field and opens the soft keyboard;
     * confirming hands the raw text to onConfirm.
     */
    public static void addDownload(Context context) {
        new XPopup.Builder(context)
                .isDestroyOnDismiss(true)
                .isRequestFocus(true)
                .autoFocusEditText(true)
                .autoOpenSoftInput(true)
                .asInputConfirm("新建下载", null, "下载地址",
                        new OnInputConfirmListener() {
                            @Override
                            public void onConfirm(String text) {
                                // WEB_URL also matches text without a scheme, such as example.com,
                                // so the scheme is checked separately; for that input Uri.parse
                                // gives a null scheme and the toast branch runs.
                                if (StringUtils.isURLString(text)) {
                                    Uri uri = Uri.parse(text);
                                    if ("http".equals(uri.getScheme()) || "https".equals(uri.getScheme())) {
                                        openDownload(context, text, 0);
                                    } else {
                                        ToastUtils.showShort(context,"仅支持下载HTTP/HTTPS地址");
                                    }
                                } else {
                                    ToastUtils.showShort(context, "请输入有效的下载地址");
                                }
                            }
                        })
                .show();
    }

    public static File getDownloadDir(Context context) {
        // This is the app-specific downloads folder on external storage; Android returns null when
        // that storage is unavailable.
        return context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
    }

    /**
     * Progress posts the task, the end posts its file: DownloadingFragment and DownloadedFragment
     * follow both through EventBus.
     */
    public static void openDownload(Context context, String url, long length) {
        // enqueue runs the task in the background and calls this listener as it goes; only start,
        // progress and end post events, while retry and connected do nothing.
        new DownloadTask.Builder(url, getDownloadDir(context)).build().enqueue(new DownloadListener1() {
            @Override
            public void taskStart(DownloadTask task, Listener1Assist.Listener1Model model) {
                EventBus.getDefault().post(task);
            }

            @Override
            public void retry(DownloadTask task, ResumeFailedCause cause) {
            }

            @Override
            public void connected(DownloadTask task, int blockCount, long currentOffset, long totalLength) {
            }

            @Override
            public void progress(DownloadTask task, long currentOffset, long totalLength) {
                EventBus.getDefault().post(task);
            }

            @Override
            public void taskEnd(DownloadTask task, EndCause cause, Exception realCause, Listener1Assist.Listener1Model model) {
                // The file is posted for every end cause, including errors and cancels, so
                // subscribers receive a File even when the download did not finish.
                EventBus.getDefault().post(task.getFile());
            }
        });
    }
}
