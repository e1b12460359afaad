/*
 * Runs on the receive thread and blocks on NetworkConnection.selector. When the channel is
 * readable, it drains the channel into a 512000-byte buffer and splits the bytes into frames of a
 * 6-byte header plus a body. The body length is a big-endian int at offset 2. Each body is parsed
 * as a Weimi.WeimiPacket and passed to the shared responseProcessor. An unfinished frame is left
 * in receiveBuffer so the next read appends to it. Any exception ends the loop through
 * handleReceiverStop, which marks the connection down and asks for a reconnect.
 */
package matrix.sdk.util;

import java.io.IOException;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.channels.SelectionKey;
import java.nio.channels.SocketChannel;
import java.util.Iterator;

import matrix.sdk.countly.DataBaseManager;
import matrix.sdk.message.NoticeType;
import matrix.sdk.message.NotifyCenter;
import matrix.sdk.message.WChatException;
import matrix.sdk.message.WeimiNotice;
import matrix.sdk.protocol.Weimi;

final class ReceiveLoop implements Runnable {
    private ByteBuffer receiveBuffer = ByteBuffer.allocate(512000);

    /**
     * Big-endian read of four bytes; for example, 00 00 01 02 gives 258. A first byte of 128 or
     * more gives a negative result.
     */
    private static int bytesToInt(byte[] buffer, int startPos) {
        int i = 0;
        for (int j = 0; j < 4; j++) {
            i += (buffer[j + startPos] & 255) << ((3 - j) * 8);
        }
        return i;
    }

    /**
     * Returns the bytes used, or 0 when the frame is not complete. The sum is kept in a long so
     * that a huge contentLength cannot wrap. For example, contentLength 100 needs 106 bytes: 80
     * available gives 0, and 200 available gives 106.
     */
    private static int doReceive(byte[] buffer, int contentLength) {
        int endPos = 0;
        long packetLength = (long) NetworkConnection.HEADER_SIZE + contentLength;
        if (DebugConfig.DEBUG) {
            System.out.println("packet:" + packetLength + ";header:" + NetworkConnection.HEADER_SIZE + ";body:" + contentLength);
        }
        if (buffer.length < packetLength) {
            if (DebugConfig.DEBUG) {
                System.out.println("has receive:" + buffer.length + "< needed " + packetLength + "需要继续攒包");
            }
        } else {
            try {
                byte[] receiveBytes = new byte[contentLength];
                System.arraycopy(buffer, NetworkConnection.HEADER_SIZE, receiveBytes, 0, contentLength);
                Weimi.WeimiPacket packet = Weimi.WeimiPacket.parseFrom(receiveBytes);
                NetworkConnection.responseProcessor.process(packet);
                endPos = (int) packetLength;
            } catch (Exception e) {
                if (DebugConfig.DEBUG) {
                    System.out.println("接收数据包处理错误");
                }
                // A body that fails to parse still counts as consumed, so the bad frame is skipped
                // rather than retried forever.
                endPos = (int) packetLength;
            }
        }
        return endPos;
    }

