/*
 * A single shared Runnable that loops forever on a localhost UDP socket. It wraps each datagram's
 * text in JSON and puts the result on WChatStore's outgoing queue, where the sending side picks it
 * up. Datagrams that arrive while the SDK is not connected are still read, but then dropped. An
 * I/O error or an interrupt ends the loop, posts a logging notice and closes the socket.
 */
package matrix.sdk.udp;

import com.google.protobuf.ByteString;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;

import matrix.sdk.message.NoticeType;
import matrix.sdk.message.NotifyCenter;
import matrix.sdk.message.WeimiNotice;
import matrix.sdk.util.JsonBuilder;
import matrix.sdk.util.ManagerCenter;
import matrix.sdk.util.MessageEntity;
import matrix.sdk.util.WChatStore;
import matrix.sdk.util.WeimiUtil;

/**
 * Receives the local media engine's SIP messages on UDP_WchatPort and sends each to the server as
 * a sort-769 packet with JSON {"content": message}, the form the server's SIP packets arrive in.
 */
public class SendSipUDPServer implements Runnable {
    private static final SendSipUDPServer server = new SendSipUDPServer();

    public static SendSipUDPServer instance() {
        return server;
    }

    @Override
    public void run() {
        // 65536 bytes is enough for any UDP payload, so no datagram is cut short. The buffer can
        // be reused because each datagram is decoded before the next receive.
        byte[] buffer = new byte[65536];
        DatagramSocket socket = null;
        try {
            socket = new DatagramSocket(ManagerCenter.UDP_WchatPort, InetAddress.getByName("localhost"));
            while (true) {
                // A new packet on each pass resets the length to the full buffer. A reused packet
                // would keep the previous datagram's shorter length and truncate longer ones.
                DatagramPacket packet = new DatagramPacket(buffer, buffer.length);
                socket.receive(packet);
                // While disconnected, the message is discarded rather than kept for later.
                if (!ManagerCenter.getInstance().isConnected()) {
                    continue;
                }
                String sip = new String(packet.getData(), 0, packet.getLength(), "UTF-8");
                ByteString content = ByteString.copyFromUtf8(new JsonBuilder().append("content", sip).flip());
                // The queue is unbounded, so put returns at once. The packet has callback id
                // "Sip", sort 769 and no command uri.
                WChatStore.getWChatStore().messageQ.put(new MessageEntity(WeimiUtil.generateRequestEntity("Sip", 769, content, null)));
            }
        } catch (IOException e) {
            NotifyCenter.clientNotifyChannel.add(new WeimiNotice(NoticeType.logging, "SIP服务停止:" + e, ""));
        } catch (InterruptedException e) {
            NotifyCenter.clientNotifyChannel.add(new WeimiNotice(NoticeType.logging, "SIP服务被中断", ""));
        } finally {
            if (socket != null) {
                socket.close();
            }
        }
    }
}
