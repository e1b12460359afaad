/*
 * Runs on the callback handler when the update service begins installing. It notifies the
 * listener, then registers a new InstallReceiver for package-added broadcasts and stores it in
 * UpdateManager2.installReceiver so it can be reached later.
 */
package com.nd.android.smartupdate;

import android.content.Context;
import android.content.IntentFilter;

import com.nd.android.smartupdate.util.LogUtil;

final class InstallStartTask implements Runnable {
    final UpdateCallbackDispatcher owner;
    private final IUpdateCallback callback;
    private final String packageName;
    private final Context context;

    InstallStartTask(UpdateCallbackDispatcher owner, IUpdateCallback callback, String packageName, Context context) {
        this.owner = owner;
        this.callback = callback;
        this.packageName = packageName;
        this.context = context;
    }

    @Override
    public final void run() {
        LogUtil.d("升级安装开始");
        if (callback != null) {
            callback.onInstallStart();
        }
        UpdateManager2.installReceiver = new InstallReceiver(null, packageName, packageName, null, callback);
        IntentFilter filter = new IntentFilter();
        filter.addAction("android.intent.action.PACKAGE_ADDED");
        // Package-added broadcasts carry a package: URI, so without this data scheme the filter
        // would match none of them.
        filter.addDataScheme("package");
        context.registerReceiver(UpdateManager2.installReceiver, filter);
    }
}
