package matrix.sdk.protocol;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;
import com.google.protobuf.RepeatedFieldBuilder;
import com.google.protobuf.UnknownFieldSet;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class Weimi$HttpResp$Builder extends GeneratedMessage.Builder
  implements Weimi$HttpRespOrBuilder
{
  private int bitField0;
  private int code;
  private List headers = Collections.emptyList();
  private RepeatedFieldBuilder headersFieldBuilder;

  Weimi$HttpResp$Builder()
  {
    maybeForceBuilderInitialization();
  }

  private Weimi$HttpResp$Builder(GeneratedMessage.BuilderParent paramBuilderParent)
  {
    super(paramBuilderParent);
    maybeForceBuilderInitialization();
  }

  Weimi$HttpResp$Builder(GeneratedMessage.BuilderParent paramBuilderParent, byte paramByte)
  {
    this(paramBuilderParent);
  }

  private void maybeForceBuilderInitialization()
  {
    // When the flag is set, the field builder exists from construction and the plain list path is
    // not used.
    if (Weimi$HttpResp.alwaysUseFieldBuilders)
      getHeadersFieldBuilder();
  }

  // Builds the message, reporting missing required fields as a parse error.
  static Weimi$HttpResp buildParsed(Weimi$HttpResp$Builder paramBuilder)
    throws InvalidProtocolBufferException
  {
    Weimi$HttpResp localHttpResp = paramBuilder.buildPartial();
    if (!localHttpResp.isInitialized())
      throw newUninitializedMessageException(localHttpResp).asInvalidProtocolBufferException();
    return localHttpResp;
  }

  private void ensureHeadersIsMutable()
  {
    // Bit 0x2 means this builder owns a private ArrayList it may modify. Otherwise the list may be
    // the immutable empty list or a list shared with a built message. The first edit copies it,
    // and later edits reuse the copy.
    if ((0x2 & this.bitField0) != 2)
    {
      this.headers = new ArrayList(this.headers);
      this.bitField0 = (0x2 | this.bitField0);
    }
  }

  private RepeatedFieldBuilder getHeadersFieldBuilder()
  {
    if (this.headersFieldBuilder == null)
    {
      // The field builder takes over the current list. Bit 0x2 tells it whether it may modify that
      // list in place.
      this.headersFieldBuilder = new RepeatedFieldBuilder(this.headers, (0x2 & this.bitField0) == 2, getParentForChildren(), isClean());
      // From here on the field builder holds the headers. Every accessor tests the field builder
      // first, so the null list is never read.
      this.headers = null;
    }
    return this.headersFieldBuilder;
  }

  static Weimi$HttpResp$Builder create()
  {
    return new Weimi$HttpResp$Builder();
  }

  public static final Descriptors.Descriptor getDescriptor()
  {
    return Weimi.httpRespDescriptor;
  }

  public final Weimi$HttpResp$Builder addAllHeaders(Iterable paramIterable)
  {
    if (this.headersFieldBuilder == null)
    {
      ensureHeadersIsMutable();
      GeneratedMessage.Builder.addAll(paramIterable, this.headers);
      onChanged();
    }
    else
    {
      this.headersFieldBuilder.addAllMessages(paramIterable);
    }
    return this;
  }

  public final Weimi$HttpResp$Builder addHeaders(int paramInt, Weimi$Attribute$Builder paramBuilder)
  {
    if (this.headersFieldBuilder == null)
    {
      ensureHeadersIsMutable();
      this.headers.add(paramInt, paramBuilder.build());
      onChanged();
    }
    else
    {
      this.headersFieldBuilder.addMessage(paramInt, paramBuilder.build());
    }
    return this;
  }

  public final Weimi$HttpResp$Builder addHeaders(int paramInt, Weimi$Attribute paramAttribute)
  {
    if (this.headersFieldBuilder == null)
    {
      // In list mode a null is rejected here, so the list never holds a null header.
      if (paramAttribute == null)
        throw new NullPointerException();
      ensureHeadersIsMutable();
      this.headers.add(paramInt, paramAttribute);
      onChanged();
    }
    else
    {
      this.headersFieldBuilder.addMessage(paramInt, paramAttribute);
    }
    return this;
  }

  public final Weimi$HttpResp$Builder addHeaders(Weimi$Attribute$Builder paramBuilder)
  {
    if (this.headersFieldBuilder == null)
    {
      ensureHeadersIsMutable();
      this.headers.add(paramBuilder.build());
      onChanged();
    }
    else
    {
      this.headersFieldBuilder.addMessage(paramBuilder.build());
    }
    return this;
  }

  public final Weimi$HttpResp$Builder addHeaders(Weimi$Attribute paramAttribute)
  {
    if (this.headersFieldBuilder == null)
    {
      if (paramAttribute == null)
        throw new NullPointerException();
      ensureHeadersIsMutable();
      this.headers.add(paramAttribute);
      onChanged();
    }
    else
    {
      this.headersFieldBuilder.addMessage(paramAttribute);
    }
    return this;
  }

  public final Weimi$Attribute$Builder addHeadersBuilder()
  {
    return (Weimi$Attribute$Builder)getHeadersFieldBuilder().addBuilder(Weimi$Attribute.getDefaultInstance());
  }

  public final Weimi$Attribute$Builder addHeadersBuilder(int paramInt)
  {
    return (Weimi$Attribute$Builder)getHeadersFieldBuilder().addBuilder(paramInt, Weimi$Attribute.getDefaultInstance());
  }

  @Override
  public final Weimi$HttpResp build()
  {
    Weimi$HttpResp localHttpResp = buildPartial();
    if (!localHttpResp.isInitialized())
      throw newUninitializedMessageException(localHttpResp);
    return localHttpResp;
  }

  @Override
  public final Weimi$HttpResp buildPartial()
  {
    Weimi$HttpResp localHttpResp = new Weimi$HttpResp(this, (byte) 0);
    // Only the code bit carries over to the message. Bit 0x2 tracks list ownership in the builder
    // and means nothing in the message.
    int j = 1;
    if ((this.bitField0 & 0x1) != 1)
      j = 0;
    localHttpResp.code = this.code;
    if (this.headersFieldBuilder == null)
    {
      if ((0x2 & this.bitField0) == 2)
      {
        // The list is frozen and handed to the message. Clearing bit 0x2 makes the next edit here
        // copy it first, so the built message never sees later changes.
        this.headers = Collections.unmodifiableList(this.headers);
        this.bitField0 = (0xFFFFFFFD & this.bitField0);
      }
      localHttpResp.headers = this.headers;
    }
    else
    {
      localHttpResp.headers = this.headersFieldBuilder.build();
    }
    localHttpResp.bitField0 = j;
    onBuilt();
    return localHttpResp;
  }

  @Override
  public final Weimi$HttpResp$Builder clear()
  {
    super.clear();
    this.code = 0;
    // Clearing the has-bit makes hasCode false, and getCode then returns 0 as for an unset field.
    this.bitField0 = (0xFFFFFFFE & this.bitField0);
    if (this.headersFieldBuilder == null)
    {
      // The shared empty list is immutable. With bit 0x2 cleared, the first add copies it into an
      // ArrayList.
      this.headers = Collections.emptyList();
      this.bitField0 = (0xFFFFFFFD & this.bitField0);
    }
    else
    {
      this.headersFieldBuilder.clear();
    }
    return this;
  }

  public final Weimi$HttpResp$Builder clearCode()
  {
    this.bitField0 = (0xFFFFFFFE & this.bitField0);
    this.code = 0;
    onChanged();
    return this;
  }

  public final Weimi$HttpResp$Builder clearHeaders()
  {
    if (this.headersFieldBuilder == null)
    {
      this.headers = Collections.emptyList();
      this.bitField0 = (0xFFFFFFFD & this.bitField0);
      onChanged();
    }
    else
    {
      this.headersFieldBuilder.clear();
    }
    return this;
  }

  @Override
  public final GeneratedMessage.Builder clone()
  {
    return cloneBuilder();
  }

  public final Weimi$HttpResp$Builder cloneBuilder()
  {
    // This copies through a built snapshot. buildPartial freezes the list, so the original and the
    // clone share it until either one edits and copies.
    return create().mergeFrom(buildPartial());
  }

  @Override
  public final int getCode()
  {
    return this.code;
  }

  @Override
  public final Weimi$HttpResp getDefaultInstanceForType()
  {
    return Weimi$HttpResp.getDefaultInstance();
  }

  public final Descriptors.Descriptor getDescriptorForType()
  {
    return Weimi$HttpResp.getDescriptor();
  }

  @Override
  public final Weimi$Attribute getHeaders(int paramInt)
  {
    if (this.headersFieldBuilder == null)
      return (Weimi$Attribute)this.headers.get(paramInt);
    return (Weimi$Attribute)this.headersFieldBuilder.getMessage(paramInt);
  }

  public final Weimi$Attribute$Builder getHeadersBuilder(int paramInt)
  {
    return (Weimi$Attribute$Builder)getHeadersFieldBuilder().getBuilder(paramInt);
  }

  public final List getHeadersBuilderList()
  {
    return getHeadersFieldBuilder().getBuilderList();
  }

  @Override
  public final int getHeadersCount()
  {
    if (this.headersFieldBuilder == null)
      return this.headers.size();
    return this.headersFieldBuilder.getCount();
  }

  @Override
  public final List getHeadersList()
  {
    // The list is wrapped so callers cannot change it behind the ownership bit.
    if (this.headersFieldBuilder == null)
      return Collections.unmodifiableList(this.headers);
    return this.headersFieldBuilder.getMessageList();
  }

  @Override
  public final Weimi$AttributeOrBuilder getHeadersOrBuilder(int paramInt)
  {
    if (this.headersFieldBuilder == null)
      return (Weimi$AttributeOrBuilder)this.headers.get(paramInt);
    return (Weimi$AttributeOrBuilder)this.headersFieldBuilder.getMessageOrBuilder(paramInt);
  }

  @Override
  public final List getHeadersOrBuilderList()
  {
    if (this.headersFieldBuilder != null)
      return this.headersFieldBuilder.getMessageOrBuilderList();
    return Collections.unmodifiableList(this.headers);
  }

  @Override
  public final boolean hasCode()
  {
    return (0x1 & this.bitField0) == 1;
  }

  protected final GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable()
  {
    return Weimi.httpRespAccessorTable;
  }

  /**
   * HttpResp has no required fields, so this builder can always be built.
   */
  public final boolean isInitialized()
  {
    return true;
  }

  @Override
  public final Weimi$HttpResp$Builder mergeFrom(CodedInputStream paramCodedInputStream, ExtensionRegistryLite paramExtensionRegistryLite)
    throws IOException
  {
    UnknownFieldSet.Builder localBuilder = UnknownFieldSet.newBuilder(getUnknownFields());
    while (true)
    {
      int i = paramCodedInputStream.readTag();
      switch (i)
      {
      // Tag 0 marks the end of input. Unknown fields gathered so far are stored before returning.
      case 0:
        setUnknownFields(localBuilder.build());
        onChanged();
        return this;
      // Tag 8 is field 1 with wire type 0 (1 << 3 | 0 = 8), the varint code.
      case 8:
        this.bitField0 |= 1;
        this.code = paramCodedInputStream.readInt32();
        break;
      // Tag 82 is field 10 with wire type 2 (10 << 3 | 2 = 82). Each occurrence is one
      // length-prefixed attribute, appended in the order read.
      case 82:
        Weimi$Attribute$Builder localBuilder1 = Weimi$Attribute.newBuilder();
        paramCodedInputStream.readMessage(localBuilder1, paramExtensionRegistryLite);
        // buildPartial skips the required-field check, so a header is kept exactly as read.
        addHeaders(localBuilder1.buildPartial());
        break;
      default:
        // Unrecognised fields are kept in localBuilder. A false result, as on an end-group tag,
        // also ends this message.
        if (!parseUnknownField(paramCodedInputStream, localBuilder, paramExtensionRegistryLite, i))
        {
          setUnknownFields(localBuilder.build());
          onChanged();
          return this;
        }
        break;
      }
    }
  }

  @Override
  public final Weimi$HttpResp$Builder mergeFrom(Message paramMessage)
  {
    Weimi$HttpResp$Builder localBuilder = this;
    if ((paramMessage instanceof Weimi$HttpResp))
      localBuilder = mergeFrom((Weimi$HttpResp)paramMessage);
    else
      super.mergeFrom(paramMessage);
    return localBuilder;
  }

  public final Weimi$HttpResp$Builder mergeFrom(Weimi$HttpResp paramHttpResp)
  {
    // Merging the default instance changes nothing, so it is skipped by an identity check.
    if (paramHttpResp == Weimi$HttpResp.getDefaultInstance())
      return this;
    // The code is overwritten only when the source has it set. A source whose code is unset leaves
    // this value alone.
    if (paramHttpResp.hasCode())
      setCode(paramHttpResp.getCode());
    if (this.headersFieldBuilder == null)
    {
      if (!paramHttpResp.headers.isEmpty())
      {
        if (this.headers.isEmpty())
        {
          // This adopts the source message's list without copying it and clears bit 0x2, so any
          // later edit copies before writing.
          this.headers = paramHttpResp.headers;
          this.bitField0 = (0xFFFFFFFD & this.bitField0);
        }
        else
        {
          ensureHeadersIsMutable();
          this.headers.addAll(paramHttpResp.headers);
        }
        onChanged();
      }
    }
    else if (!paramHttpResp.headers.isEmpty())
    {
      if (this.headersFieldBuilder.isEmpty())
      {
        // An empty field builder is dropped so the incoming list can be shared as in list mode.
        // The field must be null before getHeadersFieldBuilder runs, or the getter would return
        // the disposed builder.
        this.headersFieldBuilder.dispose();
        this.headersFieldBuilder = null;
        this.headers = paramHttpResp.headers;
        this.bitField0 = (0xFFFFFFFD & this.bitField0);
        // The field builder is rebuilt only when the flag forces builder mode. Otherwise this
        // builder stays in list mode.
        this.headersFieldBuilder = Weimi$HttpResp.alwaysUseFieldBuilders ? getHeadersFieldBuilder() : null;
      }
      else
      {
        this.headersFieldBuilder.addAllMessages(paramHttpResp.headers);
      }
    }
    mergeUnknownFields(paramHttpResp.getUnknownFields());
    return this;
  }

  public final Weimi$HttpResp$Builder removeHeaders(int paramInt)
  {
    if (this.headersFieldBuilder == null)
    {
      ensureHeadersIsMutable();
      this.headers.remove(paramInt);
      onChanged();
    }
    else
    {
      this.headersFieldBuilder.remove(paramInt);
    }
    return this;
  }

  public final Weimi$HttpResp$Builder setCode(int paramInt)
  {
    this.bitField0 |= 1;
    this.code = paramInt;
    onChanged();
    return this;
  }

  public final Weimi$HttpResp$Builder setHeaders(int paramInt, Weimi$Attribute$Builder paramBuilder)
  {
    if (this.headersFieldBuilder == null)
    {
      ensureHeadersIsMutable();
      this.headers.set(paramInt, paramBuilder.build());
      onChanged();
    }
    else
    {
      this.headersFieldBuilder.setMessage(paramInt, paramBuilder.build());
    }
    return this;
  }

  public final Weimi$HttpResp$Builder setHeaders(int paramInt, Weimi$Attribute paramAttribute)
  {
    if (this.headersFieldBuilder == null)
    {
      if (paramAttribute == null)
        throw new NullPointerException();
      ensureHeadersIsMutable();
      this.headers.set(paramInt, paramAttribute);
      onChanged();
    }
    else
    {
      this.headersFieldBuilder.setMessage(paramInt, paramAttribute);
    }
    return this;
  }
}
