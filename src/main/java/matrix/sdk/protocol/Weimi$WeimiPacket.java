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
 * Protocol buffer message with one required field, sort, and nine optional fields. A set bit in
 * bitField0_ marks a field as present. When the bit is clear, the getter still returns the stored
 * default and serialization skips the field.
 */
public final class Weimi$WeimiPacket extends GeneratedMessage implements Weimi$WeimiPacketOrBuilder {
  /**
   * These numbers must match the tags used in getSerializedSize and writeTo. Changing one changes
   * the wire format.
   */
  public static final int ATTACHE_FIELD_NUMBER = 31;
  public static final int CALLBACKID_FIELD_NUMBER = 2;
  public static final int CODE_FIELD_NUMBER = 3;
  public static final int CONTENT_FIELD_NUMBER = 30;
  public static final int HTTPREQ_FIELD_NUMBER = 60;
  public static final int HTTPRESP_FIELD_NUMBER = 61;
  public static final int SORT_FIELD_NUMBER = 1;
  public static final int TEXT_FIELD_NUMBER = 4;
  public static final int UID_FIELD_NUMBER = 28;
  public static final int URI_FIELD_NUMBER = 29;
  private static final Weimi$WeimiPacket DEFAULT_INSTANCE = new Weimi$WeimiPacket();
  /**
   * Presence bits: 1 sort, 2 callbackId, 4 code, 8 text, 16 uid, 32 uri, 64 content, 128 attache,
   * 256 httpReq, 512 httpResp.
   */
  int bitField0_;
  ByteString attache;
  /**
   * Holds either a String or its UTF-8 ByteString, and the accessors convert and cache in place.
   * The same holds for text and uid.
   */
  Object callbackId;
  int code;
  ByteString content;
  Weimi$HttpReq httpReq;
  Weimi$HttpResp httpResp;
  /**
   * -1 means not yet checked, 0 means false and 1 means true.
   */
  private byte memoizedIsInitialized = -1;
  /**
   * -1 means not yet computed.
   */
  private int memoizedSerializedSize = -1;
  int sort;
  Object text;
  Object uid;
  ByteString uri;

  public static final Descriptors.Descriptor getDescriptor() {
    return Weimi.weimiPacketDescriptor;
  }

  public static Weimi$WeimiPacket parseFrom(ByteString string) throws InvalidProtocolBufferException {
    return Weimi$WeimiPacket$Builder.access$700(((Weimi$WeimiPacket$Builder)newBuilder().mergeFrom(string)));
  }

  public static Weimi$WeimiPacket parseFrom(ByteString string, ExtensionRegistryLite lite) throws InvalidProtocolBufferException {
    return Weimi$WeimiPacket$Builder.access$700(((Weimi$WeimiPacket$Builder)newBuilder().mergeFrom(string, lite)));
  }

  public static Weimi$WeimiPacket parseFrom(CodedInputStream stream) throws IOException {
    return Weimi$WeimiPacket$Builder.access$700(((Weimi$WeimiPacket$Builder)newBuilder().mergeFrom(stream)));
  }

  public static Weimi$WeimiPacket parseFrom(CodedInputStream stream, ExtensionRegistryLite lite) throws IOException {
    return Weimi$WeimiPacket$Builder.access$700(newBuilder().mergeFrom(stream, lite));
  }

  public static Weimi$WeimiPacket parseFrom(InputStream stream) throws IOException {
    return Weimi$WeimiPacket$Builder.access$700(((Weimi$WeimiPacket$Builder)newBuilder().mergeFrom(stream)));
  }

  public static Weimi$WeimiPacket parseFrom(InputStream stream, ExtensionRegistryLite lite) throws IOException {
    return Weimi$WeimiPacket$Builder.access$700(((Weimi$WeimiPacket$Builder)newBuilder().mergeFrom(stream, lite)));
  }

  public static Weimi$WeimiPacket parseFrom(byte[] bs) throws InvalidProtocolBufferException {
    return Weimi$WeimiPacket$Builder.access$700(((Weimi$WeimiPacket$Builder)newBuilder().mergeFrom(bs)));
  }

