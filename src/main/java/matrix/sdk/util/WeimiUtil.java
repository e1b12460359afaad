/*
 * Builds a WeimiPacket from a sort, a callback id and optional content, uri or attachment, and
 * serializes it to the bytes that MessageEntity holds for sending. The three variants differ in
 * their extra: a command uri, the handshake request or a token attachment.
 */
package matrix.sdk.util;

import com.google.protobuf.ByteString;

import matrix.sdk.protocol.Command;
import matrix.sdk.protocol.Weimi;

/**
 * Builds the serialized WeimiPacket of a request. The reply carries the same callbackId.
 */
public class WeimiUtil {
    /**
     * A command, when given, names the operation in the packet's uri.
     */
    public static byte[] generateRequestEntity(String callbackId, int sort, ByteString content, Command cmd) {
        // Generated protobuf setters throw NullPointerException on null, so callers must pass a
        // callback id.
        Weimi.WeimiPacket.Builder packet = Weimi.WeimiPacket.newBuilder().setSort(sort).setCallbackId(callbackId);
        if (content != null) {
            packet.setContent(content);
        }
        if (cmd != null) {
            // For example, Command.Sync travels as the UTF-8 bytes of "Sync".
            packet.setUri(ByteString.copyFromUtf8(cmd.name()));
        }
        return packet.build().toByteArray();
    }

    /**
     * The handshake is sort 273 and carries its credentials as HTTP-style headers.
     */
    public static byte[] generateRequestEntityHandshake(String callbackId) {
        // The request is read from ManagerCenter at call time, so it must be set up before the
        // handshake is built.
        return Weimi.WeimiPacket.newBuilder().setSort(273).setCallbackId(callbackId)
                .setHttpReq(ManagerCenter.getInstance().getHandshakeReq()).build().toByteArray();
    }

    /**
     * The token, when given, travels as the packet's attachment.
     */
    public static byte[] generateRequestEntityExt(String msgId, int sort, ByteString content, byte[] token) {
        // Unlike generateRequestEntity, content is required here; null throws.
        Weimi.WeimiPacket.Builder packet = Weimi.WeimiPacket.newBuilder().setSort(sort).setCallbackId(msgId).setContent(content);
        if (token != null) {
            // copyFrom copies the token, so later changes to the array do not affect the packet.
            packet.setAttache(ByteString.copyFrom(token));
        }
        return packet.build().toByteArray();
    }
}
