/*
 * When the timer fires, removes the "HeartbeatActive" entry from tagTimeList, closes the shared
 * connection and asks managerCenter to reconnect later.
 */
package matrix.sdk;

import java.util.TimerTask;

final class HeartbeatTask extends TimerTask{
	final BasicImpl impl;
	HeartbeatTask(BasicImpl impl){
		this.impl = impl;
	}
	@Override
	public final void run() {
		BasicImpl.wChatStore.tagTimeList.remove("HeartbeatActive");
		BasicImpl.managerCenter.stopConnection();
		BasicImpl.managerCenter.reConnectLater();
	}
}
