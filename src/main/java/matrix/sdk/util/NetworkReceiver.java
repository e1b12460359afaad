/*
 * On each connectivity broadcast, sets the SDK's network type from the active network. When a
 * network is up but the SDK is not connected, it resets the retry state and schedules a reconnect.
 */
package matrix.sdk.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.NetworkInfo;

import matrix.sdk.message.NetworkType;

/**
 * Follows connectivity changes: records the network type, and reconnects soon once a network is
 * back.
 */
public class NetworkReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        ManagerCenter managerCenter = ManagerCenter.getInstance();
        NetworkInfo info = NetworkUtil.getNetworkInfo(context);
        // With no network, only the type changes and no reconnect is tried.
        if (info == null || !info.isConnected()) {
            managerCenter.setNetworkType(NetworkType.NONE);
            return;
        }
        managerCenter.setNetworkType(NetworkUtil.getNetworkTypeName(info));
        if (!managerCenter.isConnected()) {
            // Resets the retry state before scheduling the reconnect.
            managerCenter.reSetRetryCon();
            managerCenter.reConnectLater();
        }
    }
}
