package matrix.sdk.protocol;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.LazyStringArrayList;
import com.google.protobuf.LazyStringList;

import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectStreamException;
import java.util.List;

/**
 * Immutable request with a required userChatWith string (field 1) and a repeated anotherUser
 * string list (field 2). Only bit 1 of bitField0_ is used.
 */
public final class WChatMessage$FolderCreateReq
  extends GeneratedMessage
  implements WChatMessage$FolderCreateReqOrBuilder
{
  private static final WChatMessage$FolderCreateReq defaultInstance = new WChatMessage$FolderCreateReq();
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
  
  private WChatMessage$FolderCreateReq()
  {
  }
  
  private WChatMessage$FolderCreateReq(WChatMessage$FolderCreateReq$Builder builder)
  {
    super(builder);
  }
  
  WChatMessage$FolderCreateReq(WChatMessage$FolderCreateReq$Builder builder, byte unused)
  {
    this(builder);
  }
  
  public static final Descriptors.Descriptor getDescriptor()
  {
    return WChatMessage.folderCreateReqDescriptor;
  }
  
  protected final GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable()
  {
    return WChatMessage.folderCreateReqFieldAccessorTable;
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
  
  public static WChatMessage$FolderCreateReq parseFrom(ByteString data)
    throws InvalidProtocolBufferException
  {
    // buildParsed reports a missing userChatWith as an InvalidProtocolBufferException instead of
    // an unchecked exception.
    return WChatMessage$FolderCreateReq$Builder.buildParsed((WChatMessage$FolderCreateReq$Builder)newBuilder().mergeFrom(data));
  }
  
  public static WChatMessage$FolderCreateReq parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry)
    throws InvalidProtocolBufferException
  {
    return WChatMessage$FolderCreateReq$Builder.buildParsed((WChatMessage$FolderCreateReq$Builder)newBuilder().mergeFrom(data, extensionRegistry));
  }
  
  public static WChatMessage$FolderCreateReq parseFrom(byte[] data)
    throws InvalidProtocolBufferException
  {
    return WChatMessage$FolderCreateReq$Builder.buildParsed((WChatMessage$FolderCreateReq$Builder)newBuilder().mergeFrom(data));
  }
  
  public static WChatMessage$FolderCreateReq parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry)
    throws InvalidProtocolBufferException
  {
    return WChatMessage$FolderCreateReq$Builder.buildParsed((WChatMessage$FolderCreateReq$Builder)newBuilder().mergeFrom(data, extensionRegistry));
  }
  
  public static WChatMessage$FolderCreateReq parseFrom(InputStream input)
    throws IOException
  {
    return WChatMessage$FolderCreateReq$Builder.buildParsed((WChatMessage$FolderCreateReq$Builder)newBuilder().mergeFrom(input));
  }
  
  public static WChatMessage$FolderCreateReq parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry)
    throws IOException
  {
    return WChatMessage$FolderCreateReq$Builder.buildParsed((WChatMessage$FolderCreateReq$Builder)newBuilder().mergeFrom(input, extensionRegistry));
  }
  
  public static WChatMessage$FolderCreateReq parseDelimitedFrom(InputStream input)
    throws IOException
  {
    WChatMessage$FolderCreateReq$Builder builder = newBuilder();
    if (builder.mergeDelimitedFrom(input)) {
      return WChatMessage$FolderCreateReq$Builder.buildParsed(builder);
    }
    // null means the stream ended before any message began.
    return null;
  }
  
  public static WChatMessage$FolderCreateReq parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry)
    throws IOException
  {
    WChatMessage$FolderCreateReq$Builder builder = newBuilder();
    if (builder.mergeDelimitedFrom(input, extensionRegistry)) {
      return WChatMessage$FolderCreateReq$Builder.buildParsed(builder);
    }
    return null;
  }
  
  public static WChatMessage$FolderCreateReq parseFrom(CodedInputStream input)
    throws IOException
  {
    return WChatMessage$FolderCreateReq$Builder.buildParsed((WChatMessage$FolderCreateReq$Builder)newBuilder().mergeFrom(input));
  }
  
  public static WChatMessage$FolderCreateReq parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
    throws IOException
  {
    return WChatMessage$FolderCreateReq$Builder.buildParsed(newBuilder().mergeFrom(input, extensionRegistry));
  }
  
  @Override
  public final WChatMessage$FolderCreateReq$Builder newBuilderForType()
  {
    return newBuilder();
  }
  
  public static WChatMessage$FolderCreateReq$Builder newBuilder()
  {
    return WChatMessage$FolderCreateReq$Builder.create();
  }
  
  public static WChatMessage$FolderCreateReq$Builder newBuilder(WChatMessage$FolderCreateReq prototype)
  {
    return newBuilder().mergeFrom(prototype);
  }
  
  @Override
  public final WChatMessage$FolderCreateReq$Builder toBuilder()
  {
    return newBuilder(this);
  }
  
  @Override
  protected final WChatMessage$FolderCreateReq$Builder newBuilderForType(GeneratedMessage.BuilderParent parent)
  {
    // The new builder reports its changes to the given parent.
    WChatMessage$FolderCreateReq$Builder builder = new WChatMessage$FolderCreateReq$Builder(parent, (byte) 0);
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
  public final WChatMessage$FolderCreateReq getDefaultInstanceForType()
  {
    return defaultInstance;
  }
  
  public static WChatMessage$FolderCreateReq getDefaultInstance()
  {
    return defaultInstance;
  }
}