    private void doRead(SocketChannel channel) throws WChatException {
        int received;
        try {
            // Reads until read returns 0 (nothing more for now, or the buffer is full) or -1 (peer
            // closed).
            do {
                received = channel.read(this.receiveBuffer);
            } while (received > 0);
        } catch (IOException e) {
            throw new WChatException("从网络中读取数据失败，网络中断，重启网络", e, 610);
        }
        if (received == -1) {
            throw new WChatException("接收socketChannel=-1，网络中断", 610);
        }
        // position() includes any unfinished frame stored by the previous call, so those bytes
        // come first in the copy.
        byte[] buffer = new byte[this.receiveBuffer.position()];
        ((Buffer) this.receiveBuffer).position(0);
        this.receiveBuffer.get(buffer);
        ((Buffer) this.receiveBuffer).clear();
        if (buffer.length <= 0) {
            throw new WChatException("接收到空包，网络中断", 610);
        }
        if (DebugConfig.DEBUG) {
            System.out.println("receive package:" + buffer.length);
        }
        if (NetworkConnection.managerCenter.CountlyEnable) {
            DataBaseManager.getInstance().updateTrafficData("chat_response", buffer.length);
        }
        int currentPos = 0;
        while (currentPos < buffer.length) {
            byte[] content = new byte[(buffer.length - currentPos)];
            System.arraycopy(buffer, currentPos, content, 0, buffer.length - currentPos);
            int contentLength = 0;
            // With fewer than 6 bytes, no length can be read, and contentLength stays 0.
            if (content.length >= NetworkConnection.HEADER_SIZE) {
                contentLength = bytesToInt(content, NetworkConnection.PROTOCOL_VERSION_SIZE + NetworkConnection.COMMAND_SIZE);
            }
            if (DebugConfig.DEBUG) {
                System.out.println("reminder:" + content.length + ";position:" + currentPos + ";contentLength:" + contentLength);
            }
            // A short header, or a non-positive length, is stored for the next read when under 256
            // bytes remain. With 256 or more, the data is treated as corrupt and the receiver
            // stops.
            if (contentLength <= 0) {
                this.receiveBuffer.put(content, 0, content.length);
                if (DebugConfig.DEBUG) {
                    System.out.println("package is not completed,save it to receive buffer again:" + this.receiveBuffer.position());
                }
                if (content.length < 256) {
                    return;
                }
                if (DebugConfig.DEBUG) {
                    System.out.println("reveive a bad package");
                }
                throw new WChatException("bad package received, network interrupted", 610);
            }
            int consumed = doReceive(content, contentLength);
            // The buffer grows when the frame is larger than its capacity; for example, a
            // 600000-byte frame gets a 600000-byte buffer. The remainder is then copied back so
            // the next read completes it.
            if (consumed == 0) {
                // incomplete packet: keep the remaining bytes for the next read
                long needed = (long) NetworkConnection.HEADER_SIZE + contentLength;
                if (needed > this.receiveBuffer.capacity()) {
                    this.receiveBuffer = ByteBuffer.allocate((int) needed);
                }
                ((Buffer) this.receiveBuffer).clear();
                this.receiveBuffer.put(buffer, currentPos, buffer.length - currentPos);
                return;
            }
            // Moves to the next frame in the same read.
            currentPos += consumed;
        }
        if (DebugConfig.DEBUG) {
            System.out.println("<<<<<<<<<<<<<<<<<<<<<<<<< receive completed <<<<<<<<<<<<<<<<<<<<<<<<<");
        }
    }

    /**
     * Drops any unfinished frame, marks the receiver idle and the manager disconnected, then asks
     * the manager to reconnect.
     */
    private void handleReceiverStop() {
        if (DebugConfig.DEBUG) {
            System.out.println("receiver stop");
        }
        NotifyCenter.clientNotifyChannel.add(new WeimiNotice(NoticeType.logging, Thread.currentThread().getName() + "接收线程退出 receiver stop", ""));
        ((Buffer) this.receiveBuffer).clear();
        NetworkConnection.receiveIdle.compareAndSet(false, true);
        NetworkConnection.managerCenter.setConnected(false);
        NetworkConnection.managerCenter.reConnectLater();
    }

    @Override
    public final void run() {
        if (DebugConfig.DEBUG) {
            System.out.println("receiver start!");
        }
        NotifyCenter.clientNotifyChannel.add(new WeimiNotice(NoticeType.logging, Thread.currentThread().getName() + "receiver start!", ""));
        while (true) {
            try {
                NetworkConnection.selector.select();
                Iterator<SelectionKey> selectionKeyIterator = NetworkConnection.selector.selectedKeys().iterator();
                while (selectionKeyIterator.hasNext()) {
                    SelectionKey selectionKey = selectionKeyIterator.next();
                    selectionKeyIterator.remove();
                    if (selectionKey.isReadable()) {
                        doRead((SocketChannel) selectionKey.channel());
                        // Keeps OP_READ as the interest.
                        selectionKey.interestOps(1);
                    }
                }
            } catch (Exception e) {
                // Covers read errors, corrupt frames and the closed selector left by
                // NetworkConnection.stop; each one is reported and ends the thread.
                WChatException ex = new WChatException("网络中断", e, 610);
                NotifyCenter.clientNotifyChannel.add(new WeimiNotice(NoticeType.exception, ex, ex.getMessage()));
                if (DebugConfig.DEBUG) {
                    System.out.println("当前接收线程异常退出");
                }
                handleReceiverStop();
                return;
            }
        }
    }
}
