package matrix.sdk.protocol;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistry;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.LazyStringArrayList;
import com.google.protobuf.LazyStringList;
import com.google.protobuf.Message;
import com.google.protobuf.MessageLite;
import com.google.protobuf.RepeatedFieldBuilder;
import com.google.protobuf.UnknownFieldSet;
import com.google.protobuf.UnmodifiableLazyStringList;

import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectStreamException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class WChatMessage {
	static GeneratedMessage.FieldAccessorTable groupOperationAccessorTable;
	static Descriptors.Descriptor weimiExtContentDescriptor;
	static GeneratedMessage.FieldAccessorTable weimiExtContentAccessorTable;
	static Descriptors.Descriptor metaDescriptor;
	static GeneratedMessage.FieldAccessorTable metaAccessorTable;
	static Descriptors.Descriptor dataSliceDescriptor;
	static GeneratedMessage.FieldAccessorTable dataSliceAccessorTable;
	static Descriptors.Descriptor fileDataDescriptor;
	static GeneratedMessage.FieldAccessorTable fileDataAccessorTable;
    static Descriptors.Descriptor unreadDescriptor;
	static GeneratedMessage.FieldAccessorTable unreadAccessorTable;
	static Descriptors.Descriptor noticeDescriptor;
	static GeneratedMessage.FieldAccessorTable noticeAccessorTable;
	static Descriptors.Descriptor getItemUnreadReqDescriptor;
	static GeneratedMessage.FieldAccessorTable getItemUnreadReqAccessorTable;
	static Descriptors.Descriptor getItemUnreadRespDescriptor;
	static GeneratedMessage.FieldAccessorTable getItemUnreadRespAccessorTable;
	static Descriptors.FileDescriptor fileDescriptor;
	static Descriptors.Descriptor folderSyncReqDescriptor;
	static GeneratedMessage.FieldAccessorTable folderSyncReqAccessorTable;
	static Descriptors.Descriptor folderSyncRespDescriptor;
	static GeneratedMessage.FieldAccessorTable folderSyncRespAccessorTable;
	static Descriptors.Descriptor folderCreateReqDescriptor;
	static GeneratedMessage.FieldAccessorTable folderCreateReqAccessorTable;
	static Descriptors.Descriptor folderCreateRespDescriptor;
	static GeneratedMessage.FieldAccessorTable folderCreateRespAccessorTable;
	static Descriptors.Descriptor commandDescriptor;
	static GeneratedMessage.FieldAccessorTable commandAccessorTable;
	static Descriptors.Descriptor folderDeleteReqDescriptor;
	static GeneratedMessage.FieldAccessorTable folderDeleteReqAccessorTable;
	static Descriptors.Descriptor syncReqDescriptor;
	static GeneratedMessage.FieldAccessorTable syncReqAccessorTable;
    static Descriptors.Descriptor syncRespDescriptor;
	static GeneratedMessage.FieldAccessorTable syncRespAccessorTable;
	static Descriptors.Descriptor metaSetDescriptor;
	static GeneratedMessage.FieldAccessorTable metaSetAccessorTable;
	static Descriptors.Descriptor groupOperationDescriptor;

	private WChatMessage() {}

	public static Descriptors.FileDescriptor getDescriptor() {
		return fileDescriptor;
	}

	public static void registerAllExtensions(ExtensionRegistry registry) {}

  public interface WeimiExtContentOrBuilder
      extends com.google.protobuf.MessageOrBuilder {
    
    boolean hasThumbnail();
    com.google.protobuf.ByteString getThumbnail();
    
    boolean hasContent();
    com.google.protobuf.ByteString getContent();
    
    boolean hasFileLength();
    int getFileLength();
    
    boolean hasFileName();
    String getFileName();
    
    boolean hasPieceSize();
    int getPieceSize();
  }
  /**
   * Immutable message with five optional fields. Bit 0x1 of bitField0_ marks thumbnail, 0x2 content,
   * 0x4 fileLength, 0x8 fileName and 0x10 pieceSize as present; only present fields are serialized.
   */
  public static final class WeimiExtContent
    extends LegacyGeneratedMessage
    implements WeimiExtContentOrBuilder
  {
    /**
     * Declared before the static block below, so it is already constructed when that block fills in
     * its field defaults.
     */
    private static final WeimiExtContent defaultInstance = new WeimiExtContent();
    int bitField0_;
    public static final int THUMBNAIL_FIELD_NUMBER = 1;
    ByteString thumbnail_;
    public static final int CONTENT_FIELD_NUMBER = 2;
    ByteString content_;
    public static final int FILELENGTH_FIELD_NUMBER = 3;
    int fileLength_;
    public static final int FILENAME_FIELD_NUMBER = 4;
    Object fileName_;
    public static final int PIECESIZE_FIELD_NUMBER = 5;
    int pieceSize_;
    private byte memoizedIsInitialized = -1;
    private int memoizedSerializedSize = -1;

    private WeimiExtContent(WeimiExtContent.Builder builder)
    {
      super(builder);
    }

    /**
     * Package-visible route to the private constructor; the byte argument is ignored.
     */
    WeimiExtContent(WeimiExtContent.Builder builder, byte b)
    {
      this(builder);
    }

    /**
     * Used only for the default instance, whose fields the static block sets.
     */
    private WeimiExtContent() {}

    public static WeimiExtContent getDefaultInstance()
    {
      return defaultInstance;
    }

    public static final Descriptors.Descriptor getDescriptor()
    {
      return WChatMessage.weimiExtContentDescriptor;
    }

    protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable()
    {
      return WChatMessage.weimiExtContentAccessorTable;
    }

    public boolean hasThumbnail()
    {
      return (this.bitField0_ & 0x1) == 1;
    }

    public ByteString getThumbnail()
    {
      return this.thumbnail_;
    }

    public boolean hasContent()
    {
      return (this.bitField0_ & 0x2) == 2;
    }

    public ByteString getContent()
    {
      return this.content_;
    }

    public boolean hasFileLength()
    {
      return (this.bitField0_ & 0x4) == 4;
    }

    public int getFileLength()
    {
      return this.fileLength_;
    }

    public boolean hasFileName()
    {
      return (this.bitField0_ & 0x8) == 8;
    }

    public String getFileName()
    {
      // fileName_ holds either a String or its UTF-8 ByteString, whichever form was last needed.
      Object ref = this.fileName_;
      if ((ref instanceof String)) {
        return (String)ref;
      }
      ByteString bs = (ByteString)ref;
      String s = bs.toStringUtf8();
      // The decoded String is cached only when the bytes are valid UTF-8. Otherwise the original
      // bytes stay stored, so re-serializing sends them unchanged instead of replacement characters.
      if (Internal.isValidUtf8(bs)) {
        this.fileName_ = s;
      }
      return s;
    }

    private ByteString getFileNameBytes()
    {
      Object ref = this.fileName_;
      if ((ref instanceof String))
      {
        // Caches the encoded form so repeated writes and size computations do not re-encode the
        // String.
        ByteString b = ByteString.copyFromUtf8((String)ref);
        this.fileName_ = b;
        return b;
      }
      return (ByteString)ref;
    }

    public boolean hasPieceSize()
    {
      return (this.bitField0_ & 0x10) == 16;
    }

    public int getPieceSize()
    {
      return this.pieceSize_;
    }

    public final boolean isInitialized()
    {
      byte isInitialized = this.memoizedIsInitialized;
      if (isInitialized != -1) {
        return isInitialized == 1;
      }
      // No field is required, so this is always true; the result is still memoized.
      this.memoizedIsInitialized = 1;
      return true;
    }

    public void writeTo(CodedOutputStream output)
      throws IOException
    {
      // Fills memoizedSerializedSize before writing; the returned value is not used here.
      getSerializedSize();
      if ((this.bitField0_ & 0x1) == 1) {
        output.writeBytes(1, this.thumbnail_);
      }
      if ((this.bitField0_ & 0x2) == 2) {
        output.writeBytes(2, this.content_);
      }
      if ((this.bitField0_ & 0x4) == 4) {
        output.writeInt32(3, this.fileLength_);
      }
      if ((this.bitField0_ & 0x8) == 8) {
        output.writeBytes(4, getFileNameBytes());
      }
      if ((this.bitField0_ & 0x10) == 16) {
        output.writeInt32(5, this.pieceSize_);
      }
      // Unknown fields kept from parsing are written after the known ones, so they survive a round
      // trip.
      getUnknownFields().writeTo(output);
    }

    public int getSerializedSize()
    {
      // -1 means not yet computed. Caching is valid because the message never changes after
      // construction.
      int size = this.memoizedSerializedSize;
      if (size != -1) {
        return size;
      }
      size = 0;
      if ((this.bitField0_ & 0x1) == 1) {
        // A 3-byte thumbnail costs 1 tag byte + 1 length byte + 3 data bytes = 5.
        size += CodedOutputStream.computeBytesSize(1, this.thumbnail_);
      }
      if ((this.bitField0_ & 0x2) == 2) {
        size += CodedOutputStream.computeBytesSize(2, this.content_);
      }
      if ((this.bitField0_ & 0x4) == 4) {
        // Tag plus varint: a fileLength_ of 100 takes 1 + 1 = 2 bytes, while any negative value
        // takes 1 + 10 = 11.
        size += CodedOutputStream.computeInt32Size(3, this.fileLength_);
      }
      if ((this.bitField0_ & 0x8) == 8) {
        size += CodedOutputStream.computeBytesSize(4, getFileNameBytes());
      }
      if ((this.bitField0_ & 0x10) == 16) {
        size += CodedOutputStream.computeInt32Size(5, this.pieceSize_);
      }
      size += getUnknownFields().getSerializedSize();
      this.memoizedSerializedSize = size;
      return size;
    }

    protected Object writeReplace()
      throws ObjectStreamException
    {
      // Java serialization goes through GeneratedMessage's replacement form instead of this class's
      // fields.
      return super.writeReplace();
    }

    public static WeimiExtContent parseFrom(ByteString data)
      throws InvalidProtocolBufferException
    {
      return WeimiExtContent.Builder.buildParsed((WeimiExtContent.Builder)newBuilder().mergeFrom(data));
    }

    public static WeimiExtContent parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException
    {
      return WeimiExtContent.Builder.buildParsed((WeimiExtContent.Builder)newBuilder().mergeFrom(data, extensionRegistry));
    }

    public static WeimiExtContent parseFrom(byte[] data)
      throws InvalidProtocolBufferException
    {
      return WeimiExtContent.Builder.buildParsed((WeimiExtContent.Builder)newBuilder().mergeFrom(data));
    }

    public static WeimiExtContent parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException
    {
      return WeimiExtContent.Builder.buildParsed((WeimiExtContent.Builder)newBuilder().mergeFrom(data, extensionRegistry));
    }

    public static WeimiExtContent parseFrom(InputStream input)
      throws IOException
    {
      return WeimiExtContent.Builder.buildParsed((WeimiExtContent.Builder)newBuilder().mergeFrom(input));
    }

    public static WeimiExtContent parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry)
      throws IOException
    {
      return WeimiExtContent.Builder.buildParsed((WeimiExtContent.Builder)newBuilder().mergeFrom(input, extensionRegistry));
    }

    public static WeimiExtContent parseDelimitedFrom(InputStream input)
      throws IOException
    {
      WeimiExtContent.Builder builder = newBuilder();
      if (builder.mergeDelimitedFrom(input)) {
        return WeimiExtContent.Builder.buildParsed(builder);
      }
      // null means the stream ended before any length prefix, not that an empty message was read.
      return null;
    }

    public static WeimiExtContent parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry)
      throws IOException
    {
      WeimiExtContent.Builder builder = newBuilder();
      if (builder.mergeDelimitedFrom(input, extensionRegistry)) {
        return WeimiExtContent.Builder.buildParsed(builder);
      }
      return null;
    }

    public static WeimiExtContent parseFrom(CodedInputStream input)
      throws IOException
    {
      return WeimiExtContent.Builder.buildParsed((WeimiExtContent.Builder)newBuilder().mergeFrom(input));
    }

    public static WeimiExtContent parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
      throws IOException
    {
      return WeimiExtContent.Builder.buildParsed(newBuilder().mergeFrom(input, extensionRegistry));
    }

    public static WeimiExtContent.Builder newBuilder()
    {
      return WeimiExtContent.Builder.create();
    }

    public WeimiExtContent.Builder newBuilderForType()
    {
      return newBuilder();
    }

    public static WeimiExtContent.Builder newBuilder(WeimiExtContent prototype)
    {
      // Starts from an empty builder and merges only the fields present in prototype.
      return newBuilder().mergeFrom(prototype);
    }

    public WeimiExtContent.Builder toBuilder()
    {
      return newBuilder(this);
    }

    protected WeimiExtContent.Builder newBuilderForType(GeneratedMessage.BuilderParent parent)
    {
      WeimiExtContent.Builder builder = new WeimiExtContent.Builder(parent, (byte) 0);
      return builder;
    }

    // Default values of the shared default instance
    static
    {
      // The default instance has no presence bits set, so every has method returns false, while the
      // getters return these empty or zero values.
      defaultInstance.thumbnail_ = ByteString.EMPTY;
      defaultInstance.content_ = ByteString.EMPTY;
      defaultInstance.fileLength_ = 0;
      defaultInstance.fileName_ = "";
      defaultInstance.pieceSize_ = 0;
    }

    public WeimiExtContent getDefaultInstanceForType()
    {
      return defaultInstance;
    }
  

    public static final class Builder extends
        com.google.protobuf.GeneratedMessage.Builder<Builder>
       implements WeimiExtContentOrBuilder {
      public static final com.google.protobuf.Descriptors.Descriptor
          getDescriptor() {
        return WChatMessage.weimiExtContentDescriptor;
      }
      
      protected com.google.protobuf.GeneratedMessage.FieldAccessorTable
          internalGetFieldAccessorTable() {
        return WChatMessage.weimiExtContentAccessorTable;
      }
      
      private Builder() {
        maybeForceBuilderInitialization();
      }
      
      private Builder(BuilderParent parent) {
        super(parent);
        maybeForceBuilderInitialization();
      }
      Builder(BuilderParent parent, byte unused) {
        this(parent);
      }
      private void maybeForceBuilderInitialization() {
        if (com.google.protobuf.GeneratedMessage.alwaysUseFieldBuilders) {
        }
      }
      private static Builder create() {
        return new Builder();
      }
      
      public Builder clear() {
        super.clear();
        thumbnail_ = com.google.protobuf.ByteString.EMPTY;
        bitField0_ = (bitField0_ & ~0x00000001);
        content_ = com.google.protobuf.ByteString.EMPTY;
        bitField0_ = (bitField0_ & ~0x00000002);
        fileLength_ = 0;
        bitField0_ = (bitField0_ & ~0x00000004);
        fileName_ = "";
        bitField0_ = (bitField0_ & ~0x00000008);
        pieceSize_ = 0;
        bitField0_ = (bitField0_ & ~0x00000010);
        return this;
      }
      
      public Builder clone() {
        return create().mergeFrom(buildPartial());
      }
      
      public com.google.protobuf.Descriptors.Descriptor
          getDescriptorForType() {
        return WeimiExtContent.getDescriptor();
      }
      
      public WeimiExtContent getDefaultInstanceForType() {
        return WeimiExtContent.getDefaultInstance();
      }
      
      public WeimiExtContent build() {
        WeimiExtContent result = buildPartial();
        if (!result.isInitialized()) {
          throw newUninitializedMessageException(result);
        }
        return result;
      }
      
      static WeimiExtContent buildParsed(Builder builder)
          throws com.google.protobuf.InvalidProtocolBufferException {
        WeimiExtContent result = builder.buildPartial();
        if (!result.isInitialized()) {
          throw newUninitializedMessageException(
            result).asInvalidProtocolBufferException();
        }
        return result;
      }
      
      public WeimiExtContent buildPartial() {
        WeimiExtContent result = new WeimiExtContent(this);
        int from_bitField0_ = bitField0_;
        int to_bitField0_ = 0;
        if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
          to_bitField0_ |= 0x00000001;
        }
        result.thumbnail_ = thumbnail_;
        if (((from_bitField0_ & 0x00000002) == 0x00000002)) {
          to_bitField0_ |= 0x00000002;
        }
        result.content_ = content_;
        if (((from_bitField0_ & 0x00000004) == 0x00000004)) {
          to_bitField0_ |= 0x00000004;
        }
        result.fileLength_ = fileLength_;
        if (((from_bitField0_ & 0x00000008) == 0x00000008)) {
          to_bitField0_ |= 0x00000008;
        }
        result.fileName_ = fileName_;
        if (((from_bitField0_ & 0x00000010) == 0x00000010)) {
          to_bitField0_ |= 0x00000010;
        }
        result.pieceSize_ = pieceSize_;
        result.bitField0_ = to_bitField0_;
        onBuilt();
        return result;
      }
      
      public Builder mergeFrom(com.google.protobuf.Message other) {
        if (other instanceof WeimiExtContent) {
          return mergeFrom((WeimiExtContent)other);
        } else {
          super.mergeFrom(other);
          return this;
        }
      }
      
      public Builder mergeFrom(WeimiExtContent other) {
        if (other == WeimiExtContent.getDefaultInstance()) return this;
        if (other.hasThumbnail()) {
          setThumbnail(other.getThumbnail());
        }
        if (other.hasContent()) {
          setContent(other.getContent());
        }
        if (other.hasFileLength()) {
          setFileLength(other.getFileLength());
        }
        if (other.hasFileName()) {
          setFileName(other.getFileName());
        }
        if (other.hasPieceSize()) {
          setPieceSize(other.getPieceSize());
        }
        this.mergeUnknownFields(other.getUnknownFields());
        return this;
      }
      
      public final boolean isInitialized() {
        return true;
      }
      
      public Builder mergeFrom(
          com.google.protobuf.CodedInputStream input,
          com.google.protobuf.ExtensionRegistryLite extensionRegistry)
          throws java.io.IOException {
        com.google.protobuf.UnknownFieldSet.Builder unknownFields =
          com.google.protobuf.UnknownFieldSet.newBuilder(
            this.getUnknownFields());
        while (true) {
          int tag = input.readTag();
          switch (tag) {
            case 0:
              this.setUnknownFields(unknownFields.build());
              onChanged();
              return this;
            default: {
              if (!parseUnknownField(input, unknownFields,
                                     extensionRegistry, tag)) {
                this.setUnknownFields(unknownFields.build());
                onChanged();
                return this;
              }
              break;
            }
            case 10: {
              bitField0_ |= 0x00000001;
              thumbnail_ = input.readBytes();
              break;
            }
            case 18: {
              bitField0_ |= 0x00000002;
              content_ = input.readBytes();
              break;
            }
            case 24: {
              bitField0_ |= 0x00000004;
              fileLength_ = input.readInt32();
              break;
            }
            case 34: {
              bitField0_ |= 0x00000008;
              fileName_ = input.readBytes();
              break;
            }
            case 40: {
              bitField0_ |= 0x00000010;
              pieceSize_ = input.readInt32();
              break;
            }
          }
        }
      }
      
      private int bitField0_;
      
      private com.google.protobuf.ByteString thumbnail_ = com.google.protobuf.ByteString.EMPTY;
      public boolean hasThumbnail() {
        return ((bitField0_ & 0x00000001) == 0x00000001);
      }
      public com.google.protobuf.ByteString getThumbnail() {
        return thumbnail_;
      }
      public Builder setThumbnail(com.google.protobuf.ByteString value) {
        if (value == null) {
          throw new NullPointerException();
        }
        bitField0_ |= 0x00000001;
        thumbnail_ = value;
        onChanged();
        return this;
      }
      public Builder clearThumbnail() {
        bitField0_ = (bitField0_ & ~0x00000001);
        thumbnail_ = getDefaultInstance().getThumbnail();
        onChanged();
        return this;
      }
      
      private com.google.protobuf.ByteString content_ = com.google.protobuf.ByteString.EMPTY;
      public boolean hasContent() {
        return ((bitField0_ & 0x00000002) == 0x00000002);
      }
      public com.google.protobuf.ByteString getContent() {
        return content_;
      }
      public Builder setContent(com.google.protobuf.ByteString value) {
        if (value == null) {
          throw new NullPointerException();
        }
        bitField0_ |= 0x00000002;
        content_ = value;
        onChanged();
        return this;
      }
      public Builder clearContent() {
        bitField0_ = (bitField0_ & ~0x00000002);
        content_ = getDefaultInstance().getContent();
        onChanged();
        return this;
      }
      
      private int fileLength_ ;
      public boolean hasFileLength() {
        return ((bitField0_ & 0x00000004) == 0x00000004);
      }
      public int getFileLength() {
        return fileLength_;
      }
      public Builder setFileLength(int value) {
        bitField0_ |= 0x00000004;
        fileLength_ = value;
        onChanged();
        return this;
      }
      public Builder clearFileLength() {
        bitField0_ = (bitField0_ & ~0x00000004);
        fileLength_ = 0;
        onChanged();
        return this;
      }
      
      private java.lang.Object fileName_ = "";
      public boolean hasFileName() {
        return ((bitField0_ & 0x00000008) == 0x00000008);
      }
      public String getFileName() {
        java.lang.Object ref = fileName_;
        if (!(ref instanceof String)) {
          String s = ((com.google.protobuf.ByteString) ref).toStringUtf8();
          fileName_ = s;
          return s;
        } else {
          return (String) ref;
        }
      }
      public Builder setFileName(String value) {
        if (value == null) {
          throw new NullPointerException();
        }
        bitField0_ |= 0x00000008;
        fileName_ = value;
        onChanged();
        return this;
      }
      public Builder clearFileName() {
        bitField0_ = (bitField0_ & ~0x00000008);
        fileName_ = getDefaultInstance().getFileName();
        onChanged();
        return this;
      }
      void setFileName(com.google.protobuf.ByteString value) {
        bitField0_ |= 0x00000008;
        fileName_ = value;
        onChanged();
      }
      
      private int pieceSize_ ;
      public boolean hasPieceSize() {
        return ((bitField0_ & 0x00000010) == 0x00000010);
      }
      public int getPieceSize() {
        return pieceSize_;
      }
      public Builder setPieceSize(int value) {
        bitField0_ |= 0x00000010;
        pieceSize_ = value;
        onChanged();
        return this;
      }
      public Builder clearPieceSize() {
        bitField0_ = (bitField0_ & ~0x00000010);
        pieceSize_ = 0;
        onChanged();
        return this;
      }
      
    }
}

  public interface MetaOrBuilder
      extends com.google.protobuf.MessageOrBuilder {

    boolean hasId();
    java.lang.String getId();
    com.google.protobuf.ByteString
        getIdBytes();

    boolean hasType();
    com.google.protobuf.ByteString getType();

    boolean hasFrom();
    java.lang.String getFrom();
    com.google.protobuf.ByteString
        getFromBytes();

    boolean hasTo();
    java.lang.String getTo();
    com.google.protobuf.ByteString
        getToBytes();

    boolean hasTime();
    int getTime();

    boolean hasContent();
    com.google.protobuf.ByteString getContent();

    boolean hasContentExt();
    com.google.protobuf.ByteString getContentExt();

    boolean hasSpanId();
    java.lang.String getSpanId();
    com.google.protobuf.ByteString
        getSpanIdBytes();

    boolean hasSpanSequenceNo();
    int getSpanSequenceNo();
  }
  public static final class Meta extends
      com.google.protobuf.GeneratedMessage
      implements MetaOrBuilder {
    private Meta(com.google.protobuf.GeneratedMessage.Builder<?> builder) {
      super(builder);
      this.unknownFields = builder.getUnknownFields();
    }
    private Meta(boolean noInit) { this.unknownFields = com.google.protobuf.UnknownFieldSet.getDefaultInstance(); }

    private static final Meta defaultInstance;
    public static Meta getDefaultInstance() {
      return defaultInstance;
    }

    public Meta getDefaultInstanceForType() {
      return defaultInstance;
    }

    private final com.google.protobuf.UnknownFieldSet unknownFields;
    @java.lang.Override
    public final com.google.protobuf.UnknownFieldSet
        getUnknownFields() {
      return this.unknownFields;
    }
    private Meta(
        com.google.protobuf.CodedInputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      initFields();
      int mutable_bitField0_ = 0;
      com.google.protobuf.UnknownFieldSet.Builder unknownFields =
          com.google.protobuf.UnknownFieldSet.newBuilder();
      try {
        boolean done = false;
        while (!done) {
          int tag = input.readTag();
          switch (tag) {
            case 0:
              done = true;
              break;
            default: {
              if (!parseUnknownField(input, unknownFields,
                                     extensionRegistry, tag)) {
                done = true;
              }
              break;
            }
            case 10: {
              bitField0_ |= 0x00000001;
              id_ = input.readBytes();
              break;
            }
            case 18: {
              bitField0_ |= 0x00000002;
              type_ = input.readBytes();
              break;
            }
            case 26: {
              bitField0_ |= 0x00000004;
              from_ = input.readBytes();
              break;
            }
            case 34: {
              bitField0_ |= 0x00000008;
              to_ = input.readBytes();
              break;
            }
            case 40: {
              bitField0_ |= 0x00000010;
              time_ = input.readInt32();
              break;
            }
            case 50: {
              bitField0_ |= 0x00000020;
              content_ = input.readBytes();
              break;
            }
            case 58: {
              bitField0_ |= 0x00000040;
              contentExt_ = input.readBytes();
              break;
            }
            case 66: {
              bitField0_ |= 0x00000080;
              spanId_ = input.readBytes();
              break;
            }
            case 72: {
              bitField0_ |= 0x00000100;
              spanSequenceNo_ = input.readInt32();
              break;
            }
          }
        }
      } catch (com.google.protobuf.InvalidProtocolBufferException e) {
        throw e.setUnfinishedMessage(this);
      } catch (java.io.IOException e) {
        throw new com.google.protobuf.InvalidProtocolBufferException(
            e.getMessage()).setUnfinishedMessage(this);
      } finally {
        this.unknownFields = unknownFields.build();
        makeExtensionsImmutable();
      }
    }
    public static final com.google.protobuf.Descriptors.Descriptor
        getDescriptor() {
      return WChatMessage.metaDescriptor;
    }

    protected com.google.protobuf.GeneratedMessage.FieldAccessorTable
        internalGetFieldAccessorTable() {
      return WChatMessage.metaAccessorTable
          .ensureFieldAccessorsInitialized(
              Meta.class, Meta.Builder.class);
    }

    public static com.google.protobuf.Parser<Meta> PARSER =
        new com.google.protobuf.AbstractParser<Meta>() {
      public Meta parsePartialFrom(
          com.google.protobuf.CodedInputStream input,
          com.google.protobuf.ExtensionRegistryLite extensionRegistry)
          throws com.google.protobuf.InvalidProtocolBufferException {
        return new Meta(input, extensionRegistry);
      }
    };

    @java.lang.Override
    public com.google.protobuf.Parser<Meta> getParserForType() {
      return PARSER;
    }

    private int bitField0_;
    public static final int ID_FIELD_NUMBER = 1;
    private java.lang.Object id_;
    public boolean hasId() {
      return ((bitField0_ & 0x00000001) == 0x00000001);
    }
    public java.lang.String getId() {
      java.lang.Object ref = id_;
      if (ref instanceof java.lang.String) {
        return (java.lang.String) ref;
      } else {
        com.google.protobuf.ByteString bs = 
            (com.google.protobuf.ByteString) ref;
        java.lang.String s = bs.toStringUtf8();
        if (bs.isValidUtf8()) {
          id_ = s;
        }
        return s;
      }
    }
    public com.google.protobuf.ByteString
        getIdBytes() {
      java.lang.Object ref = id_;
      if (ref instanceof java.lang.String) {
        com.google.protobuf.ByteString b = 
            com.google.protobuf.ByteString.copyFromUtf8(
                (java.lang.String) ref);
        id_ = b;
        return b;
      } else {
        return (com.google.protobuf.ByteString) ref;
      }
    }

    public static final int TYPE_FIELD_NUMBER = 2;
    private com.google.protobuf.ByteString type_;
    public boolean hasType() {
      return ((bitField0_ & 0x00000002) == 0x00000002);
    }
    public com.google.protobuf.ByteString getType() {
      return type_;
    }

    public static final int FROM_FIELD_NUMBER = 3;
    private java.lang.Object from_;
    public boolean hasFrom() {
      return ((bitField0_ & 0x00000004) == 0x00000004);
    }
    public java.lang.String getFrom() {
      java.lang.Object ref = from_;
      if (ref instanceof java.lang.String) {
        return (java.lang.String) ref;
      } else {
        com.google.protobuf.ByteString bs = 
            (com.google.protobuf.ByteString) ref;
        java.lang.String s = bs.toStringUtf8();
        if (bs.isValidUtf8()) {
          from_ = s;
        }
        return s;
      }
    }
    public com.google.protobuf.ByteString
        getFromBytes() {
      java.lang.Object ref = from_;
      if (ref instanceof java.lang.String) {
        com.google.protobuf.ByteString b = 
            com.google.protobuf.ByteString.copyFromUtf8(
                (java.lang.String) ref);
        from_ = b;
        return b;
      } else {
        return (com.google.protobuf.ByteString) ref;
      }
    }

    public static final int TO_FIELD_NUMBER = 4;
    private java.lang.Object to_;
    public boolean hasTo() {
      return ((bitField0_ & 0x00000008) == 0x00000008);
    }
    public java.lang.String getTo() {
      java.lang.Object ref = to_;
      if (ref instanceof java.lang.String) {
        return (java.lang.String) ref;
      } else {
        com.google.protobuf.ByteString bs = 
            (com.google.protobuf.ByteString) ref;
        java.lang.String s = bs.toStringUtf8();
        if (bs.isValidUtf8()) {
          to_ = s;
        }
        return s;
      }
    }
    public com.google.protobuf.ByteString
        getToBytes() {
      java.lang.Object ref = to_;
      if (ref instanceof java.lang.String) {
        com.google.protobuf.ByteString b = 
            com.google.protobuf.ByteString.copyFromUtf8(
                (java.lang.String) ref);
        to_ = b;
        return b;
      } else {
        return (com.google.protobuf.ByteString) ref;
      }
    }

    public static final int TIME_FIELD_NUMBER = 5;
    private int time_;
    public boolean hasTime() {
      return ((bitField0_ & 0x00000010) == 0x00000010);
    }
    public int getTime() {
      return time_;
    }

    public static final int CONTENT_FIELD_NUMBER = 6;
    private com.google.protobuf.ByteString content_;
    public boolean hasContent() {
      return ((bitField0_ & 0x00000020) == 0x00000020);
    }
    public com.google.protobuf.ByteString getContent() {
      return content_;
    }

    public static final int CONTENT_EXT_FIELD_NUMBER = 7;
    private com.google.protobuf.ByteString contentExt_;
    public boolean hasContentExt() {
      return ((bitField0_ & 0x00000040) == 0x00000040);
    }
    public com.google.protobuf.ByteString getContentExt() {
      return contentExt_;
    }

    public static final int SPANID_FIELD_NUMBER = 8;
    private java.lang.Object spanId_;
    public boolean hasSpanId() {
      return ((bitField0_ & 0x00000080) == 0x00000080);
    }
    public java.lang.String getSpanId() {
      java.lang.Object ref = spanId_;
      if (ref instanceof java.lang.String) {
        return (java.lang.String) ref;
      } else {
        com.google.protobuf.ByteString bs = 
            (com.google.protobuf.ByteString) ref;
        java.lang.String s = bs.toStringUtf8();
        if (bs.isValidUtf8()) {
          spanId_ = s;
        }
        return s;
      }
    }
    public com.google.protobuf.ByteString
        getSpanIdBytes() {
      java.lang.Object ref = spanId_;
      if (ref instanceof java.lang.String) {
        com.google.protobuf.ByteString b = 
            com.google.protobuf.ByteString.copyFromUtf8(
                (java.lang.String) ref);
        spanId_ = b;
        return b;
      } else {
        return (com.google.protobuf.ByteString) ref;
      }
    }

    public static final int SPANSEQUENCENO_FIELD_NUMBER = 9;
    private int spanSequenceNo_;
    public boolean hasSpanSequenceNo() {
      return ((bitField0_ & 0x00000100) == 0x00000100);
    }
    public int getSpanSequenceNo() {
      return spanSequenceNo_;
    }

    private void initFields() {
      id_ = "";
      type_ = com.google.protobuf.ByteString.EMPTY;
      from_ = "";
      to_ = "";
      time_ = 0;
      content_ = com.google.protobuf.ByteString.EMPTY;
      contentExt_ = com.google.protobuf.ByteString.EMPTY;
      spanId_ = "";
      spanSequenceNo_ = 0;
    }
    private byte memoizedIsInitialized = -1;
    public final boolean isInitialized() {
      byte isInitialized = memoizedIsInitialized;
      if (isInitialized != -1) return isInitialized == 1;

      if (!hasId()) {
        memoizedIsInitialized = 0;
        return false;
      }
      if (!hasType()) {
        memoizedIsInitialized = 0;
        return false;
      }
      memoizedIsInitialized = 1;
      return true;
    }

    public void writeTo(com.google.protobuf.CodedOutputStream output)
                        throws java.io.IOException {
      getSerializedSize();
      if (((bitField0_ & 0x00000001) == 0x00000001)) {
        output.writeBytes(1, getIdBytes());
      }
      if (((bitField0_ & 0x00000002) == 0x00000002)) {
        output.writeBytes(2, type_);
      }
      if (((bitField0_ & 0x00000004) == 0x00000004)) {
        output.writeBytes(3, getFromBytes());
      }
      if (((bitField0_ & 0x00000008) == 0x00000008)) {
        output.writeBytes(4, getToBytes());
      }
      if (((bitField0_ & 0x00000010) == 0x00000010)) {
        output.writeInt32(5, time_);
      }
      if (((bitField0_ & 0x00000020) == 0x00000020)) {
        output.writeBytes(6, content_);
      }
      if (((bitField0_ & 0x00000040) == 0x00000040)) {
        output.writeBytes(7, contentExt_);
      }
      if (((bitField0_ & 0x00000080) == 0x00000080)) {
        output.writeBytes(8, getSpanIdBytes());
      }
      if (((bitField0_ & 0x00000100) == 0x00000100)) {
        output.writeInt32(9, spanSequenceNo_);
      }
      getUnknownFields().writeTo(output);
    }

    private int memoizedSerializedSize = -1;
    public int getSerializedSize() {
      int size = memoizedSerializedSize;
      if (size != -1) return size;

      size = 0;
      if (((bitField0_ & 0x00000001) == 0x00000001)) {
        size += com.google.protobuf.CodedOutputStream
          .computeBytesSize(1, getIdBytes());
      }
      if (((bitField0_ & 0x00000002) == 0x00000002)) {
        size += com.google.protobuf.CodedOutputStream
          .computeBytesSize(2, type_);
      }
      if (((bitField0_ & 0x00000004) == 0x00000004)) {
        size += com.google.protobuf.CodedOutputStream
          .computeBytesSize(3, getFromBytes());
      }
      if (((bitField0_ & 0x00000008) == 0x00000008)) {
        size += com.google.protobuf.CodedOutputStream
          .computeBytesSize(4, getToBytes());
      }
      if (((bitField0_ & 0x00000010) == 0x00000010)) {
        size += com.google.protobuf.CodedOutputStream
          .computeInt32Size(5, time_);
      }
      if (((bitField0_ & 0x00000020) == 0x00000020)) {
        size += com.google.protobuf.CodedOutputStream
          .computeBytesSize(6, content_);
      }
      if (((bitField0_ & 0x00000040) == 0x00000040)) {
        size += com.google.protobuf.CodedOutputStream
          .computeBytesSize(7, contentExt_);
      }
      if (((bitField0_ & 0x00000080) == 0x00000080)) {
        size += com.google.protobuf.CodedOutputStream
          .computeBytesSize(8, getSpanIdBytes());
      }
      if (((bitField0_ & 0x00000100) == 0x00000100)) {
        size += com.google.protobuf.CodedOutputStream
          .computeInt32Size(9, spanSequenceNo_);
      }
      size += getUnknownFields().getSerializedSize();
      memoizedSerializedSize = size;
      return size;
    }

    private static final long serialVersionUID = 0L;
    @java.lang.Override
    protected java.lang.Object writeReplace()
        throws java.io.ObjectStreamException {
      return super.writeReplace();
    }

    public static Meta parseFrom(
        com.google.protobuf.ByteString data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static Meta parseFrom(
        com.google.protobuf.ByteString data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static Meta parseFrom(byte[] data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static Meta parseFrom(
        byte[] data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static Meta parseFrom(java.io.InputStream input)
        throws java.io.IOException {
      return PARSER.parseFrom(input);
    }
    public static Meta parseFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return PARSER.parseFrom(input, extensionRegistry);
    }
    public static Meta parseDelimitedFrom(java.io.InputStream input)
        throws java.io.IOException {
      return PARSER.parseDelimitedFrom(input);
    }
    public static Meta parseDelimitedFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return PARSER.parseDelimitedFrom(input, extensionRegistry);
    }
    public static Meta parseFrom(
        com.google.protobuf.CodedInputStream input)
        throws java.io.IOException {
      return PARSER.parseFrom(input);
    }
    public static Meta parseFrom(
        com.google.protobuf.CodedInputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return PARSER.parseFrom(input, extensionRegistry);
    }

    public static Builder newBuilder() { return Builder.create(); }
    public Builder newBuilderForType() { return newBuilder(); }
    public static Builder newBuilder(Meta prototype) {
      return newBuilder().mergeFrom(prototype);
    }
    public Builder toBuilder() { return newBuilder(this); }

    @java.lang.Override
    protected Builder newBuilderForType(
        com.google.protobuf.GeneratedMessage.BuilderParent parent) {
      Builder builder = new Builder(parent);
      return builder;
    }
    public static final class Builder extends
        com.google.protobuf.GeneratedMessage.Builder<Builder>
       implements MetaOrBuilder {
      public static final com.google.protobuf.Descriptors.Descriptor
          getDescriptor() {
        return WChatMessage.metaDescriptor;
      }

      protected com.google.protobuf.GeneratedMessage.FieldAccessorTable
          internalGetFieldAccessorTable() {
        return WChatMessage.metaAccessorTable
            .ensureFieldAccessorsInitialized(
                Meta.class, Meta.Builder.class);
      }

      private Builder() {
        maybeForceBuilderInitialization();
      }

      private Builder(
          com.google.protobuf.GeneratedMessage.BuilderParent parent) {
        super(parent);
        maybeForceBuilderInitialization();
      }
      private void maybeForceBuilderInitialization() {
        if (com.google.protobuf.GeneratedMessage.alwaysUseFieldBuilders) {
        }
      }
      private static Builder create() {
        return new Builder();
      }

      public Builder clear() {
        super.clear();
        id_ = "";
        bitField0_ = (bitField0_ & ~0x00000001);
        type_ = com.google.protobuf.ByteString.EMPTY;
        bitField0_ = (bitField0_ & ~0x00000002);
        from_ = "";
        bitField0_ = (bitField0_ & ~0x00000004);
        to_ = "";
        bitField0_ = (bitField0_ & ~0x00000008);
        time_ = 0;
        bitField0_ = (bitField0_ & ~0x00000010);
        content_ = com.google.protobuf.ByteString.EMPTY;
        bitField0_ = (bitField0_ & ~0x00000020);
        contentExt_ = com.google.protobuf.ByteString.EMPTY;
        bitField0_ = (bitField0_ & ~0x00000040);
        spanId_ = "";
        bitField0_ = (bitField0_ & ~0x00000080);
        spanSequenceNo_ = 0;
        bitField0_ = (bitField0_ & ~0x00000100);
        return this;
      }

      public Builder clone() {
        return create().mergeFrom(buildPartial());
      }

      public com.google.protobuf.Descriptors.Descriptor
          getDescriptorForType() {
        return WChatMessage.metaDescriptor;
      }

      public Meta getDefaultInstanceForType() {
        return Meta.getDefaultInstance();
      }

      public Meta build() {
        Meta result = buildPartial();
        if (!result.isInitialized()) {
          throw newUninitializedMessageException(result);
        }
        return result;
      }

      public Meta buildPartial() {
        Meta result = new Meta(this);
        int from_bitField0_ = bitField0_;
        int to_bitField0_ = 0;
        if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
          to_bitField0_ |= 0x00000001;
        }
        result.id_ = id_;
        if (((from_bitField0_ & 0x00000002) == 0x00000002)) {
          to_bitField0_ |= 0x00000002;
        }
        result.type_ = type_;
        if (((from_bitField0_ & 0x00000004) == 0x00000004)) {
          to_bitField0_ |= 0x00000004;
        }
        result.from_ = from_;
        if (((from_bitField0_ & 0x00000008) == 0x00000008)) {
          to_bitField0_ |= 0x00000008;
        }
        result.to_ = to_;
        if (((from_bitField0_ & 0x00000010) == 0x00000010)) {
          to_bitField0_ |= 0x00000010;
        }
        result.time_ = time_;
        if (((from_bitField0_ & 0x00000020) == 0x00000020)) {
          to_bitField0_ |= 0x00000020;
        }
        result.content_ = content_;
        if (((from_bitField0_ & 0x00000040) == 0x00000040)) {
          to_bitField0_ |= 0x00000040;
        }
        result.contentExt_ = contentExt_;
        if (((from_bitField0_ & 0x00000080) == 0x00000080)) {
          to_bitField0_ |= 0x00000080;
        }
        result.spanId_ = spanId_;
        if (((from_bitField0_ & 0x00000100) == 0x00000100)) {
          to_bitField0_ |= 0x00000100;
        }
        result.spanSequenceNo_ = spanSequenceNo_;
        result.bitField0_ = to_bitField0_;
        onBuilt();
        return result;
      }

      public Builder mergeFrom(com.google.protobuf.Message other) {
        if (other instanceof Meta) {
          return mergeFrom((Meta)other);
        } else {
          super.mergeFrom(other);
          return this;
        }
      }

      public Builder mergeFrom(Meta other) {
        if (other == Meta.getDefaultInstance()) return this;
        if (other.hasId()) {
          bitField0_ |= 0x00000001;
          id_ = other.id_;
          onChanged();
        }
        if (other.hasType()) {
          setType(other.getType());
        }
        if (other.hasFrom()) {
          bitField0_ |= 0x00000004;
          from_ = other.from_;
          onChanged();
        }
        if (other.hasTo()) {
          bitField0_ |= 0x00000008;
          to_ = other.to_;
          onChanged();
        }
        if (other.hasTime()) {
          setTime(other.getTime());
        }
        if (other.hasContent()) {
          setContent(other.getContent());
        }
        if (other.hasContentExt()) {
          setContentExt(other.getContentExt());
        }
        if (other.hasSpanId()) {
          bitField0_ |= 0x00000080;
          spanId_ = other.spanId_;
          onChanged();
        }
        if (other.hasSpanSequenceNo()) {
          setSpanSequenceNo(other.getSpanSequenceNo());
        }
        this.mergeUnknownFields(other.getUnknownFields());
        return this;
      }

      public final boolean isInitialized() {
        if (!hasId()) {
          
          return false;
        }
        if (!hasType()) {
          
          return false;
        }
        return true;
      }

      public Builder mergeFrom(
          com.google.protobuf.CodedInputStream input,
          com.google.protobuf.ExtensionRegistryLite extensionRegistry)
          throws java.io.IOException {
        Meta parsedMessage = null;
        try {
          parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
        } catch (com.google.protobuf.InvalidProtocolBufferException e) {
          parsedMessage = (Meta) e.getUnfinishedMessage();
          throw e;
        } finally {
          if (parsedMessage != null) {
            mergeFrom(parsedMessage);
          }
        }
        return this;
      }
      private int bitField0_;

      private java.lang.Object id_ = "";
      public boolean hasId() {
        return ((bitField0_ & 0x00000001) == 0x00000001);
      }
      public java.lang.String getId() {
        java.lang.Object ref = id_;
        if (!(ref instanceof java.lang.String)) {
          java.lang.String s = ((com.google.protobuf.ByteString) ref)
              .toStringUtf8();
          id_ = s;
          return s;
        } else {
          return (java.lang.String) ref;
        }
      }
      public com.google.protobuf.ByteString
          getIdBytes() {
        java.lang.Object ref = id_;
        if (ref instanceof String) {
          com.google.protobuf.ByteString b = 
              com.google.protobuf.ByteString.copyFromUtf8(
                  (java.lang.String) ref);
          id_ = b;
          return b;
        } else {
          return (com.google.protobuf.ByteString) ref;
        }
      }
      public Builder setId(
          java.lang.String value) {
        if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00000001;
        id_ = value;
        onChanged();
        return this;
      }
      public Builder clearId() {
        bitField0_ = (bitField0_ & ~0x00000001);
        id_ = getDefaultInstance().getId();
        onChanged();
        return this;
      }
      public Builder setIdBytes(
          com.google.protobuf.ByteString value) {
        if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00000001;
        id_ = value;
        onChanged();
        return this;
      }

      private com.google.protobuf.ByteString type_ = com.google.protobuf.ByteString.EMPTY;
      public boolean hasType() {
        return ((bitField0_ & 0x00000002) == 0x00000002);
      }
      public com.google.protobuf.ByteString getType() {
        return type_;
      }
      public Builder setType(com.google.protobuf.ByteString value) {
        if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00000002;
        type_ = value;
        onChanged();
        return this;
      }
      public Builder clearType() {
        bitField0_ = (bitField0_ & ~0x00000002);
        type_ = getDefaultInstance().getType();
        onChanged();
        return this;
      }

      private java.lang.Object from_ = "";
      public boolean hasFrom() {
        return ((bitField0_ & 0x00000004) == 0x00000004);
      }
      public java.lang.String getFrom() {
        java.lang.Object ref = from_;
        if (!(ref instanceof java.lang.String)) {
          java.lang.String s = ((com.google.protobuf.ByteString) ref)
              .toStringUtf8();
          from_ = s;
          return s;
        } else {
          return (java.lang.String) ref;
        }
      }
      public com.google.protobuf.ByteString
          getFromBytes() {
        java.lang.Object ref = from_;
        if (ref instanceof String) {
          com.google.protobuf.ByteString b = 
              com.google.protobuf.ByteString.copyFromUtf8(
                  (java.lang.String) ref);
          from_ = b;
          return b;
        } else {
          return (com.google.protobuf.ByteString) ref;
        }
      }
      public Builder setFrom(
          java.lang.String value) {
        if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00000004;
        from_ = value;
        onChanged();
        return this;
      }
      public Builder clearFrom() {
        bitField0_ = (bitField0_ & ~0x00000004);
        from_ = getDefaultInstance().getFrom();
        onChanged();
        return this;
      }
      public Builder setFromBytes(
          com.google.protobuf.ByteString value) {
        if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00000004;
        from_ = value;
        onChanged();
        return this;
      }

      private java.lang.Object to_ = "";
      public boolean hasTo() {
        return ((bitField0_ & 0x00000008) == 0x00000008);
      }
      public java.lang.String getTo() {
        java.lang.Object ref = to_;
        if (!(ref instanceof java.lang.String)) {
          java.lang.String s = ((com.google.protobuf.ByteString) ref)
              .toStringUtf8();
          to_ = s;
          return s;
        } else {
          return (java.lang.String) ref;
        }
      }
      public com.google.protobuf.ByteString
          getToBytes() {
        java.lang.Object ref = to_;
        if (ref instanceof String) {
          com.google.protobuf.ByteString b = 
              com.google.protobuf.ByteString.copyFromUtf8(
                  (java.lang.String) ref);
          to_ = b;
          return b;
        } else {
          return (com.google.protobuf.ByteString) ref;
        }
      }
      public Builder setTo(
          java.lang.String value) {
        if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00000008;
        to_ = value;
        onChanged();
        return this;
      }
      public Builder clearTo() {
        bitField0_ = (bitField0_ & ~0x00000008);
        to_ = getDefaultInstance().getTo();
        onChanged();
        return this;
      }
      public Builder setToBytes(
          com.google.protobuf.ByteString value) {
        if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00000008;
        to_ = value;
        onChanged();
        return this;
      }

      private int time_ ;
      public boolean hasTime() {
        return ((bitField0_ & 0x00000010) == 0x00000010);
      }
      public int getTime() {
        return time_;
      }
      public Builder setTime(int value) {
        bitField0_ |= 0x00000010;
        time_ = value;
        onChanged();
        return this;
      }
      public Builder clearTime() {
        bitField0_ = (bitField0_ & ~0x00000010);
        time_ = 0;
        onChanged();
        return this;
      }

      private com.google.protobuf.ByteString content_ = com.google.protobuf.ByteString.EMPTY;
      public boolean hasContent() {
        return ((bitField0_ & 0x00000020) == 0x00000020);
      }
      public com.google.protobuf.ByteString getContent() {
        return content_;
      }
      public Builder setContent(com.google.protobuf.ByteString value) {
        if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00000020;
        content_ = value;
        onChanged();
        return this;
      }
      public Builder clearContent() {
        bitField0_ = (bitField0_ & ~0x00000020);
        content_ = getDefaultInstance().getContent();
        onChanged();
        return this;
      }

      private com.google.protobuf.ByteString contentExt_ = com.google.protobuf.ByteString.EMPTY;
      public boolean hasContentExt() {
        return ((bitField0_ & 0x00000040) == 0x00000040);
      }
      public com.google.protobuf.ByteString getContentExt() {
        return contentExt_;
      }
      public Builder setContentExt(com.google.protobuf.ByteString value) {
        if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00000040;
        contentExt_ = value;
        onChanged();
        return this;
      }
      public Builder clearContentExt() {
        bitField0_ = (bitField0_ & ~0x00000040);
        contentExt_ = getDefaultInstance().getContentExt();
        onChanged();
        return this;
      }

      private java.lang.Object spanId_ = "";
      public boolean hasSpanId() {
        return ((bitField0_ & 0x00000080) == 0x00000080);
      }
      public java.lang.String getSpanId() {
        java.lang.Object ref = spanId_;
        if (!(ref instanceof java.lang.String)) {
          java.lang.String s = ((com.google.protobuf.ByteString) ref)
              .toStringUtf8();
          spanId_ = s;
          return s;
        } else {
          return (java.lang.String) ref;
        }
      }
      public com.google.protobuf.ByteString
          getSpanIdBytes() {
        java.lang.Object ref = spanId_;
        if (ref instanceof String) {
          com.google.protobuf.ByteString b = 
              com.google.protobuf.ByteString.copyFromUtf8(
                  (java.lang.String) ref);
          spanId_ = b;
          return b;
        } else {
          return (com.google.protobuf.ByteString) ref;
        }
      }
      public Builder setSpanId(
          java.lang.String value) {
        if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00000080;
        spanId_ = value;
        onChanged();
        return this;
      }
      public Builder clearSpanId() {
        bitField0_ = (bitField0_ & ~0x00000080);
        spanId_ = getDefaultInstance().getSpanId();
        onChanged();
        return this;
      }
      public Builder setSpanIdBytes(
          com.google.protobuf.ByteString value) {
        if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00000080;
        spanId_ = value;
        onChanged();
        return this;
      }

      private int spanSequenceNo_ ;
      public boolean hasSpanSequenceNo() {
        return ((bitField0_ & 0x00000100) == 0x00000100);
      }
      public int getSpanSequenceNo() {
        return spanSequenceNo_;
      }
      public Builder setSpanSequenceNo(int value) {
        bitField0_ |= 0x00000100;
        spanSequenceNo_ = value;
        onChanged();
        return this;
      }
      public Builder clearSpanSequenceNo() {
        bitField0_ = (bitField0_ & ~0x00000100);
        spanSequenceNo_ = 0;
        onChanged();
        return this;
      }

    }

    static {
      defaultInstance = new Meta(true);
      defaultInstance.initFields();
    }

  }

  public interface DataSliceOrBuilder
      extends com.google.protobuf.MessageOrBuilder {

    boolean hasIndex();
    int getIndex();

    boolean hasLimit();
    int getLimit();

    boolean hasData();
    com.google.protobuf.ByteString getData();

    boolean hasMd5();
    java.lang.String getMd5();
    com.google.protobuf.ByteString
        getMd5Bytes();
  }
  public static final class DataSlice extends
      com.google.protobuf.GeneratedMessage
      implements DataSliceOrBuilder {
    private DataSlice(com.google.protobuf.GeneratedMessage.Builder<?> builder) {
      super(builder);
      this.unknownFields = builder.getUnknownFields();
    }
    private DataSlice(boolean noInit) { this.unknownFields = com.google.protobuf.UnknownFieldSet.getDefaultInstance(); }

    private static final DataSlice defaultInstance;
    public static DataSlice getDefaultInstance() {
      return defaultInstance;
    }

    public DataSlice getDefaultInstanceForType() {
      return defaultInstance;
    }

    private final com.google.protobuf.UnknownFieldSet unknownFields;
    @java.lang.Override
    public final com.google.protobuf.UnknownFieldSet
        getUnknownFields() {
      return this.unknownFields;
    }
    private DataSlice(
        com.google.protobuf.CodedInputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      initFields();
      int mutable_bitField0_ = 0;
      com.google.protobuf.UnknownFieldSet.Builder unknownFields =
          com.google.protobuf.UnknownFieldSet.newBuilder();
      try {
        boolean done = false;
        while (!done) {
          int tag = input.readTag();
          switch (tag) {
            case 0:
              done = true;
              break;
            default: {
              if (!parseUnknownField(input, unknownFields,
                                     extensionRegistry, tag)) {
                done = true;
              }
              break;
            }
            case 8: {
              bitField0_ |= 0x00000001;
              index_ = input.readInt32();
              break;
            }
            case 16: {
              bitField0_ |= 0x00000002;
              limit_ = input.readInt32();
              break;
            }
            case 26: {
              bitField0_ |= 0x00000004;
              data_ = input.readBytes();
              break;
            }
            case 34: {
              bitField0_ |= 0x00000008;
              md5_ = input.readBytes();
              break;
            }
          }
        }
      } catch (com.google.protobuf.InvalidProtocolBufferException e) {
        throw e.setUnfinishedMessage(this);
      } catch (java.io.IOException e) {
        throw new com.google.protobuf.InvalidProtocolBufferException(
            e.getMessage()).setUnfinishedMessage(this);
      } finally {
        this.unknownFields = unknownFields.build();
        makeExtensionsImmutable();
      }
    }
    public static final com.google.protobuf.Descriptors.Descriptor
        getDescriptor() {
      return WChatMessage.dataSliceDescriptor;
    }

    protected com.google.protobuf.GeneratedMessage.FieldAccessorTable
        internalGetFieldAccessorTable() {
      return WChatMessage.dataSliceAccessorTable
          .ensureFieldAccessorsInitialized(
              DataSlice.class, DataSlice.Builder.class);
    }

    public static com.google.protobuf.Parser<DataSlice> PARSER =
        new com.google.protobuf.AbstractParser<DataSlice>() {
      public DataSlice parsePartialFrom(
          com.google.protobuf.CodedInputStream input,
          com.google.protobuf.ExtensionRegistryLite extensionRegistry)
          throws com.google.protobuf.InvalidProtocolBufferException {
        return new DataSlice(input, extensionRegistry);
      }
    };

    @java.lang.Override
    public com.google.protobuf.Parser<DataSlice> getParserForType() {
      return PARSER;
    }

    private int bitField0_;
    public static final int INDEX_FIELD_NUMBER = 1;
    private int index_;
    public boolean hasIndex() {
      return ((bitField0_ & 0x00000001) == 0x00000001);
    }
    public int getIndex() {
      return index_;
    }

    public static final int LIMIT_FIELD_NUMBER = 2;
    private int limit_;
    public boolean hasLimit() {
      return ((bitField0_ & 0x00000002) == 0x00000002);
    }
    public int getLimit() {
      return limit_;
    }

    public static final int DATA_FIELD_NUMBER = 3;
    private com.google.protobuf.ByteString data_;
    public boolean hasData() {
      return ((bitField0_ & 0x00000004) == 0x00000004);
    }
    public com.google.protobuf.ByteString getData() {
      return data_;
    }

    public static final int MD5_FIELD_NUMBER = 4;
    private java.lang.Object md5_;
    public boolean hasMd5() {
      return ((bitField0_ & 0x00000008) == 0x00000008);
    }
    public java.lang.String getMd5() {
      java.lang.Object ref = md5_;
      if (ref instanceof java.lang.String) {
        return (java.lang.String) ref;
      } else {
        com.google.protobuf.ByteString bs = 
            (com.google.protobuf.ByteString) ref;
        java.lang.String s = bs.toStringUtf8();
        if (bs.isValidUtf8()) {
          md5_ = s;
        }
        return s;
      }
    }
    public com.google.protobuf.ByteString
        getMd5Bytes() {
      java.lang.Object ref = md5_;
      if (ref instanceof java.lang.String) {
        com.google.protobuf.ByteString b = 
            com.google.protobuf.ByteString.copyFromUtf8(
                (java.lang.String) ref);
        md5_ = b;
        return b;
      } else {
        return (com.google.protobuf.ByteString) ref;
      }
    }

    private void initFields() {
      index_ = 0;
      limit_ = 0;
      data_ = com.google.protobuf.ByteString.EMPTY;
      md5_ = "";
    }
    private byte memoizedIsInitialized = -1;
    public final boolean isInitialized() {
      byte isInitialized = memoizedIsInitialized;
      if (isInitialized != -1) return isInitialized == 1;

      if (!hasIndex()) {
        memoizedIsInitialized = 0;
        return false;
      }
      if (!hasLimit()) {
        memoizedIsInitialized = 0;
        return false;
      }
      memoizedIsInitialized = 1;
      return true;
    }

    public void writeTo(com.google.protobuf.CodedOutputStream output)
                        throws java.io.IOException {
      getSerializedSize();
      if (((bitField0_ & 0x00000001) == 0x00000001)) {
        output.writeInt32(1, index_);
      }
      if (((bitField0_ & 0x00000002) == 0x00000002)) {
        output.writeInt32(2, limit_);
      }
      if (((bitField0_ & 0x00000004) == 0x00000004)) {
        output.writeBytes(3, data_);
      }
      if (((bitField0_ & 0x00000008) == 0x00000008)) {
        output.writeBytes(4, getMd5Bytes());
      }
      getUnknownFields().writeTo(output);
    }

    private int memoizedSerializedSize = -1;
    public int getSerializedSize() {
      int size = memoizedSerializedSize;
      if (size != -1) return size;

      size = 0;
      if (((bitField0_ & 0x00000001) == 0x00000001)) {
        size += com.google.protobuf.CodedOutputStream
          .computeInt32Size(1, index_);
      }
      if (((bitField0_ & 0x00000002) == 0x00000002)) {
        size += com.google.protobuf.CodedOutputStream
          .computeInt32Size(2, limit_);
      }
      if (((bitField0_ & 0x00000004) == 0x00000004)) {
        size += com.google.protobuf.CodedOutputStream
          .computeBytesSize(3, data_);
      }
      if (((bitField0_ & 0x00000008) == 0x00000008)) {
        size += com.google.protobuf.CodedOutputStream
          .computeBytesSize(4, getMd5Bytes());
      }
      size += getUnknownFields().getSerializedSize();
      memoizedSerializedSize = size;
      return size;
    }

    private static final long serialVersionUID = 0L;
    @java.lang.Override
    protected java.lang.Object writeReplace()
        throws java.io.ObjectStreamException {
      return super.writeReplace();
    }

    public static DataSlice parseFrom(
        com.google.protobuf.ByteString data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static DataSlice parseFrom(
        com.google.protobuf.ByteString data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static DataSlice parseFrom(byte[] data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static DataSlice parseFrom(
        byte[] data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static DataSlice parseFrom(java.io.InputStream input)
        throws java.io.IOException {
      return PARSER.parseFrom(input);
    }
    public static DataSlice parseFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return PARSER.parseFrom(input, extensionRegistry);
    }
    public static DataSlice parseDelimitedFrom(java.io.InputStream input)
        throws java.io.IOException {
      return PARSER.parseDelimitedFrom(input);
    }
    public static DataSlice parseDelimitedFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return PARSER.parseDelimitedFrom(input, extensionRegistry);
    }
    public static DataSlice parseFrom(
        com.google.protobuf.CodedInputStream input)
        throws java.io.IOException {
      return PARSER.parseFrom(input);
    }
    public static DataSlice parseFrom(
        com.google.protobuf.CodedInputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return PARSER.parseFrom(input, extensionRegistry);
    }

    public static Builder newBuilder() { return Builder.create(); }
    public Builder newBuilderForType() { return newBuilder(); }
    public static Builder newBuilder(DataSlice prototype) {
      return newBuilder().mergeFrom(prototype);
    }
    public Builder toBuilder() { return newBuilder(this); }

    @java.lang.Override
    protected Builder newBuilderForType(
        com.google.protobuf.GeneratedMessage.BuilderParent parent) {
      Builder builder = new Builder(parent);
      return builder;
    }
    public static final class Builder extends
        com.google.protobuf.GeneratedMessage.Builder<Builder>
       implements DataSliceOrBuilder {
      public static final com.google.protobuf.Descriptors.Descriptor
          getDescriptor() {
        return WChatMessage.dataSliceDescriptor;
      }

      protected com.google.protobuf.GeneratedMessage.FieldAccessorTable
          internalGetFieldAccessorTable() {
        return WChatMessage.dataSliceAccessorTable
            .ensureFieldAccessorsInitialized(
                DataSlice.class, DataSlice.Builder.class);
      }

      private Builder() {
        maybeForceBuilderInitialization();
      }

      private Builder(
          com.google.protobuf.GeneratedMessage.BuilderParent parent) {
        super(parent);
        maybeForceBuilderInitialization();
      }
      private void maybeForceBuilderInitialization() {
        if (com.google.protobuf.GeneratedMessage.alwaysUseFieldBuilders) {
        }
      }
      private static Builder create() {
        return new Builder();
      }

      public Builder clear() {
        super.clear();
        index_ = 0;
        bitField0_ = (bitField0_ & ~0x00000001);
        limit_ = 0;
        bitField0_ = (bitField0_ & ~0x00000002);
        data_ = com.google.protobuf.ByteString.EMPTY;
        bitField0_ = (bitField0_ & ~0x00000004);
        md5_ = "";
        bitField0_ = (bitField0_ & ~0x00000008);
        return this;
      }

      public Builder clone() {
        return create().mergeFrom(buildPartial());
      }

      public com.google.protobuf.Descriptors.Descriptor
          getDescriptorForType() {
        return WChatMessage.dataSliceDescriptor;
      }

      public DataSlice getDefaultInstanceForType() {
        return DataSlice.getDefaultInstance();
      }

      public DataSlice build() {
        DataSlice result = buildPartial();
        if (!result.isInitialized()) {
          throw newUninitializedMessageException(result);
        }
        return result;
      }

      public DataSlice buildPartial() {
        DataSlice result = new DataSlice(this);
        int from_bitField0_ = bitField0_;
        int to_bitField0_ = 0;
        if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
          to_bitField0_ |= 0x00000001;
        }
        result.index_ = index_;
        if (((from_bitField0_ & 0x00000002) == 0x00000002)) {
          to_bitField0_ |= 0x00000002;
        }
        result.limit_ = limit_;
        if (((from_bitField0_ & 0x00000004) == 0x00000004)) {
          to_bitField0_ |= 0x00000004;
        }
        result.data_ = data_;
        if (((from_bitField0_ & 0x00000008) == 0x00000008)) {
          to_bitField0_ |= 0x00000008;
        }
        result.md5_ = md5_;
        result.bitField0_ = to_bitField0_;
        onBuilt();
        return result;
      }

      public Builder mergeFrom(com.google.protobuf.Message other) {
        if (other instanceof DataSlice) {
          return mergeFrom((DataSlice)other);
        } else {
          super.mergeFrom(other);
          return this;
        }
      }

      public Builder mergeFrom(DataSlice other) {
        if (other == DataSlice.getDefaultInstance()) return this;
        if (other.hasIndex()) {
          setIndex(other.getIndex());
        }
        if (other.hasLimit()) {
          setLimit(other.getLimit());
        }
        if (other.hasData()) {
          setData(other.getData());
        }
        if (other.hasMd5()) {
          bitField0_ |= 0x00000008;
          md5_ = other.md5_;
          onChanged();
        }
        this.mergeUnknownFields(other.getUnknownFields());
        return this;
      }

      public final boolean isInitialized() {
        if (!hasIndex()) {
          
          return false;
        }
        if (!hasLimit()) {
          
          return false;
        }
        return true;
      }

      public Builder mergeFrom(
          com.google.protobuf.CodedInputStream input,
          com.google.protobuf.ExtensionRegistryLite extensionRegistry)
          throws java.io.IOException {
        DataSlice parsedMessage = null;
        try {
          parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
        } catch (com.google.protobuf.InvalidProtocolBufferException e) {
          parsedMessage = (DataSlice) e.getUnfinishedMessage();
          throw e;
        } finally {
          if (parsedMessage != null) {
            mergeFrom(parsedMessage);
          }
        }
        return this;
      }
      private int bitField0_;

      private int index_ ;
      public boolean hasIndex() {
        return ((bitField0_ & 0x00000001) == 0x00000001);
      }
      public int getIndex() {
        return index_;
      }
      public Builder setIndex(int value) {
        bitField0_ |= 0x00000001;
        index_ = value;
        onChanged();
        return this;
      }
      public Builder clearIndex() {
        bitField0_ = (bitField0_ & ~0x00000001);
        index_ = 0;
        onChanged();
        return this;
      }

      private int limit_ ;
      public boolean hasLimit() {
        return ((bitField0_ & 0x00000002) == 0x00000002);
      }
      public int getLimit() {
        return limit_;
      }
      public Builder setLimit(int value) {
        bitField0_ |= 0x00000002;
        limit_ = value;
        onChanged();
        return this;
      }
      public Builder clearLimit() {
        bitField0_ = (bitField0_ & ~0x00000002);
        limit_ = 0;
        onChanged();
        return this;
      }

      private com.google.protobuf.ByteString data_ = com.google.protobuf.ByteString.EMPTY;
      public boolean hasData() {
        return ((bitField0_ & 0x00000004) == 0x00000004);
      }
      public com.google.protobuf.ByteString getData() {
        return data_;
      }
      public Builder setData(com.google.protobuf.ByteString value) {
        if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00000004;
        data_ = value;
        onChanged();
        return this;
      }
      public Builder clearData() {
        bitField0_ = (bitField0_ & ~0x00000004);
        data_ = getDefaultInstance().getData();
        onChanged();
        return this;
      }

      private java.lang.Object md5_ = "";
      public boolean hasMd5() {
        return ((bitField0_ & 0x00000008) == 0x00000008);
      }
      public java.lang.String getMd5() {
        java.lang.Object ref = md5_;
        if (!(ref instanceof java.lang.String)) {
          java.lang.String s = ((com.google.protobuf.ByteString) ref)
              .toStringUtf8();
          md5_ = s;
          return s;
        } else {
          return (java.lang.String) ref;
        }
      }
      public com.google.protobuf.ByteString
          getMd5Bytes() {
        java.lang.Object ref = md5_;
        if (ref instanceof String) {
          com.google.protobuf.ByteString b = 
              com.google.protobuf.ByteString.copyFromUtf8(
                  (java.lang.String) ref);
          md5_ = b;
          return b;
        } else {
          return (com.google.protobuf.ByteString) ref;
        }
      }
      public Builder setMd5(
          java.lang.String value) {
        if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00000008;
        md5_ = value;
        onChanged();
        return this;
      }
      public Builder clearMd5() {
        bitField0_ = (bitField0_ & ~0x00000008);
        md5_ = getDefaultInstance().getMd5();
        onChanged();
        return this;
      }
      public Builder setMd5Bytes(
          com.google.protobuf.ByteString value) {
        if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00000008;
        md5_ = value;
        onChanged();
        return this;
      }

    }

    static {
      defaultInstance = new DataSlice(true);
      defaultInstance.initFields();
    }

  }

  public interface FileDataOrBuilder
      extends com.google.protobuf.MessageOrBuilder {

    boolean hasId();
    java.lang.String getId();
    com.google.protobuf.ByteString
        getIdBytes();

    java.util.List<DataSlice> 
        getSliceList();
    DataSlice getSlice(int index);
    int getSliceCount();
    java.util.List<? extends DataSliceOrBuilder> 
        getSliceOrBuilderList();
    DataSliceOrBuilder getSliceOrBuilder(
        int index);
  }
  public static final class FileData extends
      com.google.protobuf.GeneratedMessage
      implements FileDataOrBuilder {
    private FileData(com.google.protobuf.GeneratedMessage.Builder<?> builder) {
      super(builder);
      this.unknownFields = builder.getUnknownFields();
    }
    private FileData(boolean noInit) { this.unknownFields = com.google.protobuf.UnknownFieldSet.getDefaultInstance(); }

    private static final FileData defaultInstance;
    public static FileData getDefaultInstance() {
      return defaultInstance;
    }

    public FileData getDefaultInstanceForType() {
      return defaultInstance;
    }

    private final com.google.protobuf.UnknownFieldSet unknownFields;
    @java.lang.Override
    public final com.google.protobuf.UnknownFieldSet
        getUnknownFields() {
      return this.unknownFields;
    }
    private FileData(
        com.google.protobuf.CodedInputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      initFields();
      int mutable_bitField0_ = 0;
      com.google.protobuf.UnknownFieldSet.Builder unknownFields =
          com.google.protobuf.UnknownFieldSet.newBuilder();
      try {
        boolean done = false;
        while (!done) {
          int tag = input.readTag();
          switch (tag) {
            case 0:
              done = true;
              break;
            default: {
              if (!parseUnknownField(input, unknownFields,
                                     extensionRegistry, tag)) {
                done = true;
              }
              break;
            }
            case 10: {
              bitField0_ |= 0x00000001;
              id_ = input.readBytes();
              break;
            }
            case 18: {
              if (!((mutable_bitField0_ & 0x00000002) == 0x00000002)) {
                slice_ = new java.util.ArrayList<DataSlice>();
                mutable_bitField0_ |= 0x00000002;
              }
              slice_.add(input.readMessage(DataSlice.PARSER, extensionRegistry));
              break;
            }
          }
        }
      } catch (com.google.protobuf.InvalidProtocolBufferException e) {
        throw e.setUnfinishedMessage(this);
      } catch (java.io.IOException e) {
        throw new com.google.protobuf.InvalidProtocolBufferException(
            e.getMessage()).setUnfinishedMessage(this);
      } finally {
        if (((mutable_bitField0_ & 0x00000002) == 0x00000002)) {
          slice_ = java.util.Collections.unmodifiableList(slice_);
        }
        this.unknownFields = unknownFields.build();
        makeExtensionsImmutable();
      }
    }
    public static final com.google.protobuf.Descriptors.Descriptor
        getDescriptor() {
      return WChatMessage.fileDataDescriptor;
    }

    protected com.google.protobuf.GeneratedMessage.FieldAccessorTable
        internalGetFieldAccessorTable() {
      return WChatMessage.fileDataAccessorTable
          .ensureFieldAccessorsInitialized(
              FileData.class, FileData.Builder.class);
    }

    public static com.google.protobuf.Parser<FileData> PARSER =
        new com.google.protobuf.AbstractParser<FileData>() {
      public FileData parsePartialFrom(
          com.google.protobuf.CodedInputStream input,
          com.google.protobuf.ExtensionRegistryLite extensionRegistry)
          throws com.google.protobuf.InvalidProtocolBufferException {
        return new FileData(input, extensionRegistry);
      }
    };

    @java.lang.Override
    public com.google.protobuf.Parser<FileData> getParserForType() {
      return PARSER;
    }

    private int bitField0_;
    public static final int ID_FIELD_NUMBER = 1;
    private java.lang.Object id_;
    public boolean hasId() {
      return ((bitField0_ & 0x00000001) == 0x00000001);
    }
    public java.lang.String getId() {
      java.lang.Object ref = id_;
      if (ref instanceof java.lang.String) {
        return (java.lang.String) ref;
      } else {
        com.google.protobuf.ByteString bs = 
            (com.google.protobuf.ByteString) ref;
        java.lang.String s = bs.toStringUtf8();
        if (bs.isValidUtf8()) {
          id_ = s;
        }
        return s;
      }
    }
    public com.google.protobuf.ByteString
        getIdBytes() {
      java.lang.Object ref = id_;
      if (ref instanceof java.lang.String) {
        com.google.protobuf.ByteString b = 
            com.google.protobuf.ByteString.copyFromUtf8(
                (java.lang.String) ref);
        id_ = b;
        return b;
      } else {
        return (com.google.protobuf.ByteString) ref;
      }
    }

    public static final int SLICE_FIELD_NUMBER = 2;
    private java.util.List<DataSlice> slice_;
    public java.util.List<DataSlice> getSliceList() {
      return slice_;
    }
    public java.util.List<? extends DataSliceOrBuilder> 
        getSliceOrBuilderList() {
      return slice_;
    }
    public int getSliceCount() {
      return slice_.size();
    }
    public DataSlice getSlice(int index) {
      return slice_.get(index);
    }
    public DataSliceOrBuilder getSliceOrBuilder(
        int index) {
      return slice_.get(index);
    }

    private void initFields() {
      id_ = "";
      slice_ = java.util.Collections.emptyList();
    }
    private byte memoizedIsInitialized = -1;
    public final boolean isInitialized() {
      byte isInitialized = memoizedIsInitialized;
      if (isInitialized != -1) return isInitialized == 1;

      if (!hasId()) {
        memoizedIsInitialized = 0;
        return false;
      }
      for (int i = 0; i < getSliceCount(); i++) {
        if (!getSlice(i).isInitialized()) {
          memoizedIsInitialized = 0;
          return false;
        }
      }
      memoizedIsInitialized = 1;
      return true;
    }

    public void writeTo(com.google.protobuf.CodedOutputStream output)
                        throws java.io.IOException {
      getSerializedSize();
      if (((bitField0_ & 0x00000001) == 0x00000001)) {
        output.writeBytes(1, getIdBytes());
      }
      for (int i = 0; i < slice_.size(); i++) {
        output.writeMessage(2, slice_.get(i));
      }
      getUnknownFields().writeTo(output);
    }

    private int memoizedSerializedSize = -1;
    public int getSerializedSize() {
      int size = memoizedSerializedSize;
      if (size != -1) return size;

      size = 0;
      if (((bitField0_ & 0x00000001) == 0x00000001)) {
        size += com.google.protobuf.CodedOutputStream
          .computeBytesSize(1, getIdBytes());
      }
      for (int i = 0; i < slice_.size(); i++) {
        size += com.google.protobuf.CodedOutputStream
          .computeMessageSize(2, slice_.get(i));
      }
      size += getUnknownFields().getSerializedSize();
      memoizedSerializedSize = size;
      return size;
    }

    private static final long serialVersionUID = 0L;
    @java.lang.Override
    protected java.lang.Object writeReplace()
        throws java.io.ObjectStreamException {
      return super.writeReplace();
    }

    public static FileData parseFrom(
        com.google.protobuf.ByteString data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static FileData parseFrom(
        com.google.protobuf.ByteString data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static FileData parseFrom(byte[] data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static FileData parseFrom(
        byte[] data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static FileData parseFrom(java.io.InputStream input)
        throws java.io.IOException {
      return PARSER.parseFrom(input);
    }
    public static FileData parseFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return PARSER.parseFrom(input, extensionRegistry);
    }
    public static FileData parseDelimitedFrom(java.io.InputStream input)
        throws java.io.IOException {
      return PARSER.parseDelimitedFrom(input);
    }
    public static FileData parseDelimitedFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return PARSER.parseDelimitedFrom(input, extensionRegistry);
    }
    public static FileData parseFrom(
        com.google.protobuf.CodedInputStream input)
        throws java.io.IOException {
      return PARSER.parseFrom(input);
    }
    public static FileData parseFrom(
        com.google.protobuf.CodedInputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return PARSER.parseFrom(input, extensionRegistry);
    }

    public static Builder newBuilder() { return Builder.create(); }
    public Builder newBuilderForType() { return newBuilder(); }
    public static Builder newBuilder(FileData prototype) {
      return newBuilder().mergeFrom(prototype);
    }
    public Builder toBuilder() { return newBuilder(this); }

    @java.lang.Override
    protected Builder newBuilderForType(
        com.google.protobuf.GeneratedMessage.BuilderParent parent) {
      Builder builder = new Builder(parent);
      return builder;
    }
    public static final class Builder extends
        com.google.protobuf.GeneratedMessage.Builder<Builder>
       implements FileDataOrBuilder {
      public static final com.google.protobuf.Descriptors.Descriptor
          getDescriptor() {
        return WChatMessage.fileDataDescriptor;
      }

      protected com.google.protobuf.GeneratedMessage.FieldAccessorTable
          internalGetFieldAccessorTable() {
        return WChatMessage.fileDataAccessorTable
            .ensureFieldAccessorsInitialized(
                FileData.class, FileData.Builder.class);
      }

      private Builder() {
        maybeForceBuilderInitialization();
      }

      private Builder(
          com.google.protobuf.GeneratedMessage.BuilderParent parent) {
        super(parent);
        maybeForceBuilderInitialization();
      }
      private void maybeForceBuilderInitialization() {
        if (com.google.protobuf.GeneratedMessage.alwaysUseFieldBuilders) {
          getSliceFieldBuilder();
        }
      }
      private static Builder create() {
        return new Builder();
      }

      public Builder clear() {
        super.clear();
        id_ = "";
        bitField0_ = (bitField0_ & ~0x00000001);
        if (sliceBuilder_ == null) {
          slice_ = java.util.Collections.emptyList();
          bitField0_ = (bitField0_ & ~0x00000002);
        } else {
          sliceBuilder_.clear();
        }
        return this;
      }

      public Builder clone() {
        return create().mergeFrom(buildPartial());
      }

      public com.google.protobuf.Descriptors.Descriptor
          getDescriptorForType() {
        return WChatMessage.fileDataDescriptor;
      }

      public FileData getDefaultInstanceForType() {
        return FileData.getDefaultInstance();
      }

      public FileData build() {
        FileData result = buildPartial();
        if (!result.isInitialized()) {
          throw newUninitializedMessageException(result);
        }
        return result;
      }

      public FileData buildPartial() {
        FileData result = new FileData(this);
        int from_bitField0_ = bitField0_;
        int to_bitField0_ = 0;
        if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
          to_bitField0_ |= 0x00000001;
        }
        result.id_ = id_;
        if (sliceBuilder_ == null) {
          if (((bitField0_ & 0x00000002) == 0x00000002)) {
            slice_ = java.util.Collections.unmodifiableList(slice_);
            bitField0_ = (bitField0_ & ~0x00000002);
          }
          result.slice_ = slice_;
        } else {
          result.slice_ = sliceBuilder_.build();
        }
        result.bitField0_ = to_bitField0_;
        onBuilt();
        return result;
      }

      public Builder mergeFrom(com.google.protobuf.Message other) {
        if (other instanceof FileData) {
          return mergeFrom((FileData)other);
        } else {
          super.mergeFrom(other);
          return this;
        }
      }

      public Builder mergeFrom(FileData other) {
        if (other == FileData.getDefaultInstance()) return this;
        if (other.hasId()) {
          bitField0_ |= 0x00000001;
          id_ = other.id_;
          onChanged();
        }
        if (sliceBuilder_ == null) {
          if (!other.slice_.isEmpty()) {
            if (slice_.isEmpty()) {
              slice_ = other.slice_;
              bitField0_ = (bitField0_ & ~0x00000002);
            } else {
              ensureSliceIsMutable();
              slice_.addAll(other.slice_);
            }
            onChanged();
          }
        } else {
          if (!other.slice_.isEmpty()) {
            if (sliceBuilder_.isEmpty()) {
              sliceBuilder_.dispose();
              sliceBuilder_ = null;
              slice_ = other.slice_;
              bitField0_ = (bitField0_ & ~0x00000002);
              sliceBuilder_ = 
                com.google.protobuf.GeneratedMessage.alwaysUseFieldBuilders ?
                   getSliceFieldBuilder() : null;
            } else {
              sliceBuilder_.addAllMessages(other.slice_);
            }
          }
        }
        this.mergeUnknownFields(other.getUnknownFields());
        return this;
      }

      public final boolean isInitialized() {
        if (!hasId()) {
          
          return false;
        }
        for (int i = 0; i < getSliceCount(); i++) {
          if (!getSlice(i).isInitialized()) {
            
            return false;
          }
        }
        return true;
      }

      public Builder mergeFrom(
          com.google.protobuf.CodedInputStream input,
          com.google.protobuf.ExtensionRegistryLite extensionRegistry)
          throws java.io.IOException {
        FileData parsedMessage = null;
        try {
          parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
        } catch (com.google.protobuf.InvalidProtocolBufferException e) {
          parsedMessage = (FileData) e.getUnfinishedMessage();
          throw e;
        } finally {
          if (parsedMessage != null) {
            mergeFrom(parsedMessage);
          }
        }
        return this;
      }
      private int bitField0_;

      private java.lang.Object id_ = "";
      public boolean hasId() {
        return ((bitField0_ & 0x00000001) == 0x00000001);
      }
      public java.lang.String getId() {
        java.lang.Object ref = id_;
        if (!(ref instanceof java.lang.String)) {
          java.lang.String s = ((com.google.protobuf.ByteString) ref)
              .toStringUtf8();
          id_ = s;
          return s;
        } else {
          return (java.lang.String) ref;
        }
      }
      public com.google.protobuf.ByteString
          getIdBytes() {
        java.lang.Object ref = id_;
        if (ref instanceof String) {
          com.google.protobuf.ByteString b = 
              com.google.protobuf.ByteString.copyFromUtf8(
                  (java.lang.String) ref);
          id_ = b;
          return b;
        } else {
          return (com.google.protobuf.ByteString) ref;
        }
      }
      public Builder setId(
          java.lang.String value) {
        if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00000001;
        id_ = value;
        onChanged();
        return this;
      }
      public Builder clearId() {
        bitField0_ = (bitField0_ & ~0x00000001);
        id_ = getDefaultInstance().getId();
        onChanged();
        return this;
      }
      public Builder setIdBytes(
          com.google.protobuf.ByteString value) {
        if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00000001;
        id_ = value;
        onChanged();
        return this;
      }

      private java.util.List<DataSlice> slice_ =
        java.util.Collections.emptyList();
      private void ensureSliceIsMutable() {
        if (!((bitField0_ & 0x00000002) == 0x00000002)) {
          slice_ = new java.util.ArrayList<DataSlice>(slice_);
          bitField0_ |= 0x00000002;
         }
      }

      private com.google.protobuf.RepeatedFieldBuilder<
          DataSlice, DataSlice.Builder, DataSliceOrBuilder> sliceBuilder_;

      public java.util.List<DataSlice> getSliceList() {
        if (sliceBuilder_ == null) {
          return java.util.Collections.unmodifiableList(slice_);
        } else {
          return sliceBuilder_.getMessageList();
        }
      }
      public int getSliceCount() {
        if (sliceBuilder_ == null) {
          return slice_.size();
        } else {
          return sliceBuilder_.getCount();
        }
      }
      public DataSlice getSlice(int index) {
        if (sliceBuilder_ == null) {
          return slice_.get(index);
        } else {
          return sliceBuilder_.getMessage(index);
        }
      }
      public Builder setSlice(
          int index, DataSlice value) {
        if (sliceBuilder_ == null) {
          if (value == null) {
            throw new NullPointerException();
          }
          ensureSliceIsMutable();
          slice_.set(index, value);
          onChanged();
        } else {
          sliceBuilder_.setMessage(index, value);
        }
        return this;
      }
      public Builder setSlice(
          int index, DataSlice.Builder builderForValue) {
        if (sliceBuilder_ == null) {
          ensureSliceIsMutable();
          slice_.set(index, builderForValue.build());
          onChanged();
        } else {
          sliceBuilder_.setMessage(index, builderForValue.build());
        }
        return this;
      }
      public Builder addSlice(DataSlice value) {
        if (sliceBuilder_ == null) {
          if (value == null) {
            throw new NullPointerException();
          }
          ensureSliceIsMutable();
          slice_.add(value);
          onChanged();
        } else {
          sliceBuilder_.addMessage(value);
        }
        return this;
      }
      public Builder addSlice(
          int index, DataSlice value) {
        if (sliceBuilder_ == null) {
          if (value == null) {
            throw new NullPointerException();
          }
          ensureSliceIsMutable();
          slice_.add(index, value);
          onChanged();
        } else {
          sliceBuilder_.addMessage(index, value);
        }
        return this;
      }
      public Builder addSlice(
          DataSlice.Builder builderForValue) {
        if (sliceBuilder_ == null) {
          ensureSliceIsMutable();
          slice_.add(builderForValue.build());
          onChanged();
        } else {
          sliceBuilder_.addMessage(builderForValue.build());
        }
        return this;
      }
      public Builder addSlice(
          int index, DataSlice.Builder builderForValue) {
        if (sliceBuilder_ == null) {
          ensureSliceIsMutable();
          slice_.add(index, builderForValue.build());
          onChanged();
        } else {
          sliceBuilder_.addMessage(index, builderForValue.build());
        }
        return this;
      }
      public Builder addAllSlice(
          java.lang.Iterable<? extends DataSlice> values) {
        if (sliceBuilder_ == null) {
          ensureSliceIsMutable();
          super.addAll(values, slice_);
          onChanged();
        } else {
          sliceBuilder_.addAllMessages(values);
        }
        return this;
      }
      public Builder clearSlice() {
        if (sliceBuilder_ == null) {
          slice_ = java.util.Collections.emptyList();
          bitField0_ = (bitField0_ & ~0x00000002);
          onChanged();
        } else {
          sliceBuilder_.clear();
        }
        return this;
      }
      public Builder removeSlice(int index) {
        if (sliceBuilder_ == null) {
          ensureSliceIsMutable();
          slice_.remove(index);
          onChanged();
        } else {
          sliceBuilder_.remove(index);
        }
        return this;
      }
      public DataSlice.Builder getSliceBuilder(
          int index) {
        return getSliceFieldBuilder().getBuilder(index);
      }
      public DataSliceOrBuilder getSliceOrBuilder(
          int index) {
        if (sliceBuilder_ == null) {
          return slice_.get(index);  } else {
          return sliceBuilder_.getMessageOrBuilder(index);
        }
      }
      public java.util.List<? extends DataSliceOrBuilder> 
           getSliceOrBuilderList() {
        if (sliceBuilder_ != null) {
          return sliceBuilder_.getMessageOrBuilderList();
        } else {
          return java.util.Collections.unmodifiableList(slice_);
        }
      }
      public DataSlice.Builder addSliceBuilder() {
        return getSliceFieldBuilder().addBuilder(
            DataSlice.getDefaultInstance());
      }
      public DataSlice.Builder addSliceBuilder(
          int index) {
        return getSliceFieldBuilder().addBuilder(
            index, DataSlice.getDefaultInstance());
      }
      public java.util.List<DataSlice.Builder> 
           getSliceBuilderList() {
        return getSliceFieldBuilder().getBuilderList();
      }
      private com.google.protobuf.RepeatedFieldBuilder<
          DataSlice, DataSlice.Builder, DataSliceOrBuilder> 
          getSliceFieldBuilder() {
        if (sliceBuilder_ == null) {
          sliceBuilder_ = new com.google.protobuf.RepeatedFieldBuilder<
              DataSlice, DataSlice.Builder, DataSliceOrBuilder>(
                  slice_,
                  ((bitField0_ & 0x00000002) == 0x00000002),
                  getParentForChildren(),
                  isClean());
          slice_ = null;
        }
        return sliceBuilder_;
      }

    }

    static {
      defaultInstance = new FileData(true);
      defaultInstance.initFields();
    }

  }

  public interface CommandOrBuilder
      extends com.google.protobuf.MessageOrBuilder {
    
    boolean hasCode();
    com.google.protobuf.ByteString getCode();
    
    boolean hasId();
    int getId();
    
    boolean hasData();
    com.google.protobuf.ByteString getData();
  }
  /**
   * Immutable Command message built by its Builder. Presence follows the same bits: 0x1 code, 0x2
   * id, 0x4 data.
   */
  public static final class Command extends LegacyGeneratedMessage implements CommandOrBuilder {
  	public static final int CODE_FIELD_NUMBER = 1;
  	int bitField0;
  	ByteString code;
  	public static final int ID_FIELD_NUMBER = 2;
  	int id;
  	public static final int DATA_FIELD_NUMBER = 3;
  	ByteString data;
  	/**
  	 * -1 means not yet computed, 0 means false and 1 means true. The message is immutable, so one
  	 * answer holds for its lifetime.
  	 */
  	private byte memoizedIsInitialized = -1;

  	/**
  	 * -1 means not yet computed. Caching is valid because fields never change after build.
  	 */
  	private int memoizedSerializedSize = -1;

  	private static final Command DEFAULT_INSTANCE = new Command();

  	static {
  		// The default instance has bitField0 of 0, so all fields are absent even though values are
  		// filled in.
  		DEFAULT_INSTANCE.code = ByteString.EMPTY;
  		DEFAULT_INSTANCE.id = 0;
  		DEFAULT_INSTANCE.data = ByteString.EMPTY;
  	}

  	private Command() {}

  	private Command(Command.Builder builder) {
  		super(builder);
  	}

  	Command(Command.Builder builder, byte unused) {
  		this(builder);
  	}

  	public static Command getDefaultInstance() {
  		return DEFAULT_INSTANCE;
  	}

  	public static final Descriptors.Descriptor getDescriptor() {
  		return WChatMessage.commandDescriptor;
  	}

  	public static Command.Builder newBuilder() {
  		return new Command.Builder();
  	}

  	public static Command.Builder newBuilder(Command prototype) {
  		return newBuilder().mergeFrom(prototype);
  	}

  	/**
  	 * Returns null instead of throwing when the stream is already at its end before a length
  	 * prefix.
  	 */
  	public static Command parseDelimitedFrom(InputStream input) throws IOException {
  		Command.Builder builder = newBuilder();
  		if (builder.mergeDelimitedFrom(input)) {
  			return builder.buildParsed();
  		}
  		return null;
  	}

  	public static Command parseDelimitedFrom(InputStream input, ExtensionRegistryLite extReg)
  			throws IOException {
  		Command.Builder builder = newBuilder();
  		if (builder.mergeDelimitedFrom(input, extReg)) {
  			return builder.buildParsed();
  		}
  		return null;
  	}

  	public static Command parseFrom(ByteString data) throws InvalidProtocolBufferException {
  		return ((Command.Builder) newBuilder().mergeFrom(data)).buildParsed();
  	}

  	public static Command parseFrom(ByteString data, ExtensionRegistryLite extReg)
  			throws InvalidProtocolBufferException {
  		return ((Command.Builder) newBuilder().mergeFrom(data, extReg)).buildParsed();
  	}

  	public static Command parseFrom(CodedInputStream input) throws IOException {
  		return ((Command.Builder) newBuilder().mergeFrom(input)).buildParsed();
  	}

  	public static Command parseFrom(CodedInputStream input, ExtensionRegistryLite extReg)
  			throws IOException {
  		return newBuilder().mergeFrom(input, extReg).buildParsed();
  	}

  	public static Command parseFrom(InputStream input) throws IOException {
  		return ((Command.Builder) newBuilder().mergeFrom(input)).buildParsed();
  	}

  	public static Command parseFrom(InputStream input, ExtensionRegistryLite extReg) throws IOException {
  		return ((Command.Builder) newBuilder().mergeFrom(input, extReg)).buildParsed();
  	}

  	public static Command parseFrom(byte[] data) throws InvalidProtocolBufferException {
  		return ((Command.Builder) newBuilder().mergeFrom(data)).buildParsed();
  	}

  	public static Command parseFrom(byte[] data, ExtensionRegistryLite extReg)
  			throws InvalidProtocolBufferException {
  		return ((Command.Builder) newBuilder().mergeFrom(data, extReg)).buildParsed();
  	}

  	public final ByteString getCode() {
  		return this.code;
  	}

  	public final ByteString getData() {
  		return this.data;
  	}

  	public final Command getDefaultInstanceForType() {
  		return DEFAULT_INSTANCE;
  	}

  	public final int getId() {
  		return this.id;
  	}

  	public final int getSerializedSize() {
  		// Size includes only present fields plus unknown fields. For example, a 3-byte code costs
  		// 1 tag byte, 1 length byte and 3 data bytes, which is 5. An id of 1 costs 2 bytes, but
  		// any negative id costs 11 because int32 is sign-extended to a 10-byte varint.
  		int memoizedSerializedSize = this.memoizedSerializedSize;
  		if (memoizedSerializedSize != -1) {
  			return memoizedSerializedSize;
  		}
  		int size = 0;
  		if ((this.bitField0 & 0x1) == 1) {
  			size += CodedOutputStream.computeBytesSize(1, this.code);
  		}
  		if ((this.bitField0 & 0x2) == 2) {
  			size += CodedOutputStream.computeInt32Size(2, this.id);
  		}
  		if ((this.bitField0 & 0x4) == 4) {
  			size += CodedOutputStream.computeBytesSize(3, this.data);
  		}
  		size += getUnknownFields().getSerializedSize();
  		this.memoizedSerializedSize = size;
  		return size;
  	}

  	public final boolean hasCode() {
  		return (this.bitField0 & 0x1) == 1;
  	}

  	public final boolean hasData() {
  		return (this.bitField0 & 0x4) == 4;
  	}

  	public final boolean hasId() {
  		return (this.bitField0 & 0x2) == 2;
  	}

  	protected final GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
  		return WChatMessage.commandAccessorTable;
  	}

  	/**
  	 * Only the required code decides this. A message parsed without code fails here, and
  	 * buildParsed turns that into a parse error.
  	 */
  	public final boolean isInitialized() {
  		byte isInitialized = this.memoizedIsInitialized;
  		if (isInitialized != -1) {
  			return isInitialized == 1;
  		}
  		if (!hasCode()) {
  			this.memoizedIsInitialized = (byte) 0;
  			return false;
  		}
  		this.memoizedIsInitialized = (byte) 1;
  		return true;
  	}

  	public final Command.Builder newBuilderForType() {
  		return newBuilder();
  	}

  	protected final Command.Builder newBuilderForType(GeneratedMessage.BuilderParent parent) {
  		return new Command.Builder(parent, (byte) 0);
  	}

  	public final Command.Builder toBuilder() {
  		return newBuilder(this);
  	}

  	/**
  	 * Java serialization goes through the library's replacement form, not these fields.
  	 */
  	protected final Object writeReplace() throws ObjectStreamException {
  		return super.writeReplace();
  	}

  	public final void writeTo(CodedOutputStream output) throws IOException {
  		// Fills the memoized size before writing. Fields are written in field-number order under
  		// the same presence bits the size used, so the two always agree.
  		getSerializedSize();
  		if ((this.bitField0 & 0x1) == 1) {
  			output.writeBytes(1, this.code);
  		}
  		if ((this.bitField0 & 0x2) == 2) {
  			output.writeInt32(2, this.id);
  		}
  		if ((this.bitField0 & 0x4) == 4) {
  			output.writeBytes(3, this.data);
  		}
  		getUnknownFields().writeTo(output);
  	}
  

    /**
     * Builder for Command. bitField0 records which fields were set: 0x1 is code, 0x2 is id and 0x4 is
     * data. A field counts as absent when its bit is clear, even if its value is not the default.
     */
    public static final class Builder extends GeneratedMessage.Builder implements CommandOrBuilder {
    	private int bitField0;
    	private ByteString code = ByteString.EMPTY;
    	private int id;
    	private ByteString data = ByteString.EMPTY;

    	Builder() {
    		boolean useFieldBuilders = Command.alwaysUseFieldBuilders;
    	}

    	private Builder(GeneratedMessage.BuilderParent parent) {
    		super(parent);
    		boolean useFieldBuilders = Command.alwaysUseFieldBuilders;
    	}

    	Builder(GeneratedMessage.BuilderParent parent, byte unused) {
    		this(parent);
    	}

    	// Builds the message, reporting missing required fields as a parse error.
    	Command buildParsed() throws InvalidProtocolBufferException {
    		Command command = buildPartial();
    		if (!command.isInitialized()) {
    			throw newUninitializedMessageException(command).asInvalidProtocolBufferException();
    		}
    		return command;
    	}

    	public static final Descriptors.Descriptor getDescriptor() {
    		return WChatMessage.commandDescriptor;
    	}

    	public final Command build() {
    		Command command = buildPartial();
    		if (!command.isInitialized()) {
    			throw newUninitializedMessageException(command);
    		}
    		return command;
    	}

    	public final Command buildPartial() {
    		// Start with code marked present, then drop that bit below if the builder never set code.
    		// Values are copied whatever the bits say, so only the bits tell "set to default" apart
    		// from "never set".
    		int resultBits = 1;
    		Command command = new Command(this, (byte) 0);
    		int fromBits = this.bitField0;
    		if ((fromBits & 0x1) != 1) {
    			resultBits = 0;
    		}
    		command.code = this.code;
    		if ((fromBits & 0x2) == 2) {
    			resultBits |= 2;
    		}
    		command.id = this.id;
    		int finalBits = resultBits;
    		if ((fromBits & 0x4) == 4) {
    			finalBits |= 4;
    		}
    		command.data = this.data;
    		command.bitField0 = finalBits;
    		onBuilt();
    		return command;
    	}

    	public final Command.Builder clear() {
    		super.clear();
    		this.code = ByteString.EMPTY;
    		// Masks -2, -3 and -5 clear bits 0x1, 0x2 and 0x4, keeping the value reset and the
    		// presence bit in step.
    		this.bitField0 &= -2;
    		this.id = 0;
    		this.bitField0 &= -3;
    		this.data = ByteString.EMPTY;
    		this.bitField0 &= -5;
    		return this;
    	}

    	public final Command.Builder clearCode() {
    		this.bitField0 &= -2;
    		this.code = Command.getDefaultInstance().getCode();
    		onChanged();
    		return this;
    	}

    	public final Command.Builder clearData() {
    		this.bitField0 &= -5;
    		this.data = Command.getDefaultInstance().getData();
    		onChanged();
    		return this;
    	}

    	public final Command.Builder clearId() {
    		this.bitField0 &= -3;
    		this.id = 0;
    		onChanged();
    		return this;
    	}

    	public final Command.Builder clone() {
    		// Copies through buildPartial, so a builder still missing the required code can be cloned
    		// without throwing.
    		return new Command.Builder().mergeFrom(buildPartial());
    	}

    	public final ByteString getCode() {
    		return this.code;
    	}

    	public final ByteString getData() {
    		return this.data;
    	}

    	public final Command getDefaultInstanceForType() {
    		return Command.getDefaultInstance();
    	}

    	public final Descriptors.Descriptor getDescriptorForType() {
    		return Command.getDescriptor();
    	}

    	public final int getId() {
    		return this.id;
    	}

    	public final boolean hasCode() {
    		return (this.bitField0 & 0x1) == 1;
    	}

    	public final boolean hasData() {
    		return (this.bitField0 & 0x4) == 4;
    	}

    	public final boolean hasId() {
    		return (this.bitField0 & 0x2) == 2;
    	}

    	protected final GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
    		return WChatMessage.commandAccessorTable;
    	}

    	/**
    	 * Only code is required. id and data may be absent.
    	 */
    	public final boolean isInitialized() {
    		return hasCode();
    	}

    	public final Command.Builder mergeFrom(CodedInputStream stream, ExtensionRegistryLite lite) throws IOException {
    		UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder(getUnknownFields());
    		// Reads tags until the input ends. Fields that repeat overwrite earlier values, so the
    		// last occurrence wins.
    		for (;;) {
    			int tag = stream.readTag();
    			switch (tag) {
    			// Tag 0 means end of input. Unknown fields gathered so far are kept on the builder.
    			case 0:
    				setUnknownFields(unknownFields.build());
    				onChanged();
    				return this;
    			// Tags are (field number << 3) | wire type. 10 = 1<<3|2 is length-delimited code, 16 =
    			// 2<<3|0 is varint id, and 26 = 3<<3|2 is length-delimited data.
    			case 10:
    				this.bitField0 |= 1;
    				this.code = stream.readBytes();
    				break;
    			case 16:
    				this.bitField0 |= 2;
    				this.id = stream.readInt32();
    				break;
    			case 26:
    				this.bitField0 |= 4;
    				this.data = stream.readBytes();
    				break;
    			default:
    				// Fields this class does not know are kept so they survive a re-serialize. A false
    				// return, such as at an end-group tag, stops parsing.
    				if (parseUnknownField(stream, unknownFields, lite, tag)) {
    					break;
    				}
    				setUnknownFields(unknownFields.build());
    				onChanged();
    				return this;
    			}
    		}
    	}

    	public final Command.Builder mergeFrom(Message message) {
    		Command.Builder builder = this;
    		if ((message instanceof Command)) {
    			builder = mergeFrom((Command) message);
    		} else {
    			super.mergeFrom(message);
    		}
    		return builder;
    	}

    	public final Command.Builder mergeFrom(Command msg) {
    		// The shared default instance has nothing set, so merging it changes nothing. Otherwise
    		// only present fields overwrite this builder's values.
    		if (msg != Command.getDefaultInstance()) {
    			if (msg.hasCode()) {
    				setCode(msg.getCode());
    			}
    			if (msg.hasId()) {
    				setId(msg.getId());
    			}
    			if (msg.hasData()) {
    				setData(msg.getData());
    			}
    			mergeUnknownFields(msg.getUnknownFields());
    		}
    		return this;
    	}

    	public final Command.Builder setCode(ByteString code) {
    		// Null is rejected here. A null code would otherwise fail later during size computation or
    		// writing.
    		if (code == null) {
    			throw new NullPointerException();
    		}
    		this.bitField0 |= 1;
    		this.code = code;
    		onChanged();
    		return this;
    	}

    	public final Command.Builder setData(ByteString data) {
    		if (data == null) {
    			throw new NullPointerException();
    		}
    		this.bitField0 |= 4;
    		this.data = data;
    		onChanged();
    		return this;
    	}

    	public final Command.Builder setId(int id) {
    		this.bitField0 |= 2;
    		this.id = id;
    		onChanged();
    		return this;
    	}
    }
}

  public interface UnreadOrBuilder
      extends com.google.protobuf.MessageOrBuilder {

    boolean hasFolderId();
    java.lang.String getFolderId();
    com.google.protobuf.ByteString
        getFolderIdBytes();

    boolean hasNum();
    int getNum();

    boolean hasContent();
    Meta getContent();
    MetaOrBuilder getContentOrBuilder();
  }
  public static final class Unread extends
      com.google.protobuf.GeneratedMessage
      implements UnreadOrBuilder {
    private Unread(com.google.protobuf.GeneratedMessage.Builder<?> builder) {
      super(builder);
      this.unknownFields = builder.getUnknownFields();
    }
    private Unread(boolean noInit) { this.unknownFields = com.google.protobuf.UnknownFieldSet.getDefaultInstance(); }

    private static final Unread defaultInstance;
    public static Unread getDefaultInstance() {
      return defaultInstance;
    }

    public Unread getDefaultInstanceForType() {
      return defaultInstance;
    }

    private final com.google.protobuf.UnknownFieldSet unknownFields;
    @java.lang.Override
    public final com.google.protobuf.UnknownFieldSet
        getUnknownFields() {
      return this.unknownFields;
    }
    private Unread(
        com.google.protobuf.CodedInputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      initFields();
      int mutable_bitField0_ = 0;
      com.google.protobuf.UnknownFieldSet.Builder unknownFields =
          com.google.protobuf.UnknownFieldSet.newBuilder();
      try {
        boolean done = false;
        while (!done) {
          int tag = input.readTag();
          switch (tag) {
            case 0:
              done = true;
              break;
            default: {
              if (!parseUnknownField(input, unknownFields,
                                     extensionRegistry, tag)) {
                done = true;
              }
              break;
            }
            case 10: {
              bitField0_ |= 0x00000001;
              folderId_ = input.readBytes();
              break;
            }
            case 16: {
              bitField0_ |= 0x00000002;
              num_ = input.readInt32();
              break;
            }
            case 26: {
              Meta.Builder subBuilder = null;
              if (((bitField0_ & 0x00000004) == 0x00000004)) {
                subBuilder = content_.toBuilder();
              }
              content_ = input.readMessage(Meta.PARSER, extensionRegistry);
              if (subBuilder != null) {
                subBuilder.mergeFrom(content_);
                content_ = subBuilder.buildPartial();
              }
              bitField0_ |= 0x00000004;
              break;
            }
          }
        }
      } catch (com.google.protobuf.InvalidProtocolBufferException e) {
        throw e.setUnfinishedMessage(this);
      } catch (java.io.IOException e) {
        throw new com.google.protobuf.InvalidProtocolBufferException(
            e.getMessage()).setUnfinishedMessage(this);
      } finally {
        this.unknownFields = unknownFields.build();
        makeExtensionsImmutable();
      }
    }
    public static final com.google.protobuf.Descriptors.Descriptor
        getDescriptor() {
      return WChatMessage.unreadDescriptor;
    }

    protected com.google.protobuf.GeneratedMessage.FieldAccessorTable
        internalGetFieldAccessorTable() {
      return WChatMessage.unreadAccessorTable
          .ensureFieldAccessorsInitialized(
              Unread.class, Unread.Builder.class);
    }

    public static com.google.protobuf.Parser<Unread> PARSER =
        new com.google.protobuf.AbstractParser<Unread>() {
      public Unread parsePartialFrom(
          com.google.protobuf.CodedInputStream input,
          com.google.protobuf.ExtensionRegistryLite extensionRegistry)
          throws com.google.protobuf.InvalidProtocolBufferException {
        return new Unread(input, extensionRegistry);
      }
    };

    @java.lang.Override
    public com.google.protobuf.Parser<Unread> getParserForType() {
      return PARSER;
    }

    private int bitField0_;
    public static final int FOLDERID_FIELD_NUMBER = 1;
    private java.lang.Object folderId_;
    public boolean hasFolderId() {
      return ((bitField0_ & 0x00000001) == 0x00000001);
    }
    public java.lang.String getFolderId() {
      java.lang.Object ref = folderId_;
      if (ref instanceof java.lang.String) {
        return (java.lang.String) ref;
      } else {
        com.google.protobuf.ByteString bs = 
            (com.google.protobuf.ByteString) ref;
        java.lang.String s = bs.toStringUtf8();
        if (bs.isValidUtf8()) {
          folderId_ = s;
        }
        return s;
      }
    }
    public com.google.protobuf.ByteString
        getFolderIdBytes() {
      java.lang.Object ref = folderId_;
      if (ref instanceof java.lang.String) {
        com.google.protobuf.ByteString b = 
            com.google.protobuf.ByteString.copyFromUtf8(
                (java.lang.String) ref);
        folderId_ = b;
        return b;
      } else {
        return (com.google.protobuf.ByteString) ref;
      }
    }

    public static final int NUM_FIELD_NUMBER = 2;
    private int num_;
    public boolean hasNum() {
      return ((bitField0_ & 0x00000002) == 0x00000002);
    }
    public int getNum() {
      return num_;
    }

    public static final int CONTENT_FIELD_NUMBER = 3;
    private Meta content_;
    public boolean hasContent() {
      return ((bitField0_ & 0x00000004) == 0x00000004);
    }
    public Meta getContent() {
      return content_;
    }
    public MetaOrBuilder getContentOrBuilder() {
      return content_;
    }

    private void initFields() {
      folderId_ = "";
      num_ = 0;
      content_ = Meta.getDefaultInstance();
    }
    private byte memoizedIsInitialized = -1;
    public final boolean isInitialized() {
      byte isInitialized = memoizedIsInitialized;
      if (isInitialized != -1) return isInitialized == 1;

      if (!hasFolderId()) {
        memoizedIsInitialized = 0;
        return false;
      }
      if (!hasNum()) {
        memoizedIsInitialized = 0;
        return false;
      }
      if (hasContent()) {
        if (!getContent().isInitialized()) {
          memoizedIsInitialized = 0;
          return false;
        }
      }
      memoizedIsInitialized = 1;
      return true;
    }

    public void writeTo(com.google.protobuf.CodedOutputStream output)
                        throws java.io.IOException {
      getSerializedSize();
      if (((bitField0_ & 0x00000001) == 0x00000001)) {
        output.writeBytes(1, getFolderIdBytes());
      }
      if (((bitField0_ & 0x00000002) == 0x00000002)) {
        output.writeInt32(2, num_);
      }
      if (((bitField0_ & 0x00000004) == 0x00000004)) {
        output.writeMessage(3, content_);
      }
      getUnknownFields().writeTo(output);
    }

    private int memoizedSerializedSize = -1;
    public int getSerializedSize() {
      int size = memoizedSerializedSize;
      if (size != -1) return size;

      size = 0;
      if (((bitField0_ & 0x00000001) == 0x00000001)) {
        size += com.google.protobuf.CodedOutputStream
          .computeBytesSize(1, getFolderIdBytes());
      }
      if (((bitField0_ & 0x00000002) == 0x00000002)) {
        size += com.google.protobuf.CodedOutputStream
          .computeInt32Size(2, num_);
      }
      if (((bitField0_ & 0x00000004) == 0x00000004)) {
        size += com.google.protobuf.CodedOutputStream
          .computeMessageSize(3, content_);
      }
      size += getUnknownFields().getSerializedSize();
      memoizedSerializedSize = size;
      return size;
    }

    private static final long serialVersionUID = 0L;
    @java.lang.Override
    protected java.lang.Object writeReplace()
        throws java.io.ObjectStreamException {
      return super.writeReplace();
    }

    public static Unread parseFrom(
        com.google.protobuf.ByteString data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static Unread parseFrom(
        com.google.protobuf.ByteString data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static Unread parseFrom(byte[] data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static Unread parseFrom(
        byte[] data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static Unread parseFrom(java.io.InputStream input)
        throws java.io.IOException {
      return PARSER.parseFrom(input);
    }
    public static Unread parseFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return PARSER.parseFrom(input, extensionRegistry);
    }
    public static Unread parseDelimitedFrom(java.io.InputStream input)
        throws java.io.IOException {
      return PARSER.parseDelimitedFrom(input);
    }
    public static Unread parseDelimitedFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return PARSER.parseDelimitedFrom(input, extensionRegistry);
    }
    public static Unread parseFrom(
        com.google.protobuf.CodedInputStream input)
        throws java.io.IOException {
      return PARSER.parseFrom(input);
    }
    public static Unread parseFrom(
        com.google.protobuf.CodedInputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return PARSER.parseFrom(input, extensionRegistry);
    }

    public static Builder newBuilder() { return Builder.create(); }
    public Builder newBuilderForType() { return newBuilder(); }
    public static Builder newBuilder(Unread prototype) {
      return newBuilder().mergeFrom(prototype);
    }
    public Builder toBuilder() { return newBuilder(this); }

    @java.lang.Override
    protected Builder newBuilderForType(
        com.google.protobuf.GeneratedMessage.BuilderParent parent) {
      Builder builder = new Builder(parent);
      return builder;
    }
    public static final class Builder extends
        com.google.protobuf.GeneratedMessage.Builder<Builder>
       implements UnreadOrBuilder {
      public static final com.google.protobuf.Descriptors.Descriptor
          getDescriptor() {
        return WChatMessage.unreadDescriptor;
      }

      protected com.google.protobuf.GeneratedMessage.FieldAccessorTable
          internalGetFieldAccessorTable() {
        return WChatMessage.unreadAccessorTable
            .ensureFieldAccessorsInitialized(
                Unread.class, Unread.Builder.class);
      }

      private Builder() {
        maybeForceBuilderInitialization();
      }

      private Builder(
          com.google.protobuf.GeneratedMessage.BuilderParent parent) {
        super(parent);
        maybeForceBuilderInitialization();
      }
      private void maybeForceBuilderInitialization() {
        if (com.google.protobuf.GeneratedMessage.alwaysUseFieldBuilders) {
          getContentFieldBuilder();
        }
      }
      private static Builder create() {
        return new Builder();
      }

      public Builder clear() {
        super.clear();
        folderId_ = "";
        bitField0_ = (bitField0_ & ~0x00000001);
        num_ = 0;
        bitField0_ = (bitField0_ & ~0x00000002);
        if (contentBuilder_ == null) {
          content_ = Meta.getDefaultInstance();
        } else {
          contentBuilder_.clear();
        }
        bitField0_ = (bitField0_ & ~0x00000004);
        return this;
      }

      public Builder clone() {
        return create().mergeFrom(buildPartial());
      }

      public com.google.protobuf.Descriptors.Descriptor
          getDescriptorForType() {
        return WChatMessage.unreadDescriptor;
      }

      public Unread getDefaultInstanceForType() {
        return Unread.getDefaultInstance();
      }

      public Unread build() {
        Unread result = buildPartial();
        if (!result.isInitialized()) {
          throw newUninitializedMessageException(result);
        }
        return result;
      }

      public Unread buildPartial() {
        Unread result = new Unread(this);
        int from_bitField0_ = bitField0_;
        int to_bitField0_ = 0;
        if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
          to_bitField0_ |= 0x00000001;
        }
        result.folderId_ = folderId_;
        if (((from_bitField0_ & 0x00000002) == 0x00000002)) {
          to_bitField0_ |= 0x00000002;
        }
        result.num_ = num_;
        if (((from_bitField0_ & 0x00000004) == 0x00000004)) {
          to_bitField0_ |= 0x00000004;
        }
        if (contentBuilder_ == null) {
          result.content_ = content_;
        } else {
          result.content_ = contentBuilder_.build();
        }
        result.bitField0_ = to_bitField0_;
        onBuilt();
        return result;
      }

      public Builder mergeFrom(com.google.protobuf.Message other) {
        if (other instanceof Unread) {
          return mergeFrom((Unread)other);
        } else {
          super.mergeFrom(other);
          return this;
        }
      }

      public Builder mergeFrom(Unread other) {
        if (other == Unread.getDefaultInstance()) return this;
        if (other.hasFolderId()) {
          bitField0_ |= 0x00000001;
          folderId_ = other.folderId_;
          onChanged();
        }
        if (other.hasNum()) {
          setNum(other.getNum());
        }
        if (other.hasContent()) {
          mergeContent(other.getContent());
        }
        this.mergeUnknownFields(other.getUnknownFields());
        return this;
      }

      public final boolean isInitialized() {
        if (!hasFolderId()) {
          
          return false;
        }
        if (!hasNum()) {
          
          return false;
        }
        if (hasContent()) {
          if (!getContent().isInitialized()) {
            
            return false;
          }
        }
        return true;
      }

      public Builder mergeFrom(
          com.google.protobuf.CodedInputStream input,
          com.google.protobuf.ExtensionRegistryLite extensionRegistry)
          throws java.io.IOException {
        Unread parsedMessage = null;
        try {
          parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
        } catch (com.google.protobuf.InvalidProtocolBufferException e) {
          parsedMessage = (Unread) e.getUnfinishedMessage();
          throw e;
        } finally {
          if (parsedMessage != null) {
            mergeFrom(parsedMessage);
          }
        }
        return this;
      }
      private int bitField0_;

      private java.lang.Object folderId_ = "";
      public boolean hasFolderId() {
        return ((bitField0_ & 0x00000001) == 0x00000001);
      }
      public java.lang.String getFolderId() {
        java.lang.Object ref = folderId_;
        if (!(ref instanceof java.lang.String)) {
          java.lang.String s = ((com.google.protobuf.ByteString) ref)
              .toStringUtf8();
          folderId_ = s;
          return s;
        } else {
          return (java.lang.String) ref;
        }
      }
      public com.google.protobuf.ByteString
          getFolderIdBytes() {
        java.lang.Object ref = folderId_;
        if (ref instanceof String) {
          com.google.protobuf.ByteString b = 
              com.google.protobuf.ByteString.copyFromUtf8(
                  (java.lang.String) ref);
          folderId_ = b;
          return b;
        } else {
          return (com.google.protobuf.ByteString) ref;
        }
      }
      public Builder setFolderId(
          java.lang.String value) {
        if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00000001;
        folderId_ = value;
        onChanged();
        return this;
      }
      public Builder clearFolderId() {
        bitField0_ = (bitField0_ & ~0x00000001);
        folderId_ = getDefaultInstance().getFolderId();
        onChanged();
        return this;
      }
      public Builder setFolderIdBytes(
          com.google.protobuf.ByteString value) {
        if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00000001;
        folderId_ = value;
        onChanged();
        return this;
      }

      private int num_ ;
      public boolean hasNum() {
        return ((bitField0_ & 0x00000002) == 0x00000002);
      }
      public int getNum() {
        return num_;
      }
      public Builder setNum(int value) {
        bitField0_ |= 0x00000002;
        num_ = value;
        onChanged();
        return this;
      }
      public Builder clearNum() {
        bitField0_ = (bitField0_ & ~0x00000002);
        num_ = 0;
        onChanged();
        return this;
      }

      private Meta content_ = Meta.getDefaultInstance();
      private com.google.protobuf.SingleFieldBuilder<
          Meta, Meta.Builder, MetaOrBuilder> contentBuilder_;
      public boolean hasContent() {
        return ((bitField0_ & 0x00000004) == 0x00000004);
      }
      public Meta getContent() {
        if (contentBuilder_ == null) {
          return content_;
        } else {
          return contentBuilder_.getMessage();
        }
      }
      public Builder setContent(Meta value) {
        if (contentBuilder_ == null) {
          if (value == null) {
            throw new NullPointerException();
          }
          content_ = value;
          onChanged();
        } else {
          contentBuilder_.setMessage(value);
        }
        bitField0_ |= 0x00000004;
        return this;
      }
      public Builder setContent(
          Meta.Builder builderForValue) {
        if (contentBuilder_ == null) {
          content_ = builderForValue.build();
          onChanged();
        } else {
          contentBuilder_.setMessage(builderForValue.build());
        }
        bitField0_ |= 0x00000004;
        return this;
      }
      public Builder mergeContent(Meta value) {
        if (contentBuilder_ == null) {
          if (((bitField0_ & 0x00000004) == 0x00000004) &&
              content_ != Meta.getDefaultInstance()) {
            content_ =
              Meta.newBuilder(content_).mergeFrom(value).buildPartial();
          } else {
            content_ = value;
          }
          onChanged();
        } else {
          contentBuilder_.mergeFrom(value);
        }
        bitField0_ |= 0x00000004;
        return this;
      }
      public Builder clearContent() {
        if (contentBuilder_ == null) {
          content_ = Meta.getDefaultInstance();
          onChanged();
        } else {
          contentBuilder_.clear();
        }
        bitField0_ = (bitField0_ & ~0x00000004);
        return this;
      }
      public Meta.Builder getContentBuilder() {
        bitField0_ |= 0x00000004;
        onChanged();
        return getContentFieldBuilder().getBuilder();
      }
      public MetaOrBuilder getContentOrBuilder() {
        if (contentBuilder_ != null) {
          return contentBuilder_.getMessageOrBuilder();
        } else {
          return content_;
        }
      }
      private com.google.protobuf.SingleFieldBuilder<
          Meta, Meta.Builder, MetaOrBuilder> 
          getContentFieldBuilder() {
        if (contentBuilder_ == null) {
          contentBuilder_ = new com.google.protobuf.SingleFieldBuilder<
              Meta, Meta.Builder, MetaOrBuilder>(
                  content_,
                  getParentForChildren(),
                  isClean());
          content_ = null;
        }
        return contentBuilder_;
      }

    }

    static {
      defaultInstance = new Unread(true);
      defaultInstance.initFields();
    }

  }

  public interface NoticeOrBuilder
      extends com.google.protobuf.MessageOrBuilder {

    java.util.List<Unread> 
        getUnreadList();
    Unread getUnread(int index);
    int getUnreadCount();
    java.util.List<? extends UnreadOrBuilder> 
        getUnreadOrBuilderList();
    UnreadOrBuilder getUnreadOrBuilder(
        int index);
  }
  public static final class Notice extends
      com.google.protobuf.GeneratedMessage
      implements NoticeOrBuilder {
    private Notice(com.google.protobuf.GeneratedMessage.Builder<?> builder) {
      super(builder);
      this.unknownFields = builder.getUnknownFields();
    }
    private Notice(boolean noInit) { this.unknownFields = com.google.protobuf.UnknownFieldSet.getDefaultInstance(); }

    private static final Notice defaultInstance;
    public static Notice getDefaultInstance() {
      return defaultInstance;
    }

    public Notice getDefaultInstanceForType() {
      return defaultInstance;
    }

    private final com.google.protobuf.UnknownFieldSet unknownFields;
    @java.lang.Override
    public final com.google.protobuf.UnknownFieldSet
        getUnknownFields() {
      return this.unknownFields;
    }
    private Notice(
        com.google.protobuf.CodedInputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      initFields();
      int mutable_bitField0_ = 0;
      com.google.protobuf.UnknownFieldSet.Builder unknownFields =
          com.google.protobuf.UnknownFieldSet.newBuilder();
      try {
        boolean done = false;
        while (!done) {
          int tag = input.readTag();
          switch (tag) {
            case 0:
              done = true;
              break;
            default: {
              if (!parseUnknownField(input, unknownFields,
                                     extensionRegistry, tag)) {
                done = true;
              }
              break;
            }
            case 10: {
              if (!((mutable_bitField0_ & 0x00000001) == 0x00000001)) {
                unread_ = new java.util.ArrayList<Unread>();
                mutable_bitField0_ |= 0x00000001;
              }
              unread_.add(input.readMessage(Unread.PARSER, extensionRegistry));
              break;
            }
          }
        }
      } catch (com.google.protobuf.InvalidProtocolBufferException e) {
        throw e.setUnfinishedMessage(this);
      } catch (java.io.IOException e) {
        throw new com.google.protobuf.InvalidProtocolBufferException(
            e.getMessage()).setUnfinishedMessage(this);
      } finally {
        if (((mutable_bitField0_ & 0x00000001) == 0x00000001)) {
          unread_ = java.util.Collections.unmodifiableList(unread_);
        }
        this.unknownFields = unknownFields.build();
        makeExtensionsImmutable();
      }
    }
    public static final com.google.protobuf.Descriptors.Descriptor
        getDescriptor() {
      return WChatMessage.noticeDescriptor;
    }

    protected com.google.protobuf.GeneratedMessage.FieldAccessorTable
        internalGetFieldAccessorTable() {
      return WChatMessage.noticeAccessorTable
          .ensureFieldAccessorsInitialized(
              Notice.class, Notice.Builder.class);
    }

    public static com.google.protobuf.Parser<Notice> PARSER =
        new com.google.protobuf.AbstractParser<Notice>() {
      public Notice parsePartialFrom(
          com.google.protobuf.CodedInputStream input,
          com.google.protobuf.ExtensionRegistryLite extensionRegistry)
          throws com.google.protobuf.InvalidProtocolBufferException {
        return new Notice(input, extensionRegistry);
      }
    };

    @java.lang.Override
    public com.google.protobuf.Parser<Notice> getParserForType() {
      return PARSER;
    }

    public static final int UNREAD_FIELD_NUMBER = 1;
    private java.util.List<Unread> unread_;
    public java.util.List<Unread> getUnreadList() {
      return unread_;
    }
    public java.util.List<? extends UnreadOrBuilder> 
        getUnreadOrBuilderList() {
      return unread_;
    }
    public int getUnreadCount() {
      return unread_.size();
    }
    public Unread getUnread(int index) {
      return unread_.get(index);
    }
    public UnreadOrBuilder getUnreadOrBuilder(
        int index) {
      return unread_.get(index);
    }

    private void initFields() {
      unread_ = java.util.Collections.emptyList();
    }
    private byte memoizedIsInitialized = -1;
    public final boolean isInitialized() {
      byte isInitialized = memoizedIsInitialized;
      if (isInitialized != -1) return isInitialized == 1;

      for (int i = 0; i < getUnreadCount(); i++) {
        if (!getUnread(i).isInitialized()) {
          memoizedIsInitialized = 0;
          return false;
        }
      }
      memoizedIsInitialized = 1;
      return true;
    }

    public void writeTo(com.google.protobuf.CodedOutputStream output)
                        throws java.io.IOException {
      getSerializedSize();
      for (int i = 0; i < unread_.size(); i++) {
        output.writeMessage(1, unread_.get(i));
      }
      getUnknownFields().writeTo(output);
    }

    private int memoizedSerializedSize = -1;
    public int getSerializedSize() {
      int size = memoizedSerializedSize;
      if (size != -1) return size;

      size = 0;
      for (int i = 0; i < unread_.size(); i++) {
        size += com.google.protobuf.CodedOutputStream
          .computeMessageSize(1, unread_.get(i));
      }
      size += getUnknownFields().getSerializedSize();
      memoizedSerializedSize = size;
      return size;
    }

    private static final long serialVersionUID = 0L;
    @java.lang.Override
    protected java.lang.Object writeReplace()
        throws java.io.ObjectStreamException {
      return super.writeReplace();
    }

    public static Notice parseFrom(
        com.google.protobuf.ByteString data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static Notice parseFrom(
        com.google.protobuf.ByteString data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static Notice parseFrom(byte[] data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static Notice parseFrom(
        byte[] data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static Notice parseFrom(java.io.InputStream input)
        throws java.io.IOException {
      return PARSER.parseFrom(input);
    }
    public static Notice parseFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return PARSER.parseFrom(input, extensionRegistry);
    }
    public static Notice parseDelimitedFrom(java.io.InputStream input)
        throws java.io.IOException {
      return PARSER.parseDelimitedFrom(input);
    }
    public static Notice parseDelimitedFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return PARSER.parseDelimitedFrom(input, extensionRegistry);
    }
    public static Notice parseFrom(
        com.google.protobuf.CodedInputStream input)
        throws java.io.IOException {
      return PARSER.parseFrom(input);
    }
    public static Notice parseFrom(
        com.google.protobuf.CodedInputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return PARSER.parseFrom(input, extensionRegistry);
    }

    public static Builder newBuilder() { return Builder.create(); }
    public Builder newBuilderForType() { return newBuilder(); }
    public static Builder newBuilder(Notice prototype) {
      return newBuilder().mergeFrom(prototype);
    }
    public Builder toBuilder() { return newBuilder(this); }

    @java.lang.Override
    protected Builder newBuilderForType(
        com.google.protobuf.GeneratedMessage.BuilderParent parent) {
      Builder builder = new Builder(parent);
      return builder;
    }
    public static final class Builder extends
        com.google.protobuf.GeneratedMessage.Builder<Builder>
       implements NoticeOrBuilder {
      public static final com.google.protobuf.Descriptors.Descriptor
          getDescriptor() {
        return WChatMessage.noticeDescriptor;
      }

      protected com.google.protobuf.GeneratedMessage.FieldAccessorTable
          internalGetFieldAccessorTable() {
        return WChatMessage.noticeAccessorTable
            .ensureFieldAccessorsInitialized(
                Notice.class, Notice.Builder.class);
      }

      private Builder() {
        maybeForceBuilderInitialization();
      }

      private Builder(
          com.google.protobuf.GeneratedMessage.BuilderParent parent) {
        super(parent);
        maybeForceBuilderInitialization();
      }
      private void maybeForceBuilderInitialization() {
        if (com.google.protobuf.GeneratedMessage.alwaysUseFieldBuilders) {
          getUnreadFieldBuilder();
        }
      }
      private static Builder create() {
        return new Builder();
      }

      public Builder clear() {
        super.clear();
        if (unreadBuilder_ == null) {
          unread_ = java.util.Collections.emptyList();
          bitField0_ = (bitField0_ & ~0x00000001);
        } else {
          unreadBuilder_.clear();
        }
        return this;
      }

      public Builder clone() {
        return create().mergeFrom(buildPartial());
      }

      public com.google.protobuf.Descriptors.Descriptor
          getDescriptorForType() {
        return WChatMessage.noticeDescriptor;
      }

      public Notice getDefaultInstanceForType() {
        return Notice.getDefaultInstance();
      }

      public Notice build() {
        Notice result = buildPartial();
        if (!result.isInitialized()) {
          throw newUninitializedMessageException(result);
        }
        return result;
      }

      public Notice buildPartial() {
        Notice result = new Notice(this);
        int from_bitField0_ = bitField0_;
        if (unreadBuilder_ == null) {
          if (((bitField0_ & 0x00000001) == 0x00000001)) {
            unread_ = java.util.Collections.unmodifiableList(unread_);
            bitField0_ = (bitField0_ & ~0x00000001);
          }
          result.unread_ = unread_;
        } else {
          result.unread_ = unreadBuilder_.build();
        }
        onBuilt();
        return result;
      }

      public Builder mergeFrom(com.google.protobuf.Message other) {
        if (other instanceof Notice) {
          return mergeFrom((Notice)other);
        } else {
          super.mergeFrom(other);
          return this;
        }
      }

      public Builder mergeFrom(Notice other) {
        if (other == Notice.getDefaultInstance()) return this;
        if (unreadBuilder_ == null) {
          if (!other.unread_.isEmpty()) {
            if (unread_.isEmpty()) {
              unread_ = other.unread_;
              bitField0_ = (bitField0_ & ~0x00000001);
            } else {
              ensureUnreadIsMutable();
              unread_.addAll(other.unread_);
            }
            onChanged();
          }
        } else {
          if (!other.unread_.isEmpty()) {
            if (unreadBuilder_.isEmpty()) {
              unreadBuilder_.dispose();
              unreadBuilder_ = null;
              unread_ = other.unread_;
              bitField0_ = (bitField0_ & ~0x00000001);
              unreadBuilder_ = 
                com.google.protobuf.GeneratedMessage.alwaysUseFieldBuilders ?
                   getUnreadFieldBuilder() : null;
            } else {
              unreadBuilder_.addAllMessages(other.unread_);
            }
          }
        }
        this.mergeUnknownFields(other.getUnknownFields());
        return this;
      }

      public final boolean isInitialized() {
        for (int i = 0; i < getUnreadCount(); i++) {
          if (!getUnread(i).isInitialized()) {
            
            return false;
          }
        }
        return true;
      }

      public Builder mergeFrom(
          com.google.protobuf.CodedInputStream input,
          com.google.protobuf.ExtensionRegistryLite extensionRegistry)
          throws java.io.IOException {
        Notice parsedMessage = null;
        try {
          parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
        } catch (com.google.protobuf.InvalidProtocolBufferException e) {
          parsedMessage = (Notice) e.getUnfinishedMessage();
          throw e;
        } finally {
          if (parsedMessage != null) {
            mergeFrom(parsedMessage);
          }
        }
        return this;
      }
      private int bitField0_;

      private java.util.List<Unread> unread_ =
        java.util.Collections.emptyList();
      private void ensureUnreadIsMutable() {
        if (!((bitField0_ & 0x00000001) == 0x00000001)) {
          unread_ = new java.util.ArrayList<Unread>(unread_);
          bitField0_ |= 0x00000001;
         }
      }

      private com.google.protobuf.RepeatedFieldBuilder<
          Unread, Unread.Builder, UnreadOrBuilder> unreadBuilder_;

      public java.util.List<Unread> getUnreadList() {
        if (unreadBuilder_ == null) {
          return java.util.Collections.unmodifiableList(unread_);
        } else {
          return unreadBuilder_.getMessageList();
        }
      }
      public int getUnreadCount() {
        if (unreadBuilder_ == null) {
          return unread_.size();
        } else {
          return unreadBuilder_.getCount();
        }
      }
      public Unread getUnread(int index) {
        if (unreadBuilder_ == null) {
          return unread_.get(index);
        } else {
          return unreadBuilder_.getMessage(index);
        }
      }
      public Builder setUnread(
          int index, Unread value) {
        if (unreadBuilder_ == null) {
          if (value == null) {
            throw new NullPointerException();
          }
          ensureUnreadIsMutable();
          unread_.set(index, value);
          onChanged();
        } else {
          unreadBuilder_.setMessage(index, value);
        }
        return this;
      }
      public Builder setUnread(
          int index, Unread.Builder builderForValue) {
        if (unreadBuilder_ == null) {
          ensureUnreadIsMutable();
          unread_.set(index, builderForValue.build());
          onChanged();
        } else {
          unreadBuilder_.setMessage(index, builderForValue.build());
        }
        return this;
      }
      public Builder addUnread(Unread value) {
        if (unreadBuilder_ == null) {
          if (value == null) {
            throw new NullPointerException();
          }
          ensureUnreadIsMutable();
          unread_.add(value);
          onChanged();
        } else {
          unreadBuilder_.addMessage(value);
        }
        return this;
      }
      public Builder addUnread(
          int index, Unread value) {
        if (unreadBuilder_ == null) {
          if (value == null) {
            throw new NullPointerException();
          }
          ensureUnreadIsMutable();
          unread_.add(index, value);
          onChanged();
        } else {
          unreadBuilder_.addMessage(index, value);
        }
        return this;
      }
      public Builder addUnread(
          Unread.Builder builderForValue) {
        if (unreadBuilder_ == null) {
          ensureUnreadIsMutable();
          unread_.add(builderForValue.build());
          onChanged();
        } else {
          unreadBuilder_.addMessage(builderForValue.build());
        }
        return this;
      }
      public Builder addUnread(
          int index, Unread.Builder builderForValue) {
        if (unreadBuilder_ == null) {
          ensureUnreadIsMutable();
          unread_.add(index, builderForValue.build());
          onChanged();
        } else {
          unreadBuilder_.addMessage(index, builderForValue.build());
        }
        return this;
      }
      public Builder addAllUnread(
          java.lang.Iterable<? extends Unread> values) {
        if (unreadBuilder_ == null) {
          ensureUnreadIsMutable();
          super.addAll(values, unread_);
          onChanged();
        } else {
          unreadBuilder_.addAllMessages(values);
        }
        return this;
      }
      public Builder clearUnread() {
        if (unreadBuilder_ == null) {
          unread_ = java.util.Collections.emptyList();
          bitField0_ = (bitField0_ & ~0x00000001);
          onChanged();
        } else {
          unreadBuilder_.clear();
        }
        return this;
      }
      public Builder removeUnread(int index) {
        if (unreadBuilder_ == null) {
          ensureUnreadIsMutable();
          unread_.remove(index);
          onChanged();
        } else {
          unreadBuilder_.remove(index);
        }
        return this;
      }
      public Unread.Builder getUnreadBuilder(
          int index) {
        return getUnreadFieldBuilder().getBuilder(index);
      }
      public UnreadOrBuilder getUnreadOrBuilder(
          int index) {
        if (unreadBuilder_ == null) {
          return unread_.get(index);  } else {
          return unreadBuilder_.getMessageOrBuilder(index);
        }
      }
      public java.util.List<? extends UnreadOrBuilder> 
           getUnreadOrBuilderList() {
        if (unreadBuilder_ != null) {
          return unreadBuilder_.getMessageOrBuilderList();
        } else {
          return java.util.Collections.unmodifiableList(unread_);
        }
      }
      public Unread.Builder addUnreadBuilder() {
        return getUnreadFieldBuilder().addBuilder(
            Unread.getDefaultInstance());
      }
      public Unread.Builder addUnreadBuilder(
          int index) {
        return getUnreadFieldBuilder().addBuilder(
            index, Unread.getDefaultInstance());
      }
      public java.util.List<Unread.Builder> 
           getUnreadBuilderList() {
        return getUnreadFieldBuilder().getBuilderList();
      }
      private com.google.protobuf.RepeatedFieldBuilder<
          Unread, Unread.Builder, UnreadOrBuilder> 
          getUnreadFieldBuilder() {
        if (unreadBuilder_ == null) {
          unreadBuilder_ = new com.google.protobuf.RepeatedFieldBuilder<
              Unread, Unread.Builder, UnreadOrBuilder>(
                  unread_,
                  ((bitField0_ & 0x00000001) == 0x00000001),
                  getParentForChildren(),
                  isClean());
          unread_ = null;
        }
        return unreadBuilder_;
      }

    }

    static {
      defaultInstance = new Notice(true);
      defaultInstance.initFields();
    }

  }

  public interface GetItemUnreadReqOrBuilder
      extends com.google.protobuf.MessageOrBuilder {

    java.util.List<java.lang.String>
    getFolderIdList();
    int getFolderIdCount();
    java.lang.String getFolderId(int index);
    com.google.protobuf.ByteString
        getFolderIdBytes(int index);
  }
  public static final class GetItemUnreadReq extends
      com.google.protobuf.GeneratedMessage
      implements GetItemUnreadReqOrBuilder {
    private GetItemUnreadReq(com.google.protobuf.GeneratedMessage.Builder<?> builder) {
      super(builder);
      this.unknownFields = builder.getUnknownFields();
    }
    private GetItemUnreadReq(boolean noInit) { this.unknownFields = com.google.protobuf.UnknownFieldSet.getDefaultInstance(); }

    private static final GetItemUnreadReq defaultInstance;
    public static GetItemUnreadReq getDefaultInstance() {
      return defaultInstance;
    }

    public GetItemUnreadReq getDefaultInstanceForType() {
      return defaultInstance;
    }

    private final com.google.protobuf.UnknownFieldSet unknownFields;
    @java.lang.Override
    public final com.google.protobuf.UnknownFieldSet
        getUnknownFields() {
      return this.unknownFields;
    }
    private GetItemUnreadReq(
        com.google.protobuf.CodedInputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      initFields();
      int mutable_bitField0_ = 0;
      com.google.protobuf.UnknownFieldSet.Builder unknownFields =
          com.google.protobuf.UnknownFieldSet.newBuilder();
      try {
        boolean done = false;
        while (!done) {
          int tag = input.readTag();
          switch (tag) {
            case 0:
              done = true;
              break;
            default: {
              if (!parseUnknownField(input, unknownFields,
                                     extensionRegistry, tag)) {
                done = true;
              }
              break;
            }
            case 10: {
              if (!((mutable_bitField0_ & 0x00000001) == 0x00000001)) {
                folderId_ = new com.google.protobuf.LazyStringArrayList();
                mutable_bitField0_ |= 0x00000001;
              }
              folderId_.add(input.readBytes());
              break;
            }
          }
        }
      } catch (com.google.protobuf.InvalidProtocolBufferException e) {
        throw e.setUnfinishedMessage(this);
      } catch (java.io.IOException e) {
        throw new com.google.protobuf.InvalidProtocolBufferException(
            e.getMessage()).setUnfinishedMessage(this);
      } finally {
        if (((mutable_bitField0_ & 0x00000001) == 0x00000001)) {
          folderId_ = new com.google.protobuf.UnmodifiableLazyStringList(folderId_);
        }
        this.unknownFields = unknownFields.build();
        makeExtensionsImmutable();
      }
    }
    public static final com.google.protobuf.Descriptors.Descriptor
        getDescriptor() {
      return WChatMessage.getItemUnreadReqDescriptor;
    }

    protected com.google.protobuf.GeneratedMessage.FieldAccessorTable
        internalGetFieldAccessorTable() {
      return WChatMessage.getItemUnreadReqAccessorTable
          .ensureFieldAccessorsInitialized(
              GetItemUnreadReq.class, GetItemUnreadReq.Builder.class);
    }

    public static com.google.protobuf.Parser<GetItemUnreadReq> PARSER =
        new com.google.protobuf.AbstractParser<GetItemUnreadReq>() {
      public GetItemUnreadReq parsePartialFrom(
          com.google.protobuf.CodedInputStream input,
          com.google.protobuf.ExtensionRegistryLite extensionRegistry)
          throws com.google.protobuf.InvalidProtocolBufferException {
        return new GetItemUnreadReq(input, extensionRegistry);
      }
    };

    @java.lang.Override
    public com.google.protobuf.Parser<GetItemUnreadReq> getParserForType() {
      return PARSER;
    }

    public static final int FOLDERID_FIELD_NUMBER = 1;
    private com.google.protobuf.LazyStringList folderId_;
    public java.util.List<java.lang.String>
        getFolderIdList() {
      return folderId_;
    }
    public int getFolderIdCount() {
      return folderId_.size();
    }
    public java.lang.String getFolderId(int index) {
      return folderId_.get(index);
    }
    public com.google.protobuf.ByteString
        getFolderIdBytes(int index) {
      return folderId_.getByteString(index);
    }

    private void initFields() {
      folderId_ = com.google.protobuf.LazyStringArrayList.EMPTY;
    }
    private byte memoizedIsInitialized = -1;
    public final boolean isInitialized() {
      byte isInitialized = memoizedIsInitialized;
      if (isInitialized != -1) return isInitialized == 1;

      memoizedIsInitialized = 1;
      return true;
    }

    public void writeTo(com.google.protobuf.CodedOutputStream output)
                        throws java.io.IOException {
      getSerializedSize();
      for (int i = 0; i < folderId_.size(); i++) {
        output.writeBytes(1, folderId_.getByteString(i));
      }
      getUnknownFields().writeTo(output);
    }

    private int memoizedSerializedSize = -1;
    public int getSerializedSize() {
      int size = memoizedSerializedSize;
      if (size != -1) return size;

      size = 0;
      {
        int dataSize = 0;
        for (int i = 0; i < folderId_.size(); i++) {
          dataSize += com.google.protobuf.CodedOutputStream
            .computeBytesSizeNoTag(folderId_.getByteString(i));
        }
        size += dataSize;
        size += 1 * getFolderIdList().size();
      }
      size += getUnknownFields().getSerializedSize();
      memoizedSerializedSize = size;
      return size;
    }

    private static final long serialVersionUID = 0L;
    @java.lang.Override
    protected java.lang.Object writeReplace()
        throws java.io.ObjectStreamException {
      return super.writeReplace();
    }

    public static GetItemUnreadReq parseFrom(
        com.google.protobuf.ByteString data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static GetItemUnreadReq parseFrom(
        com.google.protobuf.ByteString data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static GetItemUnreadReq parseFrom(byte[] data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static GetItemUnreadReq parseFrom(
        byte[] data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static GetItemUnreadReq parseFrom(java.io.InputStream input)
        throws java.io.IOException {
      return PARSER.parseFrom(input);
    }
    public static GetItemUnreadReq parseFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return PARSER.parseFrom(input, extensionRegistry);
    }
    public static GetItemUnreadReq parseDelimitedFrom(java.io.InputStream input)
        throws java.io.IOException {
      return PARSER.parseDelimitedFrom(input);
    }
    public static GetItemUnreadReq parseDelimitedFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return PARSER.parseDelimitedFrom(input, extensionRegistry);
    }
    public static GetItemUnreadReq parseFrom(
        com.google.protobuf.CodedInputStream input)
        throws java.io.IOException {
      return PARSER.parseFrom(input);
    }
    public static GetItemUnreadReq parseFrom(
        com.google.protobuf.CodedInputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return PARSER.parseFrom(input, extensionRegistry);
    }

    public static Builder newBuilder() { return Builder.create(); }
    public Builder newBuilderForType() { return newBuilder(); }
    public static Builder newBuilder(GetItemUnreadReq prototype) {
      return newBuilder().mergeFrom(prototype);
    }
    public Builder toBuilder() { return newBuilder(this); }

    @java.lang.Override
    protected Builder newBuilderForType(
        com.google.protobuf.GeneratedMessage.BuilderParent parent) {
      Builder builder = new Builder(parent);
      return builder;
    }
    public static final class Builder extends
        com.google.protobuf.GeneratedMessage.Builder<Builder>
       implements GetItemUnreadReqOrBuilder {
      public static final com.google.protobuf.Descriptors.Descriptor
          getDescriptor() {
        return WChatMessage.getItemUnreadReqDescriptor;
      }

      protected com.google.protobuf.GeneratedMessage.FieldAccessorTable
          internalGetFieldAccessorTable() {
        return WChatMessage.getItemUnreadReqAccessorTable
            .ensureFieldAccessorsInitialized(
                GetItemUnreadReq.class, GetItemUnreadReq.Builder.class);
      }

      private Builder() {
        maybeForceBuilderInitialization();
      }

      private Builder(
          com.google.protobuf.GeneratedMessage.BuilderParent parent) {
        super(parent);
        maybeForceBuilderInitialization();
      }
      private void maybeForceBuilderInitialization() {
        if (com.google.protobuf.GeneratedMessage.alwaysUseFieldBuilders) {
        }
      }
      private static Builder create() {
        return new Builder();
      }

      public Builder clear() {
        super.clear();
        folderId_ = com.google.protobuf.LazyStringArrayList.EMPTY;
        bitField0_ = (bitField0_ & ~0x00000001);
        return this;
      }

      public Builder clone() {
        return create().mergeFrom(buildPartial());
      }

      public com.google.protobuf.Descriptors.Descriptor
          getDescriptorForType() {
        return WChatMessage.getItemUnreadReqDescriptor;
      }

      public GetItemUnreadReq getDefaultInstanceForType() {
        return GetItemUnreadReq.getDefaultInstance();
      }

      public GetItemUnreadReq build() {
        GetItemUnreadReq result = buildPartial();
        if (!result.isInitialized()) {
          throw newUninitializedMessageException(result);
        }
        return result;
      }

      public GetItemUnreadReq buildPartial() {
        GetItemUnreadReq result = new GetItemUnreadReq(this);
        int from_bitField0_ = bitField0_;
        if (((bitField0_ & 0x00000001) == 0x00000001)) {
          folderId_ = new com.google.protobuf.UnmodifiableLazyStringList(
              folderId_);
          bitField0_ = (bitField0_ & ~0x00000001);
        }
        result.folderId_ = folderId_;
        onBuilt();
        return result;
      }

      public Builder mergeFrom(com.google.protobuf.Message other) {
        if (other instanceof GetItemUnreadReq) {
          return mergeFrom((GetItemUnreadReq)other);
        } else {
          super.mergeFrom(other);
          return this;
        }
      }

      public Builder mergeFrom(GetItemUnreadReq other) {
        if (other == GetItemUnreadReq.getDefaultInstance()) return this;
        if (!other.folderId_.isEmpty()) {
          if (folderId_.isEmpty()) {
            folderId_ = other.folderId_;
            bitField0_ = (bitField0_ & ~0x00000001);
          } else {
            ensureFolderIdIsMutable();
            folderId_.addAll(other.folderId_);
          }
          onChanged();
        }
        this.mergeUnknownFields(other.getUnknownFields());
        return this;
      }

      public final boolean isInitialized() {
        return true;
      }

      public Builder mergeFrom(
          com.google.protobuf.CodedInputStream input,
          com.google.protobuf.ExtensionRegistryLite extensionRegistry)
          throws java.io.IOException {
        GetItemUnreadReq parsedMessage = null;
        try {
          parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
        } catch (com.google.protobuf.InvalidProtocolBufferException e) {
          parsedMessage = (GetItemUnreadReq) e.getUnfinishedMessage();
          throw e;
        } finally {
          if (parsedMessage != null) {
            mergeFrom(parsedMessage);
          }
        }
        return this;
      }
      private int bitField0_;

      private com.google.protobuf.LazyStringList folderId_ = com.google.protobuf.LazyStringArrayList.EMPTY;
      private void ensureFolderIdIsMutable() {
        if (!((bitField0_ & 0x00000001) == 0x00000001)) {
          folderId_ = new com.google.protobuf.LazyStringArrayList(folderId_);
          bitField0_ |= 0x00000001;
         }
      }
      public java.util.List<java.lang.String>
          getFolderIdList() {
        return java.util.Collections.unmodifiableList(folderId_);
      }
      public int getFolderIdCount() {
        return folderId_.size();
      }
      public java.lang.String getFolderId(int index) {
        return folderId_.get(index);
      }
      public com.google.protobuf.ByteString
          getFolderIdBytes(int index) {
        return folderId_.getByteString(index);
      }
      public Builder setFolderId(
          int index, java.lang.String value) {
        if (value == null) {
    throw new NullPointerException();
  }
  ensureFolderIdIsMutable();
        folderId_.set(index, value);
        onChanged();
        return this;
      }
      public Builder addFolderId(
          java.lang.String value) {
        if (value == null) {
    throw new NullPointerException();
  }
  ensureFolderIdIsMutable();
        folderId_.add(value);
        onChanged();
        return this;
      }
      public Builder addAllFolderId(
          java.lang.Iterable<java.lang.String> values) {
        ensureFolderIdIsMutable();
        super.addAll(values, folderId_);
        onChanged();
        return this;
      }
      public Builder clearFolderId() {
        folderId_ = com.google.protobuf.LazyStringArrayList.EMPTY;
        bitField0_ = (bitField0_ & ~0x00000001);
        onChanged();
        return this;
      }
      public Builder addFolderIdBytes(
          com.google.protobuf.ByteString value) {
        if (value == null) {
    throw new NullPointerException();
  }
  ensureFolderIdIsMutable();
        folderId_.add(value);
        onChanged();
        return this;
      }

    }

    static {
      defaultInstance = new GetItemUnreadReq(true);
      defaultInstance.initFields();
    }

  }

  public interface GetItemUnreadRespOrBuilder
      extends com.google.protobuf.MessageOrBuilder {

    java.util.List<Unread> 
        getUnreadList();
    Unread getUnread(int index);
    int getUnreadCount();
    java.util.List<? extends UnreadOrBuilder> 
        getUnreadOrBuilderList();
    UnreadOrBuilder getUnreadOrBuilder(
        int index);
  }
  public static final class GetItemUnreadResp extends
      com.google.protobuf.GeneratedMessage
      implements GetItemUnreadRespOrBuilder {
    private GetItemUnreadResp(com.google.protobuf.GeneratedMessage.Builder<?> builder) {
      super(builder);
      this.unknownFields = builder.getUnknownFields();
    }
    private GetItemUnreadResp(boolean noInit) { this.unknownFields = com.google.protobuf.UnknownFieldSet.getDefaultInstance(); }

    private static final GetItemUnreadResp defaultInstance;
    public static GetItemUnreadResp getDefaultInstance() {
      return defaultInstance;
    }

    public GetItemUnreadResp getDefaultInstanceForType() {
      return defaultInstance;
    }

    private final com.google.protobuf.UnknownFieldSet unknownFields;
    @java.lang.Override
    public final com.google.protobuf.UnknownFieldSet
        getUnknownFields() {
      return this.unknownFields;
    }
    private GetItemUnreadResp(
        com.google.protobuf.CodedInputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      initFields();
      int mutable_bitField0_ = 0;
      com.google.protobuf.UnknownFieldSet.Builder unknownFields =
          com.google.protobuf.UnknownFieldSet.newBuilder();
      try {
        boolean done = false;
        while (!done) {
          int tag = input.readTag();
          switch (tag) {
            case 0:
              done = true;
              break;
            default: {
              if (!parseUnknownField(input, unknownFields,
                                     extensionRegistry, tag)) {
                done = true;
              }
              break;
            }
            case 10: {
              if (!((mutable_bitField0_ & 0x00000001) == 0x00000001)) {
                unread_ = new java.util.ArrayList<Unread>();
                mutable_bitField0_ |= 0x00000001;
              }
              unread_.add(input.readMessage(Unread.PARSER, extensionRegistry));
              break;
            }
          }
        }
      } catch (com.google.protobuf.InvalidProtocolBufferException e) {
        throw e.setUnfinishedMessage(this);
      } catch (java.io.IOException e) {
        throw new com.google.protobuf.InvalidProtocolBufferException(
            e.getMessage()).setUnfinishedMessage(this);
      } finally {
        if (((mutable_bitField0_ & 0x00000001) == 0x00000001)) {
          unread_ = java.util.Collections.unmodifiableList(unread_);
        }
        this.unknownFields = unknownFields.build();
        makeExtensionsImmutable();
      }
    }
    public static final com.google.protobuf.Descriptors.Descriptor
        getDescriptor() {
      return WChatMessage.getItemUnreadRespDescriptor;
    }

    protected com.google.protobuf.GeneratedMessage.FieldAccessorTable
        internalGetFieldAccessorTable() {
      return WChatMessage.getItemUnreadRespAccessorTable
          .ensureFieldAccessorsInitialized(
              GetItemUnreadResp.class, GetItemUnreadResp.Builder.class);
    }

    public static com.google.protobuf.Parser<GetItemUnreadResp> PARSER =
        new com.google.protobuf.AbstractParser<GetItemUnreadResp>() {
      public GetItemUnreadResp parsePartialFrom(
          com.google.protobuf.CodedInputStream input,
          com.google.protobuf.ExtensionRegistryLite extensionRegistry)
          throws com.google.protobuf.InvalidProtocolBufferException {
        return new GetItemUnreadResp(input, extensionRegistry);
      }
    };

    @java.lang.Override
    public com.google.protobuf.Parser<GetItemUnreadResp> getParserForType() {
      return PARSER;
    }

    public static final int UNREAD_FIELD_NUMBER = 1;
    private java.util.List<Unread> unread_;
    public java.util.List<Unread> getUnreadList() {
      return unread_;
    }
    public java.util.List<? extends UnreadOrBuilder> 
        getUnreadOrBuilderList() {
      return unread_;
    }
    public int getUnreadCount() {
      return unread_.size();
    }
    public Unread getUnread(int index) {
      return unread_.get(index);
    }
    public UnreadOrBuilder getUnreadOrBuilder(
        int index) {
      return unread_.get(index);
    }

    private void initFields() {
      unread_ = java.util.Collections.emptyList();
    }
    private byte memoizedIsInitialized = -1;
    public final boolean isInitialized() {
      byte isInitialized = memoizedIsInitialized;
      if (isInitialized != -1) return isInitialized == 1;

      for (int i = 0; i < getUnreadCount(); i++) {
        if (!getUnread(i).isInitialized()) {
          memoizedIsInitialized = 0;
          return false;
        }
      }
      memoizedIsInitialized = 1;
      return true;
    }

    public void writeTo(com.google.protobuf.CodedOutputStream output)
                        throws java.io.IOException {
      getSerializedSize();
      for (int i = 0; i < unread_.size(); i++) {
        output.writeMessage(1, unread_.get(i));
      }
      getUnknownFields().writeTo(output);
    }

    private int memoizedSerializedSize = -1;
    public int getSerializedSize() {
      int size = memoizedSerializedSize;
      if (size != -1) return size;

      size = 0;
      for (int i = 0; i < unread_.size(); i++) {
        size += com.google.protobuf.CodedOutputStream
          .computeMessageSize(1, unread_.get(i));
      }
      size += getUnknownFields().getSerializedSize();
      memoizedSerializedSize = size;
      return size;
    }

    private static final long serialVersionUID = 0L;
    @java.lang.Override
    protected java.lang.Object writeReplace()
        throws java.io.ObjectStreamException {
      return super.writeReplace();
    }

    public static GetItemUnreadResp parseFrom(
        com.google.protobuf.ByteString data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static GetItemUnreadResp parseFrom(
        com.google.protobuf.ByteString data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static GetItemUnreadResp parseFrom(byte[] data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static GetItemUnreadResp parseFrom(
        byte[] data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static GetItemUnreadResp parseFrom(java.io.InputStream input)
        throws java.io.IOException {
      return PARSER.parseFrom(input);
    }
    public static GetItemUnreadResp parseFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return PARSER.parseFrom(input, extensionRegistry);
    }
    public static GetItemUnreadResp parseDelimitedFrom(java.io.InputStream input)
        throws java.io.IOException {
      return PARSER.parseDelimitedFrom(input);
    }
    public static GetItemUnreadResp parseDelimitedFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return PARSER.parseDelimitedFrom(input, extensionRegistry);
    }
    public static GetItemUnreadResp parseFrom(
        com.google.protobuf.CodedInputStream input)
        throws java.io.IOException {
      return PARSER.parseFrom(input);
    }
    public static GetItemUnreadResp parseFrom(
        com.google.protobuf.CodedInputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return PARSER.parseFrom(input, extensionRegistry);
    }

    public static Builder newBuilder() { return Builder.create(); }
    public Builder newBuilderForType() { return newBuilder(); }
    public static Builder newBuilder(GetItemUnreadResp prototype) {
      return newBuilder().mergeFrom(prototype);
    }
    public Builder toBuilder() { return newBuilder(this); }

    @java.lang.Override
    protected Builder newBuilderForType(
        com.google.protobuf.GeneratedMessage.BuilderParent parent) {
      Builder builder = new Builder(parent);
      return builder;
    }
    public static final class Builder extends
        com.google.protobuf.GeneratedMessage.Builder<Builder>
       implements GetItemUnreadRespOrBuilder {
      public static final com.google.protobuf.Descriptors.Descriptor
          getDescriptor() {
        return WChatMessage.getItemUnreadRespDescriptor;
      }

      protected com.google.protobuf.GeneratedMessage.FieldAccessorTable
          internalGetFieldAccessorTable() {
        return WChatMessage.getItemUnreadRespAccessorTable
            .ensureFieldAccessorsInitialized(
                GetItemUnreadResp.class, GetItemUnreadResp.Builder.class);
      }

      private Builder() {
        maybeForceBuilderInitialization();
      }

      private Builder(
          com.google.protobuf.GeneratedMessage.BuilderParent parent) {
        super(parent);
        maybeForceBuilderInitialization();
      }
      private void maybeForceBuilderInitialization() {
        if (com.google.protobuf.GeneratedMessage.alwaysUseFieldBuilders) {
          getUnreadFieldBuilder();
        }
      }
      private static Builder create() {
        return new Builder();
      }

      public Builder clear() {
        super.clear();
        if (unreadBuilder_ == null) {
          unread_ = java.util.Collections.emptyList();
          bitField0_ = (bitField0_ & ~0x00000001);
        } else {
          unreadBuilder_.clear();
        }
        return this;
      }

      public Builder clone() {
        return create().mergeFrom(buildPartial());
      }

      public com.google.protobuf.Descriptors.Descriptor
          getDescriptorForType() {
        return WChatMessage.getItemUnreadRespDescriptor;
      }

      public GetItemUnreadResp getDefaultInstanceForType() {
        return GetItemUnreadResp.getDefaultInstance();
      }

      public GetItemUnreadResp build() {
        GetItemUnreadResp result = buildPartial();
        if (!result.isInitialized()) {
          throw newUninitializedMessageException(result);
        }
        return result;
      }

      public GetItemUnreadResp buildPartial() {
        GetItemUnreadResp result = new GetItemUnreadResp(this);
        int from_bitField0_ = bitField0_;
        if (unreadBuilder_ == null) {
          if (((bitField0_ & 0x00000001) == 0x00000001)) {
            unread_ = java.util.Collections.unmodifiableList(unread_);
            bitField0_ = (bitField0_ & ~0x00000001);
          }
          result.unread_ = unread_;
        } else {
          result.unread_ = unreadBuilder_.build();
        }
        onBuilt();
        return result;
      }

      public Builder mergeFrom(com.google.protobuf.Message other) {
        if (other instanceof GetItemUnreadResp) {
          return mergeFrom((GetItemUnreadResp)other);
        } else {
          super.mergeFrom(other);
          return this;
        }
      }

      public Builder mergeFrom(GetItemUnreadResp other) {
        if (other == GetItemUnreadResp.getDefaultInstance()) return this;
        if (unreadBuilder_ == null) {
          if (!other.unread_.isEmpty()) {
            if (unread_.isEmpty()) {
              unread_ = other.unread_;
              bitField0_ = (bitField0_ & ~0x00000001);
            } else {
              ensureUnreadIsMutable();
              unread_.addAll(other.unread_);
            }
            onChanged();
          }
        } else {
          if (!other.unread_.isEmpty()) {
            if (unreadBuilder_.isEmpty()) {
              unreadBuilder_.dispose();
              unreadBuilder_ = null;
              unread_ = other.unread_;
              bitField0_ = (bitField0_ & ~0x00000001);
              unreadBuilder_ = 
                com.google.protobuf.GeneratedMessage.alwaysUseFieldBuilders ?
                   getUnreadFieldBuilder() : null;
            } else {
              unreadBuilder_.addAllMessages(other.unread_);
            }
          }
        }
        this.mergeUnknownFields(other.getUnknownFields());
        return this;
      }

      public final boolean isInitialized() {
        for (int i = 0; i < getUnreadCount(); i++) {
          if (!getUnread(i).isInitialized()) {
            
            return false;
          }
        }
        return true;
      }

      public Builder mergeFrom(
          com.google.protobuf.CodedInputStream input,
          com.google.protobuf.ExtensionRegistryLite extensionRegistry)
          throws java.io.IOException {
        GetItemUnreadResp parsedMessage = null;
        try {
          parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
        } catch (com.google.protobuf.InvalidProtocolBufferException e) {
          parsedMessage = (GetItemUnreadResp) e.getUnfinishedMessage();
          throw e;
        } finally {
          if (parsedMessage != null) {
            mergeFrom(parsedMessage);
          }
        }
        return this;
      }
      private int bitField0_;

      private java.util.List<Unread> unread_ =
        java.util.Collections.emptyList();
      private void ensureUnreadIsMutable() {
        if (!((bitField0_ & 0x00000001) == 0x00000001)) {
          unread_ = new java.util.ArrayList<Unread>(unread_);
          bitField0_ |= 0x00000001;
         }
      }

      private com.google.protobuf.RepeatedFieldBuilder<
          Unread, Unread.Builder, UnreadOrBuilder> unreadBuilder_;

      public java.util.List<Unread> getUnreadList() {
        if (unreadBuilder_ == null) {
          return java.util.Collections.unmodifiableList(unread_);
        } else {
          return unreadBuilder_.getMessageList();
        }
      }
      public int getUnreadCount() {
        if (unreadBuilder_ == null) {
          return unread_.size();
        } else {
          return unreadBuilder_.getCount();
        }
      }
      public Unread getUnread(int index) {
        if (unreadBuilder_ == null) {
          return unread_.get(index);
        } else {
          return unreadBuilder_.getMessage(index);
        }
      }
      public Builder setUnread(
          int index, Unread value) {
        if (unreadBuilder_ == null) {
          if (value == null) {
            throw new NullPointerException();
          }
          ensureUnreadIsMutable();
          unread_.set(index, value);
          onChanged();
        } else {
          unreadBuilder_.setMessage(index, value);
        }
        return this;
      }
      public Builder setUnread(
          int index, Unread.Builder builderForValue) {
        if (unreadBuilder_ == null) {
          ensureUnreadIsMutable();
          unread_.set(index, builderForValue.build());
          onChanged();
        } else {
          unreadBuilder_.setMessage(index, builderForValue.build());
        }
        return this;
      }
      public Builder addUnread(Unread value) {
        if (unreadBuilder_ == null) {
          if (value == null) {
            throw new NullPointerException();
          }
          ensureUnreadIsMutable();
          unread_.add(value);
          onChanged();
        } else {
          unreadBuilder_.addMessage(value);
        }
        return this;
      }
      public Builder addUnread(
          int index, Unread value) {
        if (unreadBuilder_ == null) {
          if (value == null) {
            throw new NullPointerException();
          }
          ensureUnreadIsMutable();
          unread_.add(index, value);
          onChanged();
        } else {
          unreadBuilder_.addMessage(index, value);
        }
        return this;
      }
      public Builder addUnread(
          Unread.Builder builderForValue) {
        if (unreadBuilder_ == null) {
          ensureUnreadIsMutable();
          unread_.add(builderForValue.build());
          onChanged();
        } else {
          unreadBuilder_.addMessage(builderForValue.build());
        }
        return this;
      }
      public Builder addUnread(
          int index, Unread.Builder builderForValue) {
        if (unreadBuilder_ == null) {
          ensureUnreadIsMutable();
          unread_.add(index, builderForValue.build());
          onChanged();
        } else {
          unreadBuilder_.addMessage(index, builderForValue.build());
        }
        return this;
      }
      public Builder addAllUnread(
          java.lang.Iterable<? extends Unread> values) {
        if (unreadBuilder_ == null) {
          ensureUnreadIsMutable();
          super.addAll(values, unread_);
          onChanged();
        } else {
          unreadBuilder_.addAllMessages(values);
        }
        return this;
      }
      public Builder clearUnread() {
        if (unreadBuilder_ == null) {
          unread_ = java.util.Collections.emptyList();
          bitField0_ = (bitField0_ & ~0x00000001);
          onChanged();
        } else {
          unreadBuilder_.clear();
        }
        return this;
      }
      public Builder removeUnread(int index) {
        if (unreadBuilder_ == null) {
          ensureUnreadIsMutable();
          unread_.remove(index);
          onChanged();
        } else {
          unreadBuilder_.remove(index);
        }
        return this;
      }
      public Unread.Builder getUnreadBuilder(
          int index) {
        return getUnreadFieldBuilder().getBuilder(index);
      }
      public UnreadOrBuilder getUnreadOrBuilder(
          int index) {
        if (unreadBuilder_ == null) {
          return unread_.get(index);  } else {
          return unreadBuilder_.getMessageOrBuilder(index);
        }
      }
      public java.util.List<? extends UnreadOrBuilder> 
           getUnreadOrBuilderList() {
        if (unreadBuilder_ != null) {
          return unreadBuilder_.getMessageOrBuilderList();
        } else {
          return java.util.Collections.unmodifiableList(unread_);
        }
      }
      public Unread.Builder addUnreadBuilder() {
        return getUnreadFieldBuilder().addBuilder(
            Unread.getDefaultInstance());
      }
      public Unread.Builder addUnreadBuilder(
          int index) {
        return getUnreadFieldBuilder().addBuilder(
            index, Unread.getDefaultInstance());
      }
      public java.util.List<Unread.Builder> 
           getUnreadBuilderList() {
        return getUnreadFieldBuilder().getBuilderList();
      }
      private com.google.protobuf.RepeatedFieldBuilder<
          Unread, Unread.Builder, UnreadOrBuilder> 
          getUnreadFieldBuilder() {
        if (unreadBuilder_ == null) {
          unreadBuilder_ = new com.google.protobuf.RepeatedFieldBuilder<
              Unread, Unread.Builder, UnreadOrBuilder>(
                  unread_,
                  ((bitField0_ & 0x00000001) == 0x00000001),
                  getParentForChildren(),
                  isClean());
          unread_ = null;
        }
        return unreadBuilder_;
      }

    }

    static {
      defaultInstance = new GetItemUnreadResp(true);
      defaultInstance.initFields();
    }

  }

  public interface FolderSyncReqOrBuilder
      extends com.google.protobuf.MessageOrBuilder {
    
    boolean hasId();
    String getId();
    
    boolean hasKey();
    String getKey();
  }
  /**
   * Immutable message with two required string fields, id (field 1) and key (field 2). If either is
   * unset, isInitialized reports false.
   */
  public static final class FolderSyncReq extends LegacyGeneratedMessage implements FolderSyncReqOrBuilder {
      private static final FolderSyncReq defaultInstance = new FolderSyncReq();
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
          FolderSyncReq.defaultInstance.initFields();
      }

      private FolderSyncReq(final FolderSyncReq.Builder builder) {
          super(builder);
          // -1 in either memo field means not computed yet.
          this.memoizedSerializedSize = -1;
          this.memoizedIsInitialized = -1;
      }

      /**
       * The byte parameter is ignored. It only gives this package-visible constructor a different
       * signature from the private one.
       */
      FolderSyncReq(final FolderSyncReq.Builder builder, final byte b) {
          this(builder);
      }

      private FolderSyncReq() {
          this.memoizedSerializedSize = -1;
          this.memoizedIsInitialized = -1;
      }

      public static FolderSyncReq getDefaultInstance() {
          return FolderSyncReq.defaultInstance;
      }

      @Override
      public final FolderSyncReq getDefaultInstanceForType() {
          return FolderSyncReq.defaultInstance;
      }

      public static final Descriptors.Descriptor getDescriptor() {
          return WChatMessage.folderSyncReqDescriptor;
      }

      protected final GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
          return WChatMessage.folderSyncReqAccessorTable;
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

      public static FolderSyncReq parseFrom(final ByteString byteString) throws InvalidProtocolBufferException {
          return FolderSyncReq.Builder.buildParsed((FolderSyncReq.Builder) newBuilder().mergeFrom(byteString));
      }

      public static FolderSyncReq parseFrom(final ByteString byteString, final ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
          return FolderSyncReq.Builder.buildParsed((FolderSyncReq.Builder) newBuilder().mergeFrom(byteString, extensionRegistryLite));
      }

      public static FolderSyncReq parseFrom(final byte[] array) throws InvalidProtocolBufferException {
          return FolderSyncReq.Builder.buildParsed((FolderSyncReq.Builder) newBuilder().mergeFrom(array));
      }

      public static FolderSyncReq parseFrom(final byte[] array, final ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
          return FolderSyncReq.Builder.buildParsed((FolderSyncReq.Builder) newBuilder().mergeFrom(array, extensionRegistryLite));
      }

      public static FolderSyncReq parseFrom(final InputStream inputStream) throws IOException {
          return FolderSyncReq.Builder.buildParsed((FolderSyncReq.Builder) newBuilder().mergeFrom(inputStream));
      }

      public static FolderSyncReq parseFrom(final InputStream inputStream, final ExtensionRegistryLite extensionRegistryLite) throws IOException {
          return FolderSyncReq.Builder.buildParsed((FolderSyncReq.Builder) newBuilder().mergeFrom(inputStream, extensionRegistryLite));
      }

      public static FolderSyncReq parseDelimitedFrom(final InputStream inputStream) throws IOException {
          final FolderSyncReq.Builder builder = newBuilder();
          // If the stream ends before any message starts, this returns null instead of throwing.
          if (builder.mergeDelimitedFrom(inputStream)) {
              return FolderSyncReq.Builder.buildParsed(builder);
          }
          return null;
      }

      public static FolderSyncReq parseDelimitedFrom(final InputStream inputStream, final ExtensionRegistryLite extensionRegistryLite) throws IOException {
          final FolderSyncReq.Builder builder = newBuilder();
          if (builder.mergeDelimitedFrom(inputStream, extensionRegistryLite)) {
              return FolderSyncReq.Builder.buildParsed(builder);
          }
          return null;
      }

      public static FolderSyncReq parseFrom(final CodedInputStream codedInputStream) throws IOException {
          return FolderSyncReq.Builder.buildParsed((FolderSyncReq.Builder) newBuilder().mergeFrom(codedInputStream));
      }

      public static FolderSyncReq parseFrom(final CodedInputStream codedInputStream, final ExtensionRegistryLite extensionRegistryLite) throws IOException {
          return FolderSyncReq.Builder.buildParsed(newBuilder().mergeFrom(codedInputStream, extensionRegistryLite));
      }

      public static FolderSyncReq.Builder newBuilder() {
          return FolderSyncReq.Builder.create();
      }

      @Override
      public final FolderSyncReq.Builder newBuilderForType() {
          return newBuilder();
      }

      public static FolderSyncReq.Builder newBuilder(final FolderSyncReq folderSyncReq) {
          // Copies only the fields set on the source, so its has-bits carry over unchanged.
          return newBuilder().mergeFrom(folderSyncReq);
      }

      @Override
      public final FolderSyncReq.Builder toBuilder() {
          return newBuilder(this);
      }

      @Override
      protected final FolderSyncReq.Builder newBuilderForType(final GeneratedMessage.BuilderParent builderParent) {
          return new FolderSyncReq.Builder(builderParent, (byte) 0);
      }
  

    /**
     * Builder for FolderSyncReq. In bitField, bit 0x1 marks id as set and 0x2 marks key; both are
     * required for build.
     */
    public static final class Builder
      extends GeneratedMessage.Builder
      implements FolderSyncReqOrBuilder
    {
      private int bitField;
      /**
       * Holds a String from a setter or a ByteString from the parser. The getters convert it on
       * demand.
       */
      private Object id = "";

      private Object key = "";

      Builder()
      {
        // There are no message fields whose builders would need forcing
        boolean forceFieldBuilders = FolderSyncReq.alwaysUseFieldBuilders;
      }

      private Builder(GeneratedMessage.BuilderParent paramBuilderParent)
      {
        super(paramBuilderParent);
        boolean forceFieldBuilders = FolderSyncReq.alwaysUseFieldBuilders;
      }

      Builder(GeneratedMessage.BuilderParent paramBuilderParent, byte marker)
      {
        this(paramBuilderParent);
      }

      // Builds a message from parsed input, reporting missing required fields as a parse error
      static FolderSyncReq buildParsed(FolderSyncReq.Builder paramBuilder)
        throws InvalidProtocolBufferException
      {
        FolderSyncReq localFolderSyncReq = paramBuilder.buildPartial();
        if (!localFolderSyncReq.isInitialized()) {
          throw newUninitializedMessageException(localFolderSyncReq).asInvalidProtocolBufferException();
        }
        return localFolderSyncReq;
      }

      static FolderSyncReq.Builder create()
      {
        return new FolderSyncReq.Builder();
      }

      public static final Descriptors.Descriptor getDescriptor()
      {
        return WChatMessage.folderSyncReqDescriptor;
      }

      protected final GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable()
      {
        return WChatMessage.folderSyncReqAccessorTable;
      }

      /**
       * super.clear() also drops unknown fields. 0xFFFFFFFE clears the id bit and 0xFFFFFFFD clears
       * the key bit.
       */
      public final FolderSyncReq.Builder clear()
      {
        super.clear();
        this.id = "";
        this.bitField &= 0xFFFFFFFE;
        this.key = "";
        this.bitField &= 0xFFFFFFFD;
        return this;
      }

      public final GeneratedMessage.Builder clone()
      {
        return cloneBuilder();
      }

      public final FolderSyncReq.Builder cloneBuilder()
      {
        // Goes through buildPartial, so a builder lacking id or key can still be cloned.
        return new FolderSyncReq.Builder().mergeFrom(buildPartial());
      }

      public final Descriptors.Descriptor getDescriptorForType()
      {
        return FolderSyncReq.getDescriptor();
      }

      public final FolderSyncReq getDefaultInstanceForType()
      {
        return FolderSyncReq.getDefaultInstance();
      }

      /**
       * Throws the unchecked UninitializedMessageException unless both id and key are set. buildParsed
       * reports the same case as InvalidProtocolBufferException.
       */
      public final FolderSyncReq build()
      {
        FolderSyncReq localFolderSyncReq = buildPartial();
        if (!localFolderSyncReq.isInitialized()) {
          throw newUninitializedMessageException(localFolderSyncReq);
        }
        return localFolderSyncReq;
      }

      /**
       * Both values are copied regardless of their bits. The copied bits alone decide presence in the
       * message.
       */
      public final FolderSyncReq buildPartial()
      {
        FolderSyncReq localFolderSyncReq = new FolderSyncReq(this, (byte)0);
        int i = 0;
        int k = this.bitField;
        if ((k & 0x1) == 1) {
          i |= 0x1;
        }
        localFolderSyncReq.id = this.id;
        if ((k & 0x2) == 2) {
          i |= 0x2;
        }
        localFolderSyncReq.key = this.key;
        localFolderSyncReq.bitField0 = i;
        onBuilt();
        return localFolderSyncReq;
      }

      public final FolderSyncReq.Builder mergeFrom(Message paramMessage)
      {
        if ((paramMessage instanceof FolderSyncReq)) {
          return mergeFrom((FolderSyncReq)paramMessage);
        }
        super.mergeFrom(paramMessage);
        return this;
      }

      public final FolderSyncReq.Builder mergeFrom(FolderSyncReq paramFolderSyncReq)
      {
        // The default instance carries no set fields, so merging it would be a no-op.
        if (paramFolderSyncReq == FolderSyncReq.getDefaultInstance()) {
          return this;
        }
        // A field set on the source replaces this builder's value; unset fields leave it unchanged.
        if (paramFolderSyncReq.hasId()) {
          setId(paramFolderSyncReq.getId());
        }
        if (paramFolderSyncReq.hasKey()) {
          setKey(paramFolderSyncReq.getKey());
        }
        mergeUnknownFields(paramFolderSyncReq.getUnknownFields());
        return this;
      }

      public final boolean isInitialized()
      {
        return (hasId()) && (hasKey());
      }

      public final FolderSyncReq.Builder mergeFrom(CodedInputStream paramCodedInputStream, ExtensionRegistryLite paramExtensionRegistryLite)
        throws IOException
      {
        UnknownFieldSet.Builder localBuilder = UnknownFieldSet.newBuilder(getUnknownFields());
        for (;;)
        {
          // A tag is the field number times 8 plus the wire type. So 10 is field 1 and 18 is field 2,
          // both length-delimited. Any other tag, including these field numbers with another wire
          // type, is kept as an unknown field.
          int i = paramCodedInputStream.readTag();
          switch (i)
          {
          default: 
            if (parseUnknownField(paramCodedInputStream, localBuilder, paramExtensionRegistryLite, i)) {
              break;
            }
            // an unparseable field ends the input like tag 0
          case 0: 
            setUnknownFields(localBuilder.build());
            onChanged();
            return this;
          case 10: 
            this.bitField |= 0x1;
            this.id = paramCodedInputStream.readBytes();
            break;
          case 18: 
            this.bitField |= 0x2;
            this.key = paramCodedInputStream.readBytes();
            break;
          }
        }
      }

      public final boolean hasId()
      {
        return (this.bitField & 0x1) == 1;
      }

      /**
       * Caches the decoded String even for bytes that are not valid UTF-8. A later build then
       * serializes the re-encoded text instead of the original bytes.
       */
      public final String getId()
      {
        Object localObject = this.id;
        if (!(localObject instanceof String))
        {
          String str = ((ByteString)localObject).toStringUtf8();
          this.id = str;
          return str;
        }
        return (String)localObject;
      }

      /**
       * Null is rejected; clearId unsets the field.
       */
      public final FolderSyncReq.Builder setId(String paramString)
      {
        if (paramString == null) {
          throw new NullPointerException();
        }
        this.bitField |= 0x1;
        this.id = paramString;
        onChanged();
        return this;
      }

      public final FolderSyncReq.Builder clearId()
      {
        this.bitField &= 0xFFFFFFFE;
        this.id = FolderSyncReq.getDefaultInstance().getId();
        onChanged();
        return this;
      }

      public final boolean hasKey()
      {
        return (this.bitField & 0x2) == 2;
      }

      public final String getKey()
      {
        Object localObject = this.key;
        if (!(localObject instanceof String))
        {
          String str = ((ByteString)localObject).toStringUtf8();
          this.key = str;
          return str;
        }
        return (String)localObject;
      }

      public final FolderSyncReq.Builder setKey(String paramString)
      {
        if (paramString == null) {
          throw new NullPointerException();
        }
        this.bitField |= 0x2;
        this.key = paramString;
        onChanged();
        return this;
      }

      public final FolderSyncReq.Builder clearKey()
      {
        this.bitField &= 0xFFFFFFFD;
        this.key = FolderSyncReq.getDefaultInstance().getKey();
        onChanged();
        return this;
      }
    }
}

  public interface FolderSyncRespOrBuilder
      extends com.google.protobuf.MessageOrBuilder {
    
    boolean hasId();
    String getId();
    
    boolean hasNextKey();
    String getNextKey();
    
    boolean hasIsFullSync();
    boolean getIsFullSync();
    
    java.util.List<String> getChildIdList();
    int getChildIdCount();
    String getChildId(int index);
  }
  public static final class FolderSyncResp extends
      LegacyGeneratedMessage
      implements FolderSyncRespOrBuilder {
    FolderSyncResp(Builder builder, byte unused) {
      super(builder);
    }
    private FolderSyncResp(boolean noInit) {}
    
    private static final FolderSyncResp defaultInstance;
    public static FolderSyncResp getDefaultInstance() {
      return defaultInstance;
    }
    
    public FolderSyncResp getDefaultInstanceForType() {
      return defaultInstance;
    }
    
    public static final com.google.protobuf.Descriptors.Descriptor
        getDescriptor() {
      return WChatMessage.folderSyncRespDescriptor;
    }
    
    protected com.google.protobuf.GeneratedMessage.FieldAccessorTable
        internalGetFieldAccessorTable() {
      return WChatMessage.folderSyncRespAccessorTable;
    }
    
    private int bitField0;
    public static final int ID_FIELD_NUMBER = 1;
    private java.lang.Object id;
    public boolean hasId() {
      return ((bitField0 & 0x00000001) == 0x00000001);
    }
    public String getId() {
      java.lang.Object ref = id;
      if (ref instanceof String) {
        return (String) ref;
      } else {
        com.google.protobuf.ByteString bs = 
            (com.google.protobuf.ByteString) ref;
        String s = bs.toStringUtf8();
        if (com.google.protobuf.Internal.isValidUtf8(bs)) {
          id = s;
        }
        return s;
      }
    }
    private com.google.protobuf.ByteString getIdBytes() {
      java.lang.Object ref = id;
      if (ref instanceof String) {
        com.google.protobuf.ByteString b = 
            com.google.protobuf.ByteString.copyFromUtf8((String) ref);
        id = b;
        return b;
      } else {
        return (com.google.protobuf.ByteString) ref;
      }
    }
    
    public static final int NEXTKEY_FIELD_NUMBER = 2;
    private java.lang.Object nextKey;
    public boolean hasNextKey() {
      return ((bitField0 & 0x00000002) == 0x00000002);
    }
    public String getNextKey() {
      java.lang.Object ref = nextKey;
      if (ref instanceof String) {
        return (String) ref;
      } else {
        com.google.protobuf.ByteString bs = 
            (com.google.protobuf.ByteString) ref;
        String s = bs.toStringUtf8();
        if (com.google.protobuf.Internal.isValidUtf8(bs)) {
          nextKey = s;
        }
        return s;
      }
    }
    private com.google.protobuf.ByteString getNextKeyBytes() {
      java.lang.Object ref = nextKey;
      if (ref instanceof String) {
        com.google.protobuf.ByteString b = 
            com.google.protobuf.ByteString.copyFromUtf8((String) ref);
        nextKey = b;
        return b;
      } else {
        return (com.google.protobuf.ByteString) ref;
      }
    }
    
    public static final int ISFULLSYNC_FIELD_NUMBER = 3;
    private boolean isFullSync;
    public boolean hasIsFullSync() {
      return ((bitField0 & 0x00000004) == 0x00000004);
    }
    public boolean getIsFullSync() {
      return isFullSync;
    }
    
    public static final int CHILDID_FIELD_NUMBER = 4;
    private com.google.protobuf.LazyStringList childIds;
    public java.util.List<String>
        getChildIdList() {
      return childIds;
    }
    public int getChildIdCount() {
      return childIds.size();
    }
    public String getChildId(int index) {
      return childIds.get(index);
    }
    
    private void initFields() {
      id = "";
      nextKey = "";
      isFullSync = false;
      childIds = com.google.protobuf.LazyStringArrayList.EMPTY;
    }
    private byte memoizedIsInitialized = -1;
    public final boolean isInitialized() {
      byte isInitialized = memoizedIsInitialized;
      if (isInitialized != -1) return isInitialized == 1;
      
      if (!hasId()) {
        memoizedIsInitialized = 0;
        return false;
      }
      if (!hasNextKey()) {
        memoizedIsInitialized = 0;
        return false;
      }
      memoizedIsInitialized = 1;
      return true;
    }
    
    public void writeTo(com.google.protobuf.CodedOutputStream output)
                        throws java.io.IOException {
      getSerializedSize();
      if (((bitField0 & 0x00000001) == 0x00000001)) {
        output.writeBytes(1, getIdBytes());
      }
      if (((bitField0 & 0x00000002) == 0x00000002)) {
        output.writeBytes(2, getNextKeyBytes());
      }
      if (((bitField0 & 0x00000004) == 0x00000004)) {
        output.writeBool(3, isFullSync);
      }
      for (int i = 0; i < childIds.size(); i++) {
        output.writeBytes(4, childIds.getByteString(i));
      }
      getUnknownFields().writeTo(output);
    }
    
    private int memoizedSerializedSize = -1;
    public int getSerializedSize() {
      int size = memoizedSerializedSize;
      if (size != -1) return size;
    
      size = 0;
      if (((bitField0 & 0x00000001) == 0x00000001)) {
        size += com.google.protobuf.CodedOutputStream
          .computeBytesSize(1, getIdBytes());
      }
      if (((bitField0 & 0x00000002) == 0x00000002)) {
        size += com.google.protobuf.CodedOutputStream
          .computeBytesSize(2, getNextKeyBytes());
      }
      if (((bitField0 & 0x00000004) == 0x00000004)) {
        size += com.google.protobuf.CodedOutputStream
          .computeBoolSize(3, isFullSync);
      }
      {
        int dataSize = 0;
        for (int i = 0; i < childIds.size(); i++) {
          dataSize += com.google.protobuf.CodedOutputStream
            .computeBytesSizeNoTag(childIds.getByteString(i));
        }
        size += dataSize;
        size += 1 * getChildIdList().size();
      }
      size += getUnknownFields().getSerializedSize();
      memoizedSerializedSize = size;
      return size;
    }
    
    private static final long serialVersionUID = 0L;
    @java.lang.Override
    protected java.lang.Object writeReplace()
        throws java.io.ObjectStreamException {
      return super.writeReplace();
    }
    
    public static FolderSyncResp parseFrom(
        com.google.protobuf.ByteString data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return Builder.buildParsed((Builder) newBuilder().mergeFrom(data));
    }
    public static FolderSyncResp parseFrom(
        com.google.protobuf.ByteString data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return Builder.buildParsed((Builder) newBuilder().mergeFrom(data, extensionRegistry));
    }
    public static FolderSyncResp parseFrom(byte[] data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return Builder.buildParsed((Builder) newBuilder().mergeFrom(data));
    }
    public static FolderSyncResp parseFrom(
        byte[] data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return Builder.buildParsed((Builder) newBuilder().mergeFrom(data, extensionRegistry));
    }
    public static FolderSyncResp parseFrom(java.io.InputStream input)
        throws java.io.IOException {
      return Builder.buildParsed((Builder) newBuilder().mergeFrom(input));
    }
    public static FolderSyncResp parseFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return Builder.buildParsed((Builder) newBuilder().mergeFrom(input, extensionRegistry));
    }
    public static FolderSyncResp parseDelimitedFrom(java.io.InputStream input)
        throws java.io.IOException {
      Builder builder = newBuilder();
      if (builder.mergeDelimitedFrom(input)) {
        return Builder.buildParsed(builder);
      } else {
        return null;
      }
    }
    public static FolderSyncResp parseDelimitedFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      Builder builder = newBuilder();
      if (builder.mergeDelimitedFrom(input, extensionRegistry)) {
        return Builder.buildParsed(builder);
      } else {
        return null;
      }
    }
    public static FolderSyncResp parseFrom(
        com.google.protobuf.CodedInputStream input)
        throws java.io.IOException {
      return Builder.buildParsed((Builder) newBuilder().mergeFrom(input));
    }
    public static FolderSyncResp parseFrom(
        com.google.protobuf.CodedInputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return Builder.buildParsed((Builder) newBuilder().mergeFrom(input, extensionRegistry));
    }
    
    public static Builder newBuilder() { return Builder.create(); }
    public Builder newBuilderForType() { return newBuilder(); }
    public static Builder newBuilder(FolderSyncResp prototype) {
      return newBuilder().mergeFrom(prototype);
    }
    public Builder toBuilder() { return newBuilder(this); }
    
    @java.lang.Override
    protected Builder newBuilderForType(
        com.google.protobuf.GeneratedMessage.BuilderParent parent) {
      Builder builder = new Builder(parent, (byte) 0);
      return builder;
    }
    
    static {
      defaultInstance = new FolderSyncResp(true);
      defaultInstance.initFields();
    }
    
  

    /**
     * Mutable builder for FolderSyncResp. id (1) and nextKey (2) are required strings, isFullSync (3)
     * is an optional bool, and childIds (4) is a repeated string. Bits 0x1, 0x2 and 0x4 mark presence.
     * Bit 0x8 means childIds is a private mutable copy this builder may write to.
     */
    public static final class Builder extends GeneratedMessage.Builder implements FolderSyncRespOrBuilder {
        private int bitField0;
        private Object id;
        private Object nextKey;
        private boolean isFullSync;
        private LazyStringList childIds;

        private Builder (final GeneratedMessage.BuilderParent builderParent) {
            super(builderParent);
            this.id = "";
            this.nextKey = "";
            // Starts with the shared empty list and bit 0x8 clear, so the first write makes a private
            // copy.
            this.childIds = LazyStringArrayList.EMPTY;
            this.maybeForceBuilderInitialization();
        }

        Builder () {
            this.id = "";
            this.nextKey = "";
            this.childIds = LazyStringArrayList.EMPTY;
            this.maybeForceBuilderInitialization();
        }

        Builder (final GeneratedMessage.BuilderParent builderParent, final byte b) {
            this(builderParent);
        }

        private void maybeForceBuilderInitialization() {
            // There are no sub-message fields, so this has nothing to set up.
            if (FolderSyncResp.alwaysUseFieldBuilders) {}
        }

        static FolderSyncResp.Builder create() {
            return new FolderSyncResp.Builder();
        }

        public static final Descriptors.Descriptor getDescriptor() {
            return WChatMessage.folderSyncRespDescriptor;
        }

        @Override
        public final FolderSyncResp.Builder clear() {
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
        public final FolderSyncResp.Builder clone() {
            // buildPartial hands childIds to the message and clears 0x8. The original builder, the
            // message and the clone then share the list, and each builder copies it before writing.
            return create().mergeFrom(this.buildPartial());
        }

        public final Descriptors.Descriptor getDescriptorForType() {
            return FolderSyncResp.getDescriptor();
        }

        protected final GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
            return WChatMessage.folderSyncRespAccessorTable;
        }

        @Override
        public final FolderSyncResp getDefaultInstanceForType() {
            return FolderSyncResp.getDefaultInstance();
        }

        @Override
        public final FolderSyncResp build() {
            final FolderSyncResp buildPartial = this.buildPartial();
            if (buildPartial.isInitialized()) {
                return buildPartial;
            }
            throw newUninitializedMessageException(buildPartial);
        }

        // Like build(), but reports missing required fields as a parse error.
        static FolderSyncResp buildParsed(final FolderSyncResp.Builder builder) throws InvalidProtocolBufferException {
            final FolderSyncResp buildPartial = builder.buildPartial();
            if (buildPartial.isInitialized()) {
                return buildPartial;
            }
            throw newUninitializedMessageException(buildPartial).asInvalidProtocolBufferException();
        }

        @Override
        public final FolderSyncResp buildPartial() {
            final FolderSyncResp folderSyncResp = new FolderSyncResp(this, (byte)0);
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
        public final FolderSyncResp.Builder mergeFrom(final Message message) {
            if (message instanceof FolderSyncResp) {
                return this.mergeFrom((FolderSyncResp)message);
            }
            super.mergeFrom(message);
            return this;
        }

        public final FolderSyncResp.Builder mergeFrom(final FolderSyncResp folderSyncResp) {
            // Merging the default instance would change nothing, so it returns early.
            if (folderSyncResp == FolderSyncResp.getDefaultInstance()) {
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
        public final FolderSyncResp.Builder mergeFrom(final CodedInputStream codedInputStream, final ExtensionRegistryLite extensionRegistryLite) throws IOException {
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

        public final FolderSyncResp.Builder setId(final String id) {
            // Null is rejected. Use clearId to unset the field.
            if (id == null) {
                throw new NullPointerException();
            }
            this.bitField0 |= 0x1;
            this.id = id;
            this.onChanged();
            return this;
        }

        public final FolderSyncResp.Builder clearId() {
            this.bitField0 &= 0xFFFFFFFE;
            this.id = FolderSyncResp.getDefaultInstance().getId();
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

        public final FolderSyncResp.Builder setNextKey(final String nextKey) {
            if (nextKey == null) {
                throw new NullPointerException();
            }
            this.bitField0 |= 0x2;
            this.nextKey = nextKey;
            this.onChanged();
            return this;
        }

        public final FolderSyncResp.Builder clearNextKey() {
            this.bitField0 &= 0xFFFFFFFD;
            this.nextKey = FolderSyncResp.getDefaultInstance().getNextKey();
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

        public final FolderSyncResp.Builder setIsFullSync(final boolean isFullSync) {
            this.bitField0 |= 0x4;
            this.isFullSync = isFullSync;
            this.onChanged();
            return this;
        }

        public final FolderSyncResp.Builder clearIsFullSync() {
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

        public final FolderSyncResp.Builder setChildId(final int n, final String s) {
            if (s == null) {
                throw new NullPointerException();
            }
            this.ensureChildIdListMutable();
            this.childIds.set(n, s);
            this.onChanged();
            return this;
        }

        public final FolderSyncResp.Builder addChildId(final String s) {
            if (s == null) {
                throw new NullPointerException();
            }
            this.ensureChildIdListMutable();
            this.childIds.add(s);
            this.onChanged();
            return this;
        }

        public final FolderSyncResp.Builder addAllChildId(final Iterable iterable) {
            this.ensureChildIdListMutable();
            GeneratedMessage.Builder.addAll(iterable, this.childIds);
            this.onChanged();
            return this;
        }

        public final FolderSyncResp.Builder clearChildId() {
            // Replaces the list instead of clearing it in place, because it may be shared with a built
            // message.
            this.childIds = LazyStringArrayList.EMPTY;
            this.bitField0 &= 0xFFFFFFF7;
            this.onChanged();
            return this;
        }
    }
}

  public interface FolderCreateReqOrBuilder
      extends com.google.protobuf.MessageOrBuilder {
    
    boolean hasUserChatWith();
    String getUserChatWith();
    
    java.util.List<String> getAnotherUserList();
    int getAnotherUserCount();
    String getAnotherUser(int index);
  }
  /**
   * Immutable request with a required userChatWith string (field 1) and a repeated anotherUser
   * string list (field 2). Only bit 1 of bitField0_ is used.
   */
  public static final class FolderCreateReq
    extends LegacyGeneratedMessage
    implements FolderCreateReqOrBuilder
  {
    private static final FolderCreateReq defaultInstance = new FolderCreateReq();
    public static final int USERCHATWITH_FIELD_NUMBER = 1;
    public static final int ANOTHERUSER_FIELD_NUMBER = 2;
    int bitField0_;
    Object userChatWith_;
    LazyStringList anotherUser_;
    /**
     * Both caches use -1 for "not yet computed". After that, memoizedIsInitialized holds 0 or 1. The
     * cached values hold because the message does not change after it is built.
     */
    private byte memoizedIsInitialized = -1;
    private int memoizedSerializedSize = -1;

    private FolderCreateReq()
    {
    }

    private FolderCreateReq(FolderCreateReq.Builder builder)
    {
      super(builder);
    }

    FolderCreateReq(FolderCreateReq.Builder builder, byte unused)
    {
      this(builder);
    }

    public static final Descriptors.Descriptor getDescriptor()
    {
      return WChatMessage.folderCreateReqDescriptor;
    }

    protected final GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable()
    {
      return WChatMessage.folderCreateReqAccessorTable;
    }

    @Override
    public final boolean hasUserChatWith()
    {
      return (this.bitField0_ & 0x1) == 1;
    }

    @Override
    public final String getUserChatWith()
    {
      Object ref = this.userChatWith_;
      if ((ref instanceof String)) {
        return (String)ref;
      }
      ByteString bs = (ByteString)ref;

      String s = bs.toStringUtf8();
      // The decoded String replaces the bytes only when they are valid UTF-8. Malformed input keeps
      // its raw bytes and is written back unchanged.
      if (Internal.isValidUtf8(bs)) {
        this.userChatWith_ = s;
      }
      return s;
    }

    // Returns the field as bytes, caching the encoded form.
    private ByteString getUserChatWithBytes()
    {
      Object ref = this.userChatWith_;
      if ((ref instanceof String))
      {
        ByteString b = ByteString.copyFromUtf8((String)ref);

        // Caches the encoded form in place of the String. Both getters accept either representation.
        this.userChatWith_ = b;
        return b;
      }
      return (ByteString)ref;
    }

    @Override
    public final List getAnotherUserList()
    {
      // Returned directly. The builder hands over either an unmodifiable wrapper or the shared EMPTY
      // list.
      return this.anotherUser_;
    }

    @Override
    public final int getAnotherUserCount()
    {
      return this.anotherUser_.size();
    }

    @Override
    public final String getAnotherUser(int index)
    {
      return (String)this.anotherUser_.get(index);
    }

    public final boolean isInitialized()
    {
      int isInitialized = this.memoizedIsInitialized;
      if (isInitialized != -1) {
        return isInitialized == 1;
      }
      // Only the required userChatWith is checked. anotherUser has no constraints on its elements.
      if (!hasUserChatWith())
      {
        this.memoizedIsInitialized = 0;
        return false;
      }
      this.memoizedIsInitialized = 1;
      return true;
    }

    public final void writeTo(CodedOutputStream output)
      throws IOException
    {
      // Fills the size cache before any bytes are written.
      getSerializedSize();
      if ((this.bitField0_ & 0x1) == 1) {
        output.writeBytes(1, getUserChatWithBytes());
      }
      for (int i = 0; i < this.anotherUser_.size(); i++) {
        output.writeBytes(2, this.anotherUser_.getByteString(i));
      }
      getUnknownFields().writeTo(output);
    }

    public final int getSerializedSize()
    {
      int size = this.memoizedSerializedSize;
      if (size != -1) {
        return size;
      }
      size = 0;
      if ((this.bitField0_ & 0x1) == 1) {
        // One tag byte, the length prefix and the UTF-8 bytes, so "x" costs 3 bytes.
        size += CodedOutputStream.computeBytesSize(1, getUserChatWithBytes());
      }
      int dataSize = 0;
      for (int i = 0; i < this.anotherUser_.size(); i++) {
        dataSize += CodedOutputStream.computeBytesSizeNoTag(this.anotherUser_.getByteString(i));
      }
      size += dataSize;
      // Each element of field 2 carries a one-byte tag (18). Example: the elements "ab" and "c" give
      // (1+2)+(1+1) = 5 data bytes plus 2 tag bytes, 7 bytes in all.
      size += 1 * getAnotherUserList().size();

      size += getUnknownFields().getSerializedSize();
      this.memoizedSerializedSize = size;
      return size;
    }

    @Override
    protected final Object writeReplace()
      throws ObjectStreamException
    {
      return super.writeReplace();
    }

    public static FolderCreateReq parseFrom(ByteString data)
      throws InvalidProtocolBufferException
    {
      // buildParsed reports a missing userChatWith as an InvalidProtocolBufferException instead of
      // an unchecked exception.
      return FolderCreateReq.Builder.buildParsed((FolderCreateReq.Builder)newBuilder().mergeFrom(data));
    }

    public static FolderCreateReq parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException
    {
      return FolderCreateReq.Builder.buildParsed((FolderCreateReq.Builder)newBuilder().mergeFrom(data, extensionRegistry));
    }

    public static FolderCreateReq parseFrom(byte[] data)
      throws InvalidProtocolBufferException
    {
      return FolderCreateReq.Builder.buildParsed((FolderCreateReq.Builder)newBuilder().mergeFrom(data));
    }

    public static FolderCreateReq parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException
    {
      return FolderCreateReq.Builder.buildParsed((FolderCreateReq.Builder)newBuilder().mergeFrom(data, extensionRegistry));
    }

    public static FolderCreateReq parseFrom(InputStream input)
      throws IOException
    {
      return FolderCreateReq.Builder.buildParsed((FolderCreateReq.Builder)newBuilder().mergeFrom(input));
    }

    public static FolderCreateReq parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry)
      throws IOException
    {
      return FolderCreateReq.Builder.buildParsed((FolderCreateReq.Builder)newBuilder().mergeFrom(input, extensionRegistry));
    }

    public static FolderCreateReq parseDelimitedFrom(InputStream input)
      throws IOException
    {
      FolderCreateReq.Builder builder = newBuilder();
      if (builder.mergeDelimitedFrom(input)) {
        return FolderCreateReq.Builder.buildParsed(builder);
      }
      // null means the stream ended before any message began.
      return null;
    }

    public static FolderCreateReq parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry)
      throws IOException
    {
      FolderCreateReq.Builder builder = newBuilder();
      if (builder.mergeDelimitedFrom(input, extensionRegistry)) {
        return FolderCreateReq.Builder.buildParsed(builder);
      }
      return null;
    }

    public static FolderCreateReq parseFrom(CodedInputStream input)
      throws IOException
    {
      return FolderCreateReq.Builder.buildParsed((FolderCreateReq.Builder)newBuilder().mergeFrom(input));
    }

    public static FolderCreateReq parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
      throws IOException
    {
      return FolderCreateReq.Builder.buildParsed(newBuilder().mergeFrom(input, extensionRegistry));
    }

    @Override
    public final FolderCreateReq.Builder newBuilderForType()
    {
      return newBuilder();
    }

    public static FolderCreateReq.Builder newBuilder()
    {
      return FolderCreateReq.Builder.create();
    }

    public static FolderCreateReq.Builder newBuilder(FolderCreateReq prototype)
    {
      return newBuilder().mergeFrom(prototype);
    }

    @Override
    public final FolderCreateReq.Builder toBuilder()
    {
      return newBuilder(this);
    }

    @Override
    protected final FolderCreateReq.Builder newBuilderForType(GeneratedMessage.BuilderParent parent)
    {
      // The new builder reports its changes to the given parent.
      FolderCreateReq.Builder builder = new FolderCreateReq.Builder(parent, (byte) 0);
      return builder;
    }

    static
    {
      // Fields are set after construction. bitField0_ stays 0, so hasUserChatWith is false on the
      // default instance.
      defaultInstance.userChatWith_ = "";
      defaultInstance.anotherUser_ = LazyStringArrayList.EMPTY;
    }

    @Override
    public final FolderCreateReq getDefaultInstanceForType()
    {
      return defaultInstance;
    }

    public static FolderCreateReq getDefaultInstance()
    {
      return defaultInstance;
    }
  

    /**
     * Mutable builder for FolderCreateReq. Bit 1 of bitField0_ records that userChatWith was set. Bit
     * 2 records that anotherUser_ is this builder's own mutable copy, not a list shared with a built
     * message or the EMPTY list.
     */
    public static final class Builder extends GeneratedMessage.Builder implements FolderCreateReqOrBuilder {
       private int bitField0_;
       private Object userChatWith_ = "";
       private LazyStringList anotherUser_;

       Builder() {
          this.anotherUser_ = LazyStringArrayList.EMPTY;
          boolean useFieldBuilders = FolderCreateReq.alwaysUseFieldBuilders;
       }

       private Builder(GeneratedMessage.BuilderParent parent) {
          super(parent);
          this.anotherUser_ = LazyStringArrayList.EMPTY;
          boolean useFieldBuilders = FolderCreateReq.alwaysUseFieldBuilders;
       }

       Builder(GeneratedMessage.BuilderParent parent, byte unused) {
          this(parent);
       }

       // Builds a parsed message; a missing required field is reported as a parse error.
       static FolderCreateReq buildParsed(FolderCreateReq.Builder builder) throws InvalidProtocolBufferException {
          FolderCreateReq result = builder.buildPartial();
          if(!result.isInitialized()) {
             throw newUninitializedMessageException(result).asInvalidProtocolBufferException();
          } else {
             return result;
          }
       }

       /**
        * Copy-on-write guard. Every list change must pass through here first, because anotherUser_ may
        * still be shared with an already built message or with EMPTY.
        */
       private void ensureAnotherUserIsMutable() {
          if((this.bitField0_ & 2) != 2) {
             this.anotherUser_ = new LazyStringArrayList(this.anotherUser_);
             this.bitField0_ |= 2;
          }

       }

       static FolderCreateReq.Builder create() {
          return new FolderCreateReq.Builder();
       }

       public static final Descriptors.Descriptor getDescriptor() {
          return WChatMessage.folderCreateReqDescriptor;
       }

       public final FolderCreateReq.Builder addAllAnotherUser(Iterable values) {
          this.ensureAnotherUserIsMutable();
          addAll(values, this.anotherUser_);
          this.onChanged();
          return this;
       }

       public final FolderCreateReq.Builder addAnotherUser(String value) {
          if(value == null) {
             throw new NullPointerException();
          } else {
             this.ensureAnotherUserIsMutable();
             this.anotherUser_.add(value);
             this.onChanged();
             return this;
          }
       }

       @Override
       public final FolderCreateReq build() {
          FolderCreateReq result = this.buildPartial();
          if(result.isInitialized()) {
             return result;
          } else {
             throw newUninitializedMessageException(result);
          }
       }

       @Override
       public final FolderCreateReq buildPartial() {
          // Only bit 1 reaches the message. Bit 2 describes which list the builder owns and means
          // nothing there.
          int toBitField0 = 1;
          FolderCreateReq result = new FolderCreateReq(this, (byte)0);
          if((this.bitField0_ & 1) != 1) {
             toBitField0 = 0;
          }

          result.userChatWith_ = this.userChatWith_;
          // Freezes the list and hands it to the message. Clearing bit 2 makes the next change copy
          // the list, so later edits never reach the built message.
          if((this.bitField0_ & 2) == 2) {
             this.anotherUser_ = new UnmodifiableLazyStringList(this.anotherUser_);
             this.bitField0_ &= -3;
          }

          result.anotherUser_ = this.anotherUser_;
          result.bitField0_ = toBitField0;
          this.onBuilt();
          return result;
       }

       @Override
       public final FolderCreateReq.Builder clear() {
          super.clear();
          this.userChatWith_ = "";
          this.bitField0_ &= -2;
          this.anotherUser_ = LazyStringArrayList.EMPTY;
          this.bitField0_ &= -3;
          return this;
       }

       public final FolderCreateReq.Builder clearAnotherUser() {
          this.anotherUser_ = LazyStringArrayList.EMPTY;
          this.bitField0_ &= -3;
          this.onChanged();
          return this;
       }

       public final FolderCreateReq.Builder clearUserChatWith() {
          this.bitField0_ &= -2;
          // The default value is the empty string.
          this.userChatWith_ = FolderCreateReq.getDefaultInstance().getUserChatWith();
          this.onChanged();
          return this;
       }

       @Override
       public final GeneratedMessage.Builder clone() {
          return this.cloneBuilder();
       }

       public final FolderCreateReq.Builder cloneBuilder() {
          // buildPartial also freezes this builder's list, so both builders copy the list on their
          // next change to it.
          return (new FolderCreateReq.Builder()).mergeFrom(this.buildPartial());
       }

       @Override
       public final String getAnotherUser(int index) {
          return (String)this.anotherUser_.get(index);
       }

       @Override
       public final int getAnotherUserCount() {
          return this.anotherUser_.size();
       }

       @Override
       public final List getAnotherUserList() {
          return Collections.unmodifiableList(this.anotherUser_);
       }

       @Override
       public final FolderCreateReq getDefaultInstanceForType() {
          return FolderCreateReq.getDefaultInstance();
       }

       public final Descriptors.Descriptor getDescriptorForType() {
          return FolderCreateReq.getDescriptor();
       }

       @Override
       public final String getUserChatWith() {
          // After parsing, the field holds a ByteString. It is decoded as UTF-8 once and the String is
          // cached.
          Object ref = this.userChatWith_;
          if(!(ref instanceof String)) {
             ByteString bytes = (ByteString)ref;
             String s = bytes.toStringUtf8();
             this.userChatWith_ = s;
             return s;
          } else {
             return (String)ref;
          }
       }

       @Override
       public final boolean hasUserChatWith() {
          return (this.bitField0_ & 1) == 1;
       }

       protected final GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
          return WChatMessage.folderCreateReqAccessorTable;
       }

       /**
        * userChatWith is the only required field. The list may be empty.
        */
       public final boolean isInitialized() {
          return this.hasUserChatWith();
       }

       @Override
       public final FolderCreateReq.Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
          UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder(this.getUnknownFields());

          int tag;
          do {
             tag = input.readTag();
             // A tag is the field number shifted left by 3, plus wire type 2 (length-delimited):
             // 1<<3|2 = 10 for userChatWith and 2<<3|2 = 18 for anotherUser. Tag 0 means end of input.
             switch(tag) {
             case 0:
                this.setUnknownFields(unknownFields.build());
                this.onChanged();
                return this;
             case 10:
                this.bitField0_ |= 1;
                // Stored as raw bytes. getUserChatWith decodes them on first read.
                this.userChatWith_ = input.readBytes();
                break;
             case 18:
                this.ensureAnotherUserIsMutable();
                this.anotherUser_.add(input.readBytes());
                break;
             default:
                // Returns false on an end-group tag, which ends this message. Other unknown fields are
                // kept and written back out with the message.
                if(!this.parseUnknownField(input, unknownFields, extensionRegistry, tag)) {
                   this.setUnknownFields(unknownFields.build());
                   this.onChanged();
                   return this;
                }
             }
          } while(true);
       }

       @Override
       public final FolderCreateReq.Builder mergeFrom(Message other) {
          FolderCreateReq.Builder builder = this;
          if(other instanceof FolderCreateReq) {
             builder = this.mergeFrom((FolderCreateReq)other);
          } else {
             super.mergeFrom(other);
          }
          return builder;
       }

       public final FolderCreateReq.Builder mergeFrom(FolderCreateReq other) {
          // Merging the default instance does nothing. The check is by identity.
          if(other != FolderCreateReq.getDefaultInstance()) {
             if(other.hasUserChatWith()) {
                this.setUserChatWith(other.getUserChatWith());
             }

             if(!other.anotherUser_.isEmpty()) {
                // Shares the other message's list without copying. Bit 2 is cleared, so any later
                // change copies the list first.
                if(this.anotherUser_.isEmpty()) {
                   this.anotherUser_ = other.anotherUser_;
                   this.bitField0_ &= -3;
                } else {
                   this.ensureAnotherUserIsMutable();
                   this.anotherUser_.addAll(other.anotherUser_);
                }

                this.onChanged();
             }

             this.mergeUnknownFields(other.getUnknownFields());
          }

          return this;
       }

       /**
        * An index outside 0..count-1 throws from the underlying list.
        */
       public final FolderCreateReq.Builder setAnotherUser(int index, String value) {
          if(value == null) {
             throw new NullPointerException();
          } else {
             this.ensureAnotherUserIsMutable();
             this.anotherUser_.set(index, value);
             this.onChanged();
             return this;
          }
       }

       public final FolderCreateReq.Builder setUserChatWith(String value) {
          if(value == null) {
             throw new NullPointerException();
          } else {
             this.bitField0_ |= 1;
             this.userChatWith_ = value;
             this.onChanged();
             return this;
          }
       }
    }
}

  public interface FolderCreateRespOrBuilder
      extends com.google.protobuf.MessageOrBuilder {
    
    boolean hasFolderId();
    String getFolderId();
    
    boolean hasUserChatWith();
    String getUserChatWith();
    
    java.util.List<String> getAnotherUserList();
    int getAnotherUserCount();
    String getAnotherUser(int index);
  }
  /**
   * Immutable message with required folderId (field 1), required userChatWith (field 2) and repeated
   * anotherUser (field 3). Each string field holds either a String or a ByteString and converts
   * lazily.
   */
  public static final class FolderCreateResp extends LegacyGeneratedMessage
    implements FolderCreateRespOrBuilder
  {
    int bitField;
    public static final int FOLDERID_FIELD_NUMBER = 1;
    Object folderId;
    public static final int USERCHATWITH_FIELD_NUMBER = 2;
    Object userChatWith;
    public static final int ANOTHERUSER_FIELD_NUMBER = 3;
    LazyStringList anotherUser;
    /**
     * -1 means not yet computed, 0 false and 1 true. Caching holds because the message never changes
     * after building.
     */
    private byte memoizedIsInitialized = -1;
    /**
     * -1 means not yet computed. After the first call it holds the byte count.
     */
    private int memoizedSerializedSize = -1;
    private static final FolderCreateResp defaultInstance = new FolderCreateResp();

    public static final Descriptors.Descriptor getDescriptor()
    {
      return WChatMessage.folderCreateRespDescriptor;
    }

    protected final GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable()
    {
      return WChatMessage.folderCreateRespAccessorTable;
    }

    public final boolean hasFolderId()
    {
      return (0x1 & this.bitField) == 1;
    }

    public final String getFolderId()
    {
      Object localObject = this.folderId;
      if ((localObject instanceof String))
        return (String)localObject;
      ByteString localByteString = (ByteString)localObject;
      String str = localByteString.toStringUtf8();
      // The decoded String is cached only for valid UTF-8. Invalid bytes stay as the original
      // ByteString, so re-serialising writes them back unchanged instead of a lossy decoding.
      if (Internal.isValidUtf8(localByteString))
        this.folderId = str;
      return str;
    }

    /**
     * The reverse conversion, cached so repeated writes and size computations encode the String
     * once.
     */
    private ByteString getFolderIdBytes()
    {
      Object localObject = this.folderId;
      if ((localObject instanceof String))
      {
        ByteString localByteString = ByteString.copyFromUtf8((String)localObject);
        this.folderId = localByteString;
        return localByteString;
      }
      return (ByteString)localObject;
    }

    public final boolean hasUserChatWith()
    {
      return (0x2 & this.bitField) == 2;
    }

    public final String getUserChatWith()
    {
      Object localObject = this.userChatWith;
      if ((localObject instanceof String))
        return (String)localObject;
      ByteString localByteString = (ByteString)localObject;
      String str = localByteString.toStringUtf8();
      if (Internal.isValidUtf8(localByteString))
        this.userChatWith = str;
      return str;
    }

    private ByteString getUserChatWithBytes()
    {
      Object localObject = this.userChatWith;
      if ((localObject instanceof String))
      {
        ByteString localByteString = ByteString.copyFromUtf8((String)localObject);
        this.userChatWith = localByteString;
        return localByteString;
      }
      return (ByteString)localObject;
    }

    public final List<String> getAnotherUserList()
    {
      // Returned as is. Builders hand over only a list frozen in buildPartial or one taken from
      // another message.
      return this.anotherUser;
    }

    public final int getAnotherUserCount()
    {
      return this.anotherUser.size();
    }

    public final String getAnotherUser(int paramInt)
    {
      return (String)this.anotherUser.get(paramInt);
    }

    public final boolean isInitialized()
    {
      byte b1 = this.memoizedIsInitialized;
      if (b1 != -1)
        return b1 == 1;
      if (!hasFolderId())
      {
        this.memoizedIsInitialized = 0;
        return false;
      }
      if (!hasUserChatWith())
      {
        this.memoizedIsInitialized = 0;
        return false;
      }
      this.memoizedIsInitialized = 1;
      return true;
    }

    public final void writeTo(CodedOutputStream paramCodedOutputStream)
      throws IOException
    {
      // Computing the size first caches it and turns both string fields into ByteStrings, so the
      // writes below reuse those bytes.
      getSerializedSize();
      if ((0x1 & this.bitField) == 1)
        paramCodedOutputStream.writeBytes(1, getFolderIdBytes());
      if ((0x2 & this.bitField) == 2)
        paramCodedOutputStream.writeBytes(2, getUserChatWithBytes());
      for (int i = 0; i < this.anotherUser.size(); i++)
        paramCodedOutputStream.writeBytes(3, this.anotherUser.getByteString(i));
      getUnknownFields().writeTo(paramCodedOutputStream);
    }

    public final int getSerializedSize()
    {
      int i = this.memoizedSerializedSize;
      if (i != -1)
        return i;
      int j = 0;
      if ((0x1 & this.bitField) == 1)
        j = 0 + CodedOutputStream.computeBytesSize(1, getFolderIdBytes());
      if ((0x2 & this.bitField) == 2)
        j += CodedOutputStream.computeBytesSize(2, getUserChatWithBytes());
      int k = 0;
      for (int m = 0; m < this.anotherUser.size(); m++)
        k += CodedOutputStream.computeBytesSizeNoTag(this.anotherUser.getByteString(m));
      // Each anotherUser entry adds one tag byte (26). For folderId "ab" the size is 1+1+2=4 and for
      // userChatWith "x" it is 3. For anotherUser ["u","vw"] the data is (1+1)+(1+2)=5, plus 2 tag
      // bytes, which is 7. The total is 14 plus any unknown fields.
      int n = j + k + 1 * getAnotherUserList().size() + getUnknownFields().getSerializedSize();
      this.memoizedSerializedSize = n;
      return n;
    }

    protected final Object writeReplace()
      throws ObjectStreamException
    {
      return super.writeReplace();
    }

    /**
     * buildParsed turns a missing folderId or userChatWith into InvalidProtocolBufferException
     * instead of an unchecked exception.
     */
    public static FolderCreateResp parseFrom(ByteString paramByteString)
      throws InvalidProtocolBufferException
    {
      return FolderCreateResp.Builder.buildParsed((FolderCreateResp.Builder)newBuilder().mergeFrom(paramByteString));
    }

    public static FolderCreateResp parseFrom(ByteString paramByteString, ExtensionRegistryLite paramExtensionRegistryLite)
      throws InvalidProtocolBufferException
    {
      return FolderCreateResp.Builder.buildParsed((FolderCreateResp.Builder)newBuilder().mergeFrom(paramByteString, paramExtensionRegistryLite));
    }

    public static FolderCreateResp parseFrom(byte[] paramArrayOfByte)
      throws InvalidProtocolBufferException
    {
      return FolderCreateResp.Builder.buildParsed((FolderCreateResp.Builder)newBuilder().mergeFrom(paramArrayOfByte));
    }

    public static FolderCreateResp parseFrom(byte[] paramArrayOfByte, ExtensionRegistryLite paramExtensionRegistryLite)
      throws InvalidProtocolBufferException
    {
      return FolderCreateResp.Builder.buildParsed((FolderCreateResp.Builder)newBuilder().mergeFrom(paramArrayOfByte, paramExtensionRegistryLite));
    }

    public static FolderCreateResp parseFrom(InputStream paramInputStream)
      throws IOException
    {
      return FolderCreateResp.Builder.buildParsed((FolderCreateResp.Builder)newBuilder().mergeFrom(paramInputStream));
    }

    public static FolderCreateResp parseFrom(InputStream paramInputStream, ExtensionRegistryLite paramExtensionRegistryLite)
      throws IOException
    {
      return FolderCreateResp.Builder.buildParsed((FolderCreateResp.Builder)newBuilder().mergeFrom(paramInputStream, paramExtensionRegistryLite));
    }

    /**
     * Returns null when the stream ends before a length prefix. Otherwise a missing required field
     * throws InvalidProtocolBufferException.
     */
    public static FolderCreateResp parseDelimitedFrom(InputStream paramInputStream)
      throws IOException
    {
      FolderCreateResp.Builder localBuilder = newBuilder();
      if (localBuilder.mergeDelimitedFrom(paramInputStream))
        return FolderCreateResp.Builder.buildParsed(localBuilder);
      return null;
    }

    public static FolderCreateResp parseDelimitedFrom(InputStream paramInputStream, ExtensionRegistryLite paramExtensionRegistryLite)
      throws IOException
    {
      FolderCreateResp.Builder localBuilder = newBuilder();
      if (localBuilder.mergeDelimitedFrom(paramInputStream, paramExtensionRegistryLite))
        return FolderCreateResp.Builder.buildParsed(localBuilder);
      return null;
    }

    public static FolderCreateResp parseFrom(CodedInputStream paramCodedInputStream)
      throws IOException
    {
      return FolderCreateResp.Builder.buildParsed((FolderCreateResp.Builder)newBuilder().mergeFrom(paramCodedInputStream));
    }

    public static FolderCreateResp parseFrom(CodedInputStream paramCodedInputStream, ExtensionRegistryLite paramExtensionRegistryLite)
      throws IOException
    {
      return FolderCreateResp.Builder.buildParsed(newBuilder().mergeFrom(paramCodedInputStream, paramExtensionRegistryLite));
    }

    public static FolderCreateResp getDefaultInstance()
    {
      return defaultInstance;
    }

    public final FolderCreateResp getDefaultInstanceForType()
    {
      return defaultInstance;
    }

    public static FolderCreateResp.Builder newBuilder()
    {
      return FolderCreateResp.Builder.create();
    }

    public final FolderCreateResp.Builder newBuilderForType()
    {
      return newBuilder();
    }

    public static FolderCreateResp.Builder newBuilder(FolderCreateResp paramFolderCreateResp)
    {
      // Copies only the fields set in the given message, plus its unknown fields.
      return newBuilder().mergeFrom(paramFolderCreateResp);
    }

    public final FolderCreateResp.Builder toBuilder()
    {
      return newBuilder(this);
    }

    protected final FolderCreateResp.Builder newBuilderForType(GeneratedMessage.BuilderParent paramBuilderParent)
    {
      return new FolderCreateResp.Builder(paramBuilderParent, (byte) 0);
    }

    /**
     * The default instance has empty strings and an empty list, with no bits set, so both
     * has-methods return false on it.
     */
    static
    {
      defaultInstance.initFields();
    }

    private FolderCreateResp()
    {
    }

    private FolderCreateResp(FolderCreateResp.Builder paramBuilder)
    {
      super(paramBuilder);
    }

    FolderCreateResp(FolderCreateResp.Builder paramBuilder, byte paramByte)
    {
      this(paramBuilder);
    }

    private void initFields()
    {
      this.folderId = "";
      this.userChatWith = "";
      this.anotherUser = LazyStringArrayList.EMPTY;
    }
  

    public static final class Builder extends GeneratedMessage.Builder implements FolderCreateRespOrBuilder
    {
      /**
       * Bit 0x1 means folderId was set and 0x2 means userChatWith was set. Bit 0x4 means anotherUser
       * is this builder's own mutable copy, not that the field is present.
       */
      private int bitField;
      private Object folderId = "";

      private Object userChatWith = "";

      private LazyStringList anotherUser = LazyStringArrayList.EMPTY;

      public static final Descriptors.Descriptor getDescriptor()
      {
        return WChatMessage.folderCreateRespDescriptor;
      }

      protected final GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable()
      {
        return WChatMessage.folderCreateRespAccessorTable;
      }

      public final boolean isInitialized()
      {
        // Both singular fields are required; anotherUser may be empty.
        return (hasFolderId()) && (hasUserChatWith());
      }

      public final FolderCreateResp.Builder mergeFrom(CodedInputStream paramCodedInputStream, ExtensionRegistryLite paramExtensionRegistryLite)
        throws IOException
      {
        UnknownFieldSet.Builder localBuilder = UnknownFieldSet.newBuilder(getUnknownFields());
        while (true)
        {
          // A tag is field number << 3 | wire type 2, so 10, 18 and 26 are fields 1, 2 and 3. Tag 0
          // means end of input.
          int i = paramCodedInputStream.readTag();
          switch (i)
          {
          default:
            // Unrecognised fields are kept in localBuilder so they survive a rewrite. A false return
            // ends parsing, as at end of input.
            if (!parseUnknownField(paramCodedInputStream, localBuilder, paramExtensionRegistryLite, i))
            {
              setUnknownFields(localBuilder.build());
              onChanged();
              return this;
            }
            break;
          case 0:
            setUnknownFields(localBuilder.build());
            onChanged();
            return this;
          case 10:
            this.bitField = (0x1 | this.bitField);
            // Kept as raw bytes; getFolderId decodes them on first read and caches the String.
            this.folderId = paramCodedInputStream.readBytes();
            break;
          case 18:
            this.bitField = (0x2 | this.bitField);
            this.userChatWith = paramCodedInputStream.readBytes();
            break;
          case 26:
            ensureAnotherUserIsMutable();
            this.anotherUser.add(paramCodedInputStream.readBytes());
          }
        }
      }

      public final boolean hasFolderId()
      {
        return (0x1 & this.bitField) == 1;
      }

      public final String getFolderId()
      {
        Object localObject = this.folderId;
        if (!(localObject instanceof String))
        {
          String str = ((ByteString)localObject).toStringUtf8();
          this.folderId = str;
          return str;
        }
        return (String)localObject;
      }

      public final FolderCreateResp.Builder setFolderId(String paramString)
      {
        if (paramString == null)
          throw new NullPointerException();
        this.bitField = (0x1 | this.bitField);
        this.folderId = paramString;
        onChanged();
        return this;
      }

      public final FolderCreateResp.Builder clearFolderId()
      {
        // -2 is ~0x1 and clears only the folderId bit. Likewise -3 clears 0x2 and -5 clears 0x4.
        this.bitField &= -2;
        this.folderId = FolderCreateResp.getDefaultInstance().getFolderId();
        onChanged();
        return this;
      }

      public final boolean hasUserChatWith()
      {
        return (0x2 & this.bitField) == 2;
      }

      public final String getUserChatWith()
      {
        Object localObject = this.userChatWith;
        if (!(localObject instanceof String))
        {
          String str = ((ByteString)localObject).toStringUtf8();
          this.userChatWith = str;
          return str;
        }
        return (String)localObject;
      }

      public final FolderCreateResp.Builder setUserChatWith(String paramString)
      {
        if (paramString == null)
          throw new NullPointerException();
        this.bitField = (0x2 | this.bitField);
        this.userChatWith = paramString;
        onChanged();
        return this;
      }

      public final FolderCreateResp.Builder clearUserChatWith()
      {
        this.bitField &= -3;
        this.userChatWith = FolderCreateResp.getDefaultInstance().getUserChatWith();
        onChanged();
        return this;
      }

      /**
       * Copy-on-write: the list may be EMPTY, or shared with a built message or a merged one. The
       * first edit copies it and sets bit 0x4, so later edits reuse the private copy.
       */
      private void ensureAnotherUserIsMutable()
      {
        if ((0x4 & this.bitField) != 4)
        {
          this.anotherUser = new LazyStringArrayList(this.anotherUser);
          this.bitField |= 4;
        }
      }

      public final List<String> getAnotherUserList()
      {
        // A read-only view. It stops tracking this builder once a later edit replaces the list with a
        // copy.
        return Collections.unmodifiableList(this.anotherUser);
      }

      public final int getAnotherUserCount()
      {
        return this.anotherUser.size();
      }

      public final String getAnotherUser(int paramInt)
      {
        return (String)this.anotherUser.get(paramInt);
      }

      public final FolderCreateResp.Builder setAnotherUser(int paramInt, String paramString)
      {
        if (paramString == null)
          throw new NullPointerException();
        ensureAnotherUserIsMutable();
        this.anotherUser.set(paramInt, paramString);
        onChanged();
        return this;
      }

      public final FolderCreateResp.Builder addAnotherUser(String paramString)
      {
        if (paramString == null)
          throw new NullPointerException();
        ensureAnotherUserIsMutable();
        this.anotherUser.add(paramString);
        onChanged();
        return this;
      }

      public final FolderCreateResp.Builder addAllAnotherUser(Iterable<String> paramIterable)
      {
        ensureAnotherUserIsMutable();
        GeneratedMessage.Builder.addAll(paramIterable, this.anotherUser);
        onChanged();
        return this;
      }

      public final FolderCreateResp.Builder clearAnotherUser()
      {
        this.anotherUser = LazyStringArrayList.EMPTY;
        this.bitField &= -5;
        onChanged();
        return this;
      }

      public final FolderCreateResp.Builder clear()
      {
        super.clear();
        this.folderId = "";
        this.bitField &= -2;
        this.userChatWith = "";
        this.bitField &= -3;
        this.anotherUser = LazyStringArrayList.EMPTY;
        this.bitField &= -5;
        return this;
      }

      public final FolderCreateResp.Builder clone()
      {
        // Goes through buildPartial, so this builder's list is frozen as a side effect.
        return new FolderCreateResp.Builder().mergeFrom(buildPartial());
      }

      public final Descriptors.Descriptor getDescriptorForType()
      {
        return FolderCreateResp.getDescriptor();
      }

      public final FolderCreateResp getDefaultInstanceForType()
      {
        return FolderCreateResp.getDefaultInstance();
      }

      /**
       * Throws if folderId or userChatWith is unset. buildPartial does no such check.
       */
      public final FolderCreateResp build()
      {
        FolderCreateResp localFolderCreateResp = buildPartial();
        if (!localFolderCreateResp.isInitialized())
          throw newUninitializedMessageException(localFolderCreateResp);
        return localFolderCreateResp;
      }

      // Builds a parsed message, reporting missing required fields as a parse error.
      static FolderCreateResp buildParsed(FolderCreateResp.Builder paramBuilder)
        throws InvalidProtocolBufferException
      {
        FolderCreateResp localFolderCreateResp = paramBuilder.buildPartial();
        if (!localFolderCreateResp.isInitialized())
          throw newUninitializedMessageException(localFolderCreateResp).asInvalidProtocolBufferException();
        return localFolderCreateResp;
      }

      static FolderCreateResp.Builder create()
      {
        return new FolderCreateResp.Builder();
      }

      public final FolderCreateResp buildPartial()
      {
        FolderCreateResp localFolderCreateResp = new FolderCreateResp(this, (byte) 0);
        int i = this.bitField;
        // Only bits 0x1 and 0x2 pass to the message. Bit 0x4 is bookkeeping inside the builder.
        int j = 0;
        if ((i & 0x1) == 1)
          j = 0x0 | 0x1;
        localFolderCreateResp.folderId = this.folderId;
        if ((i & 0x2) == 2)
          j |= 2;
        localFolderCreateResp.userChatWith = this.userChatWith;
        // Freezes the list and clears bit 0x4 so the message and this builder share one unmodifiable
        // list. The next edit through this builder copies it again rather than changing the built
        // message.
        if ((0x4 & this.bitField) == 4)
        {
          this.anotherUser = new UnmodifiableLazyStringList(this.anotherUser);
          this.bitField &= -5;
        }
        localFolderCreateResp.anotherUser = this.anotherUser;
        localFolderCreateResp.bitField = j;
        onBuilt();
        return localFolderCreateResp;
      }

      public final FolderCreateResp.Builder mergeFrom(Message paramMessage)
      {
        if ((paramMessage instanceof FolderCreateResp))
          return mergeFrom((FolderCreateResp)paramMessage);
        super.mergeFrom(paramMessage);
        return this;
      }

      public final FolderCreateResp.Builder mergeFrom(FolderCreateResp paramFolderCreateResp)
      {
        // Merging the default instance changes nothing.
        if (paramFolderCreateResp == FolderCreateResp.getDefaultInstance())
          return this;
        // Only fields set in the other message overwrite; anotherUser entries are appended.
        if (paramFolderCreateResp.hasFolderId())
          setFolderId(paramFolderCreateResp.getFolderId());
        if (paramFolderCreateResp.hasUserChatWith())
          setUserChatWith(paramFolderCreateResp.getUserChatWith());
        if (!paramFolderCreateResp.anotherUser.isEmpty())
        {
          // An empty list here adopts the other message's list without copying. Bit 0x4 is cleared, so
          // a later add copies before writing.
          if (this.anotherUser.isEmpty())
          {
            this.anotherUser = paramFolderCreateResp.anotherUser;
            this.bitField &= -5;
          }
          else
          {
            ensureAnotherUserIsMutable();
            this.anotherUser.addAll(paramFolderCreateResp.anotherUser);
          }
          onChanged();
        }
        mergeUnknownFields(paramFolderCreateResp.getUnknownFields());
        return this;
      }

      Builder()
      {
        boolean bool = FolderCreateResp.alwaysUseFieldBuilders;
      }

      private Builder(GeneratedMessage.BuilderParent paramBuilderParent)
      {
        super(paramBuilderParent);
        boolean bool = FolderCreateResp.alwaysUseFieldBuilders;
      }

      Builder(GeneratedMessage.BuilderParent paramBuilderParent, byte paramByte)
      {
        this(paramBuilderParent);
      }
    }
}

  public interface FolderDeleteReqOrBuilder
      extends com.google.protobuf.MessageOrBuilder {
    
    boolean hasUserChatWith();
    String getUserChatWith();
    
    boolean hasIsContentOnly();
    boolean getIsContentOnly();
    
    boolean hasFolderId();
    String getFolderId();
  }
  /**
   * Immutable FolderDeleteReq message. Fields 1 and 2 are required and field 3 is optional. Presence
   * bits match the builder: 0x1 is userChatWith, 0x2 is isContentOnly and 0x4 is folderId. For
   * example, bitField 5 means userChatWith and folderId are present.
   */
  public static final class FolderDeleteReq
    extends LegacyGeneratedMessage
    implements FolderDeleteReqOrBuilder
  {
    private static final FolderDeleteReq defaultInstance;
    int bitField;
    public static final int USERCHATWITH_FIELD_NUMBER = 1;
    /**
     * Holds a String or a ByteString. Each accessor swaps in the form it produced, so repeated
     * conversions are skipped.
     */
    Object userChatWith;
    public static final int ISCONTENTONLY_FIELD_NUMBER = 2;
    boolean isContentOnly;
    public static final int FOLDERID_FIELD_NUMBER = 3;
    Object folderId;
    /**
     * -1 means not yet computed, 0 means false and 1 means true. Caching works because the fields do
     * not change after build.
     */
    private byte memoizedIsInitialized = -1;
    /**
     * -1 means not yet computed.
     */
    private int memoizedSerializedSize = -1;

    public static final Descriptors.Descriptor getDescriptor()
    {
      return WChatMessage.folderDeleteReqDescriptor;
    }

    protected final GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable()
    {
      return WChatMessage.folderDeleteReqAccessorTable;
    }

    /**
     * Used only for the default instance, whose fields are assigned in the static block.
     */
    private FolderDeleteReq() {}

    private FolderDeleteReq(FolderDeleteReq.Builder paramBuilder)
    {
      super(paramBuilder);
    }

    FolderDeleteReq(FolderDeleteReq.Builder paramBuilder, byte marker)
    {
      this(paramBuilder);
    }

    public static FolderDeleteReq getDefaultInstance()
    {
      return defaultInstance;
    }

    public final FolderDeleteReq getDefaultInstanceForType()
    {
      return defaultInstance;
    }

    public final boolean hasUserChatWith()
    {
      return (this.bitField & 0x1) == 1;
    }

    /**
     * Replaces a String with its UTF-8 ByteString, so serializing twice encodes only once.
     */
    private ByteString getUserChatWithBytes()
    {
      Object localObject = this.userChatWith;
      if ((localObject instanceof String))
      {
        ByteString localByteString = ByteString.copyFromUtf8((String)localObject);
        this.userChatWith = localByteString;
        return localByteString;
      }
      return (ByteString)localObject;
    }

    /**
     * The decoded String is cached only when the bytes are valid UTF-8. Otherwise the original bytes
     * stay in place so serialization reproduces them exactly, and each call decodes again.
     */
    public final String getUserChatWith()
    {
      Object localObject = this.userChatWith;
      if ((localObject instanceof String)) {
        return (String)localObject;
      }
      ByteString localByteString = (ByteString)localObject;
      String str = localByteString.toStringUtf8();
      if (Internal.isValidUtf8(localByteString)) {
        this.userChatWith = str;
      }
      return str;
    }

    public final boolean hasIsContentOnly()
    {
      return (this.bitField & 0x2) == 2;
    }

    public final boolean getIsContentOnly()
    {
      return this.isContentOnly;
    }

    public final boolean hasFolderId()
    {
      return (this.bitField & 0x4) == 4;
    }

    private ByteString getFolderIdBytes()
    {
      Object localObject = this.folderId;
      if ((localObject instanceof String))
      {
        ByteString localByteString = ByteString.copyFromUtf8((String)localObject);
        this.folderId = localByteString;
        return localByteString;
      }
      return (ByteString)localObject;
    }

    public final String getFolderId()
    {
      Object localObject = this.folderId;
      if ((localObject instanceof String)) {
        return (String)localObject;
      }
      ByteString localByteString = (ByteString)localObject;
      String str = localByteString.toStringUtf8();
      if (Internal.isValidUtf8(localByteString)) {
        this.folderId = str;
      }
      return str;
    }

    public final boolean isInitialized()
    {
      byte b = this.memoizedIsInitialized;
      if (b != -1) {
        return b == 1;
      }
      if ((!hasUserChatWith()) || (!hasIsContentOnly()))
      {
        this.memoizedIsInitialized = 0;
        return false;
      }
      this.memoizedIsInitialized = 1;
      return true;
    }

    public final void writeTo(CodedOutputStream paramCodedOutputStream)
      throws IOException
    {
      // Computes and caches the size first. This also converts the string fields to their cached
      // ByteString form, which the writes below reuse.
      getSerializedSize();
      // Fields are written in field-number order, and only when their presence bit is set. Any
      // unknown fields kept from parsing follow them.
      if ((this.bitField & 0x1) == 1) {
        paramCodedOutputStream.writeBytes(1, getUserChatWithBytes());
      }
      if ((this.bitField & 0x2) == 2) {
        paramCodedOutputStream.writeBool(2, this.isContentOnly);
      }
      if ((this.bitField & 0x4) == 4) {
        paramCodedOutputStream.writeBytes(3, getFolderIdBytes());
      }
      getUnknownFields().writeTo(paramCodedOutputStream);
    }

    /**
     * Example: userChatWith "ab" costs 1 tag byte, 1 length byte and 2 data bytes, for 4 in total.
     * isContentOnly always costs 2, a tag and a one-byte bool. An empty folderId still costs 2 when
     * its bit is set.
     */
    public final int getSerializedSize()
    {
      int i = this.memoizedSerializedSize;
      if (i != -1) {
        return i;
      }
      i = 0;
      if ((this.bitField & 0x1) == 1) {
        i += CodedOutputStream.computeBytesSize(1, getUserChatWithBytes());
      }
      if ((this.bitField & 0x2) == 2) {
        i += CodedOutputStream.computeBoolSize(2, this.isContentOnly);
      }
      if ((this.bitField & 0x4) == 4) {
        i += CodedOutputStream.computeBytesSize(3, getFolderIdBytes());
      }
      i += getUnknownFields().getSerializedSize();
      this.memoizedSerializedSize = i;
      return i;
    }

    protected final Object writeReplace()
      throws ObjectStreamException
    {
      return super.writeReplace();
    }

    public static FolderDeleteReq parseFrom(ByteString paramByteString)
      throws InvalidProtocolBufferException
    {
      // buildParsed turns a missing required field into an InvalidProtocolBufferException.
      return FolderDeleteReq.Builder.buildParsed((FolderDeleteReq.Builder)newBuilder().mergeFrom(paramByteString));
    }

    public static FolderDeleteReq parseFrom(ByteString paramByteString, ExtensionRegistryLite paramExtensionRegistryLite)
      throws InvalidProtocolBufferException
    {
      return FolderDeleteReq.Builder.buildParsed((FolderDeleteReq.Builder)newBuilder().mergeFrom(paramByteString, paramExtensionRegistryLite));
    }

    public static FolderDeleteReq parseFrom(byte[] paramArrayOfByte)
      throws InvalidProtocolBufferException
    {
      return FolderDeleteReq.Builder.buildParsed((FolderDeleteReq.Builder)newBuilder().mergeFrom(paramArrayOfByte));
    }

    public static FolderDeleteReq parseFrom(byte[] paramArrayOfByte, ExtensionRegistryLite paramExtensionRegistryLite)
      throws InvalidProtocolBufferException
    {
      return FolderDeleteReq.Builder.buildParsed((FolderDeleteReq.Builder)newBuilder().mergeFrom(paramArrayOfByte, paramExtensionRegistryLite));
    }

    public static FolderDeleteReq parseFrom(InputStream paramInputStream)
      throws IOException
    {
      return FolderDeleteReq.Builder.buildParsed((FolderDeleteReq.Builder)newBuilder().mergeFrom(paramInputStream));
    }

    public static FolderDeleteReq parseFrom(InputStream paramInputStream, ExtensionRegistryLite paramExtensionRegistryLite)
      throws IOException
    {
      return FolderDeleteReq.Builder.buildParsed((FolderDeleteReq.Builder)newBuilder().mergeFrom(paramInputStream, paramExtensionRegistryLite));
    }

    /**
     * Returns null, rather than throwing, when the stream ends before a length prefix is read.
     */
    public static FolderDeleteReq parseDelimitedFrom(InputStream paramInputStream)
      throws IOException
    {
      FolderDeleteReq.Builder localBuilder = newBuilder();
      if (localBuilder.mergeDelimitedFrom(paramInputStream)) {
        return FolderDeleteReq.Builder.buildParsed(localBuilder);
      }
      return null;
    }

    public static FolderDeleteReq parseDelimitedFrom(InputStream paramInputStream, ExtensionRegistryLite paramExtensionRegistryLite)
      throws IOException
    {
      FolderDeleteReq.Builder localBuilder = newBuilder();
      if (localBuilder.mergeDelimitedFrom(paramInputStream, paramExtensionRegistryLite)) {
        return FolderDeleteReq.Builder.buildParsed(localBuilder);
      }
      return null;
    }

    public static FolderDeleteReq parseFrom(CodedInputStream paramCodedInputStream)
      throws IOException
    {
      return FolderDeleteReq.Builder.buildParsed((FolderDeleteReq.Builder)newBuilder().mergeFrom(paramCodedInputStream));
    }

    public static FolderDeleteReq parseFrom(CodedInputStream paramCodedInputStream, ExtensionRegistryLite paramExtensionRegistryLite)
      throws IOException
    {
      return FolderDeleteReq.Builder.buildParsed(newBuilder().mergeFrom(paramCodedInputStream, paramExtensionRegistryLite));
    }

    public static FolderDeleteReq.Builder newBuilder()
    {
      return FolderDeleteReq.Builder.create();
    }

    public final FolderDeleteReq.Builder newBuilderForType()
    {
      return newBuilder();
    }

    public static FolderDeleteReq.Builder newBuilder(FolderDeleteReq paramFolderDeleteReq)
    {
      return newBuilder().mergeFrom(paramFolderDeleteReq);
    }

    public final FolderDeleteReq.Builder toBuilder()
    {
      return newBuilder(this);
    }

    protected final FolderDeleteReq.Builder newBuilderForType(GeneratedMessage.BuilderParent paramBuilderParent)
    {
      return new FolderDeleteReq.Builder(paramBuilderParent, (byte)0);
    }

    /**
     * In the default instance bitField stays 0, so every has* method returns false while the getters
     * return "" and false.
     */
    static
    {
      defaultInstance = new FolderDeleteReq();

      defaultInstance.userChatWith = "";
      defaultInstance.isContentOnly = false;
      defaultInstance.folderId = "";
    }
  

    /**
     * Mutable builder for FolderDeleteReq. In bitField, bit 0x1 marks userChatWith as set, 0x2 marks
     * isContentOnly and 0x4 marks folderId. While a bit is clear, its value field keeps its default.
     */
    public static final class Builder
      extends GeneratedMessage.Builder
      implements FolderDeleteReqOrBuilder
    {
      private int bitField;
      /**
       * Holds a String when filled by a setter or a ByteString when filled by the parser. The getters
       * convert it on demand.
       */
      private Object userChatWith = "";

      private boolean isContentOnly;

      private Object folderId = "";

      Builder()
      {
        // There are no message fields whose builders would need forcing
        boolean forceFieldBuilders = FolderDeleteReq.alwaysUseFieldBuilders;
      }

      private Builder(GeneratedMessage.BuilderParent paramBuilderParent)
      {
        super(paramBuilderParent);
        boolean forceFieldBuilders = FolderDeleteReq.alwaysUseFieldBuilders;
      }

      Builder(GeneratedMessage.BuilderParent paramBuilderParent, byte marker)
      {
        this(paramBuilderParent);
      }

      // Builds a message from parsed input, reporting missing required fields as a parse error
      static FolderDeleteReq buildParsed(FolderDeleteReq.Builder paramBuilder)
        throws InvalidProtocolBufferException
      {
        FolderDeleteReq localFolderDeleteReq = paramBuilder.buildPartial();
        if (!localFolderDeleteReq.isInitialized()) {
          throw newUninitializedMessageException(localFolderDeleteReq).asInvalidProtocolBufferException();
        }
        return localFolderDeleteReq;
      }

      static FolderDeleteReq.Builder create()
      {
        return new FolderDeleteReq.Builder();
      }

      public static final Descriptors.Descriptor getDescriptor()
      {
        return WChatMessage.folderDeleteReqDescriptor;
      }

      protected final GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable()
      {
        return WChatMessage.folderDeleteReqAccessorTable;
      }

      /**
       * super.clear() also drops unknown fields. Each mask clears one presence bit: 0xFFFFFFFE clears
       * 0x1, 0xFFFFFFFD clears 0x2 and 0xFFFFFFFB clears 0x4.
       */
      public final FolderDeleteReq.Builder clear()
      {
        super.clear();
        this.userChatWith = "";
        this.bitField &= 0xFFFFFFFE;
        this.isContentOnly = false;
        this.bitField &= 0xFFFFFFFD;
        this.folderId = "";
        this.bitField &= 0xFFFFFFFB;
        return this;
      }

      public final GeneratedMessage.Builder clone()
      {
        return cloneBuilder();
      }

      public final FolderDeleteReq.Builder cloneBuilder()
      {
        // Goes through buildPartial, so a builder that still lacks required fields can be cloned
        // without throwing.
        return new FolderDeleteReq.Builder().mergeFrom(buildPartial());
      }

      public final Descriptors.Descriptor getDescriptorForType()
      {
        return FolderDeleteReq.getDescriptor();
      }

      public final FolderDeleteReq getDefaultInstanceForType()
      {
        return FolderDeleteReq.getDefaultInstance();
      }

      /**
       * Throws the unchecked UninitializedMessageException when userChatWith or isContentOnly is
       * unset. buildParsed reports the same case as InvalidProtocolBufferException instead.
       */
      public final FolderDeleteReq build()
      {
        FolderDeleteReq localFolderDeleteReq = buildPartial();
        if (!localFolderDeleteReq.isInitialized()) {
          throw newUninitializedMessageException(localFolderDeleteReq);
        }
        return localFolderDeleteReq;
      }

      /**
       * Values are copied whether or not their bit is set. Only the copied bits decide what the
       * message reports as present and what it writes. The same String or ByteString object is shared
       * with the message.
       */
      public final FolderDeleteReq buildPartial()
      {
        FolderDeleteReq localFolderDeleteReq = new FolderDeleteReq(this, (byte)0);
        int i = 0;
        int k = this.bitField;
        if ((k & 0x1) == 1) {
          i |= 0x1;
        }
        localFolderDeleteReq.userChatWith = this.userChatWith;
        if ((k & 0x2) == 2) {
          i |= 0x2;
        }
        localFolderDeleteReq.isContentOnly = this.isContentOnly;
        if ((k & 0x4) == 4) {
          i |= 0x4;
        }
        localFolderDeleteReq.folderId = this.folderId;
        localFolderDeleteReq.bitField = i;
        onBuilt();
        return localFolderDeleteReq;
      }

      public final FolderDeleteReq.Builder mergeFrom(Message paramMessage)
      {
        if ((paramMessage instanceof FolderDeleteReq)) {
          return mergeFrom((FolderDeleteReq)paramMessage);
        }
        super.mergeFrom(paramMessage);
        return this;
      }

      public final FolderDeleteReq.Builder mergeFrom(FolderDeleteReq paramFolderDeleteReq)
      {
        // The default instance has no fields set, so merging it would change nothing.
        if (paramFolderDeleteReq == FolderDeleteReq.getDefaultInstance()) {
          return this;
        }
        // Only fields present on the source overwrite this builder. A set field replaces the current
        // value rather than combining with it.
        if (paramFolderDeleteReq.hasUserChatWith()) {
          setUserChatWith(paramFolderDeleteReq.getUserChatWith());
        }
        if (paramFolderDeleteReq.hasIsContentOnly()) {
          setIsContentOnly(paramFolderDeleteReq.getIsContentOnly());
        }
        if (paramFolderDeleteReq.hasFolderId()) {
          setFolderId(paramFolderDeleteReq.getFolderId());
        }
        mergeUnknownFields(paramFolderDeleteReq.getUnknownFields());
        return this;
      }

      /**
       * folderId is optional; only the first two fields are required.
       */
      public final boolean isInitialized()
      {
        return (hasUserChatWith()) && (hasIsContentOnly());
      }

      public final FolderDeleteReq.Builder mergeFrom(CodedInputStream paramCodedInputStream, ExtensionRegistryLite paramExtensionRegistryLite)
        throws IOException
      {
        UnknownFieldSet.Builder localBuilder = UnknownFieldSet.newBuilder(getUnknownFields());
        for (;;)
        {
          // A tag is the field number times 8 plus the wire type. So 10 is field 1 length-delimited,
          // 16 is field 2 varint and 26 is field 3 length-delimited. A known field number arriving
          // with another wire type lands in default and is kept as an unknown field.
          int i = paramCodedInputStream.readTag();
          switch (i)
          {
          default: 
            if (parseUnknownField(paramCodedInputStream, localBuilder, paramExtensionRegistryLite, i)) {
              break;
            }
            // an unparseable field ends the input like tag 0
          case 0: 
            setUnknownFields(localBuilder.build());
            onChanged();
            return this;
          case 10: 
            this.bitField |= 0x1;
            // Stored as raw bytes and decoded to a String on the first getUserChatWith call.
            this.userChatWith = paramCodedInputStream.readBytes();
            break;
          case 16: 
            this.bitField |= 0x2;
            this.isContentOnly = paramCodedInputStream.readBool();
            break;
          case 26: 
            this.bitField |= 0x4;
            this.folderId = paramCodedInputStream.readBytes();
            break;
          }
        }
      }

      public final boolean hasUserChatWith()
      {
        return (this.bitField & 0x1) == 1;
      }

      /**
       * Unlike the message getter, this caches the decoded String even when the bytes are not valid
       * UTF-8. A later build then serializes the re-encoded text rather than the original bytes.
       */
      public final String getUserChatWith()
      {
        Object localObject = this.userChatWith;
        if (!(localObject instanceof String))
        {
          String str = ((ByteString)localObject).toStringUtf8();
          this.userChatWith = str;
          return str;
        }
        return (String)localObject;
      }

      /**
       * Null is rejected; use clearUserChatWith to unset the field.
       */
      public final FolderDeleteReq.Builder setUserChatWith(String paramString)
      {
        if (paramString == null) {
          throw new NullPointerException();
        }
        this.bitField |= 0x1;
        this.userChatWith = paramString;
        onChanged();
        return this;
      }

      public final FolderDeleteReq.Builder clearUserChatWith()
      {
        this.bitField &= 0xFFFFFFFE;
        this.userChatWith = FolderDeleteReq.getDefaultInstance().getUserChatWith();
        onChanged();
        return this;
      }

      public final boolean hasIsContentOnly()
      {
        return (this.bitField & 0x2) == 2;
      }

      public final boolean getIsContentOnly()
      {
        return this.isContentOnly;
      }

      public final FolderDeleteReq.Builder setIsContentOnly(boolean paramBoolean)
      {
        this.bitField |= 0x2;
        this.isContentOnly = paramBoolean;
        onChanged();
        return this;
      }

      public final FolderDeleteReq.Builder clearIsContentOnly()
      {
        this.bitField &= 0xFFFFFFFD;
        this.isContentOnly = false;
        onChanged();
        return this;
      }

      public final boolean hasFolderId()
      {
        return (this.bitField & 0x4) == 4;
      }

      public final String getFolderId()
      {
        Object localObject = this.folderId;
        if (!(localObject instanceof String))
        {
          String str = ((ByteString)localObject).toStringUtf8();
          this.folderId = str;
          return str;
        }
        return (String)localObject;
      }

      public final FolderDeleteReq.Builder setFolderId(String paramString)
      {
        if (paramString == null) {
          throw new NullPointerException();
        }
        this.bitField |= 0x4;
        this.folderId = paramString;
        onChanged();
        return this;
      }

      public final FolderDeleteReq.Builder clearFolderId()
      {
        this.bitField &= 0xFFFFFFFB;
        this.folderId = FolderDeleteReq.getDefaultInstance().getFolderId();
        onChanged();
        return this;
      }
    }
}

  public interface SyncReqOrBuilder
      extends com.google.protobuf.MessageOrBuilder {
    
    boolean hasKey();
    String getKey();
    
    boolean hasFolderId();
    String getFolderId();
    
    boolean hasIsFullSync();
    boolean getIsFullSync();
    
    boolean hasIsForward();
    boolean getIsForward();
    
    boolean hasHintChildId();
    String getHintChildId();
    
    java.util.List<Meta> 
        getClientChangesList();
    Meta getClientChanges(int index);
    int getClientChangesCount();
    java.util.List<? extends MetaOrBuilder> 
        getClientChangesOrBuilderList();
    MetaOrBuilder getClientChangesOrBuilder(
        int index);
  }
  public static final class SyncReq extends LegacyGeneratedMessage implements SyncReqOrBuilder {

      public static final int CLIENTCHANGES_FIELD_NUMBER = 6;
      public static final int FOLDERID_FIELD_NUMBER = 2;
      public static final int HINTCHILDID_FIELD_NUMBER = 5;
      public static final int ISFORWARD_FIELD_NUMBER = 4;
      public static final int ISFULLSYNC_FIELD_NUMBER = 3;
      public static final int KEY_FIELD_NUMBER = 1;
      private static final SyncReq defaultInstance;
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

      private SyncReq() {
          memoizedIsInitialized = -1;
          memoizedSerializedSize = -1;
      }

      private SyncReq(SyncReq.Builder builder) {
          super(builder);
          memoizedIsInitialized = -1;
          memoizedSerializedSize = -1;
      }

      /**
       * This constructor is package-visible for the builder. The byte argument is ignored and only
       * gives it a distinct signature.
       */
      SyncReq(SyncReq.Builder builder, byte unused) { this(builder); }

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

      public static SyncReq getDefaultInstance() {
          return defaultInstance;
      }

      public static final Descriptors.Descriptor getDescriptor() {
          return WChatMessage.syncReqDescriptor;
      }

      public static SyncReq.Builder newBuilder() {
          return SyncReq.Builder.create();
      }

      public static SyncReq.Builder newBuilder(SyncReq prototype) {
          return newBuilder().mergeFrom(prototype);
      }

      /**
       * This returns null when the stream ends before a message begins. Otherwise it reads exactly
       * one length-prefixed message.
       */
      public static SyncReq parseDelimitedFrom(InputStream input) throws IOException {
          SyncReq.Builder builder;
          builder = newBuilder();
          if(!builder.mergeDelimitedFrom(input))
              return null;
          return SyncReq.Builder.buildPartial(builder);
      }

      public static SyncReq parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
          SyncReq.Builder builder;
          builder = newBuilder();
          if(!builder.mergeDelimitedFrom(input, extensionRegistry))
              return null;
          return SyncReq.Builder.buildPartial(builder);
      }

      public static SyncReq parseFrom(ByteString data) throws InvalidProtocolBufferException {
          return SyncReq.Builder.buildPartial(((SyncReq.Builder)newBuilder().mergeFrom(data)));
      }

      public static SyncReq parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
          return SyncReq.Builder.buildPartial(((SyncReq.Builder)newBuilder().mergeFrom(data, extensionRegistry)));
      }

      public static SyncReq parseFrom(CodedInputStream input) throws IOException {
          return SyncReq.Builder.buildPartial(((SyncReq.Builder)newBuilder().mergeFrom(input)));
      }

      public static SyncReq parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
          return SyncReq.Builder.buildPartial(newBuilder().mergeFrom(input, extensionRegistry));
      }

      public static SyncReq parseFrom(InputStream input) throws IOException {
          return SyncReq.Builder.buildPartial(((SyncReq.Builder)newBuilder().mergeFrom(input)));
      }

      public static SyncReq parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
          return SyncReq.Builder.buildPartial(((SyncReq.Builder)newBuilder().mergeFrom(input, extensionRegistry)));
      }

      public static SyncReq parseFrom(byte data[]) throws InvalidProtocolBufferException {
          return SyncReq.Builder.buildPartial(((SyncReq.Builder)newBuilder().mergeFrom(data)));
      }

      public static SyncReq parseFrom(byte data[], ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
          return SyncReq.Builder.buildPartial(((SyncReq.Builder)newBuilder().mergeFrom(data, extensionRegistry)));
      }

      public Meta getClientChanges(int i) {
          return (Meta)clientChanges.get(i);
      }

      public int getClientChangesCount() {
          return clientChanges.size();
      }

      public List getClientChangesList() {
          return clientChanges;
      }

      public MetaOrBuilder getClientChangesOrBuilder(int i) {
          return (MetaOrBuilder)clientChanges.get(i);
      }

      /**
       * This returns the same list object as getClientChangesList.
       */
      public List getClientChangesOrBuilderList() {
          return clientChanges;
      }

      public SyncReq getDefaultInstanceForType() {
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
          return WChatMessage.syncReqAccessorTable;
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

      public SyncReq.Builder newBuilderForType() {
          return newBuilder();
      }

      protected SyncReq.Builder newBuilderForType(GeneratedMessage.BuilderParent parent) {
          return new SyncReq.Builder(parent, (byte)0);
      }

      public SyncReq.Builder toBuilder() {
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
          defaultInstance = new SyncReq();
          defaultInstance.key = "";
          defaultInstance.folderId = "";
          defaultInstance.isFullSync = false;
          defaultInstance.isForward = false;
          defaultInstance.hintChildId = "";
          defaultInstance.clientChanges = Collections.emptyList();
      }
  

    public static final class Builder extends
        com.google.protobuf.GeneratedMessage.Builder<Builder>
       implements SyncReqOrBuilder {
      public static final com.google.protobuf.Descriptors.Descriptor
          getDescriptor() {
        return WChatMessage.syncReqDescriptor;
      }
      
      protected com.google.protobuf.GeneratedMessage.FieldAccessorTable
          internalGetFieldAccessorTable() {
        return WChatMessage.syncReqAccessorTable;
      }
      
      private Builder() {
        maybeForceBuilderInitialization();
      }
      
      private Builder(BuilderParent parent) {
        super(parent);
        maybeForceBuilderInitialization();
      }
      Builder(BuilderParent parent, byte unused) {
        this(parent);
      }
      private void maybeForceBuilderInitialization() {
        if (com.google.protobuf.GeneratedMessage.alwaysUseFieldBuilders) {
          getClientChangesFieldBuilder();
        }
      }
      private static Builder create() {
        return new Builder();
      }
      
      public Builder clear() {
        super.clear();
        key_ = "";
        bitField0_ = (bitField0_ & ~0x00000001);
        folderId_ = "";
        bitField0_ = (bitField0_ & ~0x00000002);
        isFullSync_ = false;
        bitField0_ = (bitField0_ & ~0x00000004);
        isForward_ = false;
        bitField0_ = (bitField0_ & ~0x00000008);
        hintChildId_ = "";
        bitField0_ = (bitField0_ & ~0x00000010);
        if (clientChangesBuilder_ == null) {
          clientChanges_ = java.util.Collections.emptyList();
          bitField0_ = (bitField0_ & ~0x00000020);
        } else {
          clientChangesBuilder_.clear();
        }
        return this;
      }
      
      public Builder clone() {
        return create().mergeFrom(buildPartial());
      }
      
      public com.google.protobuf.Descriptors.Descriptor
          getDescriptorForType() {
        return SyncReq.getDescriptor();
      }
      
      public SyncReq getDefaultInstanceForType() {
        return SyncReq.getDefaultInstance();
      }
      
      public SyncReq build() {
        SyncReq result = buildPartial();
        if (!result.isInitialized()) {
          throw newUninitializedMessageException(result);
        }
        return result;
      }
      
      // SyncReq's parse methods build through this, so a parsed SyncReq is not checked for its
      // required fields
      static SyncReq buildPartial(Builder builder) {
        return builder.buildPartial();
      }
      
      public SyncReq buildPartial() {
        SyncReq result = new SyncReq(this);
        int from_bitField0_ = bitField0_;
        int to_bitField0_ = 0;
        if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
          to_bitField0_ |= 0x00000001;
        }
        result.key = key_;
        if (((from_bitField0_ & 0x00000002) == 0x00000002)) {
          to_bitField0_ |= 0x00000002;
        }
        result.folderId = folderId_;
        if (((from_bitField0_ & 0x00000004) == 0x00000004)) {
          to_bitField0_ |= 0x00000004;
        }
        result.isFullSync = isFullSync_;
        if (((from_bitField0_ & 0x00000008) == 0x00000008)) {
          to_bitField0_ |= 0x00000008;
        }
        result.isForward = isForward_;
        if (((from_bitField0_ & 0x00000010) == 0x00000010)) {
          to_bitField0_ |= 0x00000010;
        }
        result.hintChildId = hintChildId_;
        if (clientChangesBuilder_ == null) {
          if (((bitField0_ & 0x00000020) == 0x00000020)) {
            clientChanges_ = java.util.Collections.unmodifiableList(clientChanges_);
            bitField0_ = (bitField0_ & ~0x00000020);
          }
          result.clientChanges = clientChanges_;
        } else {
          result.clientChanges = clientChangesBuilder_.build();
        }
        result.bitField0_ = to_bitField0_;
        onBuilt();
        return result;
      }
      
      public Builder mergeFrom(com.google.protobuf.Message other) {
        if (other instanceof SyncReq) {
          return mergeFrom((SyncReq)other);
        } else {
          super.mergeFrom(other);
          return this;
        }
      }
      
      public Builder mergeFrom(SyncReq other) {
        if (other == SyncReq.getDefaultInstance()) return this;
        if (other.hasKey()) {
          setKey(other.getKey());
        }
        if (other.hasFolderId()) {
          setFolderId(other.getFolderId());
        }
        if (other.hasIsFullSync()) {
          setIsFullSync(other.getIsFullSync());
        }
        if (other.hasIsForward()) {
          setIsForward(other.getIsForward());
        }
        if (other.hasHintChildId()) {
          setHintChildId(other.getHintChildId());
        }
        if (clientChangesBuilder_ == null) {
          if (!other.clientChanges.isEmpty()) {
            if (clientChanges_.isEmpty()) {
              clientChanges_ = other.clientChanges;
              bitField0_ = (bitField0_ & ~0x00000020);
            } else {
              ensureClientChangesIsMutable();
              clientChanges_.addAll(other.clientChanges);
            }
            onChanged();
          }
        } else {
          if (!other.clientChanges.isEmpty()) {
            if (clientChangesBuilder_.isEmpty()) {
              clientChangesBuilder_.dispose();
              clientChangesBuilder_ = null;
              clientChanges_ = other.clientChanges;
              bitField0_ = (bitField0_ & ~0x00000020);
              clientChangesBuilder_ = 
                com.google.protobuf.GeneratedMessage.alwaysUseFieldBuilders ?
                   getClientChangesFieldBuilder() : null;
            } else {
              clientChangesBuilder_.addAllMessages(other.clientChanges);
            }
          }
        }
        this.mergeUnknownFields(other.getUnknownFields());
        return this;
      }
      
      public final boolean isInitialized() {
        if (!hasKey()) {
          
          return false;
        }
        if (!hasFolderId()) {
          
          return false;
        }
        for (int i = 0; i < getClientChangesCount(); i++) {
          if (!getClientChanges(i).isInitialized()) {
            
            return false;
          }
        }
        return true;
      }
      
      public Builder mergeFrom(
          com.google.protobuf.CodedInputStream input,
          com.google.protobuf.ExtensionRegistryLite extensionRegistry)
          throws java.io.IOException {
        com.google.protobuf.UnknownFieldSet.Builder unknownFields =
          com.google.protobuf.UnknownFieldSet.newBuilder(
            this.getUnknownFields());
        while (true) {
          int tag = input.readTag();
          switch (tag) {
            case 0:
              this.setUnknownFields(unknownFields.build());
              onChanged();
              return this;
            default: {
              if (!parseUnknownField(input, unknownFields,
                                     extensionRegistry, tag)) {
                this.setUnknownFields(unknownFields.build());
                onChanged();
                return this;
              }
              break;
            }
            case 10: {
              bitField0_ |= 0x00000001;
              key_ = input.readBytes();
              break;
            }
            case 18: {
              bitField0_ |= 0x00000002;
              folderId_ = input.readBytes();
              break;
            }
            case 24: {
              bitField0_ |= 0x00000004;
              isFullSync_ = input.readBool();
              break;
            }
            case 32: {
              bitField0_ |= 0x00000008;
              isForward_ = input.readBool();
              break;
            }
            case 42: {
              bitField0_ |= 0x00000010;
              hintChildId_ = input.readBytes();
              break;
            }
            case 50: {
              Meta.Builder subBuilder = Meta.newBuilder();
              input.readMessage(subBuilder, extensionRegistry);
              addClientChanges(subBuilder.buildPartial());
              break;
            }
          }
        }
      }
      
      private int bitField0_;
      
      private java.lang.Object key_ = "";
      public boolean hasKey() {
        return ((bitField0_ & 0x00000001) == 0x00000001);
      }
      public String getKey() {
        java.lang.Object ref = key_;
        if (!(ref instanceof String)) {
          String s = ((com.google.protobuf.ByteString) ref).toStringUtf8();
          key_ = s;
          return s;
        } else {
          return (String) ref;
        }
      }
      public Builder setKey(String value) {
        if (value == null) {
          throw new NullPointerException();
        }
        bitField0_ |= 0x00000001;
        key_ = value;
        onChanged();
        return this;
      }
      public Builder clearKey() {
        bitField0_ = (bitField0_ & ~0x00000001);
        key_ = getDefaultInstance().getKey();
        onChanged();
        return this;
      }
      void setKey(com.google.protobuf.ByteString value) {
        bitField0_ |= 0x00000001;
        key_ = value;
        onChanged();
      }
      
      private java.lang.Object folderId_ = "";
      public boolean hasFolderId() {
        return ((bitField0_ & 0x00000002) == 0x00000002);
      }
      public String getFolderId() {
        java.lang.Object ref = folderId_;
        if (!(ref instanceof String)) {
          String s = ((com.google.protobuf.ByteString) ref).toStringUtf8();
          folderId_ = s;
          return s;
        } else {
          return (String) ref;
        }
      }
      public Builder setFolderId(String value) {
        if (value == null) {
          throw new NullPointerException();
        }
        bitField0_ |= 0x00000002;
        folderId_ = value;
        onChanged();
        return this;
      }
      public Builder clearFolderId() {
        bitField0_ = (bitField0_ & ~0x00000002);
        folderId_ = getDefaultInstance().getFolderId();
        onChanged();
        return this;
      }
      void setFolderId(com.google.protobuf.ByteString value) {
        bitField0_ |= 0x00000002;
        folderId_ = value;
        onChanged();
      }
      
      private boolean isFullSync_ ;
      public boolean hasIsFullSync() {
        return ((bitField0_ & 0x00000004) == 0x00000004);
      }
      public boolean getIsFullSync() {
        return isFullSync_;
      }
      public Builder setIsFullSync(boolean value) {
        bitField0_ |= 0x00000004;
        isFullSync_ = value;
        onChanged();
        return this;
      }
      public Builder clearIsFullSync() {
        bitField0_ = (bitField0_ & ~0x00000004);
        isFullSync_ = false;
        onChanged();
        return this;
      }
      
      private boolean isForward_ ;
      public boolean hasIsForward() {
        return ((bitField0_ & 0x00000008) == 0x00000008);
      }
      public boolean getIsForward() {
        return isForward_;
      }
      public Builder setIsForward(boolean value) {
        bitField0_ |= 0x00000008;
        isForward_ = value;
        onChanged();
        return this;
      }
      public Builder clearIsForward() {
        bitField0_ = (bitField0_ & ~0x00000008);
        isForward_ = false;
        onChanged();
        return this;
      }
      
      private java.lang.Object hintChildId_ = "";
      public boolean hasHintChildId() {
        return ((bitField0_ & 0x00000010) == 0x00000010);
      }
      public String getHintChildId() {
        java.lang.Object ref = hintChildId_;
        if (!(ref instanceof String)) {
          String s = ((com.google.protobuf.ByteString) ref).toStringUtf8();
          hintChildId_ = s;
          return s;
        } else {
          return (String) ref;
        }
      }
      public Builder setHintChildId(String value) {
        if (value == null) {
          throw new NullPointerException();
        }
        bitField0_ |= 0x00000010;
        hintChildId_ = value;
        onChanged();
        return this;
      }
      public Builder clearHintChildId() {
        bitField0_ = (bitField0_ & ~0x00000010);
        hintChildId_ = getDefaultInstance().getHintChildId();
        onChanged();
        return this;
      }
      void setHintChildId(com.google.protobuf.ByteString value) {
        bitField0_ |= 0x00000010;
        hintChildId_ = value;
        onChanged();
      }
      
      private java.util.List<Meta> clientChanges_ =
        java.util.Collections.emptyList();
      private void ensureClientChangesIsMutable() {
        if (!((bitField0_ & 0x00000020) == 0x00000020)) {
          clientChanges_ = new java.util.ArrayList<Meta>(clientChanges_);
          bitField0_ |= 0x00000020;
         }
      }
      
      private com.google.protobuf.RepeatedFieldBuilder<
          Meta, Meta.Builder, MetaOrBuilder> clientChangesBuilder_;
      
      public java.util.List<Meta> getClientChangesList() {
        if (clientChangesBuilder_ == null) {
          return java.util.Collections.unmodifiableList(clientChanges_);
        } else {
          return clientChangesBuilder_.getMessageList();
        }
      }
      public int getClientChangesCount() {
        if (clientChangesBuilder_ == null) {
          return clientChanges_.size();
        } else {
          return clientChangesBuilder_.getCount();
        }
      }
      public Meta getClientChanges(int index) {
        if (clientChangesBuilder_ == null) {
          return clientChanges_.get(index);
        } else {
          return clientChangesBuilder_.getMessage(index);
        }
      }
      public Builder setClientChanges(
          int index, Meta value) {
        if (clientChangesBuilder_ == null) {
          if (value == null) {
            throw new NullPointerException();
          }
          ensureClientChangesIsMutable();
          clientChanges_.set(index, value);
          onChanged();
        } else {
          clientChangesBuilder_.setMessage(index, value);
        }
        return this;
      }
      public Builder setClientChanges(
          int index, Meta.Builder builderForValue) {
        if (clientChangesBuilder_ == null) {
          ensureClientChangesIsMutable();
          clientChanges_.set(index, builderForValue.build());
          onChanged();
        } else {
          clientChangesBuilder_.setMessage(index, builderForValue.build());
        }
        return this;
      }
      public Builder addClientChanges(Meta value) {
        if (clientChangesBuilder_ == null) {
          if (value == null) {
            throw new NullPointerException();
          }
          ensureClientChangesIsMutable();
          clientChanges_.add(value);
          onChanged();
        } else {
          clientChangesBuilder_.addMessage(value);
        }
        return this;
      }
      public Builder addClientChanges(
          int index, Meta value) {
        if (clientChangesBuilder_ == null) {
          if (value == null) {
            throw new NullPointerException();
          }
          ensureClientChangesIsMutable();
          clientChanges_.add(index, value);
          onChanged();
        } else {
          clientChangesBuilder_.addMessage(index, value);
        }
        return this;
      }
      public Builder addClientChanges(
          Meta.Builder builderForValue) {
        if (clientChangesBuilder_ == null) {
          ensureClientChangesIsMutable();
          clientChanges_.add(builderForValue.build());
          onChanged();
        } else {
          clientChangesBuilder_.addMessage(builderForValue.build());
        }
        return this;
      }
      public Builder addClientChanges(
          int index, Meta.Builder builderForValue) {
        if (clientChangesBuilder_ == null) {
          ensureClientChangesIsMutable();
          clientChanges_.add(index, builderForValue.build());
          onChanged();
        } else {
          clientChangesBuilder_.addMessage(index, builderForValue.build());
        }
        return this;
      }
      public Builder addAllClientChanges(
          java.lang.Iterable<? extends Meta> values) {
        if (clientChangesBuilder_ == null) {
          ensureClientChangesIsMutable();
          super.addAll(values, clientChanges_);
          onChanged();
        } else {
          clientChangesBuilder_.addAllMessages(values);
        }
        return this;
      }
      public Builder clearClientChanges() {
        if (clientChangesBuilder_ == null) {
          clientChanges_ = java.util.Collections.emptyList();
          bitField0_ = (bitField0_ & ~0x00000020);
          onChanged();
        } else {
          clientChangesBuilder_.clear();
        }
        return this;
      }
      public Builder removeClientChanges(int index) {
        if (clientChangesBuilder_ == null) {
          ensureClientChangesIsMutable();
          clientChanges_.remove(index);
          onChanged();
        } else {
          clientChangesBuilder_.remove(index);
        }
        return this;
      }
      public Meta.Builder getClientChangesBuilder(
          int index) {
        return getClientChangesFieldBuilder().getBuilder(index);
      }
      public MetaOrBuilder getClientChangesOrBuilder(
          int index) {
        if (clientChangesBuilder_ == null) {
          return clientChanges_.get(index);  } else {
          return clientChangesBuilder_.getMessageOrBuilder(index);
        }
      }
      public java.util.List<? extends MetaOrBuilder> 
           getClientChangesOrBuilderList() {
        if (clientChangesBuilder_ != null) {
          return clientChangesBuilder_.getMessageOrBuilderList();
        } else {
          return java.util.Collections.unmodifiableList(clientChanges_);
        }
      }
      public Meta.Builder addClientChangesBuilder() {
        return getClientChangesFieldBuilder().addBuilder(
            Meta.getDefaultInstance());
      }
      public Meta.Builder addClientChangesBuilder(
          int index) {
        return getClientChangesFieldBuilder().addBuilder(
            index, Meta.getDefaultInstance());
      }
      public java.util.List<Meta.Builder> 
           getClientChangesBuilderList() {
        return getClientChangesFieldBuilder().getBuilderList();
      }
      private com.google.protobuf.RepeatedFieldBuilder<
          Meta, Meta.Builder, MetaOrBuilder> 
          getClientChangesFieldBuilder() {
        if (clientChangesBuilder_ == null) {
          clientChangesBuilder_ = new com.google.protobuf.RepeatedFieldBuilder<
              Meta, Meta.Builder, MetaOrBuilder>(
                  clientChanges_,
                  ((bitField0_ & 0x00000020) == 0x00000020),
                  getParentForChildren(),
                  isClean());
          clientChanges_ = null;
        }
        return clientChangesBuilder_;
      }
      
    }
}

  public interface SyncRespOrBuilder
      extends com.google.protobuf.MessageOrBuilder {

    boolean hasNextKey();
    java.lang.String getNextKey();
    com.google.protobuf.ByteString
        getNextKeyBytes();

    boolean hasFolderId();
    java.lang.String getFolderId();
    com.google.protobuf.ByteString
        getFolderIdBytes();

    boolean hasIsFullSync();
    boolean getIsFullSync();

    java.util.List<Meta> 
        getClientChangesList();
    Meta getClientChanges(int index);
    int getClientChangesCount();
    java.util.List<? extends MetaOrBuilder> 
        getClientChangesOrBuilderList();
    MetaOrBuilder getClientChangesOrBuilder(
        int index);

    java.util.List<Meta> 
        getServerChangesList();
    Meta getServerChanges(int index);
    int getServerChangesCount();
    java.util.List<? extends MetaOrBuilder> 
        getServerChangesOrBuilderList();
    MetaOrBuilder getServerChangesOrBuilder(
        int index);
  }
  public static final class SyncResp extends
      com.google.protobuf.GeneratedMessage
      implements SyncRespOrBuilder {
    private SyncResp(com.google.protobuf.GeneratedMessage.Builder<?> builder) {
      super(builder);
      this.unknownFields = builder.getUnknownFields();
    }
    private SyncResp(boolean noInit) { this.unknownFields = com.google.protobuf.UnknownFieldSet.getDefaultInstance(); }

    private static final SyncResp defaultInstance;
    public static SyncResp getDefaultInstance() {
      return defaultInstance;
    }

    public SyncResp getDefaultInstanceForType() {
      return defaultInstance;
    }

    private final com.google.protobuf.UnknownFieldSet unknownFields;
    @java.lang.Override
    public final com.google.protobuf.UnknownFieldSet
        getUnknownFields() {
      return this.unknownFields;
    }
    private SyncResp(
        com.google.protobuf.CodedInputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      initFields();
      int mutable_bitField0_ = 0;
      com.google.protobuf.UnknownFieldSet.Builder unknownFields =
          com.google.protobuf.UnknownFieldSet.newBuilder();
      try {
        boolean done = false;
        while (!done) {
          int tag = input.readTag();
          switch (tag) {
            case 0:
              done = true;
              break;
            default: {
              if (!parseUnknownField(input, unknownFields,
                                     extensionRegistry, tag)) {
                done = true;
              }
              break;
            }
            case 10: {
              bitField0_ |= 0x00000001;
              nextKey_ = input.readBytes();
              break;
            }
            case 18: {
              bitField0_ |= 0x00000002;
              folderId_ = input.readBytes();
              break;
            }
            case 24: {
              bitField0_ |= 0x00000004;
              isFullSync_ = input.readBool();
              break;
            }
            case 34: {
              if (!((mutable_bitField0_ & 0x00000008) == 0x00000008)) {
                clientChanges_ = new java.util.ArrayList<Meta>();
                mutable_bitField0_ |= 0x00000008;
              }
              clientChanges_.add(input.readMessage(Meta.PARSER, extensionRegistry));
              break;
            }
            case 42: {
              if (!((mutable_bitField0_ & 0x00000010) == 0x00000010)) {
                serverChanges_ = new java.util.ArrayList<Meta>();
                mutable_bitField0_ |= 0x00000010;
              }
              serverChanges_.add(input.readMessage(Meta.PARSER, extensionRegistry));
              break;
            }
          }
        }
      } catch (com.google.protobuf.InvalidProtocolBufferException e) {
        throw e.setUnfinishedMessage(this);
      } catch (java.io.IOException e) {
        throw new com.google.protobuf.InvalidProtocolBufferException(
            e.getMessage()).setUnfinishedMessage(this);
      } finally {
        if (((mutable_bitField0_ & 0x00000008) == 0x00000008)) {
          clientChanges_ = java.util.Collections.unmodifiableList(clientChanges_);
        }
        if (((mutable_bitField0_ & 0x00000010) == 0x00000010)) {
          serverChanges_ = java.util.Collections.unmodifiableList(serverChanges_);
        }
        this.unknownFields = unknownFields.build();
        makeExtensionsImmutable();
      }
    }
    public static final com.google.protobuf.Descriptors.Descriptor
        getDescriptor() {
      return WChatMessage.syncRespDescriptor;
    }

    protected com.google.protobuf.GeneratedMessage.FieldAccessorTable
        internalGetFieldAccessorTable() {
      return WChatMessage.syncRespAccessorTable
          .ensureFieldAccessorsInitialized(
              SyncResp.class, SyncResp.Builder.class);
    }

    public static com.google.protobuf.Parser<SyncResp> PARSER =
        new com.google.protobuf.AbstractParser<SyncResp>() {
      public SyncResp parsePartialFrom(
          com.google.protobuf.CodedInputStream input,
          com.google.protobuf.ExtensionRegistryLite extensionRegistry)
          throws com.google.protobuf.InvalidProtocolBufferException {
        return new SyncResp(input, extensionRegistry);
      }
    };

    @java.lang.Override
    public com.google.protobuf.Parser<SyncResp> getParserForType() {
      return PARSER;
    }

    private int bitField0_;
    public static final int NEXTKEY_FIELD_NUMBER = 1;
    private java.lang.Object nextKey_;
    public boolean hasNextKey() {
      return ((bitField0_ & 0x00000001) == 0x00000001);
    }
    public java.lang.String getNextKey() {
      java.lang.Object ref = nextKey_;
      if (ref instanceof java.lang.String) {
        return (java.lang.String) ref;
      } else {
        com.google.protobuf.ByteString bs = 
            (com.google.protobuf.ByteString) ref;
        java.lang.String s = bs.toStringUtf8();
        if (bs.isValidUtf8()) {
          nextKey_ = s;
        }
        return s;
      }
    }
    public com.google.protobuf.ByteString
        getNextKeyBytes() {
      java.lang.Object ref = nextKey_;
      if (ref instanceof java.lang.String) {
        com.google.protobuf.ByteString b = 
            com.google.protobuf.ByteString.copyFromUtf8(
                (java.lang.String) ref);
        nextKey_ = b;
        return b;
      } else {
        return (com.google.protobuf.ByteString) ref;
      }
    }

    public static final int FOLDERID_FIELD_NUMBER = 2;
    private java.lang.Object folderId_;
    public boolean hasFolderId() {
      return ((bitField0_ & 0x00000002) == 0x00000002);
    }
    public java.lang.String getFolderId() {
      java.lang.Object ref = folderId_;
      if (ref instanceof java.lang.String) {
        return (java.lang.String) ref;
      } else {
        com.google.protobuf.ByteString bs = 
            (com.google.protobuf.ByteString) ref;
        java.lang.String s = bs.toStringUtf8();
        if (bs.isValidUtf8()) {
          folderId_ = s;
        }
        return s;
      }
    }
    public com.google.protobuf.ByteString
        getFolderIdBytes() {
      java.lang.Object ref = folderId_;
      if (ref instanceof java.lang.String) {
        com.google.protobuf.ByteString b = 
            com.google.protobuf.ByteString.copyFromUtf8(
                (java.lang.String) ref);
        folderId_ = b;
        return b;
      } else {
        return (com.google.protobuf.ByteString) ref;
      }
    }

    public static final int ISFULLSYNC_FIELD_NUMBER = 3;
    private boolean isFullSync_;
    public boolean hasIsFullSync() {
      return ((bitField0_ & 0x00000004) == 0x00000004);
    }
    public boolean getIsFullSync() {
      return isFullSync_;
    }

    public static final int CLIENTCHANGES_FIELD_NUMBER = 4;
    private java.util.List<Meta> clientChanges_;
    public java.util.List<Meta> getClientChangesList() {
      return clientChanges_;
    }
    public java.util.List<? extends MetaOrBuilder> 
        getClientChangesOrBuilderList() {
      return clientChanges_;
    }
    public int getClientChangesCount() {
      return clientChanges_.size();
    }
    public Meta getClientChanges(int index) {
      return clientChanges_.get(index);
    }
    public MetaOrBuilder getClientChangesOrBuilder(
        int index) {
      return clientChanges_.get(index);
    }

    public static final int SERVERCHANGES_FIELD_NUMBER = 5;
    private java.util.List<Meta> serverChanges_;
    public java.util.List<Meta> getServerChangesList() {
      return serverChanges_;
    }
    public java.util.List<? extends MetaOrBuilder> 
        getServerChangesOrBuilderList() {
      return serverChanges_;
    }
    public int getServerChangesCount() {
      return serverChanges_.size();
    }
    public Meta getServerChanges(int index) {
      return serverChanges_.get(index);
    }
    public MetaOrBuilder getServerChangesOrBuilder(
        int index) {
      return serverChanges_.get(index);
    }

    private void initFields() {
      nextKey_ = "";
      folderId_ = "";
      isFullSync_ = false;
      clientChanges_ = java.util.Collections.emptyList();
      serverChanges_ = java.util.Collections.emptyList();
    }
    private byte memoizedIsInitialized = -1;
    public final boolean isInitialized() {
      byte isInitialized = memoizedIsInitialized;
      if (isInitialized != -1) return isInitialized == 1;

      if (!hasNextKey()) {
        memoizedIsInitialized = 0;
        return false;
      }
      if (!hasFolderId()) {
        memoizedIsInitialized = 0;
        return false;
      }
      for (int i = 0; i < getClientChangesCount(); i++) {
        if (!getClientChanges(i).isInitialized()) {
          memoizedIsInitialized = 0;
          return false;
        }
      }
      for (int i = 0; i < getServerChangesCount(); i++) {
        if (!getServerChanges(i).isInitialized()) {
          memoizedIsInitialized = 0;
          return false;
        }
      }
      memoizedIsInitialized = 1;
      return true;
    }

    public void writeTo(com.google.protobuf.CodedOutputStream output)
                        throws java.io.IOException {
      getSerializedSize();
      if (((bitField0_ & 0x00000001) == 0x00000001)) {
        output.writeBytes(1, getNextKeyBytes());
      }
      if (((bitField0_ & 0x00000002) == 0x00000002)) {
        output.writeBytes(2, getFolderIdBytes());
      }
      if (((bitField0_ & 0x00000004) == 0x00000004)) {
        output.writeBool(3, isFullSync_);
      }
      for (int i = 0; i < clientChanges_.size(); i++) {
        output.writeMessage(4, clientChanges_.get(i));
      }
      for (int i = 0; i < serverChanges_.size(); i++) {
        output.writeMessage(5, serverChanges_.get(i));
      }
      getUnknownFields().writeTo(output);
    }

    private int memoizedSerializedSize = -1;
    public int getSerializedSize() {
      int size = memoizedSerializedSize;
      if (size != -1) return size;

      size = 0;
      if (((bitField0_ & 0x00000001) == 0x00000001)) {
        size += com.google.protobuf.CodedOutputStream
          .computeBytesSize(1, getNextKeyBytes());
      }
      if (((bitField0_ & 0x00000002) == 0x00000002)) {
        size += com.google.protobuf.CodedOutputStream
          .computeBytesSize(2, getFolderIdBytes());
      }
      if (((bitField0_ & 0x00000004) == 0x00000004)) {
        size += com.google.protobuf.CodedOutputStream
          .computeBoolSize(3, isFullSync_);
      }
      for (int i = 0; i < clientChanges_.size(); i++) {
        size += com.google.protobuf.CodedOutputStream
          .computeMessageSize(4, clientChanges_.get(i));
      }
      for (int i = 0; i < serverChanges_.size(); i++) {
        size += com.google.protobuf.CodedOutputStream
          .computeMessageSize(5, serverChanges_.get(i));
      }
      size += getUnknownFields().getSerializedSize();
      memoizedSerializedSize = size;
      return size;
    }

    private static final long serialVersionUID = 0L;
    @java.lang.Override
    protected java.lang.Object writeReplace()
        throws java.io.ObjectStreamException {
      return super.writeReplace();
    }

    public static SyncResp parseFrom(
        com.google.protobuf.ByteString data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static SyncResp parseFrom(
        com.google.protobuf.ByteString data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static SyncResp parseFrom(byte[] data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static SyncResp parseFrom(
        byte[] data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static SyncResp parseFrom(java.io.InputStream input)
        throws java.io.IOException {
      return PARSER.parseFrom(input);
    }
    public static SyncResp parseFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return PARSER.parseFrom(input, extensionRegistry);
    }
    public static SyncResp parseDelimitedFrom(java.io.InputStream input)
        throws java.io.IOException {
      return PARSER.parseDelimitedFrom(input);
    }
    public static SyncResp parseDelimitedFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return PARSER.parseDelimitedFrom(input, extensionRegistry);
    }
    public static SyncResp parseFrom(
        com.google.protobuf.CodedInputStream input)
        throws java.io.IOException {
      return PARSER.parseFrom(input);
    }
    public static SyncResp parseFrom(
        com.google.protobuf.CodedInputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return PARSER.parseFrom(input, extensionRegistry);
    }

    public static Builder newBuilder() { return Builder.create(); }
    public Builder newBuilderForType() { return newBuilder(); }
    public static Builder newBuilder(SyncResp prototype) {
      return newBuilder().mergeFrom(prototype);
    }
    public Builder toBuilder() { return newBuilder(this); }

    @java.lang.Override
    protected Builder newBuilderForType(
        com.google.protobuf.GeneratedMessage.BuilderParent parent) {
      Builder builder = new Builder(parent);
      return builder;
    }
    public static final class Builder extends
        com.google.protobuf.GeneratedMessage.Builder<Builder>
       implements SyncRespOrBuilder {
      public static final com.google.protobuf.Descriptors.Descriptor
          getDescriptor() {
        return WChatMessage.syncRespDescriptor;
      }

      protected com.google.protobuf.GeneratedMessage.FieldAccessorTable
          internalGetFieldAccessorTable() {
        return WChatMessage.syncRespAccessorTable
            .ensureFieldAccessorsInitialized(
                SyncResp.class, SyncResp.Builder.class);
      }

      private Builder() {
        maybeForceBuilderInitialization();
      }

      private Builder(
          com.google.protobuf.GeneratedMessage.BuilderParent parent) {
        super(parent);
        maybeForceBuilderInitialization();
      }
      private void maybeForceBuilderInitialization() {
        if (com.google.protobuf.GeneratedMessage.alwaysUseFieldBuilders) {
          getClientChangesFieldBuilder();
          getServerChangesFieldBuilder();
        }
      }
      private static Builder create() {
        return new Builder();
      }

      public Builder clear() {
        super.clear();
        nextKey_ = "";
        bitField0_ = (bitField0_ & ~0x00000001);
        folderId_ = "";
        bitField0_ = (bitField0_ & ~0x00000002);
        isFullSync_ = false;
        bitField0_ = (bitField0_ & ~0x00000004);
        if (clientChangesBuilder_ == null) {
          clientChanges_ = java.util.Collections.emptyList();
          bitField0_ = (bitField0_ & ~0x00000008);
        } else {
          clientChangesBuilder_.clear();
        }
        if (serverChangesBuilder_ == null) {
          serverChanges_ = java.util.Collections.emptyList();
          bitField0_ = (bitField0_ & ~0x00000010);
        } else {
          serverChangesBuilder_.clear();
        }
        return this;
      }

      public Builder clone() {
        return create().mergeFrom(buildPartial());
      }

      public com.google.protobuf.Descriptors.Descriptor
          getDescriptorForType() {
        return WChatMessage.syncRespDescriptor;
      }

      public SyncResp getDefaultInstanceForType() {
        return SyncResp.getDefaultInstance();
      }

      public SyncResp build() {
        SyncResp result = buildPartial();
        if (!result.isInitialized()) {
          throw newUninitializedMessageException(result);
        }
        return result;
      }

      public SyncResp buildPartial() {
        SyncResp result = new SyncResp(this);
        int from_bitField0_ = bitField0_;
        int to_bitField0_ = 0;
        if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
          to_bitField0_ |= 0x00000001;
        }
        result.nextKey_ = nextKey_;
        if (((from_bitField0_ & 0x00000002) == 0x00000002)) {
          to_bitField0_ |= 0x00000002;
        }
        result.folderId_ = folderId_;
        if (((from_bitField0_ & 0x00000004) == 0x00000004)) {
          to_bitField0_ |= 0x00000004;
        }
        result.isFullSync_ = isFullSync_;
        if (clientChangesBuilder_ == null) {
          if (((bitField0_ & 0x00000008) == 0x00000008)) {
            clientChanges_ = java.util.Collections.unmodifiableList(clientChanges_);
            bitField0_ = (bitField0_ & ~0x00000008);
          }
          result.clientChanges_ = clientChanges_;
        } else {
          result.clientChanges_ = clientChangesBuilder_.build();
        }
        if (serverChangesBuilder_ == null) {
          if (((bitField0_ & 0x00000010) == 0x00000010)) {
            serverChanges_ = java.util.Collections.unmodifiableList(serverChanges_);
            bitField0_ = (bitField0_ & ~0x00000010);
          }
          result.serverChanges_ = serverChanges_;
        } else {
          result.serverChanges_ = serverChangesBuilder_.build();
        }
        result.bitField0_ = to_bitField0_;
        onBuilt();
        return result;
      }

      public Builder mergeFrom(com.google.protobuf.Message other) {
        if (other instanceof SyncResp) {
          return mergeFrom((SyncResp)other);
        } else {
          super.mergeFrom(other);
          return this;
        }
      }

      public Builder mergeFrom(SyncResp other) {
        if (other == SyncResp.getDefaultInstance()) return this;
        if (other.hasNextKey()) {
          bitField0_ |= 0x00000001;
          nextKey_ = other.nextKey_;
          onChanged();
        }
        if (other.hasFolderId()) {
          bitField0_ |= 0x00000002;
          folderId_ = other.folderId_;
          onChanged();
        }
        if (other.hasIsFullSync()) {
          setIsFullSync(other.getIsFullSync());
        }
        if (clientChangesBuilder_ == null) {
          if (!other.clientChanges_.isEmpty()) {
            if (clientChanges_.isEmpty()) {
              clientChanges_ = other.clientChanges_;
              bitField0_ = (bitField0_ & ~0x00000008);
            } else {
              ensureClientChangesIsMutable();
              clientChanges_.addAll(other.clientChanges_);
            }
            onChanged();
          }
        } else {
          if (!other.clientChanges_.isEmpty()) {
            if (clientChangesBuilder_.isEmpty()) {
              clientChangesBuilder_.dispose();
              clientChangesBuilder_ = null;
              clientChanges_ = other.clientChanges_;
              bitField0_ = (bitField0_ & ~0x00000008);
              clientChangesBuilder_ = 
                com.google.protobuf.GeneratedMessage.alwaysUseFieldBuilders ?
                   getClientChangesFieldBuilder() : null;
            } else {
              clientChangesBuilder_.addAllMessages(other.clientChanges_);
            }
          }
        }
        if (serverChangesBuilder_ == null) {
          if (!other.serverChanges_.isEmpty()) {
            if (serverChanges_.isEmpty()) {
              serverChanges_ = other.serverChanges_;
              bitField0_ = (bitField0_ & ~0x00000010);
            } else {
              ensureServerChangesIsMutable();
              serverChanges_.addAll(other.serverChanges_);
            }
            onChanged();
          }
        } else {
          if (!other.serverChanges_.isEmpty()) {
            if (serverChangesBuilder_.isEmpty()) {
              serverChangesBuilder_.dispose();
              serverChangesBuilder_ = null;
              serverChanges_ = other.serverChanges_;
              bitField0_ = (bitField0_ & ~0x00000010);
              serverChangesBuilder_ = 
                com.google.protobuf.GeneratedMessage.alwaysUseFieldBuilders ?
                   getServerChangesFieldBuilder() : null;
            } else {
              serverChangesBuilder_.addAllMessages(other.serverChanges_);
            }
          }
        }
        this.mergeUnknownFields(other.getUnknownFields());
        return this;
      }

      public final boolean isInitialized() {
        if (!hasNextKey()) {
          
          return false;
        }
        if (!hasFolderId()) {
          
          return false;
        }
        for (int i = 0; i < getClientChangesCount(); i++) {
          if (!getClientChanges(i).isInitialized()) {
            
            return false;
          }
        }
        for (int i = 0; i < getServerChangesCount(); i++) {
          if (!getServerChanges(i).isInitialized()) {
            
            return false;
          }
        }
        return true;
      }

      public Builder mergeFrom(
          com.google.protobuf.CodedInputStream input,
          com.google.protobuf.ExtensionRegistryLite extensionRegistry)
          throws java.io.IOException {
        SyncResp parsedMessage = null;
        try {
          parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
        } catch (com.google.protobuf.InvalidProtocolBufferException e) {
          parsedMessage = (SyncResp) e.getUnfinishedMessage();
          throw e;
        } finally {
          if (parsedMessage != null) {
            mergeFrom(parsedMessage);
          }
        }
        return this;
      }
      private int bitField0_;

      private java.lang.Object nextKey_ = "";
      public boolean hasNextKey() {
        return ((bitField0_ & 0x00000001) == 0x00000001);
      }
      public java.lang.String getNextKey() {
        java.lang.Object ref = nextKey_;
        if (!(ref instanceof java.lang.String)) {
          java.lang.String s = ((com.google.protobuf.ByteString) ref)
              .toStringUtf8();
          nextKey_ = s;
          return s;
        } else {
          return (java.lang.String) ref;
        }
      }
      public com.google.protobuf.ByteString
          getNextKeyBytes() {
        java.lang.Object ref = nextKey_;
        if (ref instanceof String) {
          com.google.protobuf.ByteString b = 
              com.google.protobuf.ByteString.copyFromUtf8(
                  (java.lang.String) ref);
          nextKey_ = b;
          return b;
        } else {
          return (com.google.protobuf.ByteString) ref;
        }
      }
      public Builder setNextKey(
          java.lang.String value) {
        if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00000001;
        nextKey_ = value;
        onChanged();
        return this;
      }
      public Builder clearNextKey() {
        bitField0_ = (bitField0_ & ~0x00000001);
        nextKey_ = getDefaultInstance().getNextKey();
        onChanged();
        return this;
      }
      public Builder setNextKeyBytes(
          com.google.protobuf.ByteString value) {
        if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00000001;
        nextKey_ = value;
        onChanged();
        return this;
      }

      private java.lang.Object folderId_ = "";
      public boolean hasFolderId() {
        return ((bitField0_ & 0x00000002) == 0x00000002);
      }
      public java.lang.String getFolderId() {
        java.lang.Object ref = folderId_;
        if (!(ref instanceof java.lang.String)) {
          java.lang.String s = ((com.google.protobuf.ByteString) ref)
              .toStringUtf8();
          folderId_ = s;
          return s;
        } else {
          return (java.lang.String) ref;
        }
      }
      public com.google.protobuf.ByteString
          getFolderIdBytes() {
        java.lang.Object ref = folderId_;
        if (ref instanceof String) {
          com.google.protobuf.ByteString b = 
              com.google.protobuf.ByteString.copyFromUtf8(
                  (java.lang.String) ref);
          folderId_ = b;
          return b;
        } else {
          return (com.google.protobuf.ByteString) ref;
        }
      }
      public Builder setFolderId(
          java.lang.String value) {
        if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00000002;
        folderId_ = value;
        onChanged();
        return this;
      }
      public Builder clearFolderId() {
        bitField0_ = (bitField0_ & ~0x00000002);
        folderId_ = getDefaultInstance().getFolderId();
        onChanged();
        return this;
      }
      public Builder setFolderIdBytes(
          com.google.protobuf.ByteString value) {
        if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00000002;
        folderId_ = value;
        onChanged();
        return this;
      }

      private boolean isFullSync_ ;
      public boolean hasIsFullSync() {
        return ((bitField0_ & 0x00000004) == 0x00000004);
      }
      public boolean getIsFullSync() {
        return isFullSync_;
      }
      public Builder setIsFullSync(boolean value) {
        bitField0_ |= 0x00000004;
        isFullSync_ = value;
        onChanged();
        return this;
      }
      public Builder clearIsFullSync() {
        bitField0_ = (bitField0_ & ~0x00000004);
        isFullSync_ = false;
        onChanged();
        return this;
      }

      private java.util.List<Meta> clientChanges_ =
        java.util.Collections.emptyList();
      private void ensureClientChangesIsMutable() {
        if (!((bitField0_ & 0x00000008) == 0x00000008)) {
          clientChanges_ = new java.util.ArrayList<Meta>(clientChanges_);
          bitField0_ |= 0x00000008;
         }
      }

      private com.google.protobuf.RepeatedFieldBuilder<
          Meta, Meta.Builder, MetaOrBuilder> clientChangesBuilder_;

      public java.util.List<Meta> getClientChangesList() {
        if (clientChangesBuilder_ == null) {
          return java.util.Collections.unmodifiableList(clientChanges_);
        } else {
          return clientChangesBuilder_.getMessageList();
        }
      }
      public int getClientChangesCount() {
        if (clientChangesBuilder_ == null) {
          return clientChanges_.size();
        } else {
          return clientChangesBuilder_.getCount();
        }
      }
      public Meta getClientChanges(int index) {
        if (clientChangesBuilder_ == null) {
          return clientChanges_.get(index);
        } else {
          return clientChangesBuilder_.getMessage(index);
        }
      }
      public Builder setClientChanges(
          int index, Meta value) {
        if (clientChangesBuilder_ == null) {
          if (value == null) {
            throw new NullPointerException();
          }
          ensureClientChangesIsMutable();
          clientChanges_.set(index, value);
          onChanged();
        } else {
          clientChangesBuilder_.setMessage(index, value);
        }
        return this;
      }
      public Builder setClientChanges(
          int index, Meta.Builder builderForValue) {
        if (clientChangesBuilder_ == null) {
          ensureClientChangesIsMutable();
          clientChanges_.set(index, builderForValue.build());
          onChanged();
        } else {
          clientChangesBuilder_.setMessage(index, builderForValue.build());
        }
        return this;
      }
      public Builder addClientChanges(Meta value) {
        if (clientChangesBuilder_ == null) {
          if (value == null) {
            throw new NullPointerException();
          }
          ensureClientChangesIsMutable();
          clientChanges_.add(value);
          onChanged();
        } else {
          clientChangesBuilder_.addMessage(value);
        }
        return this;
      }
      public Builder addClientChanges(
          int index, Meta value) {
        if (clientChangesBuilder_ == null) {
          if (value == null) {
            throw new NullPointerException();
          }
          ensureClientChangesIsMutable();
          clientChanges_.add(index, value);
          onChanged();
        } else {
          clientChangesBuilder_.addMessage(index, value);
        }
        return this;
      }
      public Builder addClientChanges(
          Meta.Builder builderForValue) {
        if (clientChangesBuilder_ == null) {
          ensureClientChangesIsMutable();
          clientChanges_.add(builderForValue.build());
          onChanged();
        } else {
          clientChangesBuilder_.addMessage(builderForValue.build());
        }
        return this;
      }
      public Builder addClientChanges(
          int index, Meta.Builder builderForValue) {
        if (clientChangesBuilder_ == null) {
          ensureClientChangesIsMutable();
          clientChanges_.add(index, builderForValue.build());
          onChanged();
        } else {
          clientChangesBuilder_.addMessage(index, builderForValue.build());
        }
        return this;
      }
      public Builder addAllClientChanges(
          java.lang.Iterable<? extends Meta> values) {
        if (clientChangesBuilder_ == null) {
          ensureClientChangesIsMutable();
          super.addAll(values, clientChanges_);
          onChanged();
        } else {
          clientChangesBuilder_.addAllMessages(values);
        }
        return this;
      }
      public Builder clearClientChanges() {
        if (clientChangesBuilder_ == null) {
          clientChanges_ = java.util.Collections.emptyList();
          bitField0_ = (bitField0_ & ~0x00000008);
          onChanged();
        } else {
          clientChangesBuilder_.clear();
        }
        return this;
      }
      public Builder removeClientChanges(int index) {
        if (clientChangesBuilder_ == null) {
          ensureClientChangesIsMutable();
          clientChanges_.remove(index);
          onChanged();
        } else {
          clientChangesBuilder_.remove(index);
        }
        return this;
      }
      public Meta.Builder getClientChangesBuilder(
          int index) {
        return getClientChangesFieldBuilder().getBuilder(index);
      }
      public MetaOrBuilder getClientChangesOrBuilder(
          int index) {
        if (clientChangesBuilder_ == null) {
          return clientChanges_.get(index);  } else {
          return clientChangesBuilder_.getMessageOrBuilder(index);
        }
      }
      public java.util.List<? extends MetaOrBuilder> 
           getClientChangesOrBuilderList() {
        if (clientChangesBuilder_ != null) {
          return clientChangesBuilder_.getMessageOrBuilderList();
        } else {
          return java.util.Collections.unmodifiableList(clientChanges_);
        }
      }
      public Meta.Builder addClientChangesBuilder() {
        return getClientChangesFieldBuilder().addBuilder(
            Meta.getDefaultInstance());
      }
      public Meta.Builder addClientChangesBuilder(
          int index) {
        return getClientChangesFieldBuilder().addBuilder(
            index, Meta.getDefaultInstance());
      }
      public java.util.List<Meta.Builder> 
           getClientChangesBuilderList() {
        return getClientChangesFieldBuilder().getBuilderList();
      }
      private com.google.protobuf.RepeatedFieldBuilder<
          Meta, Meta.Builder, MetaOrBuilder> 
          getClientChangesFieldBuilder() {
        if (clientChangesBuilder_ == null) {
          clientChangesBuilder_ = new com.google.protobuf.RepeatedFieldBuilder<
              Meta, Meta.Builder, MetaOrBuilder>(
                  clientChanges_,
                  ((bitField0_ & 0x00000008) == 0x00000008),
                  getParentForChildren(),
                  isClean());
          clientChanges_ = null;
        }
        return clientChangesBuilder_;
      }

      private java.util.List<Meta> serverChanges_ =
        java.util.Collections.emptyList();
      private void ensureServerChangesIsMutable() {
        if (!((bitField0_ & 0x00000010) == 0x00000010)) {
          serverChanges_ = new java.util.ArrayList<Meta>(serverChanges_);
          bitField0_ |= 0x00000010;
         }
      }

      private com.google.protobuf.RepeatedFieldBuilder<
          Meta, Meta.Builder, MetaOrBuilder> serverChangesBuilder_;

      public java.util.List<Meta> getServerChangesList() {
        if (serverChangesBuilder_ == null) {
          return java.util.Collections.unmodifiableList(serverChanges_);
        } else {
          return serverChangesBuilder_.getMessageList();
        }
      }
      public int getServerChangesCount() {
        if (serverChangesBuilder_ == null) {
          return serverChanges_.size();
        } else {
          return serverChangesBuilder_.getCount();
        }
      }
      public Meta getServerChanges(int index) {
        if (serverChangesBuilder_ == null) {
          return serverChanges_.get(index);
        } else {
          return serverChangesBuilder_.getMessage(index);
        }
      }
      public Builder setServerChanges(
          int index, Meta value) {
        if (serverChangesBuilder_ == null) {
          if (value == null) {
            throw new NullPointerException();
          }
          ensureServerChangesIsMutable();
          serverChanges_.set(index, value);
          onChanged();
        } else {
          serverChangesBuilder_.setMessage(index, value);
        }
        return this;
      }
      public Builder setServerChanges(
          int index, Meta.Builder builderForValue) {
        if (serverChangesBuilder_ == null) {
          ensureServerChangesIsMutable();
          serverChanges_.set(index, builderForValue.build());
          onChanged();
        } else {
          serverChangesBuilder_.setMessage(index, builderForValue.build());
        }
        return this;
      }
      public Builder addServerChanges(Meta value) {
        if (serverChangesBuilder_ == null) {
          if (value == null) {
            throw new NullPointerException();
          }
          ensureServerChangesIsMutable();
          serverChanges_.add(value);
          onChanged();
        } else {
          serverChangesBuilder_.addMessage(value);
        }
        return this;
      }
      public Builder addServerChanges(
          int index, Meta value) {
        if (serverChangesBuilder_ == null) {
          if (value == null) {
            throw new NullPointerException();
          }
          ensureServerChangesIsMutable();
          serverChanges_.add(index, value);
          onChanged();
        } else {
          serverChangesBuilder_.addMessage(index, value);
        }
        return this;
      }
      public Builder addServerChanges(
          Meta.Builder builderForValue) {
        if (serverChangesBuilder_ == null) {
          ensureServerChangesIsMutable();
          serverChanges_.add(builderForValue.build());
          onChanged();
        } else {
          serverChangesBuilder_.addMessage(builderForValue.build());
        }
        return this;
      }
      public Builder addServerChanges(
          int index, Meta.Builder builderForValue) {
        if (serverChangesBuilder_ == null) {
          ensureServerChangesIsMutable();
          serverChanges_.add(index, builderForValue.build());
          onChanged();
        } else {
          serverChangesBuilder_.addMessage(index, builderForValue.build());
        }
        return this;
      }
      public Builder addAllServerChanges(
          java.lang.Iterable<? extends Meta> values) {
        if (serverChangesBuilder_ == null) {
          ensureServerChangesIsMutable();
          super.addAll(values, serverChanges_);
          onChanged();
        } else {
          serverChangesBuilder_.addAllMessages(values);
        }
        return this;
      }
      public Builder clearServerChanges() {
        if (serverChangesBuilder_ == null) {
          serverChanges_ = java.util.Collections.emptyList();
          bitField0_ = (bitField0_ & ~0x00000010);
          onChanged();
        } else {
          serverChangesBuilder_.clear();
        }
        return this;
      }
      public Builder removeServerChanges(int index) {
        if (serverChangesBuilder_ == null) {
          ensureServerChangesIsMutable();
          serverChanges_.remove(index);
          onChanged();
        } else {
          serverChangesBuilder_.remove(index);
        }
        return this;
      }
      public Meta.Builder getServerChangesBuilder(
          int index) {
        return getServerChangesFieldBuilder().getBuilder(index);
      }
      public MetaOrBuilder getServerChangesOrBuilder(
          int index) {
        if (serverChangesBuilder_ == null) {
          return serverChanges_.get(index);  } else {
          return serverChangesBuilder_.getMessageOrBuilder(index);
        }
      }
      public java.util.List<? extends MetaOrBuilder> 
           getServerChangesOrBuilderList() {
        if (serverChangesBuilder_ != null) {
          return serverChangesBuilder_.getMessageOrBuilderList();
        } else {
          return java.util.Collections.unmodifiableList(serverChanges_);
        }
      }
      public Meta.Builder addServerChangesBuilder() {
        return getServerChangesFieldBuilder().addBuilder(
            Meta.getDefaultInstance());
      }
      public Meta.Builder addServerChangesBuilder(
          int index) {
        return getServerChangesFieldBuilder().addBuilder(
            index, Meta.getDefaultInstance());
      }
      public java.util.List<Meta.Builder> 
           getServerChangesBuilderList() {
        return getServerChangesFieldBuilder().getBuilderList();
      }
      private com.google.protobuf.RepeatedFieldBuilder<
          Meta, Meta.Builder, MetaOrBuilder> 
          getServerChangesFieldBuilder() {
        if (serverChangesBuilder_ == null) {
          serverChangesBuilder_ = new com.google.protobuf.RepeatedFieldBuilder<
              Meta, Meta.Builder, MetaOrBuilder>(
                  serverChanges_,
                  ((bitField0_ & 0x00000010) == 0x00000010),
                  getParentForChildren(),
                  isClean());
          serverChanges_ = null;
        }
        return serverChangesBuilder_;
      }

    }

    static {
      defaultInstance = new SyncResp(true);
      defaultInstance.initFields();
    }

  }

  public interface MetaSetOrBuilder
      extends com.google.protobuf.MessageOrBuilder {

    java.util.List<Meta> 
        getMetaList();
    Meta getMeta(int index);
    int getMetaCount();
    java.util.List<? extends MetaOrBuilder> 
        getMetaOrBuilderList();
    MetaOrBuilder getMetaOrBuilder(
        int index);
  }
  public static final class MetaSet extends
      com.google.protobuf.GeneratedMessage
      implements MetaSetOrBuilder {
    private MetaSet(com.google.protobuf.GeneratedMessage.Builder<?> builder) {
      super(builder);
      this.unknownFields = builder.getUnknownFields();
    }
    private MetaSet(boolean noInit) { this.unknownFields = com.google.protobuf.UnknownFieldSet.getDefaultInstance(); }

    private static final MetaSet defaultInstance;
    public static MetaSet getDefaultInstance() {
      return defaultInstance;
    }

    public MetaSet getDefaultInstanceForType() {
      return defaultInstance;
    }

    private final com.google.protobuf.UnknownFieldSet unknownFields;
    @java.lang.Override
    public final com.google.protobuf.UnknownFieldSet
        getUnknownFields() {
      return this.unknownFields;
    }
    private MetaSet(
        com.google.protobuf.CodedInputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      initFields();
      int mutable_bitField0_ = 0;
      com.google.protobuf.UnknownFieldSet.Builder unknownFields =
          com.google.protobuf.UnknownFieldSet.newBuilder();
      try {
        boolean done = false;
        while (!done) {
          int tag = input.readTag();
          switch (tag) {
            case 0:
              done = true;
              break;
            default: {
              if (!parseUnknownField(input, unknownFields,
                                     extensionRegistry, tag)) {
                done = true;
              }
              break;
            }
            case 10: {
              if (!((mutable_bitField0_ & 0x00000001) == 0x00000001)) {
                meta_ = new java.util.ArrayList<Meta>();
                mutable_bitField0_ |= 0x00000001;
              }
              meta_.add(input.readMessage(Meta.PARSER, extensionRegistry));
              break;
            }
          }
        }
      } catch (com.google.protobuf.InvalidProtocolBufferException e) {
        throw e.setUnfinishedMessage(this);
      } catch (java.io.IOException e) {
        throw new com.google.protobuf.InvalidProtocolBufferException(
            e.getMessage()).setUnfinishedMessage(this);
      } finally {
        if (((mutable_bitField0_ & 0x00000001) == 0x00000001)) {
          meta_ = java.util.Collections.unmodifiableList(meta_);
        }
        this.unknownFields = unknownFields.build();
        makeExtensionsImmutable();
      }
    }
    public static final com.google.protobuf.Descriptors.Descriptor
        getDescriptor() {
      return WChatMessage.metaSetDescriptor;
    }

    protected com.google.protobuf.GeneratedMessage.FieldAccessorTable
        internalGetFieldAccessorTable() {
      return WChatMessage.metaSetAccessorTable
          .ensureFieldAccessorsInitialized(
              MetaSet.class, MetaSet.Builder.class);
    }

    public static com.google.protobuf.Parser<MetaSet> PARSER =
        new com.google.protobuf.AbstractParser<MetaSet>() {
      public MetaSet parsePartialFrom(
          com.google.protobuf.CodedInputStream input,
          com.google.protobuf.ExtensionRegistryLite extensionRegistry)
          throws com.google.protobuf.InvalidProtocolBufferException {
        return new MetaSet(input, extensionRegistry);
      }
    };

    @java.lang.Override
    public com.google.protobuf.Parser<MetaSet> getParserForType() {
      return PARSER;
    }

    public static final int META_FIELD_NUMBER = 1;
    private java.util.List<Meta> meta_;
    public java.util.List<Meta> getMetaList() {
      return meta_;
    }
    public java.util.List<? extends MetaOrBuilder> 
        getMetaOrBuilderList() {
      return meta_;
    }
    public int getMetaCount() {
      return meta_.size();
    }
    public Meta getMeta(int index) {
      return meta_.get(index);
    }
    public MetaOrBuilder getMetaOrBuilder(
        int index) {
      return meta_.get(index);
    }

    private void initFields() {
      meta_ = java.util.Collections.emptyList();
    }
    private byte memoizedIsInitialized = -1;
    public final boolean isInitialized() {
      byte isInitialized = memoizedIsInitialized;
      if (isInitialized != -1) return isInitialized == 1;

      for (int i = 0; i < getMetaCount(); i++) {
        if (!getMeta(i).isInitialized()) {
          memoizedIsInitialized = 0;
          return false;
        }
      }
      memoizedIsInitialized = 1;
      return true;
    }

    public void writeTo(com.google.protobuf.CodedOutputStream output)
                        throws java.io.IOException {
      getSerializedSize();
      for (int i = 0; i < meta_.size(); i++) {
        output.writeMessage(1, meta_.get(i));
      }
      getUnknownFields().writeTo(output);
    }

    private int memoizedSerializedSize = -1;
    public int getSerializedSize() {
      int size = memoizedSerializedSize;
      if (size != -1) return size;

      size = 0;
      for (int i = 0; i < meta_.size(); i++) {
        size += com.google.protobuf.CodedOutputStream
          .computeMessageSize(1, meta_.get(i));
      }
      size += getUnknownFields().getSerializedSize();
      memoizedSerializedSize = size;
      return size;
    }

    private static final long serialVersionUID = 0L;
    @java.lang.Override
    protected java.lang.Object writeReplace()
        throws java.io.ObjectStreamException {
      return super.writeReplace();
    }

    public static MetaSet parseFrom(
        com.google.protobuf.ByteString data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static MetaSet parseFrom(
        com.google.protobuf.ByteString data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static MetaSet parseFrom(byte[] data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static MetaSet parseFrom(
        byte[] data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static MetaSet parseFrom(java.io.InputStream input)
        throws java.io.IOException {
      return PARSER.parseFrom(input);
    }
    public static MetaSet parseFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return PARSER.parseFrom(input, extensionRegistry);
    }
    public static MetaSet parseDelimitedFrom(java.io.InputStream input)
        throws java.io.IOException {
      return PARSER.parseDelimitedFrom(input);
    }
    public static MetaSet parseDelimitedFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return PARSER.parseDelimitedFrom(input, extensionRegistry);
    }
    public static MetaSet parseFrom(
        com.google.protobuf.CodedInputStream input)
        throws java.io.IOException {
      return PARSER.parseFrom(input);
    }
    public static MetaSet parseFrom(
        com.google.protobuf.CodedInputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return PARSER.parseFrom(input, extensionRegistry);
    }

    public static Builder newBuilder() { return Builder.create(); }
    public Builder newBuilderForType() { return newBuilder(); }
    public static Builder newBuilder(MetaSet prototype) {
      return newBuilder().mergeFrom(prototype);
    }
    public Builder toBuilder() { return newBuilder(this); }

    @java.lang.Override
    protected Builder newBuilderForType(
        com.google.protobuf.GeneratedMessage.BuilderParent parent) {
      Builder builder = new Builder(parent);
      return builder;
    }
    public static final class Builder extends
        com.google.protobuf.GeneratedMessage.Builder<Builder>
       implements MetaSetOrBuilder {
      public static final com.google.protobuf.Descriptors.Descriptor
          getDescriptor() {
        return WChatMessage.metaSetDescriptor;
      }

      protected com.google.protobuf.GeneratedMessage.FieldAccessorTable
          internalGetFieldAccessorTable() {
        return WChatMessage.metaSetAccessorTable
            .ensureFieldAccessorsInitialized(
                MetaSet.class, MetaSet.Builder.class);
      }

      private Builder() {
        maybeForceBuilderInitialization();
      }

      private Builder(
          com.google.protobuf.GeneratedMessage.BuilderParent parent) {
        super(parent);
        maybeForceBuilderInitialization();
      }
      private void maybeForceBuilderInitialization() {
        if (com.google.protobuf.GeneratedMessage.alwaysUseFieldBuilders) {
          getMetaFieldBuilder();
        }
      }
      private static Builder create() {
        return new Builder();
      }

      public Builder clear() {
        super.clear();
        if (metaBuilder_ == null) {
          meta_ = java.util.Collections.emptyList();
          bitField0_ = (bitField0_ & ~0x00000001);
        } else {
          metaBuilder_.clear();
        }
        return this;
      }

      public Builder clone() {
        return create().mergeFrom(buildPartial());
      }

      public com.google.protobuf.Descriptors.Descriptor
          getDescriptorForType() {
        return WChatMessage.metaSetDescriptor;
      }

      public MetaSet getDefaultInstanceForType() {
        return MetaSet.getDefaultInstance();
      }

      public MetaSet build() {
        MetaSet result = buildPartial();
        if (!result.isInitialized()) {
          throw newUninitializedMessageException(result);
        }
        return result;
      }

      public MetaSet buildPartial() {
        MetaSet result = new MetaSet(this);
        int from_bitField0_ = bitField0_;
        if (metaBuilder_ == null) {
          if (((bitField0_ & 0x00000001) == 0x00000001)) {
            meta_ = java.util.Collections.unmodifiableList(meta_);
            bitField0_ = (bitField0_ & ~0x00000001);
          }
          result.meta_ = meta_;
        } else {
          result.meta_ = metaBuilder_.build();
        }
        onBuilt();
        return result;
      }

      public Builder mergeFrom(com.google.protobuf.Message other) {
        if (other instanceof MetaSet) {
          return mergeFrom((MetaSet)other);
        } else {
          super.mergeFrom(other);
          return this;
        }
      }

      public Builder mergeFrom(MetaSet other) {
        if (other == MetaSet.getDefaultInstance()) return this;
        if (metaBuilder_ == null) {
          if (!other.meta_.isEmpty()) {
            if (meta_.isEmpty()) {
              meta_ = other.meta_;
              bitField0_ = (bitField0_ & ~0x00000001);
            } else {
              ensureMetaIsMutable();
              meta_.addAll(other.meta_);
            }
            onChanged();
          }
        } else {
          if (!other.meta_.isEmpty()) {
            if (metaBuilder_.isEmpty()) {
              metaBuilder_.dispose();
              metaBuilder_ = null;
              meta_ = other.meta_;
              bitField0_ = (bitField0_ & ~0x00000001);
              metaBuilder_ = 
                com.google.protobuf.GeneratedMessage.alwaysUseFieldBuilders ?
                   getMetaFieldBuilder() : null;
            } else {
              metaBuilder_.addAllMessages(other.meta_);
            }
          }
        }
        this.mergeUnknownFields(other.getUnknownFields());
        return this;
      }

      public final boolean isInitialized() {
        for (int i = 0; i < getMetaCount(); i++) {
          if (!getMeta(i).isInitialized()) {
            
            return false;
          }
        }
        return true;
      }

      public Builder mergeFrom(
          com.google.protobuf.CodedInputStream input,
          com.google.protobuf.ExtensionRegistryLite extensionRegistry)
          throws java.io.IOException {
        MetaSet parsedMessage = null;
        try {
          parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
        } catch (com.google.protobuf.InvalidProtocolBufferException e) {
          parsedMessage = (MetaSet) e.getUnfinishedMessage();
          throw e;
        } finally {
          if (parsedMessage != null) {
            mergeFrom(parsedMessage);
          }
        }
        return this;
      }
      private int bitField0_;

      private java.util.List<Meta> meta_ =
        java.util.Collections.emptyList();
      private void ensureMetaIsMutable() {
        if (!((bitField0_ & 0x00000001) == 0x00000001)) {
          meta_ = new java.util.ArrayList<Meta>(meta_);
          bitField0_ |= 0x00000001;
         }
      }

      private com.google.protobuf.RepeatedFieldBuilder<
          Meta, Meta.Builder, MetaOrBuilder> metaBuilder_;

      public java.util.List<Meta> getMetaList() {
        if (metaBuilder_ == null) {
          return java.util.Collections.unmodifiableList(meta_);
        } else {
          return metaBuilder_.getMessageList();
        }
      }
      public int getMetaCount() {
        if (metaBuilder_ == null) {
          return meta_.size();
        } else {
          return metaBuilder_.getCount();
        }
      }
      public Meta getMeta(int index) {
        if (metaBuilder_ == null) {
          return meta_.get(index);
        } else {
          return metaBuilder_.getMessage(index);
        }
      }
      public Builder setMeta(
          int index, Meta value) {
        if (metaBuilder_ == null) {
          if (value == null) {
            throw new NullPointerException();
          }
          ensureMetaIsMutable();
          meta_.set(index, value);
          onChanged();
        } else {
          metaBuilder_.setMessage(index, value);
        }
        return this;
      }
      public Builder setMeta(
          int index, Meta.Builder builderForValue) {
        if (metaBuilder_ == null) {
          ensureMetaIsMutable();
          meta_.set(index, builderForValue.build());
          onChanged();
        } else {
          metaBuilder_.setMessage(index, builderForValue.build());
        }
        return this;
      }
      public Builder addMeta(Meta value) {
        if (metaBuilder_ == null) {
          if (value == null) {
            throw new NullPointerException();
          }
          ensureMetaIsMutable();
          meta_.add(value);
          onChanged();
        } else {
          metaBuilder_.addMessage(value);
        }
        return this;
      }
      public Builder addMeta(
          int index, Meta value) {
        if (metaBuilder_ == null) {
          if (value == null) {
            throw new NullPointerException();
          }
          ensureMetaIsMutable();
          meta_.add(index, value);
          onChanged();
        } else {
          metaBuilder_.addMessage(index, value);
        }
        return this;
      }
      public Builder addMeta(
          Meta.Builder builderForValue) {
        if (metaBuilder_ == null) {
          ensureMetaIsMutable();
          meta_.add(builderForValue.build());
          onChanged();
        } else {
          metaBuilder_.addMessage(builderForValue.build());
        }
        return this;
      }
      public Builder addMeta(
          int index, Meta.Builder builderForValue) {
        if (metaBuilder_ == null) {
          ensureMetaIsMutable();
          meta_.add(index, builderForValue.build());
          onChanged();
        } else {
          metaBuilder_.addMessage(index, builderForValue.build());
        }
        return this;
      }
      public Builder addAllMeta(
          java.lang.Iterable<? extends Meta> values) {
        if (metaBuilder_ == null) {
          ensureMetaIsMutable();
          super.addAll(values, meta_);
          onChanged();
        } else {
          metaBuilder_.addAllMessages(values);
        }
        return this;
      }
      public Builder clearMeta() {
        if (metaBuilder_ == null) {
          meta_ = java.util.Collections.emptyList();
          bitField0_ = (bitField0_ & ~0x00000001);
          onChanged();
        } else {
          metaBuilder_.clear();
        }
        return this;
      }
      public Builder removeMeta(int index) {
        if (metaBuilder_ == null) {
          ensureMetaIsMutable();
          meta_.remove(index);
          onChanged();
        } else {
          metaBuilder_.remove(index);
        }
        return this;
      }
      public Meta.Builder getMetaBuilder(
          int index) {
        return getMetaFieldBuilder().getBuilder(index);
      }
      public MetaOrBuilder getMetaOrBuilder(
          int index) {
        if (metaBuilder_ == null) {
          return meta_.get(index);  } else {
          return metaBuilder_.getMessageOrBuilder(index);
        }
      }
      public java.util.List<? extends MetaOrBuilder> 
           getMetaOrBuilderList() {
        if (metaBuilder_ != null) {
          return metaBuilder_.getMessageOrBuilderList();
        } else {
          return java.util.Collections.unmodifiableList(meta_);
        }
      }
      public Meta.Builder addMetaBuilder() {
        return getMetaFieldBuilder().addBuilder(
            Meta.getDefaultInstance());
      }
      public Meta.Builder addMetaBuilder(
          int index) {
        return getMetaFieldBuilder().addBuilder(
            index, Meta.getDefaultInstance());
      }
      public java.util.List<Meta.Builder> 
           getMetaBuilderList() {
        return getMetaFieldBuilder().getBuilderList();
      }
      private com.google.protobuf.RepeatedFieldBuilder<
          Meta, Meta.Builder, MetaOrBuilder> 
          getMetaFieldBuilder() {
        if (metaBuilder_ == null) {
          metaBuilder_ = new com.google.protobuf.RepeatedFieldBuilder<
              Meta, Meta.Builder, MetaOrBuilder>(
                  meta_,
                  ((bitField0_ & 0x00000001) == 0x00000001),
                  getParentForChildren(),
                  isClean());
          meta_ = null;
        }
        return metaBuilder_;
      }

    }

    static {
      defaultInstance = new MetaSet(true);
      defaultInstance.initFields();
    }

  }

  public interface GroupOperationOrBuilder
      extends com.google.protobuf.MessageOrBuilder {
    
    boolean hasGroupId();
    String getGroupId();
    
    boolean hasType();
    com.google.protobuf.ByteString getType();
    
    boolean hasUsername();
    String getUsername();
    
    boolean hasExtend();
    String getExtend();
  }
  /**
   * Message with required groupId and type and optional username and extend. Presence bits are 1, 2,
   * 4 and 8 in that order. Both memo fields assume the message is not changed after it is built.
   */
  public static final class GroupOperation extends LegacyGeneratedMessage implements GroupOperationOrBuilder {
     private static final GroupOperation defaultInstance = new GroupOperation();
     int presenceFlags;
     public static final int GROUPID_FIELD_NUMBER = 1;
     Object groupId;
     public static final int TYPE_FIELD_NUMBER = 2;
     ByteString type;
     public static final int USERNAME_FIELD_NUMBER = 3;
     Object username;
     public static final int EXTEND_FIELD_NUMBER = 4;
     Object extend;
     /**
      * The memo values mean -1 for not yet checked, 0 for missing a required field and 1 for
      * complete.
      */
     private byte memoizedIsInitialized;
     private int memoizedSerializedSize;

     static {
        defaultInstance.groupId = "";
        defaultInstance.type = ByteString.EMPTY;
        defaultInstance.username = "";
        defaultInstance.extend = "";
     }

     private GroupOperation() {
        this.memoizedIsInitialized = -1;
        this.memoizedSerializedSize = -1;
     }

     private GroupOperation(GroupOperation.Builder builder) {
        super(builder);
        this.memoizedIsInitialized = -1;
        this.memoizedSerializedSize = -1;
     }

     GroupOperation(GroupOperation.Builder builder, byte unused) {
        this(builder);
     }

     public static final Descriptors.Descriptor getDescriptor() {
        return WChatMessage.groupOperationDescriptor;
     }

     protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
        return WChatMessage.groupOperationAccessorTable;
     }

     public boolean hasGroupId() {
        return (this.presenceFlags & 1) == 1;
     }

     public String getGroupId() {
        Object value = this.groupId;
        if(value instanceof String) {
           return (String)value;
        } else {
           ByteString bytes = (ByteString)value;
           String text = bytes.toStringUtf8();
           // The decoded String is cached only when the bytes are valid UTF-8. Invalid input is
           // decoded again on every call, and the original bytes stay in place for re-serialization.
           if(Internal.isValidUtf8(bytes)) {
              this.groupId = text;
           }

           return text;
        }
     }

     /**
      * Encodes the String once and keeps the bytes. This lets getSerializedSize and writeTo reuse
      * them instead of encoding twice.
      */
     private ByteString getGroupIdBytes() {
        Object value = this.groupId;
        if(value instanceof String) {
           ByteString bytes = ByteString.copyFromUtf8((String)value);
           this.groupId = bytes;
           return bytes;
        } else {
           return (ByteString)value;
        }
     }

     public boolean hasType() {
        return (this.presenceFlags & 2) == 2;
     }

     public ByteString getType() {
        return this.type;
     }

     public boolean hasUsername() {
        return (this.presenceFlags & 4) == 4;
     }

     public String getUsername() {
        Object value = this.username;
        if(value instanceof String) {
           return (String)value;
        } else {
           ByteString bytes = (ByteString)value;
           String text = bytes.toStringUtf8();
           if(Internal.isValidUtf8(bytes)) {
              this.username = text;
           }

           return text;
        }
     }

     private ByteString getUsernameBytes() {
        Object value = this.username;
        if(value instanceof String) {
           ByteString bytes = ByteString.copyFromUtf8((String)value);
           this.username = bytes;
           return bytes;
        } else {
           return (ByteString)value;
        }
     }

     public boolean hasExtend() {
        return (this.presenceFlags & 8) == 8;
     }

     public String getExtend() {
        Object value = this.extend;
        if(value instanceof String) {
           return (String)value;
        } else {
           ByteString bytes = (ByteString)value;
           String text = bytes.toStringUtf8();
           if(Internal.isValidUtf8(bytes)) {
              this.extend = text;
           }

           return text;
        }
     }

     private ByteString getExtendBytes() {
        Object value = this.extend;
        if(value instanceof String) {
           ByteString bytes = ByteString.copyFromUtf8((String)value);
           this.extend = bytes;
           return bytes;
        } else {
           return (ByteString)value;
        }
     }

     public boolean isInitialized() {
        byte initialized = this.memoizedIsInitialized;
        if(initialized != -1) {
           return initialized == 1;
        } else if(!this.hasGroupId()) {
           this.memoizedIsInitialized = 0;
           return false;
        } else if(!this.hasType()) {
           this.memoizedIsInitialized = 0;
           return false;
        } else {
           this.memoizedIsInitialized = 1;
           return true;
        }
     }

     public void writeTo(CodedOutputStream output) throws IOException {
        // Computing the size first memoizes it and converts the string fields to cached bytes before
        // any output is written.
        this.getSerializedSize();
        if((this.presenceFlags & 1) == 1) {
           output.writeBytes(1, this.getGroupIdBytes());
        }

        if((this.presenceFlags & 2) == 2) {
           output.writeBytes(2, this.type);
        }

        if((this.presenceFlags & 4) == 4) {
           output.writeBytes(3, this.getUsernameBytes());
        }

        if((this.presenceFlags & 8) == 8) {
           output.writeBytes(4, this.getExtendBytes());
        }

        this.getUnknownFields().writeTo(output);
     }

     public int getSerializedSize() {
        int size = this.memoizedSerializedSize;
        if(size != -1) {
           return size;
        } else {
           size = 0;
           if((this.presenceFlags & 1) == 1) {
              // Each field costs one tag byte, plus the length as a varint, plus the bytes. For
              // example, groupId "g1" takes 1 + 1 + 2 = 4 bytes.
              size += CodedOutputStream.computeBytesSize(1, this.getGroupIdBytes());
           }

           if((this.presenceFlags & 2) == 2) {
              size += CodedOutputStream.computeBytesSize(2, this.type);
           }

           if((this.presenceFlags & 4) == 4) {
              size += CodedOutputStream.computeBytesSize(3, this.getUsernameBytes());
           }

           if((this.presenceFlags & 8) == 8) {
              size += CodedOutputStream.computeBytesSize(4, this.getExtendBytes());
           }

           size += this.getUnknownFields().getSerializedSize();
           // The memo is never reset, so the size stays valid only while the fields it was computed
           // from stay the same.
           this.memoizedSerializedSize = size;
           return size;
        }
     }

     protected Object writeReplace() throws ObjectStreamException {
        return super.writeReplace();
     }

     public static GroupOperation parseFrom(InputStream input) throws IOException {
        return GroupOperation.Builder.buildParsed((GroupOperation.Builder)newBuilder().mergeFrom(input));
     }

     public static GroupOperation parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return GroupOperation.Builder.buildParsed((GroupOperation.Builder)newBuilder().mergeFrom(input, extensionRegistry));
     }

     public static GroupOperation parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return GroupOperation.Builder.buildParsed((GroupOperation.Builder)newBuilder().mergeFrom(data));
     }

     public static GroupOperation parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GroupOperation.Builder.buildParsed((GroupOperation.Builder)newBuilder().mergeFrom(data, extensionRegistry));
     }

     public static GroupOperation parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return GroupOperation.Builder.buildParsed((GroupOperation.Builder)newBuilder().mergeFrom(data));
     }

     public static GroupOperation parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GroupOperation.Builder.buildParsed((GroupOperation.Builder)newBuilder().mergeFrom(data, extensionRegistry));
     }

     /**
      * Returns null when the stream ends before a length prefix is read. A message missing required
      * fields still throws.
      */
     public static GroupOperation parseDelimitedFrom(InputStream input) throws IOException {
        GroupOperation.Builder builder = newBuilder();
        if(!builder.mergeDelimitedFrom(input)) {
           return null;
        } else {
           return GroupOperation.Builder.buildParsed(builder);
        }
     }

     public static GroupOperation parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        GroupOperation.Builder builder = newBuilder();
        if(!builder.mergeDelimitedFrom(input, extensionRegistry)) {
           return null;
        } else {
           return GroupOperation.Builder.buildParsed(builder);
        }
     }

     public static GroupOperation parseFrom(CodedInputStream input) throws IOException {
        return GroupOperation.Builder.buildParsed((GroupOperation.Builder)newBuilder().mergeFrom(input));
     }

     public static GroupOperation parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        // No cast is needed here, because this mergeFrom overload already returns the builder type.
        return GroupOperation.Builder.buildParsed(newBuilder().mergeFrom(input, extensionRegistry));
     }

     public GroupOperation.Builder newBuilderForType() {
        return newBuilder();
     }

     public static GroupOperation.Builder newBuilder() {
        return new GroupOperation.Builder();
     }

     public static GroupOperation.Builder newBuilder(GroupOperation prototype) {
        // The new builder receives only the fields set in the prototype, along with its unknown
        // fields.
        return newBuilder().mergeFrom(prototype);
     }

     public GroupOperation.Builder toBuilder() {
        return newBuilder(this);
     }

     protected GroupOperation.Builder newBuilderForType(GeneratedMessage.BuilderParent parent) {
        return new GroupOperation.Builder(parent, (byte)0);
     }

     public static GroupOperation getDefaultInstance() {
        return defaultInstance;
     }

     public GroupOperation getDefaultInstanceForType() {
        return defaultInstance;
     }
  

    /**
     * Mutable builder for GroupOperation. Bits in presenceFlags mark a field as set: 1 groupId, 2
     * type, 4 username, 8 extend. The same bit layout is copied into the built message.
     */
    public static final class Builder extends GeneratedMessage.Builder implements GroupOperationOrBuilder {
       private int presenceFlags;
       private Object groupId;
       private ByteString type;
       private Object username;
       private Object extend;

       Builder() {
          this.groupId = "";
          this.type = ByteString.EMPTY;
          this.username = "";
          this.extend = "";
          boolean alwaysUseFieldBuilders = GroupOperation.alwaysUseFieldBuilders;
       }

       private Builder(GeneratedMessage.BuilderParent parent) {
          super(parent);
          this.groupId = "";
          this.type = ByteString.EMPTY;
          this.username = "";
          this.extend = "";
          boolean alwaysUseFieldBuilders = GroupOperation.alwaysUseFieldBuilders;
       }

       Builder(GeneratedMessage.BuilderParent parent, byte unused) {
          // The byte argument only selects this overload and is ignored.
          this(parent);
       }

       // Builds a message read from the wire; missing required fields become a parse error.
       static GroupOperation buildParsed(GroupOperation.Builder builder) throws InvalidProtocolBufferException {
          GroupOperation operation = builder.buildPartial();
          if(!operation.isInitialized()) {
             throw newUninitializedMessageException(operation).asInvalidProtocolBufferException();
          }
          return operation;
       }

       public static final Descriptors.Descriptor getDescriptor() {
          return WChatMessage.groupOperationDescriptor;
       }

       protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
          return WChatMessage.groupOperationAccessorTable;
       }

       public GroupOperation build() {
          GroupOperation operation = this.buildPartial();
          if(!operation.isInitialized()) {
             throw newUninitializedMessageException(operation);
          }
          return operation;
       }

       /**
        * Copies every field and presence bit without checking the required fields. The built message
        * shares these field objects with the builder.
        */
       public GroupOperation buildPartial() {
          GroupOperation operation = new GroupOperation(this, (byte)0);
          int fromFlags = this.presenceFlags;
          int toFlags = 0;
          if((fromFlags & 1) == 1) {
             toFlags |= 1;
          }

          operation.groupId = this.groupId;
          if((fromFlags & 2) == 2) {
             toFlags |= 2;
          }

          operation.type = this.type;
          if((fromFlags & 4) == 4) {
             toFlags |= 4;
          }

          operation.username = this.username;
          if((fromFlags & 8) == 8) {
             toFlags |= 8;
          }

          operation.extend = this.extend;
          operation.presenceFlags = toFlags;
          this.onBuilt();
          return operation;
       }

       public GroupOperation.Builder clear() {
          super.clear();
          this.groupId = "";
          // Each mask clears one presence bit: -2 clears 1, -3 clears 2, -5 clears 4 and -9 clears 8.
          this.presenceFlags &= -2;
          this.type = ByteString.EMPTY;
          this.presenceFlags &= -3;
          this.username = "";
          this.presenceFlags &= -5;
          this.extend = "";
          this.presenceFlags &= -9;
          return this;
       }

       public boolean hasGroupId() {
          return (this.presenceFlags & 1) == 1;
       }

       public String getGroupId() {
          Object value = this.groupId;
          if(!(value instanceof String)) {
             // Bytes stored by mergeFrom are decoded as UTF-8 on first read, and the String replaces
             // them for later calls.
             String text = ((ByteString)value).toStringUtf8();
             this.groupId = text;
             return text;
          } else {
             return (String)value;
          }
       }

       public GroupOperation.Builder setGroupId(String value) {
          // Null is rejected. An empty string is accepted and still marks the field as set.
          if(value == null) {
             throw new NullPointerException();
          } else {
             this.presenceFlags |= 1;
             this.groupId = value;
             this.onChanged();
             return this;
          }
       }

       public GroupOperation.Builder clearGroupId() {
          this.presenceFlags &= -2;
          // Clearing restores the default value and drops the presence bit, so hasGroupId returns
          // false afterwards.
          this.groupId = GroupOperation.getDefaultInstance().getGroupId();
          this.onChanged();
          return this;
       }

       public boolean hasType() {
          return (this.presenceFlags & 2) == 2;
       }

       public ByteString getType() {
          return this.type;
       }

       public GroupOperation.Builder setType(ByteString value) {
          if(value == null) {
             throw new NullPointerException();
          } else {
             this.presenceFlags |= 2;
             this.type = value;
             this.onChanged();
             return this;
          }
       }

       public GroupOperation.Builder clearType() {
          this.presenceFlags &= -3;
          this.type = GroupOperation.getDefaultInstance().getType();
          this.onChanged();
          return this;
       }

       public boolean hasUsername() {
          return (this.presenceFlags & 4) == 4;
       }

       public String getUsername() {
          Object value = this.username;
          if(!(value instanceof String)) {
             String text = ((ByteString)value).toStringUtf8();
             this.username = text;
             return text;
          } else {
             return (String)value;
          }
       }

       public GroupOperation.Builder setUsername(String value) {
          if(value == null) {
             throw new NullPointerException();
          } else {
             this.presenceFlags |= 4;
             this.username = value;
             this.onChanged();
             return this;
          }
       }

       public GroupOperation.Builder clearUsername() {
          this.presenceFlags &= -5;
          this.username = GroupOperation.getDefaultInstance().getUsername();
          this.onChanged();
          return this;
       }

       public boolean hasExtend() {
          return (this.presenceFlags & 8) == 8;
       }

       public String getExtend() {
          Object value = this.extend;
          if(!(value instanceof String)) {
             String text = ((ByteString)value).toStringUtf8();
             this.extend = text;
             return text;
          } else {
             return (String)value;
          }
       }

       public GroupOperation.Builder setExtend(String value) {
          if(value == null) {
             throw new NullPointerException();
          } else {
             this.presenceFlags |= 8;
             this.extend = value;
             this.onChanged();
             return this;
          }
       }

       public GroupOperation.Builder clearExtend() {
          this.presenceFlags &= -9;
          this.extend = GroupOperation.getDefaultInstance().getExtend();
          this.onChanged();
          return this;
       }

       /**
        * groupId and type are required. username and extend may stay unset.
        */
       public boolean isInitialized() {
          return this.hasGroupId() && this.hasType();
       }

       public GroupOperation.Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
          UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder(this.getUnknownFields());

          while(true) {
             int tag = input.readTag();
             switch(tag) {
             // Tag 0 means the input ended, so the unknown fields gathered so far are committed before
             // returning.
             case 0:
                this.setUnknownFields(unknownFields.build());
                this.onChanged();
                return this;
             // Each tag is (field number << 3) | 2, the length-delimited wire type. For example, field
             // 1 gives 10, and fields 2, 3 and 4 give 18, 26 and 34. Raw bytes are stored as read and
             // only turned into text when a getter is called.
             case 10:
                this.presenceFlags |= 1;
                this.groupId = input.readBytes();
                break;
             case 18:
                this.presenceFlags |= 2;
                this.type = input.readBytes();
                break;
             case 26:
                this.presenceFlags |= 4;
                this.username = input.readBytes();
                break;
             case 34:
                this.presenceFlags |= 8;
                this.extend = input.readBytes();
                break;
             default:
                // parseUnknownField returns false on an end-group tag. Parsing of this message stops
                // there, and the unknown fields are kept.
                if(!this.parseUnknownField(input, unknownFields, extensionRegistry, tag)) {
                   this.setUnknownFields(unknownFields.build());
                   this.onChanged();
                   return this;
                }
             }
          }
       }

       public GroupOperation.Builder mergeFrom(Message other) {
          return other instanceof GroupOperation?this.mergeFrom((GroupOperation)other):(GroupOperation.Builder)super.mergeFrom(other);
       }

       public GroupOperation.Builder mergeFrom(GroupOperation other) {
          // Merging the default instance changes nothing. Otherwise only the fields set in other
          // overwrite this builder, and unset fields keep their current values.
          if(other != GroupOperation.getDefaultInstance()) {
             if(other.hasGroupId()) {
                this.setGroupId(other.getGroupId());
             }

             if(other.hasType()) {
                this.setType(other.getType());
             }

             if(other.hasUsername()) {
                this.setUsername(other.getUsername());
             }

             if(other.hasExtend()) {
                this.setExtend(other.getExtend());
             }

             this.mergeUnknownFields(other.getUnknownFields());
          }

          return this;
       }

       public GeneratedMessage.Builder clone() {
          return this.cloneBuilder();
       }

       public GroupOperation.Builder cloneBuilder() {
          // Clones through buildPartial, so a builder that still lacks required fields can be cloned
          // without an exception.
          return new GroupOperation.Builder().mergeFrom(this.buildPartial());
       }

       public Descriptors.Descriptor getDescriptorForType() {
          return GroupOperation.getDescriptor();
       }

       public GroupOperation getDefaultInstanceForType() {
          return GroupOperation.getDefaultInstance();
       }
    }
}

	static  {
        // Serialized proto file definition; the assigner fills in the descriptor and accessor fields.
        String[] descriptorData = new String[]{
                "\n\u0012WChatMessage.proto\u0012\u0013matrix.sdk.protocol\"n\n\u000fWeimiExtContent\u0012\u0011\n\tthumbnail\u0018\u0001 \u0001(\f\u0012\u000f\n\u0007content\u0018\u0002 \u0001(\f\u0012\u0012\n\nfileLength\u0018\u0003 \u0001(\u0005\u0012\u0010\n\bfileName\u0018\u0004 \u0001(\t\u0012\u0011\n\tpieceSize\u0018\u0005 \u0001(\u0005\"\u0096\u0001\n\u0004Meta\u0012\n\n\u0002id\u0018\u0001 \u0002(\t\u0012\f\n\u0004type\u0018\u0002 \u0002(\f\u0012\f\n\u0004from\u0018\u0003 \u0001(\t\u0012\n\n\u0002to\u0018\u0004 \u0001(\t\u0012\f\n\u0004time\u0018\u0005 \u0001(\u0005\u0012\u000f\n\u0007content\u0018\u0006 \u0001(\f\u0012\u0013\n\u000bcontent_ext\u0018\u0007 \u0001(\f\u0012\u000e\n\u0006spanId\u0018\b \u0001(\t\u0012\u0016\n\u000espanSequenceNo\u0018\t \u0001(\u0005\"D\n\tDataSlice\u0012\r\n\u0005index\u0018\u0001 \u0002(\u0005\u0012\r\n\u0005limit\u0018\u0002 \u0002(\u0005\u0012\f\n\u0004data\u0018\u0003 \u0001(\f\u0012\u000b\n\u0003md5\u0018\u0004 \u0001(\t\"E\n\bFileData\u0012\n\n\u0002id\u0018\u0001 \u0002(\t",
                "\u0012-\n\u0005slice\u0018\u0002 \u0003(\u000b2\u001e.matrix.sdk.protocol.DataSlice\"1\n\u0007Command\u0012\f\n\u0004code\u0018\u0001 \u0002(\f\u0012\n\n\u0002id\u0018\u0002 \u0001(\u0005\u0012\f\n\u0004data\u0018\u0003 \u0001(\f\"S\n\u0006Unread\u0012\u0010\n\bfolderId\u0018\u0001 \u0002(\t\u0012\u000b\n\u0003num\u0018\u0002 \u0002(\u0005\u0012*\n\u0007content\u0018\u0003 \u0001(\u000b2\u0019.matrix.sdk.protocol.Meta\"5\n\u0006Notice\u0012+\n\u0006unread\u0018\u0001 \u0003(\u000b2\u001b.matrix.sdk.protocol.Unread\"$\n\u0010GetItemUnreadReq\u0012\u0010\n\bfolderId\u0018\u0001 \u0003(\t\"@\n\u0011GetItemUnreadResp\u0012+\n\u0006unread\u0018\u0001 \u0003(\u000b2\u001b.matrix.sdk.protocol.Unread\"(\n\rFolderSyncReq\u0012\n\n\u0002id\u0018\u0001 \u0002(\t\u0012\u000b\n\u0003key\u0018\u0002 \u0002(\t\"R\n\u000eFolderSyncRe",
                "sp\u0012\n\n\u0002id\u0018\u0001 \u0002(\t\u0012\u000f\n\u0007nextKey\u0018\u0002 \u0002(\t\u0012\u0012\n\nisFullSync\u0018\u0003 \u0001(\b\u0012\u000f\n\u0007childId\u0018\u0004 \u0003(\t\"<\n\u000fFolderCreateReq\u0012\u0014\n\fuserChatWith\u0018\u0001 \u0002(\t\u0012\u0013\n\u000banotherUser\u0018\u0002 \u0003(\t\"O\n\u0010FolderCreateResp\u0012\u0010\n\bfolderId\u0018\u0001 \u0002(\t\u0012\u0014\n\fuserChatWith\u0018\u0002 \u0002(\t\u0012\u0013\n\u000banotherUser\u0018\u0003 \u0003(\t\"P\n\u000fFolderDeleteReq\u0012\u0014\n\fuserChatWith\u0018\u0001 \u0002(\t\u0012\u0015\n\risContentOnly\u0018\u0002 \u0002(\b\u0012\u0010\n\bfolderId\u0018\u0003 \u0001(\t\"\u0096\u0001\n\u0007SyncReq\u0012\u000b\n\u0003key\u0018\u0001 \u0002(\t\u0012\u0010\n\bfolderId\u0018\u0002 \u0002(\t\u0012\u0012\n\nisFullSync\u0018\u0003 \u0001(\b\u0012\u0011\n\tisForward\u0018\u0004 \u0001(\b\u0012\u0013\n\u000bhintChildId\u0018\u0005 \u0001(\t\u00120\n\r",
                "clientChanges\u0018\u0006 \u0003(\u000b2\u0019.matrix.sdk.protocol.Meta\"\u00a5\u0001\n\bSyncResp\u0012\u000f\n\u0007nextKey\u0018\u0001 \u0002(\t\u0012\u0010\n\bfolderId\u0018\u0002 \u0002(\t\u0012\u0012\n\nisFullSync\u0018\u0003 \u0001(\b\u00120\n\rclientChanges\u0018\u0004 \u0003(\u000b2\u0019.matrix.sdk.protocol.Meta\u00120\n\rserverChanges\u0018\u0005 \u0003(\u000b2\u0019.matrix.sdk.protocol.Meta\"2\n\u0007MetaSet\u0012'\n\u0004meta\u0018\u0001 \u0003(\u000b2\u0019.matrix.sdk.protocol.Meta\"Q\n\u000eGroupOperation\u0012\u000f\n\u0007groupId\u0018\u0001 \u0002(\t\u0012\f\n\u0004type\u0018\u0002 \u0002(\f\u0012\u0010\n\busername\u0018\u0003 \u0001(\t\u0012\u000e\n\u0006extend\u0018\u0004 \u0001(\t"
        };
        Descriptors.FileDescriptor.InternalDescriptorAssigner assigner = new WChatMessageDescriptorAssigner();
        Descriptors.FileDescriptor.internalBuildGeneratedFileFrom(descriptorData, new Descriptors.FileDescriptor[0], assigner);
    }
}
