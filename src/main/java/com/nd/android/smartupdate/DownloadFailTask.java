/*
 * Runs on the callback handler when the update service reports failure. It logs, sends message
 * code 2 to the optional progress notifier, then calls the caller's listener through onFail.
 */
package com.nd.android.smartupdate;

import android.os.Handler;
import android.os.Message;

import com.nd.android.smartupdate.util.LogUtil;

final class DownloadFailTask implements Runnable {
    final UpdateCallbackDispatcher owner;
    private final Handler handler;
    private final IUpdateCallback callback;

    DownloadFailTask(UpdateCallbackDispatcher owner, Handler handler, IUpdateCallback callback) {
        this.owner = owner;
        this.handler = handler;
        this.callback = callback;
    }

    @Override
    public final void run() {
        LogUtil.d("升级下载失败");
        // The notifier is null when createProgressNotifier found no notification resources, so it
        // is checked separately from the listener.
        if (handler != null) {
            Message message = handler.obtainMessage();
            message.what = 2;
            handler.sendMessage(message);
        }
        if (callback != null) {
            callback.onFail();
        }
    }
}
