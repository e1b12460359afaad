package matrix.sdk.protocol;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;

import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectStreamException;

/**
 * Immutable message with two required string fields, id (field 1) and key (field 2). If either is
 * unset, isInitialized reports false.
 */
public final class WChatMessage$FolderSyncReq extends GeneratedMessage implements WChatMessage$FolderSyncReqOrBuilder {
    private static final WChatMessage$FolderSyncReq defaultInstance = new WChatMessage$FolderSyncReq();
    public static final int ID_FIELD_NUMBER = 1;
    public static final int KEY_FIELD_NUMBER = 2;
    private int memoizedSerializedSize;
    private byte memoizedIsInitialized;
    /**
     * Presence bits: 0x1 marks id as set and 0x2 marks key as set. The getters return "" for an
     * unset field, so only hasId/hasKey can tell unset from empty.
     */
    int bitField0;
    /**
     * Holds either a String or a ByteString. The getters convert between the two on demand and
     * cache the result.
     */
    Object id;
    Object key;

    static {
        // The default instance comes from the no-arg constructor, which leaves id and key null.
        // Without this step its getters would dereference null.
        WChatMessage$FolderSyncReq.defaultInstance.initFields();
    }

    private WChatMessage$FolderSyncReq(final WChatMessage$FolderSyncReq$Builder builder) {
        super(builder);
        // -1 in either memo field means not computed yet.
        this.memoizedSerializedSize = -1;
        this.memoizedIsInitialized = -1;
    }

    /**
     * The byte parameter is ignored. It only gives this package-visible constructor a different
     * signature from the private one.
     */
    WChatMessage$FolderSyncReq(final WChatMessage$FolderSyncReq$Builder builder, final byte b) {
        this(builder);
    }

    private WChatMessage$FolderSyncReq() {
        this.memoizedSerializedSize = -1;
        this.memoizedIsInitialized = -1;
    }

    public static WChatMessage$FolderSyncReq getDefaultInstance() {
        return WChatMessage$FolderSyncReq.defaultInstance;
    }

    @Override
    public final WChatMessage$FolderSyncReq getDefaultInstanceForType() {
        return WChatMessage$FolderSyncReq.defaultInstance;
    }

    public static final Descriptors.Descriptor getDescriptor() {
        return WChatMessage.folderSyncReqDescriptor;
    }

