package matrix.sdk.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.protobuf.ByteString;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.concurrent.TimeUnit;

import matrix.sdk.protocol.Weimi;

import org.junit.Test;

public class FramingTest {
    /**
     * A peer echoing every byte sends the sender's frames straight back to the receive loop. A
     * 300 KB packet arrives in several reads, the small one may share a read with its tail.
     */
    @Test
    public void framedPacketsComeBackWhole() throws Exception {
        final ServerSocket echo = new ServerSocket(0);
        Thread peer = new Thread(new Runnable() {
            public void run() {
                try (Socket socket = echo.accept()) {
                    InputStream in = socket.getInputStream();
                    OutputStream out = socket.getOutputStream();
                    byte[] buffer = new byte[8192];
                    for (int n; (n = in.read(buffer)) > 0; ) {
                        out.write(buffer, 0, n);
                    }
                } catch (Exception e) {
                }
            }
        });
        peer.start();
        WChatStore store = WChatStore.getWChatStore();
        Weimi.WeimiPacket big = Weimi.WeimiPacket.newBuilder().setSort(273).setCallbackId("big")
                .setContent(ByteString.copyFrom(new byte[300000])).build();
        Weimi.WeimiPacket small = Weimi.WeimiPacket.newBuilder().setSort(273).setCallbackId("small").setCode(200).build();
        try {
            assertTrue(NetworkConnection.connect(new InetSocketAddress("localhost", echo.getLocalPort())));
            store.messageQ.put(new MessageEntity(big.toByteArray()));
            store.messageQ.put(new MessageEntity(small.toByteArray()));
            assertEquals(big, store.syncBlockingQ.poll(10, TimeUnit.SECONDS));
            assertEquals(small, store.syncBlockingQ.poll(10, TimeUnit.SECONDS));
        } finally {
            NetworkConnection.stop();
            echo.close();
        }
    }
}
