/*
 * Runs on the callback handler when the update service starts a download. It logs, resets the
 * notifier to 0 percent with the same code-0 message that DownloadProgressTask sends, and passes
 * the expected size to the listener's onDownloadStart.
 */
package com.nd.android.smartupdate;

import android.os.Handler;
import android.os.Message;

import com.nd.android.smartupdate.util.LogUtil;

final class DownloadStartTask implements Runnable {
    final UpdateCallbackDispatcher owner;
    private final Handler handler;
    private final IUpdateCallback callback;
    private final long size;

    DownloadStartTask(UpdateCallbackDispatcher owner, Handler handler, IUpdateCallback callback, long size) {
        this.owner = owner;
        this.handler = handler;
        this.callback = callback;
        this.size = size;
    }

    @Override
    public final void run() {
        LogUtil.d("升级下载开始");
        if (handler != null) {
            Message message = handler.obtainMessage();
            message.what = 0;
            message.obj = Integer.valueOf(0);
            handler.sendMessage(message);
        }
        if (callback != null) {
            callback.onDownloadStart(size);
        }
    }
}
