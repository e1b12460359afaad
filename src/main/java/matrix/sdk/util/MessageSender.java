/*
 * Runs a sender loop that takes each outgoing MessageEntity from the shared store's queue and
 * frames it as protocol version, command, a 4-byte payload length and the payload. It writes the
 * whole frame to the shared socket channel, sleeping between writes that send nothing, and then
 * posts a sendfinished notice for each message id. An interrupt while waiting or sleeping, or any
 * exception from the write, ends the loop through onSenderStopped. That step marks the sender idle
 * and the connection down, then asks the manager to reconnect later.
 */
package matrix.sdk.util;

import java.nio.ByteBuffer;
import java.util.List;

import matrix.sdk.countly.DataBaseManager;
import matrix.sdk.message.NoticeType;
import matrix.sdk.message.NotifyCenter;
import matrix.sdk.message.SendBackMessage;
import matrix.sdk.message.WChatException;
import matrix.sdk.message.WeimiNotice;

final class MessageSender implements Runnable {
    /**
     * Common exit for every stop path. It logs a notice, sets sendIdle from false to true, flags
     * the connection as lost and schedules a reconnect.
     */
    private static void onSenderStopped() {
        if (DebugConfig.DEBUG){
            System.out.println("sender stop");
        }
        NotifyCenter.clientNotifyChannel.add(new WeimiNotice(NoticeType.logging,"发送线程退出 sender stop", ""));
        NetworkConnection.sendIdle.compareAndSet(false, true);
        NetworkConnection.managerCenter.setConnected(false);
        NetworkConnection.managerCenter.reConnectLater();
    }


    @Override
    public final void run() {
        if (DebugConfig.DEBUG) {
            System.out.println("sender start!");
        }
        NotifyCenter.clientNotifyChannel.add(new WeimiNotice(NoticeType.logging,Thread.currentThread().getName() + "sender start!", ""));
        while (true) {
            MessageEntity msgEntity;
            try {
                // Blocks until a message is queued. Interrupting this thread here is how the
                // sender is stopped.
                msgEntity = NetworkConnection.wChatStore.messageQ.take();
            } catch (InterruptedException e) {
                if (DebugConfig.DEBUG) {
                    System.out.println("发送队列被中断");
                }
                onSenderStopped();
                return;
            }
           //编码
            byte[] message = msgEntity.getHttpEntity();

            // The buffer must hold the header fields plus the payload, or the puts below overflow.
            // putInt writes big-endian, the default byte order of a new ByteBuffer.
            int VersionLen = NetworkConnection.HEADER_SIZE + message.length;


            ByteBuffer writeBuffer = ByteBuffer.allocate(VersionLen);
            writeBuffer.put(NetworkConnection.protocolVersion);
            writeBuffer.put(NetworkConnection.command);
            writeBuffer.putInt(message.length);
            writeBuffer.put(message);
            // flip sets the limit to the bytes written and the position to 0, so the writes read
            // the frame from its start.
            writeBuffer.flip();

            if (DebugConfig.DEBUG) {
                System.out.println("will send:" + writeBuffer.limit() + ";Connected:" + NetworkConnection.socketChannel.isConnected());
            }
            int has_Send = 0;
            int dataRemaining = writeBuffer.limit();
            //尝试发送次数，和睡眠时间正相关
            int tryTime = 1;
            while (dataRemaining > 0) {
                try {
                    // write may send only part of the buffer, or nothing, so the loop repeats
                    // until every byte is counted.
                    has_Send = NetworkConnection.socketChannel.write(writeBuffer);
                } catch (Exception e) {
                    if (DebugConfig.DEBUG) {
                        System.out.println("send failed，quit");
                    }
                    WChatException ce =
                            new WChatException("网络异常，数据发送失败，重启网络",
                                    610);
                    NotifyCenter.clientNotifyChannel.add(new WeimiNotice(NoticeType.logging,"网络异常，数据发送失败，重启网络", ""));
                    NotifyCenter.clientNotifyChannel.add(new WeimiNotice(NoticeType.exception, ce, ce.getMessage()));
                    onSenderStopped();
                    return;
                }
                // Backoff grows with tryTime, which counts every pass, partial writes included,
                // and is never reset within a frame. Below 25 the sleep is tryTime*20 ms, so the
                // third pass sleeps 60 ms. From 25 on it is tryTime*100 ms, so the 25th sleeps
                // 2500 ms.
                if (has_Send <= 0) {
                    if (tryTime >= 25) {
                        try {
                            Thread.sleep(tryTime * 100);
                        } catch (InterruptedException e) {
                            onSenderStopped();
                            return;
                        }
                    } else {
                        try {
                            Thread.sleep(tryTime * 20);
                        } catch (InterruptedException e) {
                            onSenderStopped();
                            return;
                        }
                    }
                }
                dataRemaining -= has_Send;
                // Realigns the position with the bytes confirmed so far, so the next write resumes
                // after them.
                writeBuffer.position(writeBuffer.limit() - dataRemaining);
                if (DebugConfig.DEBUG) {
                    System.out.println("has send:" + has_Send + ";reminder:" + dataRemaining + ";try time:" + tryTime);
                }
                tryTime++;
            }
            if (DebugConfig.DEBUG) {
                System.out.println(">>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>> send completed >>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>");
            }

            // has_Send holds only the byte count of the last write call, not the frame total.
            if (NetworkConnection.managerCenter.CountlyEnable==true) {
                DataBaseManager.getInstance().updateTrafficData("chat_request", has_Send);
            }


            //发送完成
            List<String> MsgId = msgEntity.getMsgId();
            // A null or empty id list posts no notices. Each id becomes a tag with sendbacktime 0
            // and no server message id.
            if (MsgId != null&&MsgId.size()!= 0) {
                for (String msgId : MsgId) {
                    SendBackMessage sendBackMessage = new SendBackMessage();
                    sendBackMessage.withtag = msgId;
                    sendBackMessage.sendbacktime = 0L;
                    sendBackMessage.serverMsgId = null;
                   WeimiNotice msgNotice = new WeimiNotice(NoticeType.sendfinished,
                            sendBackMessage, msgId);
                    NotifyCenter.clientNotifyChannel.add(msgNotice);
                }
                if (DebugConfig.DEBUG) {
                    System.out.println("中间状态发送完成=====MsgId=" + MsgId);
                }
            }

        }
    }

}
