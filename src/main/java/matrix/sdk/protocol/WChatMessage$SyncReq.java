package matrix.sdk.protocol;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLite;

import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectStreamException;
import java.util.Collections;
import java.util.List;

public  final class WChatMessage$SyncReq extends GeneratedMessage implements WChatMessage$SyncReqOrBuilder {

    public static final int CLIENTCHANGES_FIELD_NUMBER = 6;
    public static final int FOLDERID_FIELD_NUMBER = 2;
    public static final int HINTCHILDID_FIELD_NUMBER = 5;
    public static final int ISFORWARD_FIELD_NUMBER = 4;
    public static final int ISFULLSYNC_FIELD_NUMBER = 3;
    public static final int KEY_FIELD_NUMBER = 1;
    private static final WChatMessage$SyncReq defaultInstance;
    /**
     * Presence bits are 1 for key, 2 for folderId, 4 for isFullSync, 8 for isForward and 16 for
     * hintChildId. A field whose bit is clear is left out of the size and the output whatever its
     * value. clientChanges has no bit, and an empty list writes nothing.
     */
    int bitField0_;
    List clientChanges;
    /**
     * Each string field holds either a String or its UTF-8 ByteString. The getters swap between
     * the two forms on demand, so the stored object changes while the value it represents does
     * not.
     */
    Object folderId;
    Object hintChildId;
    boolean isForward;
    boolean isFullSync;
    Object key;
    /**
     * A value of -1 means not yet checked, 1 means initialized and 0 means not.
     */
    private byte memoizedIsInitialized;
    /**
     * A value of -1 means the size has not been computed yet.
     */
    private int memoizedSerializedSize;

    private WChatMessage$SyncReq() {
        memoizedIsInitialized = -1;
        memoizedSerializedSize = -1;
    }

    private WChatMessage$SyncReq(WChatMessage$SyncReq$Builder builder) {
        super(builder);
        memoizedIsInitialized = -1;
        memoizedSerializedSize = -1;
    }

    /**
     * This constructor is package-visible for the builder. The byte argument is ignored and only
     * gives it a distinct signature.
     */
    WChatMessage$SyncReq(WChatMessage$SyncReq$Builder builder, byte unused) { this(builder); }

    /**
     * The encoded form is stored back into the field so later size and write calls reuse it
     * instead of encoding again.
     */
    private ByteString getHintChildIdBytes() {
        Object value = hintChildId;
        if(value instanceof String) {
            ByteString bytes = ByteString.copyFromUtf8((String)value);
            hintChildId = bytes;
            return bytes;
        } else {
            return (ByteString)value;
        }
    }

    private ByteString getFolderIdBytes() {
        Object value = folderId;
        if(value instanceof String) {
            ByteString bytes = ByteString.copyFromUtf8((String)value);
            folderId = bytes;
            return bytes;
        } else {
            return (ByteString)value;
        }
    }

    private ByteString getKeyBytes() {
        Object value = key;
        if(value instanceof String) {
            ByteString bytes = ByteString.copyFromUtf8((String)value);
            key = bytes;
            return bytes;
        } else {
            return (ByteString)value;
        }
    }

    public static WChatMessage$SyncReq getDefaultInstance() {
        return defaultInstance;
    }

    public static final Descriptors.Descriptor getDescriptor() {
        return WChatMessage.descriptor;
    }

    public static WChatMessage$SyncReq$Builder newBuilder() {
        return WChatMessage$SyncReq$Builder.create();
    }

    public static WChatMessage$SyncReq$Builder newBuilder(WChatMessage$SyncReq prototype) {
        return newBuilder().mergeFrom(prototype);
    }

    /**
     * This returns null when the stream ends before a message begins. Otherwise it reads exactly
     * one length-prefixed message.
     */
    public static WChatMessage$SyncReq parseDelimitedFrom(InputStream input) throws IOException {
        WChatMessage$SyncReq$Builder builder;
        builder = newBuilder();
        if(!builder.mergeDelimitedFrom(input))
            return null;
        return WChatMessage$SyncReq$Builder.buildPartial(builder);
    }

