/*
 * Binder-side ICallback handed to the update service. Each incoming call arrives on a binder
 * thread, is wrapped in a small task and is posted to callbackHandler, so the notifier and
 * listener run on that handler's thread. Each task carries this dispatcher as owner, plus the
 * notifier handler, listener, context and package name captured at construction.
 */
package com.nd.android.smartupdate;

import android.content.Context;
import android.os.Handler;

import com.nd.android.smartupdate.aidl.ICallback;

final class UpdateCallbackDispatcher extends ICallback.Stub {
    /**
     * Created with new Handler() in updateByPackage, so it belongs to the looper of the thread
     * that started the update.
     */
    private final Handler callbackHandler;
    private final Handler notifyHandler;
    private final IUpdateCallback callback;
    private final Context context;
    private final String packageName;

    UpdateCallbackDispatcher(Handler callbackHandler, Handler notifyHandler, IUpdateCallback callback, Context context, String packageName) {
        this.callbackHandler = callbackHandler;
        this.notifyHandler = notifyHandler;
        this.callback = callback;
        this.context = context;
        this.packageName = packageName;
    }

    @Override
    public final void onDownloadProgress(long downloaded, long total) {
        callbackHandler.post(new DownloadProgressTask(this, context, downloaded, total, notifyHandler, callback));
    }

    @Override
    public final void onDownloadStart(long size) {
        callbackHandler.post(new DownloadStartTask(this, notifyHandler, callback, size));
    }

    @Override
    public final void onDownloadSuccess() {
        callbackHandler.post(new DownloadSuccessTask(this, notifyHandler, callback));
    }

    @Override
    public final void onFail() {
        callbackHandler.post(new DownloadFailTask(this, notifyHandler, callback));
    }

    @Override
    public final void onInstallStart() {
        callbackHandler.post(new InstallStartTask(this, callback, packageName, context));
    }
}