  public static Weimi$WeimiPacket parseFrom(byte[] bs, ExtensionRegistryLite lite) throws InvalidProtocolBufferException {
    return Weimi$WeimiPacket$Builder.access$700(((Weimi$WeimiPacket$Builder)newBuilder().mergeFrom(bs, lite)));
  }

  /**
   * Encodes once and swaps the String for the bytes, so later size and write calls do not
   * re-encode.
   */
  private ByteString getCallbackIdBytes() {
    Object value = this.callbackId;
    ByteString bytes;
    if(value instanceof String) {
      bytes = ByteString.copyFromUtf8((String)value);
      this.callbackId = bytes;
    } else {
      bytes = (ByteString)value;
    }

    return bytes;
  }

  private ByteString getTextBytes() {
    Object value = this.text;
    ByteString bytes;
    if(value instanceof String) {
      bytes = ByteString.copyFromUtf8((String)value);
      this.text = bytes;
    } else {
      bytes = (ByteString)value;
    }

    return bytes;
  }

  private ByteString getUidBytes() {
    Object value = this.uid;
    ByteString bytes;
    if(value instanceof String) {
      bytes = ByteString.copyFromUtf8((String)value);
      this.uid = bytes;
    } else {
      bytes = (ByteString)value;
    }

    return bytes;
  }

  public static Weimi$WeimiPacket getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  public static Weimi$WeimiPacket$Builder newBuilder() {
    return Weimi$WeimiPacket$Builder.access$800();
  }

  public static Weimi$WeimiPacket$Builder newBuilder(Weimi$WeimiPacket packet) {
    return newBuilder().mergeFrom(packet);
  }

  public static Weimi$WeimiPacket parseDelimitedFrom(InputStream stream) throws IOException {
    Weimi$WeimiPacket$Builder builder = newBuilder();
    // mergeDelimitedFrom returns false when the stream is already at its end, so the caller gets
    // null rather than an exception.
    return builder.mergeDelimitedFrom(stream)?Weimi$WeimiPacket$Builder.access$700(builder):null;
  }

  public static Weimi$WeimiPacket parseDelimitedFrom(InputStream stream, ExtensionRegistryLite lite) throws IOException {
    Weimi$WeimiPacket$Builder builder = newBuilder();
    return builder.mergeDelimitedFrom(stream, lite)?Weimi$WeimiPacket$Builder.access$700(builder):null;
  }

  @Override
  public final ByteString getAttache() {
    return this.attache;
  }

  @Override
  public final String getCallbackId() {
    Object value = this.callbackId;
    String result;
    if(value instanceof String) {
      result = (String)value;
    } else {
      ByteString bytes = (ByteString)value;
      result = bytes.toStringUtf8();
      // Only valid UTF-8 is cached as a String. Invalid input stays as bytes, so reserializing
      // writes the received bytes and not the replacement characters that toStringUtf8 produced.
      if(Internal.isValidUtf8(bytes)) {
        this.callbackId = result;
      }
    }

    return result;
  }

  @Override
  public final int getCode() {
    return this.code;
  }

  @Override
  public final ByteString getContent() {
    return this.content;
  }

  @Override
  public final Weimi$WeimiPacket getDefaultInstanceForType() {
    return DEFAULT_INSTANCE;
  }

  @Override
  public final Weimi$HttpReq getHttpReq() {
    return this.httpReq;
  }

  @Override
  public final Weimi$HttpReqOrBuilder getHttpReqOrBuilder() {
    // The message object itself serves as its OrBuilder view.
    return this.httpReq;
  }

  @Override
  public final Weimi$HttpResp getHttpResp() {
    return this.httpResp;
  }

  @Override
  public final Weimi$HttpRespOrBuilder getHttpRespOrBuilder() {
    return this.httpResp;
  }

