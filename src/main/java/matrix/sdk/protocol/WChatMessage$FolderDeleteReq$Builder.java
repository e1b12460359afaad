package matrix.sdk.protocol;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;
import com.google.protobuf.UnknownFieldSet;

import java.io.IOException;

/**
 * Mutable builder for FolderDeleteReq. In bitField, bit 0x1 marks userChatWith as set, 0x2 marks
 * isContentOnly and 0x4 marks folderId. While a bit is clear, its value field keeps its default.
 */
public final class WChatMessage$FolderDeleteReq$Builder
  extends GeneratedMessage.Builder
  implements WChatMessage$FolderDeleteReqOrBuilder
{
  private int bitField;
  /**
   * Holds a String when filled by a setter or a ByteString when filled by the parser. The getters
   * convert it on demand.
   */
  private Object userChatWith = "";
  
  private boolean isContentOnly;
  
  private Object folderId = "";
  
  WChatMessage$FolderDeleteReq$Builder()
  {
    // There are no message fields whose builders would need forcing
    boolean forceFieldBuilders = WChatMessage$FolderDeleteReq.alwaysUseFieldBuilders;
  }
  
  private WChatMessage$FolderDeleteReq$Builder(GeneratedMessage.BuilderParent paramBuilderParent)
  {
    super(paramBuilderParent);
    boolean forceFieldBuilders = WChatMessage$FolderDeleteReq.alwaysUseFieldBuilders;
  }
  
  WChatMessage$FolderDeleteReq$Builder(GeneratedMessage.BuilderParent paramBuilderParent, byte marker)
  {
    this(paramBuilderParent);
  }
  
  // Builds a message from parsed input, reporting missing required fields as a parse error
  static WChatMessage$FolderDeleteReq buildParsed(WChatMessage$FolderDeleteReq$Builder paramBuilder)
    throws InvalidProtocolBufferException
  {
    WChatMessage$FolderDeleteReq localFolderDeleteReq = paramBuilder.buildPartial();
    if (!localFolderDeleteReq.isInitialized()) {
      throw newUninitializedMessageException(localFolderDeleteReq).asInvalidProtocolBufferException();
    }
    return localFolderDeleteReq;
  }
  
  static WChatMessage$FolderDeleteReq$Builder create()
  {
    return new WChatMessage$FolderDeleteReq$Builder();
  }
  
  public static final Descriptors.Descriptor getDescriptor()
  {
    return WChatMessage.folderDeleteReqDescriptor;
  }
  
  protected final GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable()
  {
    return WChatMessage.folderDeleteReqFieldAccessorTable;
  }
  
  /**
   * super.clear() also drops unknown fields. Each mask clears one presence bit: 0xFFFFFFFE clears
   * 0x1, 0xFFFFFFFD clears 0x2 and 0xFFFFFFFB clears 0x4.
   */
  public final WChatMessage$FolderDeleteReq$Builder clear()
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
  
  public final WChatMessage$FolderDeleteReq$Builder cloneBuilder()
  {
    // Goes through buildPartial, so a builder that still lacks required fields can be cloned
    // without throwing.
    return new WChatMessage$FolderDeleteReq$Builder().mergeFrom(buildPartial());
  }
  
  public final Descriptors.Descriptor getDescriptorForType()
  {
    return WChatMessage$FolderDeleteReq.getDescriptor();
  }
  
  public final WChatMessage$FolderDeleteReq getDefaultInstanceForType()
  {
    return WChatMessage$FolderDeleteReq.getDefaultInstance();
  }
  
  /**
   * Throws the unchecked UninitializedMessageException when userChatWith or isContentOnly is
   * unset. buildParsed reports the same case as InvalidProtocolBufferException instead.
   */
  public final WChatMessage$FolderDeleteReq build()
  {
    WChatMessage$FolderDeleteReq localFolderDeleteReq = buildPartial();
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
  public final WChatMessage$FolderDeleteReq buildPartial()
  {
    WChatMessage$FolderDeleteReq localFolderDeleteReq = new WChatMessage$FolderDeleteReq(this, (byte)0);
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
  
  public final WChatMessage$FolderDeleteReq$Builder mergeFrom(Message paramMessage)
  {
    if ((paramMessage instanceof WChatMessage$FolderDeleteReq)) {
      return mergeFrom((WChatMessage$FolderDeleteReq)paramMessage);
    }
    super.mergeFrom(paramMessage);
    return this;
  }
  
  public final WChatMessage$FolderDeleteReq$Builder mergeFrom(WChatMessage$FolderDeleteReq paramFolderDeleteReq)
  {
    // The default instance has no fields set, so merging it would change nothing.
    if (paramFolderDeleteReq == WChatMessage$FolderDeleteReq.getDefaultInstance()) {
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
  
  public final WChatMessage$FolderDeleteReq$Builder mergeFrom(CodedInputStream paramCodedInputStream, ExtensionRegistryLite paramExtensionRegistryLite)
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
  public final WChatMessage$FolderDeleteReq$Builder setUserChatWith(String paramString)
  {
    if (paramString == null) {
      throw new NullPointerException();
    }
    this.bitField |= 0x1;
    this.userChatWith = paramString;
    onChanged();
    return this;
  }
  
  public final WChatMessage$FolderDeleteReq$Builder clearUserChatWith()
  {
    this.bitField &= 0xFFFFFFFE;
    this.userChatWith = WChatMessage$FolderDeleteReq.getDefaultInstance().getUserChatWith();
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
  
  public final WChatMessage$FolderDeleteReq$Builder setIsContentOnly(boolean paramBoolean)
  {
    this.bitField |= 0x2;
    this.isContentOnly = paramBoolean;
    onChanged();
    return this;
  }
  
  public final WChatMessage$FolderDeleteReq$Builder clearIsContentOnly()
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
  
  public final WChatMessage$FolderDeleteReq$Builder setFolderId(String paramString)
  {
    if (paramString == null) {
      throw new NullPointerException();
    }
    this.bitField |= 0x4;
    this.folderId = paramString;
    onChanged();
    return this;
  }
  
  public final WChatMessage$FolderDeleteReq$Builder clearFolderId()
  {
    this.bitField &= 0xFFFFFFFB;
    this.folderId = WChatMessage$FolderDeleteReq.getDefaultInstance().getFolderId();
    onChanged();
    return this;
  }
}
