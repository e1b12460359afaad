/*
 * Runs on the callback handler for each progress report from the update service. It logs both
 * sizes formatted for display, sends the notifier a code-0 message whose obj is the whole
 * percentage, and forwards the raw byte counts to the listener.
 */
package com.nd.android.smartupdate;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.format.Formatter;

import com.nd.android.smartupdate.util.LogUtil;

final class DownloadProgressTask implements Runnable {
    final UpdateCallbackDispatcher owner;
    private final Context context;
    private final long downloaded;
    private final long total;
    private final Handler handler;
    private final IUpdateCallback callback;

    DownloadProgressTask(UpdateCallbackDispatcher owner, Context context, long downloaded, long total, Handler handler, IUpdateCallback callback) {
        this.owner = owner;
        this.context = context;
        this.downloaded = downloaded;
        this.total = total;
        this.handler = handler;
        this.callback = callback;
    }

    @Override
    public final void run() {
        LogUtil.d("升级下载已完成：" + Formatter.formatFileSize(context, downloaded) + " 总大小:" + Formatter.formatFileSize(context, total));
        if (handler != null) {
            // Multiplying before dividing keeps integer precision: 2,500,000 of 10,000,000 bytes
            // gives 250,000,000 / 10,000,000 = 25, while dividing first would give 0 for any value
            // below total.
            int progress = (int) ((downloaded * 100) / total);
            Message message = handler.obtainMessage();
            message.what = 0;
            message.obj = Integer.valueOf(progress);
            handler.sendMessage(message);
        }
        if (callback != null) {
            callback.onDownloadProgress(downloaded, total);
        }
    }
}
