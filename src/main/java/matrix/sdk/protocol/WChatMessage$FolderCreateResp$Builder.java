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

public final class WChatMessage$FolderCreateResp$Builder extends GeneratedMessage.Builder implements WChatMessage$FolderCreateRespOrBuilder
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
    return WChatMessage.folderCreateRespFieldAccessorTable;
  }

  public final boolean isInitialized()
  {
    // Both singular fields are required; anotherUser may be empty.
    return (hasFolderId()) && (hasUserChatWith());
  }

  public final WChatMessage$FolderCreateResp$Builder mergeFrom(CodedInputStream paramCodedInputStream, ExtensionRegistryLite paramExtensionRegistryLite)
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

  public final WChatMessage$FolderCreateResp$Builder setFolderId(String paramString)
  {
    if (paramString == null)
      throw new NullPointerException();
    this.bitField = (0x1 | this.bitField);
    this.folderId = paramString;
    onChanged();
    return this;
  }

  public final WChatMessage$FolderCreateResp$Builder clearFolderId()
  {
    // -2 is ~0x1 and clears only the folderId bit. Likewise -3 clears 0x2 and -5 clears 0x4.
    this.bitField &= -2;
    this.folderId = WChatMessage$FolderCreateResp.getDefaultInstance().getFolderId();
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

  public final WChatMessage$FolderCreateResp$Builder setUserChatWith(String paramString)
  {
    if (paramString == null)
      throw new NullPointerException();
    this.bitField = (0x2 | this.bitField);
    this.userChatWith = paramString;
    onChanged();
    return this;
  }

  public final WChatMessage$FolderCreateResp$Builder clearUserChatWith()
  {
    this.bitField &= -3;
    this.userChatWith = WChatMessage$FolderCreateResp.getDefaultInstance().getUserChatWith();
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

  public final WChatMessage$FolderCreateResp$Builder setAnotherUser(int paramInt, String paramString)
  {
    if (paramString == null)
      throw new NullPointerException();
    ensureAnotherUserIsMutable();
    this.anotherUser.set(paramInt, paramString);
    onChanged();
    return this;
  }

  public final WChatMessage$FolderCreateResp$Builder addAnotherUser(String paramString)
  {
    if (paramString == null)
      throw new NullPointerException();
    ensureAnotherUserIsMutable();
    this.anotherUser.add(paramString);
    onChanged();
    return this;
  }

  public final WChatMessage$FolderCreateResp$Builder addAllAnotherUser(Iterable<String> paramIterable)
  {
    ensureAnotherUserIsMutable();
    GeneratedMessage.Builder.addAll(paramIterable, this.anotherUser);
    onChanged();
    return this;
  }

  public final WChatMessage$FolderCreateResp$Builder clearAnotherUser()
  {
    this.anotherUser = LazyStringArrayList.EMPTY;
    this.bitField &= -5;
    onChanged();
    return this;
  }

  public final WChatMessage$FolderCreateResp$Builder clear()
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

  public final WChatMessage$FolderCreateResp$Builder clone()
  {
    // Goes through buildPartial, so this builder's list is frozen as a side effect.
    return new WChatMessage$FolderCreateResp$Builder().mergeFrom(buildPartial());
  }

  public final Descriptors.Descriptor getDescriptorForType()
  {
    return WChatMessage$FolderCreateResp.getDescriptor();
  }

  public final WChatMessage$FolderCreateResp getDefaultInstanceForType()
  {
    return WChatMessage$FolderCreateResp.getDefaultInstance();
  }

  /**
   * Throws if folderId or userChatWith is unset. buildPartial does no such check.
   */
  public final WChatMessage$FolderCreateResp build()
  {
    WChatMessage$FolderCreateResp localFolderCreateResp = buildPartial();
    if (!localFolderCreateResp.isInitialized())
      throw newUninitializedMessageException(localFolderCreateResp);
    return localFolderCreateResp;
  }

  // Builds a parsed message, reporting missing required fields as a parse error.
  static WChatMessage$FolderCreateResp buildParsed(WChatMessage$FolderCreateResp$Builder paramBuilder)
    throws InvalidProtocolBufferException
  {
    WChatMessage$FolderCreateResp localFolderCreateResp = paramBuilder.buildPartial();
    if (!localFolderCreateResp.isInitialized())
      throw newUninitializedMessageException(localFolderCreateResp).asInvalidProtocolBufferException();
    return localFolderCreateResp;
  }

  static WChatMessage$FolderCreateResp$Builder create()
  {
    return new WChatMessage$FolderCreateResp$Builder();
  }

  public final WChatMessage$FolderCreateResp buildPartial()
  {
    WChatMessage$FolderCreateResp localFolderCreateResp = new WChatMessage$FolderCreateResp(this, (byte) 0);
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

  public final WChatMessage$FolderCreateResp$Builder mergeFrom(Message paramMessage)
  {
    if ((paramMessage instanceof WChatMessage$FolderCreateResp))
      return mergeFrom((WChatMessage$FolderCreateResp)paramMessage);
    super.mergeFrom(paramMessage);
    return this;
  }

  public final WChatMessage$FolderCreateResp$Builder mergeFrom(WChatMessage$FolderCreateResp paramFolderCreateResp)
  {
    // Merging the default instance changes nothing.
    if (paramFolderCreateResp == WChatMessage$FolderCreateResp.getDefaultInstance())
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

  WChatMessage$FolderCreateResp$Builder()
  {
    boolean bool = WChatMessage$FolderCreateResp.alwaysUseFieldBuilders;
  }

  private WChatMessage$FolderCreateResp$Builder(GeneratedMessage.BuilderParent paramBuilderParent)
  {
    super(paramBuilderParent);
    boolean bool = WChatMessage$FolderCreateResp.alwaysUseFieldBuilders;
  }

  WChatMessage$FolderCreateResp$Builder(GeneratedMessage.BuilderParent paramBuilderParent, byte paramByte)
  {
    this(paramBuilderParent);
  }
}
