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
 * Immutable message with five optional fields. Bit 0x1 of bitField0_ marks thumbnail, 0x2 content,
 * 0x4 fileLength, 0x8 fileName and 0x10 pieceSize as present; only present fields are serialized.
 */
public final class WChatMessage$WeimiExtContent
  extends GeneratedMessage
  implements WChatMessage$WeimiExtContentOrBuilder
{
  /**
   * Declared before the static block below, so it is already constructed when that block fills in
   * its field defaults.
   */
  private static final WChatMessage$WeimiExtContent defaultInstance = new WChatMessage$WeimiExtContent();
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
  
  private WChatMessage$WeimiExtContent(WChatMessage$WeimiExtContent$Builder builder)
  {
    super(builder);
  }
  
  /**
   * Package-visible route to the private constructor; the byte argument is ignored.
   */
  WChatMessage$WeimiExtContent(WChatMessage$WeimiExtContent$Builder builder, byte b)
  {
    this(builder);
  }
  
  /**
   * Used only for the default instance, whose fields the static block sets.
   */
  private WChatMessage$WeimiExtContent() {}
  
  public static WChatMessage$WeimiExtContent getDefaultInstance()
  {
    return defaultInstance;
  }
  
  public static final Descriptors.Descriptor getDescriptor()
  {
    return WChatMessage.weimiExtContentDescriptor;
  }
  
  protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable()
  {
    return WChatMessage.weimiExtContentFieldAccessorTable;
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
  
  public static WChatMessage$WeimiExtContent parseFrom(ByteString data)
    throws InvalidProtocolBufferException
  {
    return WChatMessage$WeimiExtContent$Builder.buildParsed((WChatMessage$WeimiExtContent$Builder)newBuilder().mergeFrom(data));
  }
  
  public static WChatMessage$WeimiExtContent parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry)
    throws InvalidProtocolBufferException
  {
    return WChatMessage$WeimiExtContent$Builder.buildParsed((WChatMessage$WeimiExtContent$Builder)newBuilder().mergeFrom(data, extensionRegistry));
  }
  
  public static WChatMessage$WeimiExtContent parseFrom(byte[] data)
    throws InvalidProtocolBufferException
  {
    return WChatMessage$WeimiExtContent$Builder.buildParsed((WChatMessage$WeimiExtContent$Builder)newBuilder().mergeFrom(data));
  }
  
  public static WChatMessage$WeimiExtContent parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry)
    throws InvalidProtocolBufferException
  {
    return WChatMessage$WeimiExtContent$Builder.buildParsed((WChatMessage$WeimiExtContent$Builder)newBuilder().mergeFrom(data, extensionRegistry));
  }
  
  public static WChatMessage$WeimiExtContent parseFrom(InputStream input)
    throws IOException
  {
    return WChatMessage$WeimiExtContent$Builder.buildParsed((WChatMessage$WeimiExtContent$Builder)newBuilder().mergeFrom(input));
  }
  
  public static WChatMessage$WeimiExtContent parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry)
    throws IOException
  {
    return WChatMessage$WeimiExtContent$Builder.buildParsed((WChatMessage$WeimiExtContent$Builder)newBuilder().mergeFrom(input, extensionRegistry));
  }
  
  public static WChatMessage$WeimiExtContent parseDelimitedFrom(InputStream input)
    throws IOException
  {
    WChatMessage$WeimiExtContent$Builder builder = newBuilder();
    if (builder.mergeDelimitedFrom(input)) {
      return WChatMessage$WeimiExtContent$Builder.buildParsed(builder);
    }
    // null means the stream ended before any length prefix, not that an empty message was read.
    return null;
  }
  
  public static WChatMessage$WeimiExtContent parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry)
    throws IOException
  {
    WChatMessage$WeimiExtContent$Builder builder = newBuilder();
    if (builder.mergeDelimitedFrom(input, extensionRegistry)) {
      return WChatMessage$WeimiExtContent$Builder.buildParsed(builder);
    }
    return null;
  }
  
  public static WChatMessage$WeimiExtContent parseFrom(CodedInputStream input)
    throws IOException
  {
    return WChatMessage$WeimiExtContent$Builder.buildParsed((WChatMessage$WeimiExtContent$Builder)newBuilder().mergeFrom(input));
  }
  
  public static WChatMessage$WeimiExtContent parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
    throws IOException
  {
    return WChatMessage$WeimiExtContent$Builder.buildParsed(newBuilder().mergeFrom(input, extensionRegistry));
  }
  
  public static WChatMessage$WeimiExtContent$Builder newBuilder()
  {
    return WChatMessage$WeimiExtContent$Builder.create();
  }
  
  public WChatMessage$WeimiExtContent$Builder newBuilderForType()
  {
    return newBuilder();
  }
  
  public static WChatMessage$WeimiExtContent$Builder newBuilder(WChatMessage$WeimiExtContent prototype)
  {
    // Starts from an empty builder and merges only the fields present in prototype.
    return newBuilder().mergeFrom(prototype);
  }
  
  public WChatMessage$WeimiExtContent$Builder toBuilder()
  {
    return newBuilder(this);
  }
  
  protected WChatMessage$WeimiExtContent$Builder newBuilderForType(GeneratedMessage.BuilderParent parent)
  {
    WChatMessage$WeimiExtContent$Builder builder = new WChatMessage$WeimiExtContent$Builder(parent, (byte) 0);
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
  
  public WChatMessage$WeimiExtContent getDefaultInstanceForType()
  {
    return defaultInstance;
  }
}
