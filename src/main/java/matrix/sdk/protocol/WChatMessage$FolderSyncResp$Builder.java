package matrix.sdk.protocol;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.LazyStringArrayList;
import com.google.protobuf.LazyStringList;
import com.google.protobuf.Message;
import com.google.protobuf.UnknownFieldSet;
import com.google.protobuf.UnmodifiableLazyStringList;

import java.io.IOException;
import java.util.Collections;
import java.util.List;

/**
 * Mutable builder for FolderSyncResp. id (1) and nextKey (2) are required strings, isFullSync (3)
 * is an optional bool, and childIds (4) is a repeated string. Bits 0x1, 0x2 and 0x4 mark presence.
 * Bit 0x8 means childIds is a private mutable copy this builder may write to.
 */
public final class WChatMessage$FolderSyncResp$Builder extends GeneratedMessage.Builder implements WChatMessage$FolderSyncRespOrBuilder {
    private int bitField0;
    private Object id;
    private Object nextKey;
    private boolean isFullSync;
    private LazyStringList childIds;

    private WChatMessage$FolderSyncResp$Builder (final GeneratedMessage.BuilderParent builderParent) {
        super(builderParent);
        this.id = "";
        this.nextKey = "";
        // Starts with the shared empty list and bit 0x8 clear, so the first write makes a private
        // copy.
        this.childIds = LazyStringArrayList.EMPTY;
        this.maybeForceBuilderInitialization();
    }

    WChatMessage$FolderSyncResp$Builder () {
        this.id = "";
        this.nextKey = "";
        this.childIds = LazyStringArrayList.EMPTY;
        this.maybeForceBuilderInitialization();
    }

    WChatMessage$FolderSyncResp$Builder (final GeneratedMessage.BuilderParent builderParent, final byte b) {
        this(builderParent);
    }

    private void maybeForceBuilderInitialization() {
        // There are no sub-message fields, so this has nothing to set up.
        if (WChatMessage$FolderSyncResp.alwaysUseFieldBuilders) {}
    }

    static WChatMessage$FolderSyncResp$Builder create() {
        return new WChatMessage$FolderSyncResp$Builder();
    }

    public static final Descriptors.Descriptor getDescriptor() {
        return WChatMessage.folderSyncRespDescriptor;
    }

    @Override
    public final WChatMessage$FolderSyncResp$Builder clear() {
        super.clear();
        this.id = "";
        // Each reset also clears its bit. Clearing 0x8 gives up ownership of the list, so the next
        // add copies again.
        this.bitField0 &= 0xFFFFFFFE;
        this.nextKey = "";
        this.bitField0 &= 0xFFFFFFFD;
        this.isFullSync = false;
        this.bitField0 &= 0xFFFFFFFB;
        this.childIds = LazyStringArrayList.EMPTY;
        this.bitField0 &= 0xFFFFFFF7;
        return this;
    }

    @Override
    public final WChatMessage$FolderSyncResp$Builder clone() {
        // buildPartial hands childIds to the message and clears 0x8. The original builder, the
        // message and the clone then share the list, and each builder copies it before writing.
        return create().mergeFrom(this.buildPartial());
    }

    public final Descriptors.Descriptor getDescriptorForType() {
        return WChatMessage$FolderSyncResp.getDescriptor();
    }

