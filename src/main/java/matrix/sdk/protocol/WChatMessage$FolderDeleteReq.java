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
 * Immutable FolderDeleteReq message. Fields 1 and 2 are required and field 3 is optional. Presence
 * bits match the builder: 0x1 is userChatWith, 0x2 is isContentOnly and 0x4 is folderId. For
 * example, bitField 5 means userChatWith and folderId are present.
 */
public final class WChatMessage$FolderDeleteReq
  extends GeneratedMessage
  implements WChatMessage$FolderDeleteReqOrBuilder
{
  private static final WChatMessage$FolderDeleteReq defaultInstance;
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
    return WChatMessage.folderDeleteReqFieldAccessorTable;
  }
  
  /**
   * Used only for the default instance, whose fields are assigned in the static block.
   */
  private WChatMessage$FolderDeleteReq() {}
  
  private WChatMessage$FolderDeleteReq(WChatMessage$FolderDeleteReq$Builder paramBuilder)
  {
    super(paramBuilder);
  }
  
  WChatMessage$FolderDeleteReq(WChatMessage$FolderDeleteReq$Builder paramBuilder, byte marker)
  {
    this(paramBuilder);
  }
  
  public static WChatMessage$FolderDeleteReq getDefaultInstance()
  {
    return defaultInstance;
  }
  
  public final WChatMessage$FolderDeleteReq getDefaultInstanceForType()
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
  
  public static WChatMessage$FolderDeleteReq parseFrom(ByteString paramByteString)
    throws InvalidProtocolBufferException
  {
    // buildParsed turns a missing required field into an InvalidProtocolBufferException.
    return WChatMessage$FolderDeleteReq$Builder.buildParsed((WChatMessage$FolderDeleteReq$Builder)newBuilder().mergeFrom(paramByteString));
  }
  
  public static WChatMessage$FolderDeleteReq parseFrom(ByteString paramByteString, ExtensionRegistryLite paramExtensionRegistryLite)
    throws InvalidProtocolBufferException
  {
    return WChatMessage$FolderDeleteReq$Builder.buildParsed((WChatMessage$FolderDeleteReq$Builder)newBuilder().mergeFrom(paramByteString, paramExtensionRegistryLite));
  }
  
  public static WChatMessage$FolderDeleteReq parseFrom(byte[] paramArrayOfByte)
    throws InvalidProtocolBufferException
  {
    return WChatMessage$FolderDeleteReq$Builder.buildParsed((WChatMessage$FolderDeleteReq$Builder)newBuilder().mergeFrom(paramArrayOfByte));
  }
  
  public static WChatMessage$FolderDeleteReq parseFrom(byte[] paramArrayOfByte, ExtensionRegistryLite paramExtensionRegistryLite)
    throws InvalidProtocolBufferException
  {
    return WChatMessage$FolderDeleteReq$Builder.buildParsed((WChatMessage$FolderDeleteReq$Builder)newBuilder().mergeFrom(paramArrayOfByte, paramExtensionRegistryLite));
  }
  
  public static WChatMessage$FolderDeleteReq parseFrom(InputStream paramInputStream)
    throws IOException
  {
    return WChatMessage$FolderDeleteReq$Builder.buildParsed((WChatMessage$FolderDeleteReq$Builder)newBuilder().mergeFrom(paramInputStream));
  }
  
  public static WChatMessage$FolderDeleteReq parseFrom(InputStream paramInputStream, ExtensionRegistryLite paramExtensionRegistryLite)
    throws IOException
  {
    return WChatMessage$FolderDeleteReq$Builder.buildParsed((WChatMessage$FolderDeleteReq$Builder)newBuilder().mergeFrom(paramInputStream, paramExtensionRegistryLite));
  }
  
  /**
   * Returns null, rather than throwing, when the stream ends before a length prefix is read.
   */
  public static WChatMessage$FolderDeleteReq parseDelimitedFrom(InputStream paramInputStream)
    throws IOException
  {
    WChatMessage$FolderDeleteReq$Builder localBuilder = newBuilder();
    if (localBuilder.mergeDelimitedFrom(paramInputStream)) {
      return WChatMessage$FolderDeleteReq$Builder.buildParsed(localBuilder);
    }
    return null;
  }
  
  public static WChatMessage$FolderDeleteReq parseDelimitedFrom(InputStream paramInputStream, ExtensionRegistryLite paramExtensionRegistryLite)
    throws IOException
  {
    WChatMessage$FolderDeleteReq$Builder localBuilder = newBuilder();
    if (localBuilder.mergeDelimitedFrom(paramInputStream, paramExtensionRegistryLite)) {
      return WChatMessage$FolderDeleteReq$Builder.buildParsed(localBuilder);
    }
    return null;
  }
  
  public static WChatMessage$FolderDeleteReq parseFrom(CodedInputStream paramCodedInputStream)
    throws IOException
  {
    return WChatMessage$FolderDeleteReq$Builder.buildParsed((WChatMessage$FolderDeleteReq$Builder)newBuilder().mergeFrom(paramCodedInputStream));
  }
  
  public static WChatMessage$FolderDeleteReq parseFrom(CodedInputStream paramCodedInputStream, ExtensionRegistryLite paramExtensionRegistryLite)
    throws IOException
  {
    return WChatMessage$FolderDeleteReq$Builder.buildParsed(newBuilder().mergeFrom(paramCodedInputStream, paramExtensionRegistryLite));
  }
  
  public static WChatMessage$FolderDeleteReq$Builder newBuilder()
  {
    return WChatMessage$FolderDeleteReq$Builder.create();
  }
  
  public final WChatMessage$FolderDeleteReq$Builder newBuilderForType()
  {
    return newBuilder();
  }
  
  public static WChatMessage$FolderDeleteReq$Builder newBuilder(WChatMessage$FolderDeleteReq paramFolderDeleteReq)
  {
    return newBuilder().mergeFrom(paramFolderDeleteReq);
  }
  
  public final WChatMessage$FolderDeleteReq$Builder toBuilder()
  {
    return newBuilder(this);
  }
  
  protected final WChatMessage$FolderDeleteReq$Builder newBuilderForType(GeneratedMessage.BuilderParent paramBuilderParent)
  {
    return new WChatMessage$FolderDeleteReq$Builder(paramBuilderParent, (byte)0);
  }
  
  /**
   * In the default instance bitField stays 0, so every has* method returns false while the getters
   * return "" and false.
   */
  static
  {
    defaultInstance = new WChatMessage$FolderDeleteReq();
    
    defaultInstance.userChatWith = "";
    defaultInstance.isContentOnly = false;
    defaultInstance.folderId = "";
  }
}
