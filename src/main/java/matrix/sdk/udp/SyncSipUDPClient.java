/*
 * Sends each SIP text as one UTF-8 datagram to the media port on localhost, opening and closing a
 * fresh socket for every call. Failures are swallowed and are printed only in debug mode.
 */
package matrix.sdk.udp;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;

import matrix.sdk.util.DebugConfig;
import matrix.sdk.util.ManagerCenter;

/**
 * Hands SIP messages from the server to the local media engine, which listens on UDP_MediaPort.
 * Also keeps the handshake's server time and missed-call timeout (seconds).
 */
public class SyncSipUDPClient {
    /**
     * The single shared instance, so the handshake values written to its public fields are visible
     * to every reader.
     */
    private static final SyncSipUDPClient client = new SyncSipUDPClient();
    public long systemTime;
    public int missTimeout;

    public static SyncSipUDPClient instance() {
        return client;
    }

    public void send(String sip) {
        try {
            byte[] data = sip.getBytes("UTF-8");
            // An unbound socket gets an ephemeral local port. The finally block releases that port
            // even when send throws.
            DatagramSocket socket = new DatagramSocket();
            try {
                socket.send(new DatagramPacket(data, data.length, InetAddress.getByName("localhost"), ManagerCenter.UDP_MediaPort));
            } finally {
                socket.close();
            }
        } catch (IOException e) {
            if (DebugConfig.DEBUG) {
                System.out.println("SIP发送失败:" + e);
            }
        }
    }
}
