package matrix.sdk.protocol;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLite;

import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectStreamException;
import java.util.Collections;
import java.util.List;

public final class Weimi$HttpResp extends GeneratedMessage
  implements Weimi$HttpRespOrBuilder
{
  /**
   * These numbers set the wire tags that parsing matches: 1 << 3 | 0 = 8 and 10 << 3 | 2 = 82.
   */
  public static final int CODE_FIELD_NUMBER = 1;
  public static final int HEADERS_FIELD_NUMBER = 10;
  private static final Weimi$HttpResp defaultInstance;
  /**
   * Only bit 0x1 is used here, set when a code was present.
   */
  int bitField0;
  int code;
  List headers;
  private int memoizedSerializedSize = -1;
  /**
   * A value of -1 means unchecked, 1 means initialized and 0 means not initialized.
   */
  private byte memoizedIsInitialized = -1;

  static
  {
    // The default instance has code 0, no headers and bitField0 of 0, so hasCode is false.
    // Builders compare against it by identity when merging.
    Weimi$HttpResp localHttpResp = new Weimi$HttpResp();
    defaultInstance = localHttpResp;
    localHttpResp.code = 0;
    localHttpResp.headers = Collections.emptyList();
  }

  private Weimi$HttpResp()
  {
  }

  private Weimi$HttpResp(Weimi$HttpResp$Builder paramBuilder)
  {
    super(paramBuilder);
  }

  Weimi$HttpResp(Weimi$HttpResp$Builder paramBuilder, byte paramByte)
  {
    this(paramBuilder);
  }

  public static Weimi$HttpResp getDefaultInstance()
  {
    return defaultInstance;
  }

  public static final Descriptors.Descriptor getDescriptor()
  {
    return Weimi.httpRespDescriptor;
  }

  public static Weimi$HttpResp$Builder newBuilder()
  {
    return Weimi$HttpResp$Builder.create();
  }

  public static Weimi$HttpResp$Builder newBuilder(Weimi$HttpResp paramHttpResp)
  {
    return newBuilder().mergeFrom(paramHttpResp);
  }

  public static Weimi$HttpResp parseDelimitedFrom(InputStream paramInputStream)
    throws IOException
  {
    Weimi$HttpResp$Builder localBuilder = newBuilder();
    if (localBuilder.mergeDelimitedFrom(paramInputStream))
      return Weimi$HttpResp$Builder.buildParsed(localBuilder);
    // This returns null instead of throwing when the stream ends before a message starts.
    return null;
  }

  public static Weimi$HttpResp parseDelimitedFrom(InputStream paramInputStream, ExtensionRegistryLite paramExtensionRegistryLite)
    throws IOException
  {
    Weimi$HttpResp$Builder localBuilder = newBuilder();
    if (localBuilder.mergeDelimitedFrom(paramInputStream, paramExtensionRegistryLite))
      return Weimi$HttpResp$Builder.buildParsed(localBuilder);
    return null;
  }

  public static Weimi$HttpResp parseFrom(ByteString paramByteString)
    throws InvalidProtocolBufferException
  {
    // Every parseFrom goes through buildParsed, so a missing required field surfaces as
    // InvalidProtocolBufferException.
    return Weimi$HttpResp$Builder.buildParsed((Weimi$HttpResp$Builder)newBuilder().mergeFrom(paramByteString));
  }

  public static Weimi$HttpResp parseFrom(ByteString paramByteString, ExtensionRegistryLite paramExtensionRegistryLite)
    throws InvalidProtocolBufferException
  {
    return Weimi$HttpResp$Builder.buildParsed((Weimi$HttpResp$Builder)newBuilder().mergeFrom(paramByteString, paramExtensionRegistryLite));
  }

  public static Weimi$HttpResp parseFrom(CodedInputStream paramCodedInputStream)
    throws IOException
  {
    return Weimi$HttpResp$Builder.buildParsed((Weimi$HttpResp$Builder)newBuilder().mergeFrom(paramCodedInputStream));
  }

  public static Weimi$HttpResp parseFrom(CodedInputStream paramCodedInputStream, ExtensionRegistryLite paramExtensionRegistryLite)
    throws IOException
  {
    return Weimi$HttpResp$Builder.buildParsed(newBuilder().mergeFrom(paramCodedInputStream, paramExtensionRegistryLite));
  }

  public static Weimi$HttpResp parseFrom(InputStream paramInputStream)
    throws IOException
  {
    return Weimi$HttpResp$Builder.buildParsed((Weimi$HttpResp$Builder)newBuilder().mergeFrom(paramInputStream));
  }

  public static Weimi$HttpResp parseFrom(InputStream paramInputStream, ExtensionRegistryLite paramExtensionRegistryLite)
    throws IOException
  {
    return Weimi$HttpResp$Builder.buildParsed((Weimi$HttpResp$Builder)newBuilder().mergeFrom(paramInputStream, paramExtensionRegistryLite));
  }

  public static Weimi$HttpResp parseFrom(byte[] paramArrayOfByte)
    throws InvalidProtocolBufferException
  {
    return Weimi$HttpResp$Builder.buildParsed((Weimi$HttpResp$Builder)newBuilder().mergeFrom(paramArrayOfByte));
  }

  public static Weimi$HttpResp parseFrom(byte[] paramArrayOfByte, ExtensionRegistryLite paramExtensionRegistryLite)
    throws InvalidProtocolBufferException
  {
    return Weimi$HttpResp$Builder.buildParsed((Weimi$HttpResp$Builder)newBuilder().mergeFrom(paramArrayOfByte, paramExtensionRegistryLite));
  }

  @Override
  public final int getCode()
  {
    return this.code;
  }

  @Override
  public final Weimi$HttpResp getDefaultInstanceForType()
  {
    return defaultInstance;
  }

  @Override
  public final Weimi$Attribute getHeaders(int paramInt)
  {
    return (Weimi$Attribute)this.headers.get(paramInt);
  }

  @Override
  public final int getHeadersCount()
  {
    return this.headers.size();
  }

  @Override
  public final List getHeadersList()
  {
    // This returns the stored list itself, so callers must not modify it.
    return this.headers;
  }

  @Override
  public final Weimi$AttributeOrBuilder getHeadersOrBuilder(int paramInt)
  {
    return (Weimi$AttributeOrBuilder)this.headers.get(paramInt);
  }

  @Override
  public final List getHeadersOrBuilderList()
  {
    return this.headers;
  }

  public final int getSerializedSize()
  {
    // The size is memoized, with -1 meaning not yet computed. A built message does not change, so
    // the cached value stays valid.
    int i = this.memoizedSerializedSize;
    if (i != -1)
      return i;
    int j = 0;
    // The code is counted only when its bit is set, even if its value is 0. For example, code 200
    // costs 1 tag byte plus 2 varint bytes, 3 in all. A negative code costs 1 + 10 = 11.
    if ((0x1 & this.bitField0) == 1)
      j = 0 + CodedOutputStream.computeInt32Size(1, this.code);
    for (int k = 0; k < this.headers.size(); k++)
      j += CodedOutputStream.computeMessageSize(10, (MessageLite)this.headers.get(k));
    this.memoizedSerializedSize = (j + getUnknownFields().getSerializedSize());
    return this.memoizedSerializedSize;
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

  public final boolean isInitialized()
  {
    byte b1 = this.memoizedIsInitialized;
    if (b1 != -1)
      return b1 == 1;
    // With no required fields, the check always succeeds and caches 1.
    this.memoizedIsInitialized = 1;
    return true;
  }

  @Override
  public final Weimi$HttpResp$Builder newBuilderForType()
  {
    return newBuilder();
  }

  @Override
  protected final Weimi$HttpResp$Builder newBuilderForType(GeneratedMessage.BuilderParent paramBuilderParent)
  {
    return new Weimi$HttpResp$Builder(paramBuilderParent, (byte) 0);
  }

  @Override
  public final Weimi$HttpResp$Builder toBuilder()
  {
    return newBuilder(this);
  }

  @Override
  protected final Object writeReplace()
    throws ObjectStreamException
  {
    return super.writeReplace();
  }

  public final void writeTo(CodedOutputStream paramCodedOutputStream)
    throws IOException
  {
    // This fills the size caches first, including the nested sizes that writeMessage uses for the
    // length prefixes.
    getSerializedSize();
    if ((0x1 & this.bitField0) == 1)
      paramCodedOutputStream.writeInt32(1, this.code);
    for (int i = 0; i < this.headers.size(); i++)
      paramCodedOutputStream.writeMessage(10, (MessageLite)this.headers.get(i));
    // Unknown fields kept from parsing are written last, so they survive a round trip.
    getUnknownFields().writeTo(paramCodedOutputStream);
  }
}