    protected final GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
        return WChatMessage.folderSyncRespFieldAccessorTable;
    }

    @Override
    public final WChatMessage$FolderSyncResp getDefaultInstanceForType() {
        return WChatMessage$FolderSyncResp.getDefaultInstance();
    }

    @Override
    public final WChatMessage$FolderSyncResp build() {
        final WChatMessage$FolderSyncResp buildPartial = this.buildPartial();
        if (buildPartial.isInitialized()) {
            return buildPartial;
        }
        throw newUninitializedMessageException(buildPartial);
    }

    // Like build(), but reports missing required fields as a parse error.
    static WChatMessage$FolderSyncResp buildParsed(final WChatMessage$FolderSyncResp$Builder builder) throws InvalidProtocolBufferException {
        final WChatMessage$FolderSyncResp buildPartial = builder.buildPartial();
        if (buildPartial.isInitialized()) {
            return buildPartial;
        }
        throw newUninitializedMessageException(buildPartial).asInvalidProtocolBufferException();
    }

    @Override
    public final WChatMessage$FolderSyncResp buildPartial() {
        final WChatMessage$FolderSyncResp folderSyncResp = new WChatMessage$FolderSyncResp(this, (byte)0);
        final int bitField0 = this.bitField0;
        // The message's bits are rebuilt from 0x1 to 0x4 only. 0x8 concerns list ownership inside
        // the builder and is never passed on.
        int n = 0;
        if ((bitField0 & 0x1) == 0x1) {
            n = 0x0 | 0x1;
        }
        // Values are copied whatever the bits say, so unset fields carry their defaults ("" or
        // false).
        folderSyncResp.id = this.id;
        if ((bitField0 & 0x2) == 0x2) {
            n |= 0x2;
        }
        folderSyncResp.nextKey = this.nextKey;
        if ((bitField0 & 0x4) == 0x4) {
            n |= 0x4;
        }
        folderSyncResp.isFullSync = this.isFullSync;
        if ((this.bitField0 & 0x8) == 0x8) {
            // Freezes the list and gives up ownership, so later builder edits copy first and never
            // change the message just built.
            this.childIds = new UnmodifiableLazyStringList(this.childIds);
            this.bitField0 &= 0xFFFFFFF7;
        }
        folderSyncResp.childIds = this.childIds;
        folderSyncResp.bitField0 = n;
        this.onBuilt();
        return folderSyncResp;
    }

    @Override
    public final WChatMessage$FolderSyncResp$Builder mergeFrom(final Message message) {
        if (message instanceof WChatMessage$FolderSyncResp) {
            return this.mergeFrom((WChatMessage$FolderSyncResp)message);
        }
        super.mergeFrom(message);
        return this;
    }

    public final WChatMessage$FolderSyncResp$Builder mergeFrom(final WChatMessage$FolderSyncResp folderSyncResp) {
        // Merging the default instance would change nothing, so it returns early.
        if (folderSyncResp == WChatMessage$FolderSyncResp.getDefaultInstance()) {
            return this;
        }
        // Only fields set on the source overwrite this builder. Unset ones keep their current
        // values here.
        if (folderSyncResp.hasId()) {
            this.setId(folderSyncResp.getId());
        }
        if (folderSyncResp.hasNextKey()) {
            this.setNextKey(folderSyncResp.getNextKey());
        }
        if (folderSyncResp.hasIsFullSync()) {
            this.setIsFullSync(folderSyncResp.getIsFullSync());
        }
        if (!folderSyncResp.childIds.isEmpty()) {
            // When this list is empty, the source list is borrowed instead of copied. Clearing 0x8
            // marks it as borrowed so a later add copies it first.
            if (this.childIds.isEmpty()) {
                this.childIds = folderSyncResp.childIds;
                this.bitField0 &= 0xFFFFFFF7;
            }
            else {
                // Otherwise the lists are joined: [a] merged with [b, c] gives [a, b, c].
                this.ensureChildIdListMutable();
                this.childIds.addAll(folderSyncResp.childIds);
            }
            this.onChanged();
        }
        this.mergeUnknownFields(folderSyncResp.getUnknownFields());
        return this;
    }

    public final boolean isInitialized() {
        // Only id and nextKey are required. isFullSync and childIds may be absent.
        return this.hasId() && this.hasNextKey();
    }

    @Override
    public final WChatMessage$FolderSyncResp$Builder mergeFrom(final CodedInputStream codedInputStream, final ExtensionRegistryLite extensionRegistryLite) throws IOException {
        final UnknownFieldSet.Builder newBuilder = UnknownFieldSet.newBuilder(this.getUnknownFields());
        while (true) {
            // A tag is (field number << 3) | wire type. 10 and 18 are length-delimited fields 1
            // and 2, 24 is varint field 3, 34 is length-delimited field 4. 0 means end of input.
            final int tag = codedInputStream.readTag();
            switch (tag) {
                default: {
                    // False here means an end-group tag was read. Parsing stops and keeps the
                    // unknown fields collected so far.
                    if (!this.parseUnknownField(codedInputStream, newBuilder, extensionRegistryLite, tag)) {
                        this.setUnknownFields(newBuilder.build());
                        this.onChanged();
                        return this;
                    }
                    continue;
                }
                case 0: {
                    this.setUnknownFields(newBuilder.build());
                    this.onChanged();
                    return this;
                }
                case 10: {
                    this.bitField0 |= 0x1;
                    // Kept as raw bytes until getId first decodes them.
                    this.id = codedInputStream.readBytes();
                    continue;
                }
                case 18: {
                    this.bitField0 |= 0x2;
                    this.nextKey = codedInputStream.readBytes();
                    continue;
                }
                case 24: {
                    this.bitField0 |= 0x4;
                    this.isFullSync = codedInputStream.readBool();
                    continue;
                }
                case 34: {
                    this.ensureChildIdListMutable();
                    // Each occurrence of tag 34 appends one element, keeping wire order.
                    this.childIds.add(codedInputStream.readBytes());
                    continue;
                }
            }
        }
    }

    @Override
    public final boolean hasId() {
        return (this.bitField0 & 0x1) == 0x1;
    }

    @Override
    public final String getId() {
        final Object id = this.id;
        if (!(id instanceof String)) {
            // Unlike the message class, this caches the decoded String even for invalid UTF-8, so
            // the original bytes are not kept.
            final String stringUtf8 = ((ByteString)id).toStringUtf8();
            this.id = stringUtf8;
            return stringUtf8;
        }
        return (String)id;
    }

    public final WChatMessage$FolderSyncResp$Builder setId(final String id) {
        // Null is rejected. Use clearId to unset the field.
        if (id == null) {
            throw new NullPointerException();
        }
        this.bitField0 |= 0x1;
        this.id = id;
        this.onChanged();
        return this;
    }

    public final WChatMessage$FolderSyncResp$Builder clearId() {
        this.bitField0 &= 0xFFFFFFFE;
        this.id = WChatMessage$FolderSyncResp.getDefaultInstance().getId();
        this.onChanged();
        return this;
    }

    @Override
    public final boolean hasNextKey() {
        return (this.bitField0 & 0x2) == 0x2;
    }

    @Override
    public final String getNextKey() {
        final Object nextKey = this.nextKey;
        if (!(nextKey instanceof String)) {
            final String stringUtf8 = ((ByteString)nextKey).toStringUtf8();
            this.nextKey = stringUtf8;
            return stringUtf8;
        }
        return (String)nextKey;
    }

    public final WChatMessage$FolderSyncResp$Builder setNextKey(final String nextKey) {
        if (nextKey == null) {
            throw new NullPointerException();
        }
        this.bitField0 |= 0x2;
        this.nextKey = nextKey;
        this.onChanged();
        return this;
    }

    public final WChatMessage$FolderSyncResp$Builder clearNextKey() {
        this.bitField0 &= 0xFFFFFFFD;
        this.nextKey = WChatMessage$FolderSyncResp.getDefaultInstance().getNextKey();
        this.onChanged();
        return this;
    }

    @Override
    public final boolean hasIsFullSync() {
        return (this.bitField0 & 0x4) == 0x4;
    }

    @Override
    public final boolean getIsFullSync() {
        return this.isFullSync;
    }

    public final WChatMessage$FolderSyncResp$Builder setIsFullSync(final boolean isFullSync) {
        this.bitField0 |= 0x4;
        this.isFullSync = isFullSync;
        this.onChanged();
        return this;
    }

    public final WChatMessage$FolderSyncResp$Builder clearIsFullSync() {
        this.bitField0 &= 0xFFFFFFFB;
        this.isFullSync = false;
        this.onChanged();
        return this;
    }

    private void ensureChildIdListMutable() {
        if ((this.bitField0 & 0x8) != 0x8) {
            // Copy-on-write: the shared EMPTY list, or a list handed to a built message or
            // borrowed in a merge, is never changed in place.
            this.childIds = new LazyStringArrayList(this.childIds);
            this.bitField0 |= 0x8;
        }
    }

    @Override
    public final List getChildIdList() {
        // Read-only view, so callers cannot change the builder's list through it.
        return Collections.unmodifiableList(this.childIds);
    }

    @Override
    public final int getChildIdCount() {
        return this.childIds.size();
    }

    @Override
    public final String getChildId(final int n) {
        // Elements read from the wire are stored as bytes. get returns them decoded as Strings.
        return (String)this.childIds.get(n);
    }

    public final WChatMessage$FolderSyncResp$Builder setChildId(final int n, final String s) {
        if (s == null) {
            throw new NullPointerException();
        }
        this.ensureChildIdListMutable();
        this.childIds.set(n, s);
        this.onChanged();
        return this;
    }

    public final WChatMessage$FolderSyncResp$Builder addChildId(final String s) {
        if (s == null) {
            throw new NullPointerException();
        }
        this.ensureChildIdListMutable();
        this.childIds.add(s);
        this.onChanged();
        return this;
    }

    public final WChatMessage$FolderSyncResp$Builder addAllChildId(final Iterable iterable) {
        this.ensureChildIdListMutable();
        GeneratedMessage.Builder.addAll(iterable, this.childIds);
        this.onChanged();
        return this;
    }

    public final WChatMessage$FolderSyncResp$Builder clearChildId() {
        // Replaces the list instead of clearing it in place, because it may be shared with a built
        // message.
        this.childIds = LazyStringArrayList.EMPTY;
        this.bitField0 &= 0xFFFFFFF7;
        this.onChanged();
        return this;
    }
}
