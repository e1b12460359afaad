/*
 * Timer task for one reconnect attempt. It first drops the retry message id from the tag time
 * list, then starts a connection. On failure it schedules another try only while the device
 * reports an active network. On success it resets the retry state.
 */
package matrix.sdk.util;

import android.net.NetworkInfo;

import java.util.TimerTask;

final class ReconnectTask extends TimerTask {
    final ManagerCenter center;

    ReconnectTask(ManagerCenter conn) {
        this.center = conn;
    }

    @Override
    public final void run() {
        // Clears the pending retry marker before trying again.
        ManagerCenter.wChatStore.tagTimeList.remove(ManagerCenter.retryConnectMsgid);
        boolean connecting =
                ManagerCenter.managerCenter.startConnection(true);
        if (!connecting) {
            NetworkInfo info = NetworkUtil
                    .getNetworkInfo(center.mContext);
            // With no connected network no retry is queued, so retries stop.
            if (info != null && info.isConnected()) {
                center.reConnectLater();
            }
        } else {
            center.reSetRetryCon();
        }
    }
}
