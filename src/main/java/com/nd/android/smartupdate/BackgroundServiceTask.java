/*
 * Posted by UpdateManager2.updateByPackage with a one-second delay; when it runs on the callback
 * handler it starts a new thread for DownloadRunnable, passing the package name, the binder
 * callback dispatcher and the caller's listener.
 */
package com.nd.android.smartupdate;

import com.nd.android.smartupdate.aidl.ICallback;

final class BackgroundServiceTask implements Runnable {
    private final String packageName;
    private final ICallback callback;
    private final IUpdateCallback listener;

    BackgroundServiceTask(String packageName, ICallback callback, IUpdateCallback listener) {
        this.packageName = packageName;
        this.callback = callback;
        this.listener = listener;
    }

    @Override
    public final void run() {
        new Thread(new DownloadRunnable(this, packageName, callback, listener)).start();
    }
}