    protected final GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
        return WChatMessage.featureAccessorTable;
    }

    @Override
    public final boolean hasId() {
        return (this.bitField0 & 0x1) == 0x1;
    }

    @Override
    public final String getId() {
        final Object id = this.id;
        if (id instanceof String) {
            return (String)id;
        }
        final ByteString byteString = (ByteString)id;
        final String stringUtf8 = byteString.toStringUtf8();
        // Valid UTF-8 is cached as a String. Invalid bytes are decoded for this call but not
        // cached, so the original bytes are still written out unchanged.
        if (Internal.isValidUtf8(byteString)) {
            this.id = stringUtf8;
        }
        return stringUtf8;
    }

    private ByteString getIdBytes() {
        final Object id = this.id;
        if (id instanceof String) {
            // Caches the encoded bytes so getSerializedSize and writeTo don't encode twice. A
            // later getId decodes them again.
            final ByteString copyFromUtf8 = ByteString.copyFromUtf8((String)id);
            this.id = copyFromUtf8;
            return copyFromUtf8;
        }
        return (ByteString)id;
    }

    @Override
    public final boolean hasKey() {
        return (this.bitField0 & 0x2) == 0x2;
    }

    @Override
    public final String getKey() {
        final Object key = this.key;
        if (key instanceof String) {
            return (String)key;
        }
        final ByteString byteString = (ByteString)key;
        final String stringUtf8 = byteString.toStringUtf8();
        if (Internal.isValidUtf8(byteString)) {
            this.key = stringUtf8;
        }
        return stringUtf8;
    }

    private ByteString getKeyBytes() {
        final Object key = this.key;
        if (key instanceof String) {
            final ByteString copyFromUtf8 = ByteString.copyFromUtf8((String)key);
            this.key = copyFromUtf8;
            return copyFromUtf8;
        }
        return (ByteString)key;
    }

    private void initFields() {
        this.id = "";
        this.key = "";
    }

    public final boolean isInitialized() {
        final byte memoizedIsInitialized = this.memoizedIsInitialized;
        // 1 means true, 0 means false, -1 means not checked yet. The result can be cached because
        // a built message never changes.
        if (memoizedIsInitialized != -1) {
            return memoizedIsInitialized == 1;
        }
        if (!this.hasId()) {
            this.memoizedIsInitialized = 0;
            return false;
        }
        if (!this.hasKey()) {
            this.memoizedIsInitialized = 0;
            return false;
        }
        this.memoizedIsInitialized = 1;
        return true;
    }

    public final void writeTo(final CodedOutputStream codedOutputStream) throws IOException {
        // Computes and caches the size first. This also turns id and key into ByteStrings, so the
        // writes below reuse those bytes.
        this.getSerializedSize();
        if ((this.bitField0 & 0x1) == 0x1) {
            codedOutputStream.writeBytes(1, this.getIdBytes());
        }
        if ((this.bitField0 & 0x2) == 0x2) {
            codedOutputStream.writeBytes(2, this.getKeyBytes());
        }
        this.getUnknownFields().writeTo(codedOutputStream);
    }

    public final int getSerializedSize() {
        int n = this.memoizedSerializedSize;
        if (n != -1) {
            return n;
        }
        n = 0;
        // Each string costs a tag byte, a length varint and the UTF-8 bytes. For example, id "abc"
        // takes 1 + 1 + 3 = 5 bytes.
        if ((this.bitField0 & 0x1) == 0x1) {
            n += CodedOutputStream.computeBytesSize(1, this.getIdBytes());
        }
        if ((this.bitField0 & 0x2) == 0x2) {
            n += CodedOutputStream.computeBytesSize(2, this.getKeyBytes());
        }
        // Unknown fields kept from parsing are written back, so they count toward the size.
        final int n2 = n + this.getUnknownFields().getSerializedSize();
        this.memoizedSerializedSize = n2;
        return n2;
    }

    @Override
    protected final Object writeReplace() throws ObjectStreamException {
        return super.writeReplace();
    }

    public static WChatMessage$FolderSyncReq parseFrom(final ByteString byteString) throws InvalidProtocolBufferException {
        return WChatMessage$FolderSyncReq$Builder.buildParsed((WChatMessage$FolderSyncReq$Builder) newBuilder().mergeFrom(byteString));
    }

    public static WChatMessage$FolderSyncReq parseFrom(final ByteString byteString, final ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return WChatMessage$FolderSyncReq$Builder.buildParsed((WChatMessage$FolderSyncReq$Builder) newBuilder().mergeFrom(byteString, extensionRegistryLite));
    }

    public static WChatMessage$FolderSyncReq parseFrom(final byte[] array) throws InvalidProtocolBufferException {
        return WChatMessage$FolderSyncReq$Builder.buildParsed((WChatMessage$FolderSyncReq$Builder) newBuilder().mergeFrom(array));
    }

    public static WChatMessage$FolderSyncReq parseFrom(final byte[] array, final ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return WChatMessage$FolderSyncReq$Builder.buildParsed((WChatMessage$FolderSyncReq$Builder) newBuilder().mergeFrom(array, extensionRegistryLite));
    }

    public static WChatMessage$FolderSyncReq parseFrom(final InputStream inputStream) throws IOException {
        return WChatMessage$FolderSyncReq$Builder.buildParsed((WChatMessage$FolderSyncReq$Builder) newBuilder().mergeFrom(inputStream));
    }

    public static WChatMessage$FolderSyncReq parseFrom(final InputStream inputStream, final ExtensionRegistryLite extensionRegistryLite) throws IOException {
        return WChatMessage$FolderSyncReq$Builder.buildParsed((WChatMessage$FolderSyncReq$Builder) newBuilder().mergeFrom(inputStream, extensionRegistryLite));
    }

    public static WChatMessage$FolderSyncReq parseDelimitedFrom(final InputStream inputStream) throws IOException {
        final WChatMessage$FolderSyncReq$Builder builder = newBuilder();
        // If the stream ends before any message starts, this returns null instead of throwing.
        if (builder.mergeDelimitedFrom(inputStream)) {
            return WChatMessage$FolderSyncReq$Builder.buildParsed(builder);
        }
        return null;
    }

    public static WChatMessage$FolderSyncReq parseDelimitedFrom(final InputStream inputStream, final ExtensionRegistryLite extensionRegistryLite) throws IOException {
        final WChatMessage$FolderSyncReq$Builder builder = newBuilder();
        if (builder.mergeDelimitedFrom(inputStream, extensionRegistryLite)) {
            return WChatMessage$FolderSyncReq$Builder.buildParsed(builder);
        }
        return null;
    }

    public static WChatMessage$FolderSyncReq parseFrom(final CodedInputStream codedInputStream) throws IOException {
        return WChatMessage$FolderSyncReq$Builder.buildParsed((WChatMessage$FolderSyncReq$Builder) newBuilder().mergeFrom(codedInputStream));
    }

    public static WChatMessage$FolderSyncReq parseFrom(final CodedInputStream codedInputStream, final ExtensionRegistryLite extensionRegistryLite) throws IOException {
        return WChatMessage$FolderSyncReq$Builder.buildParsed(newBuilder().mergeFrom(codedInputStream, extensionRegistryLite));
    }

    public static WChatMessage$FolderSyncReq$Builder newBuilder() {
        return WChatMessage$FolderSyncReq$Builder.create();
    }

    @Override
    public final WChatMessage$FolderSyncReq$Builder newBuilderForType() {
        return newBuilder();
    }

    public static WChatMessage$FolderSyncReq$Builder newBuilder(final WChatMessage$FolderSyncReq folderSyncReq) {
        // Copies only the fields set on the source, so its has-bits carry over unchanged.
        return newBuilder().mergeFrom(folderSyncReq);
    }

    @Override
    public final WChatMessage$FolderSyncReq$Builder toBuilder() {
        return newBuilder(this);
    }

    @Override
    protected final WChatMessage$FolderSyncReq$Builder newBuilderForType(final GeneratedMessage.BuilderParent builderParent) {
        return new WChatMessage$FolderSyncReq$Builder(builderParent, (byte) 0);
    }
}
