/*
 * Opens a non-blocking socket channel, waits up to 8 seconds for it to become connectable, then
 * starts a MessageSender thread and a ReceiveLoop thread. Both threads work through the static
 * selector and socketChannel shared here. sendIdle and receiveIdle record whether those threads
 * are running, and stop closes the selector and channel, interrupts the sender, resets both flags
 * and marks the manager disconnected. Frames carry a HEADER_SIZE of 1 + 1 + 4 = 6 bytes: version,
 * command and a 4-byte body length.
 */
package matrix.sdk.util;

import java.net.InetSocketAddress;
import java.nio.channels.SelectionKey;
import java.nio.channels.Selector;
import java.nio.channels.SocketChannel;
import java.util.Iterator;
import java.util.concurrent.atomic.AtomicBoolean;

import matrix.sdk.handler.ResponseProcessor;
import matrix.sdk.message.NoticeType;
import matrix.sdk.message.NotifyCenter;
import matrix.sdk.message.WeimiNotice;

final class NetworkConnection {
    static byte command = (byte) 0;
    static int COMMAND_SIZE = 1;
    static ManagerCenter managerCenter = ManagerCenter.getInstance();
    static byte protocolVersion = (byte) 2;
    static int PROTOCOL_VERSION_SIZE = 1;
    static ResponseProcessor responseProcessor = new ResponseProcessor();
    static Selector selector;
    static AtomicBoolean sendIdle = new AtomicBoolean(true);
    private static Thread sendThread;
    static volatile SocketChannel socketChannel;
    static AtomicBoolean receiveIdle = new AtomicBoolean(true);
    static WChatStore wChatStore = WChatStore.getWChatStore();
    private static int CONTENT_LENGTH_SIZE = 4;
    static int HEADER_SIZE = (PROTOCOL_VERSION_SIZE + COMMAND_SIZE) + CONTENT_LENGTH_SIZE;
    private static Thread receiveThread;

    static boolean connect(InetSocketAddress remote) {
        // If either worker is still marked running, the old connection is torn down first, so two
        // thread pairs never share the static selector.
        if (!(sendIdle.get() && receiveIdle.get())) {
            stop();
        }
        if (DebugConfig.DEBUG) {
            System.out.print("Network Start:" + remote.toString());
        }
        NotifyCenter.clientNotifyChannel.add(new WeimiNotice(NoticeType.logging, Thread.currentThread().getName() + "Network Start:", ""));
        managerCenter.setAuthHeader(true);
        WeimiNotice notice;
        try {
            selector = Selector.open();
            socketChannel = SocketChannel.open();
            socketChannel.configureBlocking(false);
            socketChannel.connect(remote);
            notice = new WeimiNotice(NoticeType.logging, Thread.currentThread().getName() + remote.toString(), "");
            NotifyCenter.clientNotifyChannel.add(notice);
            // Interest 8 is SelectionKey.OP_CONNECT, so the select below wakes once the connection
            // attempt can be finished.
            socketChannel.register(selector, 8);
            // Waits at most 8000 ms; no ready key counts as a timeout, and stop runs before
            // returning false.
            if (selector.select(8000) <= 0) {
                stop();
                return false;
            }
            Iterator<SelectionKey> selectionKeyIterator = selector.selectedKeys().iterator();
            while (selectionKeyIterator.hasNext()) {
                SelectionKey selectionKey = selectionKeyIterator.next();
                selectionKeyIterator.remove();
                if (selectionKey.isConnectable()) {
                    // Interest 1 is OP_READ, so ReceiveLoop's select wakes on incoming data from
                    // here on.
                    selectionKey.interestOps(1);
                }
            }
            // A failed connection surfaces here as an exception; the catch calls stop and returns
            // false.
            socketChannel.finishConnect();
            MessageSender sender = new MessageSender();
            sendThread = new Thread(sender);
            sendThread.start();
            // The flags flip only after each thread starts, so stop interrupts sendThread only
            // when one exists.
            sendIdle.compareAndSet(true, false);
            ReceiveLoop loop = new ReceiveLoop();
            receiveThread = new Thread(loop);
            receiveThread.start();
            receiveIdle.compareAndSet(true, false);
            managerCenter.setConnected(true);
        } catch (Exception e) {
            stop();
            return false;
        }
        managerCenter.setAbleHost(remote.getHostName());
        return true;
    }

    public static void stop() {
        if (DebugConfig.DEBUG) {
            System.out.println("Network Stop");
        }
        NotifyCenter.clientNotifyChannel.add(new WeimiNotice(NoticeType.logging, Thread.currentThread().getName() + "Network Stop", ""));
        try {
            // The receive thread is not interrupted. Closing the selector makes its next select
            // throw, which sends it through handleReceiverStop.
            if (!sendIdle.get()) {
                sendThread.interrupt();
            }
            if (!(selector == null || !selector.isOpen() || selector == null)) {
                selector.close();
            }
            if (!(socketChannel == null || !socketChannel.isOpen() || socketChannel == null)) {
                socketChannel.close();
                socketChannel = null;
            }
            Thread.sleep(100);
        } catch (Exception e) {
        }
        // Every failure above is swallowed, so the flags and the connected state are always reset.
        sendIdle.compareAndSet(false, true);
        receiveIdle.compareAndSet(false, true);
        managerCenter.setConnected(false);
    }
}