    public static WChatMessage$SyncReq parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        WChatMessage$SyncReq$Builder builder;
        builder = newBuilder();
        if(!builder.mergeDelimitedFrom(input, extensionRegistry))
            return null;
        return WChatMessage$SyncReq$Builder.buildPartial(builder);
    }

    public static WChatMessage$SyncReq parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return WChatMessage$SyncReq$Builder.buildPartial(((WChatMessage$SyncReq$Builder)newBuilder().mergeFrom(data)));
    }

    public static WChatMessage$SyncReq parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return WChatMessage$SyncReq$Builder.buildPartial(((WChatMessage$SyncReq$Builder)newBuilder().mergeFrom(data, extensionRegistry)));
    }

    public static WChatMessage$SyncReq parseFrom(CodedInputStream input) throws IOException {
        return WChatMessage$SyncReq$Builder.buildPartial(((WChatMessage$SyncReq$Builder)newBuilder().mergeFrom(input)));
    }

    public static WChatMessage$SyncReq parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return WChatMessage$SyncReq$Builder.buildPartial(newBuilder().mergeFrom(input, extensionRegistry));
    }

    public static WChatMessage$SyncReq parseFrom(InputStream input) throws IOException {
        return WChatMessage$SyncReq$Builder.buildPartial(((WChatMessage$SyncReq$Builder)newBuilder().mergeFrom(input)));
    }

    public static WChatMessage$SyncReq parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return WChatMessage$SyncReq$Builder.buildPartial(((WChatMessage$SyncReq$Builder)newBuilder().mergeFrom(input, extensionRegistry)));
    }

    public static WChatMessage$SyncReq parseFrom(byte data[]) throws InvalidProtocolBufferException {
        return WChatMessage$SyncReq$Builder.buildPartial(((WChatMessage$SyncReq$Builder)newBuilder().mergeFrom(data)));
    }

    public static WChatMessage$SyncReq parseFrom(byte data[], ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return WChatMessage$SyncReq$Builder.buildPartial(((WChatMessage$SyncReq$Builder)newBuilder().mergeFrom(data, extensionRegistry)));
    }

    public WChatMessage$Meta getClientChanges(int i) {
        return (WChatMessage$Meta)clientChanges.get(i);
    }

    public int getClientChangesCount() {
        return clientChanges.size();
    }

    public List getClientChangesList() {
        return clientChanges;
    }

    public WChatMessage$MetaOrBuilder getClientChangesOrBuilder(int i) {
        return (WChatMessage$MetaOrBuilder)clientChanges.get(i);
    }

    /**
     * This returns the same list object as getClientChangesList.
     */
    public List getClientChangesOrBuilderList() {
        return clientChanges;
    }

    public WChatMessage$SyncReq getDefaultInstanceForType() {
        return defaultInstance;
    }

    /**
     * The decoded String is cached only when the bytes are valid UTF-8. Otherwise the ByteString
     * stays, so getFolderIdBytes keeps returning the exact received bytes rather than a
     * re-encoding of replacement characters.
     */
    public String getFolderId() {
        Object value = folderId;
        if(value instanceof String)
            return (String)value;
        ByteString bytes = (ByteString)value;
        String s = bytes.toStringUtf8();
        if(Internal.isValidUtf8(bytes))
            folderId = s;
        return s;
    }

    /**
     * This follows the same caching rule as getFolderId.
     */
    public String getHintChildId() {
        Object value = hintChildId;
        if(value instanceof String)
            return (String)value;
        ByteString bytes = (ByteString)value;
        String s = bytes.toStringUtf8();
        if(Internal.isValidUtf8(bytes))
            hintChildId = s;
        return s;
    }

    public boolean getIsForward() {
        return isForward;
    }

    public boolean getIsFullSync() {
        return isFullSync;
    }

    /**
     * This follows the same caching rule as getFolderId.
     */
    public String getKey() {
        Object value = key;
        if(value instanceof String)
            return (String)value;
        ByteString bytes = (ByteString)value;
        String s = bytes.toStringUtf8();
        if(Internal.isValidUtf8(bytes))
            key = s;
        return s;
    }

    /**
     * Example: a key of "abc" costs 5 bytes (1 tag, 1 length, 3 data). Each present bool costs 2
     * bytes. The total is memoized because the fields do not change after construction.
     */
    public int getSerializedSize() {
        int i = memoizedSerializedSize;
        if(i != -1) {
            return i;
        } else {
            int index = 0;
            int j = 0;
            if((1 & bitField0_) == 1)
                j += CodedOutputStream.computeBytesSize(1, getKeyBytes());
            if((2 & bitField0_) == 2)
                j += CodedOutputStream.computeBytesSize(2, getFolderIdBytes());
            if((4 & bitField0_) == 4)
                j += CodedOutputStream.computeBoolSize(3, isFullSync);
            if((8 & bitField0_) == 8)
                j += CodedOutputStream.computeBoolSize(4, isForward);
            if((16 & bitField0_) == 16)
                j += CodedOutputStream.computeBytesSize(5, getHintChildIdBytes());
            while(index < clientChanges.size())  {
                j += CodedOutputStream.computeMessageSize(6, (MessageLite)clientChanges.get(index));
                index++;
            }
            j += getUnknownFields().getSerializedSize();
            memoizedSerializedSize = j;
            return j;
        }
    }

    public boolean hasFolderId() {
        return (2 & bitField0_) == 2;
    }

    public boolean hasHintChildId() {
        return (16 & bitField0_) == 16;
    }

    public boolean hasIsForward() {
        return (8 & bitField0_) == 8;
    }

    public boolean hasIsFullSync() {
        return (4 & bitField0_) == 4;
    }

    public boolean hasKey() {
        return (1 & bitField0_) == 1;
    }

    protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
        return WChatMessage.fieldAccessorTable;
    }

    /**
     * key and folderId are required. Every clientChanges entry must itself be initialized. The
     * other fields may be absent. The answer is cached after the first call.
     */
    public final boolean isInitialized() {
        byte state = memoizedIsInitialized;
        if(state != -1)
            return state == 1;
        if(!hasKey()) {
            memoizedIsInitialized = 0;
            return false;
        }
        if(!hasFolderId()) {
            memoizedIsInitialized = 0;
            return false;
        }
        for(int i = 0; i < getClientChangesCount(); i++)
            if(!getClientChanges(i).isInitialized()) {
                memoizedIsInitialized = 0;
                return false;
            }

        memoizedIsInitialized = 1;
        return true;
    }

    public WChatMessage$SyncReq$Builder newBuilderForType() {
        return newBuilder();
    }

    protected WChatMessage$SyncReq$Builder newBuilderForType(GeneratedMessage.BuilderParent parent) {
        return new WChatMessage$SyncReq$Builder(parent, (byte)0);
    }

    public WChatMessage$SyncReq$Builder toBuilder() {
        return newBuilder(this);
    }

    protected Object writeReplace()
        throws ObjectStreamException {
        return super.writeReplace();
    }

    public void writeTo(CodedOutputStream output)
        throws IOException {
        // This fills the size memo before any bytes are written. Fields go out in field-number
        // order 1 to 6, matching getSerializedSize, with unknown fields last.
        getSerializedSize();
        if((1 & bitField0_) == 1)
            output.writeBytes(1, getKeyBytes());
        if((2 & bitField0_) == 2)
            output.writeBytes(2, getFolderIdBytes());
        if((4 & bitField0_) == 4)
            output.writeBool(3, isFullSync);
        if((8 & bitField0_) == 8)
            output.writeBool(4, isForward);
        if((16 & bitField0_) == 16)
            output.writeBytes(5, getHintChildIdBytes());
        for(int i = 0; i < clientChanges.size(); i++)
            output.writeMessage(6, (MessageLite)clientChanges.get(i));

        getUnknownFields().writeTo(output);
    }

    static  {
        // All defaults are set with no presence bits, so every hasX returns false. clientChanges
        // is an immutable empty list.
        defaultInstance = new WChatMessage$SyncReq();
        defaultInstance.key = "";
        defaultInstance.folderId = "";
        defaultInstance.isFullSync = false;
        defaultInstance.isForward = false;
        defaultInstance.hintChildId = "";
        defaultInstance.clientChanges = Collections.emptyList();
    }
}
