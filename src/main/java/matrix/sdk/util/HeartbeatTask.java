/*
 * Timer job that, on each run, builds a Heartbeat request entity and puts it on the shared
 * WChatStore message queue. It queues the entity only when managerCenter.startConnection(false)
 * returns true.
 */
package matrix.sdk.util;

import java.util.TimerTask;

final class HeartbeatTask extends TimerTask {
    private static ManagerCenter managerCenter = ManagerCenter.getInstance();
    private WChatStore wChatStore = WChatStore.getWChatStore();

    @Override
    public final void run() {
        MessageEntity heartbeatEntity = new MessageEntity(WeimiUtil.generateRequestEntity("Heartbeat", 1, null, null));
        if (DebugConfig.DEBUG) {
            System.out.println("############################### send heartbeat request ###############################");
        }
        if (managerCenter.startConnection(false)) {
            try {
                this.wChatStore.messageQ.put(heartbeatEntity);
            } catch (InterruptedException e) {
                if (DebugConfig.DEBUG) {
                    System.out.println("发送心跳请求被中断!");
                }
            }
        }
    }
}