  public final int getSerializedSize() {
    int size = this.memoizedSerializedSize;
    if(size == -1) {
      size = 0;
      // Each field adds its tag plus its payload only when its bit is set. For sort = 5 that is
      // one tag byte and one varint byte, 2 bytes in all. A negative int32 takes a 10-byte
      // payload, 11 bytes in all.
      if((this.bitField0_ & 1) == 1) {
        size = 0 + CodedOutputStream.computeInt32Size(1, this.sort);
      }

      if((this.bitField0_ & 2) == 2) {
        size += CodedOutputStream.computeBytesSize(2, getCallbackIdBytes());
      }

      if((this.bitField0_ & 4) == 4) {
        size += CodedOutputStream.computeInt32Size(3, this.code);
      }

      if((this.bitField0_ & 8) == 8) {
        size += CodedOutputStream.computeBytesSize(4, getTextBytes());
      }

      if((this.bitField0_ & 16) == 16) {
        // Field numbers above 15 need a two-byte tag. For uid, (28 << 3) | 2 = 226, which exceeds
        // 127.
        size += CodedOutputStream.computeBytesSize(28, getUidBytes());
      }

      if((this.bitField0_ & 32) == 32) {
        size += CodedOutputStream.computeBytesSize(29, this.uri);
      }

      if((this.bitField0_ & 64) == 64) {
        size += CodedOutputStream.computeBytesSize(30, this.content);
      }

      if((this.bitField0_ & 128) == 128) {
        size += CodedOutputStream.computeBytesSize(31, this.attache);
      }

      if((this.bitField0_ & 256) == 256) {
        size += CodedOutputStream.computeMessageSize(60, this.httpReq);
      }

      if((this.bitField0_ & 512) == 512) {
        size += CodedOutputStream.computeMessageSize(61, this.httpResp);
      }

      // Unknown fields kept from parsing are counted here and written back in writeTo, so data
      // from a newer schema survives a round trip.
      size += this.getUnknownFields().getSerializedSize();
      this.memoizedSerializedSize = size;
    }

    return size;
  }

  @Override
  public final int getSort() {
    return this.sort;
  }

  @Override
  public final String getText() {
    Object value = this.text;
    String result;
    if(value instanceof String) {
      result = (String)value;
    } else {
      ByteString bytes = (ByteString)value;
      result = bytes.toStringUtf8();
      if(Internal.isValidUtf8(bytes)) {
        this.text = result;
      }
    }

    return result;
  }

  @Override
  public final String getUid() {
    Object value = this.uid;
    String result;
    if(value instanceof String) {
      result = (String)value;
    } else {
      ByteString bytes = (ByteString)value;
      result = bytes.toStringUtf8();
      if(Internal.isValidUtf8(bytes)) {
        this.uid = result;
      }
    }

    return result;
  }

  @Override
  public final ByteString getUri() {
    return this.uri;
  }

  @Override
  public final boolean hasAttache() {
    boolean result;
    if((this.bitField0_ & 128) == 128) {
      result = true;
    } else {
      result = false;
    }

    return result;
  }

  @Override
  public final boolean hasCallbackId() {
    boolean result;
    if((this.bitField0_ & 2) == 2) {
      result = true;
    } else {
      result = false;
    }

    return result;
  }

  @Override
  public final boolean hasCode() {
    boolean result;
    if((this.bitField0_ & 4) == 4) {
      result = true;
    } else {
      result = false;
    }

    return result;
  }

  @Override
  public final boolean hasContent() {
    boolean result;
    if((this.bitField0_ & 64) == 64) {
      result = true;
    } else {
      result = false;
    }

    return result;
  }

  @Override
  public final boolean hasHttpReq() {
    boolean result;
    if((this.bitField0_ & 256) == 256) {
      result = true;
    } else {
      result = false;
    }

    return result;
  }

  @Override
  public final boolean hasHttpResp() {
    boolean result;
    if((this.bitField0_ & 512) == 512) {
      result = true;
    } else {
      result = false;
    }

    return result;
  }

  @Override
  public final boolean hasSort() {
    boolean result;
    if((this.bitField0_ & 1) == 1) {
      result = true;
    } else {
      result = false;
    }

    return result;
  }

  @Override
  public final boolean hasText() {
    boolean result;
    if((this.bitField0_ & 8) == 8) {
      result = true;
    } else {
      result = false;
    }

    return result;
  }

  @Override
  public final boolean hasUid() {
    boolean result;
    if((this.bitField0_ & 16) == 16) {
      result = true;
    } else {
      result = false;
    }

    return result;
  }

