/*
 * Pairs the bytes to send with an optional list of message ids.
 */
package matrix.sdk.util;

import java.util.List;

/**
 * One serialized WeimiPacket waiting to be sent, with the ids of the messages it carries.
 */
public class MessageEntity {
    private final List<String> msgIds;
    private final byte[] httpEntity;

    public MessageEntity(byte[] httpEntity) {
        // Used for packets tied to no message, such as SIP. The id list is null rather than empty,
        // so callers of getMsgId must check for null.
        this(null, httpEntity);
    }

    public MessageEntity(List<String> msgIds, byte[] httpEntity) {
        this.msgIds = msgIds;
        // Both are kept by reference; neither the array nor the list is copied.
        this.httpEntity = httpEntity;
    }

    public byte[] getHttpEntity() {
        return httpEntity;
    }

    public List<String> getMsgId() {
        return msgIds;
    }
}
