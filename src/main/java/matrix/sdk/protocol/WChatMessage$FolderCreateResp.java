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
 * Immutable message with required folderId (field 1), required userChatWith (field 2) and repeated
 * anotherUser (field 3). Each string field holds either a String or a ByteString and converts
 * lazily.
 */
public final class WChatMessage$FolderCreateResp extends GeneratedMessage
  implements WChatMessage$FolderCreateRespOrBuilder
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
  private static final WChatMessage$FolderCreateResp defaultInstance = new WChatMessage$FolderCreateResp();

  public static final Descriptors.Descriptor getDescriptor()
  {
    return WChatMessage.folderCreateRespDescriptor;
  }

  protected final GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable()
  {
    return WChatMessage.folderCreateRespFieldAccessorTable;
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
  public static WChatMessage$FolderCreateResp parseFrom(ByteString paramByteString)
    throws InvalidProtocolBufferException
  {
    return WChatMessage$FolderCreateResp$Builder.buildParsed((WChatMessage$FolderCreateResp$Builder)newBuilder().mergeFrom(paramByteString));
  }

  public static WChatMessage$FolderCreateResp parseFrom(ByteString paramByteString, ExtensionRegistryLite paramExtensionRegistryLite)
    throws InvalidProtocolBufferException
  {
    return WChatMessage$FolderCreateResp$Builder.buildParsed((WChatMessage$FolderCreateResp$Builder)newBuilder().mergeFrom(paramByteString, paramExtensionRegistryLite));
  }

  public static WChatMessage$FolderCreateResp parseFrom(byte[] paramArrayOfByte)
    throws InvalidProtocolBufferException
  {
    return WChatMessage$FolderCreateResp$Builder.buildParsed((WChatMessage$FolderCreateResp$Builder)newBuilder().mergeFrom(paramArrayOfByte));
  }

  public static WChatMessage$FolderCreateResp parseFrom(byte[] paramArrayOfByte, ExtensionRegistryLite paramExtensionRegistryLite)
    throws InvalidProtocolBufferException
  {
    return WChatMessage$FolderCreateResp$Builder.buildParsed((WChatMessage$FolderCreateResp$Builder)newBuilder().mergeFrom(paramArrayOfByte, paramExtensionRegistryLite));
  }

  public static WChatMessage$FolderCreateResp parseFrom(InputStream paramInputStream)
    throws IOException
  {
    return WChatMessage$FolderCreateResp$Builder.buildParsed((WChatMessage$FolderCreateResp$Builder)newBuilder().mergeFrom(paramInputStream));
  }

  public static WChatMessage$FolderCreateResp parseFrom(InputStream paramInputStream, ExtensionRegistryLite paramExtensionRegistryLite)
    throws IOException
  {
    return WChatMessage$FolderCreateResp$Builder.buildParsed((WChatMessage$FolderCreateResp$Builder)newBuilder().mergeFrom(paramInputStream, paramExtensionRegistryLite));
  }

  /**
   * Returns null when the stream ends before a length prefix. Otherwise a missing required field
   * throws InvalidProtocolBufferException.
   */
  public static WChatMessage$FolderCreateResp parseDelimitedFrom(InputStream paramInputStream)
    throws IOException
  {
    WChatMessage$FolderCreateResp$Builder localBuilder = newBuilder();
    if (localBuilder.mergeDelimitedFrom(paramInputStream))
      return WChatMessage$FolderCreateResp$Builder.buildParsed(localBuilder);
    return null;
  }

  public static WChatMessage$FolderCreateResp parseDelimitedFrom(InputStream paramInputStream, ExtensionRegistryLite paramExtensionRegistryLite)
    throws IOException
  {
    WChatMessage$FolderCreateResp$Builder localBuilder = newBuilder();
    if (localBuilder.mergeDelimitedFrom(paramInputStream, paramExtensionRegistryLite))
      return WChatMessage$FolderCreateResp$Builder.buildParsed(localBuilder);
    return null;
  }

  public static WChatMessage$FolderCreateResp parseFrom(CodedInputStream paramCodedInputStream)
    throws IOException
  {
    return WChatMessage$FolderCreateResp$Builder.buildParsed((WChatMessage$FolderCreateResp$Builder)newBuilder().mergeFrom(paramCodedInputStream));
  }

  public static WChatMessage$FolderCreateResp parseFrom(CodedInputStream paramCodedInputStream, ExtensionRegistryLite paramExtensionRegistryLite)
    throws IOException
  {
    return WChatMessage$FolderCreateResp$Builder.buildParsed(newBuilder().mergeFrom(paramCodedInputStream, paramExtensionRegistryLite));
  }

  public static WChatMessage$FolderCreateResp getDefaultInstance()
  {
    return defaultInstance;
  }

  public final WChatMessage$FolderCreateResp getDefaultInstanceForType()
  {
    return defaultInstance;
  }

  public static WChatMessage$FolderCreateResp$Builder newBuilder()
  {
    return WChatMessage$FolderCreateResp$Builder.create();
  }

  public final WChatMessage$FolderCreateResp$Builder newBuilderForType()
  {
    return newBuilder();
  }

  public static WChatMessage$FolderCreateResp$Builder newBuilder(WChatMessage$FolderCreateResp paramFolderCreateResp)
  {
    // Copies only the fields set in the given message, plus its unknown fields.
    return newBuilder().mergeFrom(paramFolderCreateResp);
  }

  public final WChatMessage$FolderCreateResp$Builder toBuilder()
  {
    return newBuilder(this);
  }

  protected final WChatMessage$FolderCreateResp$Builder newBuilderForType(GeneratedMessage.BuilderParent paramBuilderParent)
  {
    return new WChatMessage$FolderCreateResp$Builder(paramBuilderParent, (byte) 0);
  }

  /**
   * The default instance has empty strings and an empty list, with no bits set, so both
   * has-methods return false on it.
   */
  static
  {
    defaultInstance.initFields();
  }

  private WChatMessage$FolderCreateResp()
  {
  }

  private WChatMessage$FolderCreateResp(WChatMessage$FolderCreateResp$Builder paramBuilder)
  {
    super(paramBuilder);
  }

  WChatMessage$FolderCreateResp(WChatMessage$FolderCreateResp$Builder paramBuilder, byte paramByte)
  {
    this(paramBuilder);
  }

  private void initFields()
  {
    this.folderId = "";
    this.userChatWith = "";
    this.anotherUser = LazyStringArrayList.EMPTY;
  }
}