  @Override
  public final boolean hasUri() {
    boolean result;
    if((this.bitField0_ & 32) == 32) {
      result = true;
    } else {
      result = false;
    }

    return result;
  }

  protected final GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
    return Weimi.weimiPacketAccessorTable;
  }

  // Only the "sort" field is required.
  public final boolean isInitialized() {
    byte state = this.memoizedIsInitialized;
    boolean initialized = true;
    if(state != -1) {
      if(state != 1) {
        initialized = false;
      }

      return initialized;
    } else if(!this.hasSort()) {
      this.memoizedIsInitialized = 0;
      return false;
    } else {
      this.memoizedIsInitialized = 1;
      return true;
    }
  }

  @Override
  public final Weimi$WeimiPacket$Builder newBuilderForType() {
    return newBuilder();
  }

  @Override
  protected final Weimi$WeimiPacket$Builder newBuilderForType(GeneratedMessage.BuilderParent parent) {
    return new Weimi$WeimiPacket$Builder(parent, (byte)0);
  }

  @Override
  public final Weimi$WeimiPacket$Builder toBuilder() {
    return newBuilder(this);
  }

  @Override
  protected final Object writeReplace() throws ObjectStreamException {
    return super.writeReplace();
  }

  public final void writeTo(CodedOutputStream stream) throws IOException {
    // Computes and caches the sizes, including those of the nested httpReq and httpResp, before
    // writeMessage needs them for its length prefixes.
    this.getSerializedSize();
    // Fields are written in ascending field number, with the same bit tests as getSerializedSize.
    // The two methods must agree, or the size reported for a packet will not match the bytes
    // written.
    if((this.bitField0_ & 1) == 1) {
      stream.writeInt32(1, this.sort);
    }

    if((this.bitField0_ & 2) == 2) {
      stream.writeBytes(2, this.getCallbackIdBytes());
    }

    if((this.bitField0_ & 4) == 4) {
      stream.writeInt32(3, this.code);
    }

    if((this.bitField0_ & 8) == 8) {
      stream.writeBytes(4, this.getTextBytes());
    }

    if((this.bitField0_ & 16) == 16) {
      stream.writeBytes(28, this.getUidBytes());
    }

    if((this.bitField0_ & 32) == 32) {
      stream.writeBytes(29, this.uri);
    }

    if((this.bitField0_ & 64) == 64) {
      stream.writeBytes(30, this.content);
    }

    if((this.bitField0_ & 128) == 128) {
      stream.writeBytes(31, this.attache);
    }

    if((this.bitField0_ & 256) == 256) {
      stream.writeMessage(60, this.httpReq);
    }

    if((this.bitField0_ & 512) == 512) {
      stream.writeMessage(61, this.httpResp);
    }

    this.getUnknownFields().writeTo(stream);
  }

  static {
    // Static initializers run in textual order, so DEFAULT_INSTANCE already exists here. Its
    // bitField0_ stays 0, so every has method returns false while the getters return these
    // defaults.
    DEFAULT_INSTANCE.sort = 0;
    DEFAULT_INSTANCE.callbackId = "";
    DEFAULT_INSTANCE.code = 0;
    DEFAULT_INSTANCE.text = "";
    DEFAULT_INSTANCE.uid = "";
    DEFAULT_INSTANCE.uri = ByteString.EMPTY;
    DEFAULT_INSTANCE.content = ByteString.EMPTY;
    DEFAULT_INSTANCE.attache = ByteString.EMPTY;
    // Gives the default instance empty nested messages, so its getHttpReq and getHttpResp do not
    // return null.
    DEFAULT_INSTANCE.httpReq = Weimi$HttpReq.getDefaultInstance();
    DEFAULT_INSTANCE.httpResp = Weimi$HttpResp.getDefaultInstance();
  }

  private Weimi$WeimiPacket() {
  }

  private Weimi$WeimiPacket(Weimi$WeimiPacket$Builder builder) {
    super(builder);
  }

  /**
   * The byte parameter only sets this package-visible constructor apart from the private one.
   */
  Weimi$WeimiPacket(Weimi$WeimiPacket$Builder builder, byte unused) {
    this(builder);
  }
}
