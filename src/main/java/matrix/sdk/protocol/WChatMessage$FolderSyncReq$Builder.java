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
 * Builder for FolderSyncReq. In bitField, bit 0x1 marks id as set and 0x2 marks key; both are
 * required for build.
 */
public final class WChatMessage$FolderSyncReq$Builder
  extends GeneratedMessage.Builder
  implements WChatMessage$FolderSyncReqOrBuilder
{
  private int bitField;
  /**
   * Holds a String from a setter or a ByteString from the parser. The getters convert it on
   * demand.
   */
  private Object id = "";
  
  private Object key = "";
  
  WChatMessage$FolderSyncReq$Builder()
  {
    // There are no message fields whose builders would need forcing
    boolean forceFieldBuilders = WChatMessage$FolderSyncReq.alwaysUseFieldBuilders;
  }
  
  private WChatMessage$FolderSyncReq$Builder(GeneratedMessage.BuilderParent paramBuilderParent)
  {
    super(paramBuilderParent);
    boolean forceFieldBuilders = WChatMessage$FolderSyncReq.alwaysUseFieldBuilders;
  }
  
  WChatMessage$FolderSyncReq$Builder(GeneratedMessage.BuilderParent paramBuilderParent, byte marker)
  {
    this(paramBuilderParent);
  }
  
  // Builds a message from parsed input, reporting missing required fields as a parse error
  static WChatMessage$FolderSyncReq buildParsed(WChatMessage$FolderSyncReq$Builder paramBuilder)
    throws InvalidProtocolBufferException
  {
    WChatMessage$FolderSyncReq localFolderSyncReq = paramBuilder.buildPartial();
    if (!localFolderSyncReq.isInitialized()) {
      throw newUninitializedMessageException(localFolderSyncReq).asInvalidProtocolBufferException();
    }
    return localFolderSyncReq;
  }
  
  static WChatMessage$FolderSyncReq$Builder create()
  {
    return new WChatMessage$FolderSyncReq$Builder();
  }
  
  public static final Descriptors.Descriptor getDescriptor()
  {
    return WChatMessage.folderSyncReqDescriptor;
  }
  
  protected final GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable()
  {
    return WChatMessage.folderSyncReqFieldAccessorTable;
  }
  
  /**
   * super.clear() also drops unknown fields. 0xFFFFFFFE clears the id bit and 0xFFFFFFFD clears
   * the key bit.
   */
  public final WChatMessage$FolderSyncReq$Builder clear()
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
  
  public final WChatMessage$FolderSyncReq$Builder cloneBuilder()
  {
    // Goes through buildPartial, so a builder lacking id or key can still be cloned.
    return new WChatMessage$FolderSyncReq$Builder().mergeFrom(buildPartial());
  }
  
  public final Descriptors.Descriptor getDescriptorForType()
  {
    return WChatMessage$FolderSyncReq.getDescriptor();
  }
  
  public final WChatMessage$FolderSyncReq getDefaultInstanceForType()
  {
    return WChatMessage$FolderSyncReq.getDefaultInstance();
  }
  
  /**
   * Throws the unchecked UninitializedMessageException unless both id and key are set. buildParsed
   * reports the same case as InvalidProtocolBufferException.
   */
  public final WChatMessage$FolderSyncReq build()
  {
    WChatMessage$FolderSyncReq localFolderSyncReq = buildPartial();
    if (!localFolderSyncReq.isInitialized()) {
      throw newUninitializedMessageException(localFolderSyncReq);
    }
    return localFolderSyncReq;
  }
  
  /**
   * Both values are copied regardless of their bits. The copied bits alone decide presence in the
   * message.
   */
  public final WChatMessage$FolderSyncReq buildPartial()
  {
    WChatMessage$FolderSyncReq localFolderSyncReq = new WChatMessage$FolderSyncReq(this, (byte)0);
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
    localFolderSyncReq.bitField = i;
    onBuilt();
    return localFolderSyncReq;
  }
  
  public final WChatMessage$FolderSyncReq$Builder mergeFrom(Message paramMessage)
  {
    if ((paramMessage instanceof WChatMessage$FolderSyncReq)) {
      return mergeFrom((WChatMessage$FolderSyncReq)paramMessage);
    }
    super.mergeFrom(paramMessage);
    return this;
  }
  
  public final WChatMessage$FolderSyncReq$Builder mergeFrom(WChatMessage$FolderSyncReq paramFolderSyncReq)
  {
    // The default instance carries no set fields, so merging it would be a no-op.
    if (paramFolderSyncReq == WChatMessage$FolderSyncReq.getDefaultInstance()) {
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
  
  public final WChatMessage$FolderSyncReq$Builder mergeFrom(CodedInputStream paramCodedInputStream, ExtensionRegistryLite paramExtensionRegistryLite)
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
  public final WChatMessage$FolderSyncReq$Builder setId(String paramString)
  {
    if (paramString == null) {
      throw new NullPointerException();
    }
    this.bitField |= 0x1;
    this.id = paramString;
    onChanged();
    return this;
  }
  
  public final WChatMessage$FolderSyncReq$Builder clearId()
  {
    this.bitField &= 0xFFFFFFFE;
    this.id = WChatMessage$FolderSyncReq.getDefaultInstance().getId();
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
  
  public final WChatMessage$FolderSyncReq$Builder setKey(String paramString)
  {
    if (paramString == null) {
      throw new NullPointerException();
    }
    this.bitField |= 0x2;
    this.key = paramString;
    onChanged();
    return this;
  }
  
  public final WChatMessage$FolderSyncReq$Builder clearKey()
  {
    this.bitField &= 0xFFFFFFFD;
    this.key = WChatMessage$FolderSyncReq.getDefaultInstance().getKey();
    onChanged();
    return this;
  }
}
