/*
 * Single shared connection for binding the update service. It publishes the bound interface in
 * UpdateManager2.updateService, which updateByPackage checks to decide whether to unbind first,
 * and clears it when the service process disconnects.
 */
package com.nd.android.smartupdate;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.nd.android.smartupdate.aidl.IUpdateService;

final class UpdateServiceConnection implements ServiceConnection {

    @Override
    public final void onServiceConnected(ComponentName name, IBinder service) {
        UpdateManager2.updateService = IUpdateService.Stub.asInterface(service);
    }

    @Override
    public final void onServiceDisconnected(ComponentName name) {
        UpdateManager2.updateService = null;
    }
}
