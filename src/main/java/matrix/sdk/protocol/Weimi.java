/*
 * Defines a protocol-buffers schema of four messages and their builders. WeimiPacket carries a
 * required int sort, optional ints, strings and byte strings, and optional embedded HttpReq and
 * HttpResp messages. HttpReq and HttpResp each carry repeated Attribute name/value byte pairs, and
 * HttpResp also has an optional int code. The holder's static block parses the embedded schema
 * once and publishes per-message descriptors and reflection tables, which every nested class
 * reads. Parsing always runs through a fresh builder: its tag loop merges wire data, and a build
 * step then applies the required-field check. Builders record field presence in bit fields and
 * share header lists copy-on-write with the messages they build, switching to nested field
 * builders when a caller asks for a child builder.
 */
package matrix.sdk.protocol;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;
import com.google.protobuf.MessageLite;
import com.google.protobuf.RepeatedFieldBuilder;
import com.google.protobuf.UnknownFieldSet;

import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectStreamException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class Weimi {
  /**
   * Root descriptor for the whole schema; it stays null until the static block below runs its
   * assigner callback, and getDescriptor() hands it out afterwards.
   */
  static com.google.protobuf.Descriptors.FileDescriptor
    fileDescriptor;
  static com.google.protobuf.Descriptors.Descriptor
    weimiPacketDescriptor;
  /**
   * Reflection table that pairs the packet descriptor's fields with the generated accessors of
   * WeimiPacket and its Builder; the base classes consult it through internalGetFieldAccessorTable
   * for reflective get, set and has calls.
   */
  static
    com.google.protobuf.GeneratedMessage.FieldAccessorTable
      weimiPacketAccessorTable;
  /**
   * Descriptor for message index 1, returned by both HttpReq.getDescriptor and
   * HttpReq.Builder.getDescriptor.
   */
  static com.google.protobuf.Descriptors.Descriptor
    httpReqDescriptor;
  static
    com.google.protobuf.GeneratedMessage.FieldAccessorTable
      httpReqAccessorTable;
  /**
   * Descriptor for message index 2, returned by both HttpResp and its Builder.
   */
  static com.google.protobuf.Descriptors.Descriptor
    httpRespDescriptor;
  static
    com.google.protobuf.GeneratedMessage.FieldAccessorTable
      httpRespAccessorTable;
  /**
   * Descriptor for message index 3, returned by both Attribute and its Builder.
   */
  static com.google.protobuf.Descriptors.Descriptor
    attributeDescriptor;
  static
    com.google.protobuf.GeneratedMessage.FieldAccessorTable
      attributeAccessorTable;

  /**
   * Returns the root descriptor; the four per-message descriptors are taken from its
   * getMessageTypes() list by position, so the message order in the schema decides which index
   * each type uses.
   */
  public static com.google.protobuf.Descriptors.FileDescriptor
      getDescriptor() {
    return fileDescriptor;
  }
  /**
   * Has an empty body, so passing a registry leaves it unchanged; no extension fields are
   * registered from here.
   */
  public static void registerAllExtensions(
      com.google.protobuf.ExtensionRegistry registry) {
  }
  static {
    // Parses the embedded serialized schema with no dependency files, as the empty FileDescriptor
    // array shows, then passes the resulting root to the assigner callback below. That callback
    // fills every static descriptor and accessor table of this holder. The nested classes read
    // those statics in getDescriptor and internalGetFieldAccessorTable, so they depend on this
    // block having run.
    com.google.protobuf.Descriptors.FileDescriptor
      .internalBuildGeneratedFileFrom(new java.lang.String[] {
        "\n\013weimi.proto\022\023matrix.sdk.protocol\"\347\001\n\013W" +
        "eimiPacket\022\014\n\004sort\030\001 \002(\005\022\022\n\ncallbackId\030\002" +
        " \001(\t\022\014\n\004code\030\003 \001(\005\022\014\n\004text\030\004 \001(\t\022\013\n\003uid\030" +
        "\034 \001(\t\022\013\n\003uri\030\035 \001(\014\022\017\n\007content\030\036 \001(\014\022\017\n\007at" +
        "tache\030\037 \001(\014\022-\n\007httpReq\030< \001(\0132\034.matrix.sd" +
        "k.protocol.HttpReq\022/\n\010httpResp\030= \001(\0132\035.m" +
        "atrix.sdk.protocol.HttpResp\":\n\007HttpReq\022/" +
        "\n\007headers\030\n \003(\0132\036.matrix.sdk.protocol.Att" +
        "ribute\"I\n\010HttpResp\022\014\n\004code\030\001 \001(\005\022/\n\007heade" +
        "rs\030\n \003(\0132\036.matrix.sdk.protocol.Attrib",
        "ute\"" +
        "(\n\tAttribute\022\014\n\004name\030\001 \001(\014\022\r\n\005value\030\005 \001(" +
        "\014"
      }, new com.google.protobuf.Descriptors.FileDescriptor[] {
      }, new com.google.protobuf.Descriptors.FileDescriptor.
          InternalDescriptorAssigner() {
        @java.lang.Override
        public com.google.protobuf.ExtensionRegistry assignDescriptors(
            com.google.protobuf.Descriptors.FileDescriptor root) {
          // The root is stored first because each getDescriptor() call below reads this field;
          // moving this line later would make those calls dereference null.
          fileDescriptor = root;
          weimiPacketDescriptor =
            getDescriptor().getMessageTypes().get(0);
          // The names are matched position by position against the descriptor's fields, and each
          // entry is the camel-case stem from which the table finds methods such as getSort,
          // hasSort and setSort. Adding, removing or reordering a schema field needs the same
          // change here.
          weimiPacketAccessorTable = new
            com.google.protobuf.GeneratedMessage.FieldAccessorTable(
              weimiPacketDescriptor,
              new java.lang.String[] { "Sort", "CallbackId", "Code", "Text", "Uid", "Uri", "Content", "Attache", "HttpReq", "HttpResp", }, WeimiPacket.class, WeimiPacket.Builder.class);
          // Index 1 of the message list is taken as HttpReq, so the embedded schema must keep the
          // same message order as these get(n) calls.
          httpReqDescriptor =
            getDescriptor().getMessageTypes().get(1);
          httpReqAccessorTable = new
            com.google.protobuf.GeneratedMessage.FieldAccessorTable(
              httpReqDescriptor,
              new java.lang.String[] { "Headers", }, HttpReq.class, HttpReq.Builder.class);
          // Index 2 is taken as HttpResp; its accessor names Code and Headers must line up with
          // its two fields in order.
          httpRespDescriptor =
            getDescriptor().getMessageTypes().get(2);
          httpRespAccessorTable = new
            com.google.protobuf.GeneratedMessage.FieldAccessorTable(
              httpRespDescriptor,
              new java.lang.String[] { "Code", "Headers", }, HttpResp.class, HttpResp.Builder.class);
          // Index 3 is taken as Attribute, with the name stems Name and Value.
          attributeDescriptor =
            getDescriptor().getMessageTypes().get(3);
          attributeAccessorTable = new
            com.google.protobuf.GeneratedMessage.FieldAccessorTable(
              attributeDescriptor,
              new java.lang.String[] { "Name", "Value", }, Attribute.class, Attribute.Builder.class);
          // Returning null means no extension registry is supplied back to the descriptor builder.
          return null;
        }
      });
  }

  /**
   * Private constructor keeps the holder from being instantiated outside this class; it serves
   * only as a container for statics and nested types.
   */
  private Weimi() {}

  /**
   * Read-only view implemented by both WeimiPacket and WeimiPacket.Builder, so code that only
   * reads fields can accept either a finished packet or one still being assembled. For each
   * optional field, has* reports the presence bit, while the getter still returns a default value
   * when the bit is clear.
   */
  public interface WeimiPacketOrBuilder
      extends com.google.protobuf.MessageOrBuilder {
    
    boolean hasSort();
    int getSort();
    
    boolean hasCallbackId();
    String getCallbackId();
    
    boolean hasCode();
    int getCode();
    
    boolean hasText();
    String getText();
    
    boolean hasUid();
    String getUid();
    
    boolean hasUri();
    com.google.protobuf.ByteString getUri();
    
    boolean hasContent();
    com.google.protobuf.ByteString getContent();
    
    boolean hasAttache();
    com.google.protobuf.ByteString getAttache();
    
    boolean hasHttpReq();
    HttpReq getHttpReq();
    HttpReqOrBuilder getHttpReqOrBuilder();
    
    boolean hasHttpResp();
    HttpResp getHttpResp();
    HttpRespOrBuilder getHttpRespOrBuilder();
  }
  /**
   * Immutable packet filled by WeimiPacket.Builder.buildPartial, which copies the builder's values
   * and presence bits into the package-private fields below. Serialization, the has* checks and
   * merging all test those bits rather than the values, so a field set to 0 or to an empty string
   * still counts as present.
   */
  public static final class WeimiPacket extends LegacyGeneratedMessage implements WeimiPacketOrBuilder {
    /**
     * These numbers agree with the literal numbers passed to CodedOutputStream in
     * getSerializedSize and writeTo, and with the tag cases in Builder.mergeFrom; a change to one
     * must be made in all of those places.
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
    /**
     * Created before the static block at the end of the class fills its defaults, because static
     * initialisers run in textual order; its bitField0_ stays 0, so every has* method of the
     * default instance returns false.
     */
    private static final WeimiPacket DEFAULT_INSTANCE = new WeimiPacket();
    /**
     * Presence bits in field order: 1 sort, 2 callbackId, 4 code, 8 text, 16 uid, 32 uri, 64
     * content, 128 attache, 256 httpReq, 512 httpResp.
     */
    int bitField0_;
    ByteString attache;
    /**
     * Holds either a String or a ByteString; the getters below convert between the two on demand
     * and cache the converted form, and the same scheme applies to text and uid.
     */
    Object callbackId;
    int code;
    ByteString content;
    HttpReq httpReq;
    HttpResp httpResp;
    /**
     * Cache for isInitialized: -1 means not yet computed, 0 means sort was missing, 1 means it was
     * present.
     */
    private byte memoizedIsInitialized = -1;
    /**
     * Cache for getSerializedSize, with -1 meaning not yet computed; caching holds because no
     * public method changes field contents after the builder hands the packet out.
     */
    private int memoizedSerializedSize = -1;
    int sort;
    Object text;
    Object uid;
    ByteString uri;

    public static final Descriptors.Descriptor getDescriptor() {
      return Weimi.weimiPacketDescriptor;
    }

    /**
     * Merges the whole input into a fresh builder and then requires sort. For example, an empty
     * ByteString yields a builder with no fields set, so access$700 throws
     * InvalidProtocolBufferException rather than returning a packet.
     */
    public static WeimiPacket parseFrom(ByteString string) throws InvalidProtocolBufferException {
      return WeimiPacket.Builder.access$700(((WeimiPacket.Builder)newBuilder().mergeFrom(string)));
    }

    public static WeimiPacket parseFrom(ByteString string, ExtensionRegistryLite lite) throws InvalidProtocolBufferException {
      return WeimiPacket.Builder.access$700(((WeimiPacket.Builder)newBuilder().mergeFrom(string, lite)));
    }

    public static WeimiPacket parseFrom(CodedInputStream stream) throws IOException {
      return WeimiPacket.Builder.access$700(((WeimiPacket.Builder)newBuilder().mergeFrom(stream)));
    }

    public static WeimiPacket parseFrom(CodedInputStream stream, ExtensionRegistryLite lite) throws IOException {
      return WeimiPacket.Builder.access$700(newBuilder().mergeFrom(stream, lite));
    }

    public static WeimiPacket parseFrom(InputStream stream) throws IOException {
      return WeimiPacket.Builder.access$700(((WeimiPacket.Builder)newBuilder().mergeFrom(stream)));
    }

    public static WeimiPacket parseFrom(InputStream stream, ExtensionRegistryLite lite) throws IOException {
      return WeimiPacket.Builder.access$700(((WeimiPacket.Builder)newBuilder().mergeFrom(stream, lite)));
    }

    public static WeimiPacket parseFrom(byte[] bs) throws InvalidProtocolBufferException {
      return WeimiPacket.Builder.access$700(((WeimiPacket.Builder)newBuilder().mergeFrom(bs)));
    }

    public static WeimiPacket parseFrom(byte[] bs, ExtensionRegistryLite lite) throws InvalidProtocolBufferException {
      return WeimiPacket.Builder.access$700(((WeimiPacket.Builder)newBuilder().mergeFrom(bs, lite)));
    }

    /**
     * Returns the UTF-8 bytes of callbackId, replacing a String value with its encoded ByteString
     * so that later calls from getSerializedSize and writeTo reuse the same bytes instead of
     * encoding again.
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

    /**
     * Same conversion and caching as getCallbackIdBytes, applied to the text field.
     */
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

    /**
     * Same conversion and caching as getCallbackIdBytes, applied to the uid field.
     */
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

    /**
     * Shared instance with no presence bits set; the merge methods compare against it by identity
     * and return at once when given it.
     */
    public static WeimiPacket getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    /**
     * Starts an empty builder through access$800; every parse method in this class begins here.
     */
    public static WeimiPacket.Builder newBuilder() {
      return WeimiPacket.Builder.access$800();
    }

    /**
     * Copies each present field of packet into a new builder, merging the nested request and
     * response and carrying over its unknown fields.
     */
    public static WeimiPacket.Builder newBuilder(WeimiPacket packet) {
      return newBuilder().mergeFrom(packet);
    }

    /**
     * Reads one length-prefixed packet. mergeDelimitedFrom reports false when the stream is
     * already at its end before a length prefix, and this method then returns null instead of
     * throwing; a packet that is read but lacks sort still throws InvalidProtocolBufferException.
     */
    public static WeimiPacket parseDelimitedFrom(InputStream stream) throws IOException {
      WeimiPacket.Builder builder = newBuilder();
      return builder.mergeDelimitedFrom(stream)?WeimiPacket.Builder.access$700(builder):null;
    }

    public static WeimiPacket parseDelimitedFrom(InputStream stream, ExtensionRegistryLite lite) throws IOException {
      WeimiPacket.Builder builder = newBuilder();
      return builder.mergeDelimitedFrom(stream, lite)?WeimiPacket.Builder.access$700(builder):null;
    }

    /**
     * Returns the stored bytes even when hasAttache() is false; for a packet built from a builder
     * that never set it, those bytes are ByteString.EMPTY.
     */
    @Override
    public final ByteString getAttache() {
      return this.attache;
    }

    /**
     * Decodes the stored bytes to a String and keeps that String only when the bytes are valid
     * UTF-8. Invalid input decodes with replacement characters, so keeping that String would make
     * getCallbackIdBytes re-encode different bytes; leaving the ByteString in place keeps
     * serialization byte-identical to what was parsed.
     */
    @Override
    public final String getCallbackId() {
      Object value = this.callbackId;
      String result;
      if(value instanceof String) {
        result = (String)value;
      } else {
        ByteString bytes = (ByteString)value;
        result = bytes.toStringUtf8();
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
    public final WeimiPacket getDefaultInstanceForType() {
      return DEFAULT_INSTANCE;
    }

    /**
     * Returns HttpReq's default instance rather than null when the field was never set, because
     * the builder starts httpReq_ at that default; use hasHttpReq() to tell the two apart.
     */
    @Override
    public final HttpReq getHttpReq() {
      return this.httpReq;
    }

    /**
     * The built message itself serves as the read-only view, so this returns the same object as
     * getHttpReq().
     */
    @Override
    public final HttpReqOrBuilder getHttpReqOrBuilder() {
      return this.httpReq;
    }

    @Override
    public final HttpResp getHttpResp() {
      return this.httpResp;
    }

    @Override
    public final HttpRespOrBuilder getHttpRespOrBuilder() {
      return this.httpResp;
    }

    /**
     * Adds the encoded length of each present field in field-number order, then the retained
     * unknown fields. Example: with sort 5 and uid "abc" set, bitField0_ is 17. Sort costs 2 bytes
     * (tag 8 plus a one-byte varint) and uid costs 6 (tag 226 needs two varint bytes, then one
     * length byte and three data bytes), so the result is 8 when there are no unknown fields.
     */
    public final int getSerializedSize() {
      int size = this.memoizedSerializedSize;
      if(size == -1) {
        size = 0;
        if((this.bitField0_ & 1) == 1) {
          // The first present field seeds the total; a negative sort is encoded as a ten-byte
          // varint, so sort -1 adds 11 bytes.
          size = 0 + CodedOutputStream.computeInt32Size(1, this.sort);
        }

        if((this.bitField0_ & 2) == 2) {
          // Calling getCallbackIdBytes here encodes the String form and caches it, so writeTo
          // later writes exactly the bytes counted.
          size += CodedOutputStream.computeBytesSize(2, getCallbackIdBytes());
        }

        if((this.bitField0_ & 4) == 4) {
          size += CodedOutputStream.computeInt32Size(3, this.code);
        }

        if((this.bitField0_ & 8) == 8) {
          size += CodedOutputStream.computeBytesSize(4, getTextBytes());
        }

        if((this.bitField0_ & 16) == 16) {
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
          // An embedded message costs its tag, a varint length and its own serialized size, which
          // HttpReq memoizes.
          size += CodedOutputStream.computeMessageSize(60, this.httpReq);
        }

        if((this.bitField0_ & 512) == 512) {
          size += CodedOutputStream.computeMessageSize(61, this.httpResp);
        }

        // Fields read from the wire that this schema does not know are kept and written out again,
        // so they count toward the size.
        size += this.getUnknownFields().getSerializedSize();
        // Stored so that repeated calls, including the one at the start of writeTo, skip the
        // recount.
        this.memoizedSerializedSize = size;
      }

      return size;
    }

    @Override
    public final int getSort() {
      return this.sort;
    }

    /**
     * Same decoding rule as getCallbackId: the decoded String replaces the bytes only when they
     * are valid UTF-8.
     */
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

    /**
     * Same decoding rule as getCallbackId, applied to uid.
     */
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

    /**
     * Tests bit 128, the eighth presence bit; the has* methods below follow the same pattern, each
     * with its own bit from the bitField0_ layout.
     */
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

    /**
     * Gives the base class's reflection code the table that the outer static block built for this
     * message.
     */
    protected final GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
      return Weimi.weimiPacketAccessorTable;
    }

    // Only the "sort" field is required.
    public final boolean isInitialized() {
      // Returns the cached answer when one exists; otherwise tests the sort presence bit, stores 1
      // or 0 and returns the result, so the bit test runs at most once per packet.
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
    public final WeimiPacket.Builder newBuilderForType() {
      return newBuilder();
    }

    /**
     * Creates a builder linked to a parent builder, so changes in this child are reported upward;
     * the byte argument only selects the package-private constructor.
     */
    @Override
    protected final WeimiPacket.Builder newBuilderForType(GeneratedMessage.BuilderParent parent) {
      return new WeimiPacket.Builder(parent, (byte)0);
    }

    /**
     * Starts a new builder from this packet's present fields; later edits on that builder do not
     * touch this packet.
     */
    @Override
    public final WeimiPacket.Builder toBuilder() {
      return newBuilder(this);
    }

    /**
     * Delegates the choice of Java-serialization replacement object to the superclass.
     */
    @Override
    protected final Object writeReplace() throws ObjectStreamException {
      return super.writeReplace();
    }

    /**
     * Calls getSerializedSize first for two reasons: the memoized sizes of this packet and its
     * nested messages then exist before writeMessage writes their length prefixes, and the string
     * fields are already cached as bytes. Fields are then written in ascending field number, in
     * the same order as the size count, followed by the unknown fields.
     */
    public final void writeTo(CodedOutputStream stream) throws IOException {
      this.getSerializedSize();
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
        // writeMessage writes tag 60, the request's memoized size as a length prefix, and then the
        // request's own fields.
        stream.writeMessage(60, this.httpReq);
      }

      if((this.bitField0_ & 512) == 512) {
        stream.writeMessage(61, this.httpResp);
      }

      this.getUnknownFields().writeTo(stream);
    }

    static {
      // Fills the values that the default instance's getters return: zero for the ints, empty
      // strings, empty byte strings, and the default instances of the nested messages. Without the
      // last two lines, getHttpReq() and getHttpResp() on the default would return null.
      DEFAULT_INSTANCE.sort = 0;
      DEFAULT_INSTANCE.callbackId = "";
      DEFAULT_INSTANCE.code = 0;
      DEFAULT_INSTANCE.text = "";
      DEFAULT_INSTANCE.uid = "";
      DEFAULT_INSTANCE.uri = ByteString.EMPTY;
      DEFAULT_INSTANCE.content = ByteString.EMPTY;
      DEFAULT_INSTANCE.attache = ByteString.EMPTY;
      DEFAULT_INSTANCE.httpReq = HttpReq.getDefaultInstance();
      DEFAULT_INSTANCE.httpResp = HttpResp.getDefaultInstance();
    }

    /**
     * Used only for DEFAULT_INSTANCE; its fields stay null until the static block assigns them.
     */
    private WeimiPacket() {
    }

    /**
     * Passes the builder to the superclass constructor; buildPartial assigns the field values
     * right afterwards.
     */
    private WeimiPacket(WeimiPacket.Builder builder) {
      super(builder);
    }

    WeimiPacket(WeimiPacket.Builder builder, byte unused) {
      this(builder);
    }
  

    /**
     * Mutable counterpart of WeimiPacket, using the same presence-bit layout with
     * underscore-suffixed fields. Each nested message lives either in a plain field or, once a
     * caller asks for a child builder, inside a SingleFieldBuilder, and each accessor checks which
     * form is active.
     */
    public static final class Builder extends
        com.google.protobuf.GeneratedMessage.Builder<Builder>
       implements WeimiPacketOrBuilder {
      public static final com.google.protobuf.Descriptors.Descriptor
          getDescriptor() {
        return Weimi.weimiPacketDescriptor;
      }
      
      protected com.google.protobuf.GeneratedMessage.FieldAccessorTable
          internalGetFieldAccessorTable() {
        return Weimi.weimiPacketAccessorTable;
      }
      
      /**
       * Plain constructor reached through access$800; it still runs
       * maybeForceBuilderInitialization, so test mode can switch the nested fields to field
       * builders from the start.
       */
      private Builder() {
        maybeForceBuilderInitialization();
      }
      
      /**
       * Constructor for a builder nested in a parent builder; super(parent) records the parent
       * that change notifications go to.
       */
      private Builder(BuilderParent parent) {
        super(parent);
        maybeForceBuilderInitialization();
      }
      Builder(BuilderParent parent, byte unused) {
        this(parent);
      }
      /**
       * When GeneratedMessage.alwaysUseFieldBuilders is set, creates both nested field builders at
       * once, so every path that checks httpReqBuilder_ or httpRespBuilder_ for null takes its
       * field-builder branch.
       */
      private void maybeForceBuilderInitialization() {
        if (com.google.protobuf.GeneratedMessage.alwaysUseFieldBuilders) {
          getHttpReqFieldBuilder();
          getHttpRespFieldBuilder();
        }
      }
      // create(), under the name WeimiPacket calls it by
      static Builder access$800() {
        return new Builder();
      }
      
      /**
       * Resets each scalar and byte field to its default and clears its presence bit. For the
       * nested messages, an existing field builder is cleared in place instead of being replaced
       * by a plain default value, so the builder stays in field-builder mode.
       */
      public Builder clear() {
        super.clear();
        sort_ = 0;
        bitField0_ = (bitField0_ & ~0x00000001);
        callbackId_ = "";
        bitField0_ = (bitField0_ & ~0x00000002);
        code_ = 0;
        bitField0_ = (bitField0_ & ~0x00000004);
        text_ = "";
        bitField0_ = (bitField0_ & ~0x00000008);
        uid_ = "";
        bitField0_ = (bitField0_ & ~0x00000010);
        uri_ = com.google.protobuf.ByteString.EMPTY;
        bitField0_ = (bitField0_ & ~0x00000020);
        content_ = com.google.protobuf.ByteString.EMPTY;
        bitField0_ = (bitField0_ & ~0x00000040);
        attache_ = com.google.protobuf.ByteString.EMPTY;
        bitField0_ = (bitField0_ & ~0x00000080);
        if (httpReqBuilder_ == null) {
          httpReq_ = HttpReq.getDefaultInstance();
        } else {
          httpReqBuilder_.clear();
        }
        bitField0_ = (bitField0_ & ~0x00000100);
        if (httpRespBuilder_ == null) {
          httpResp_ = HttpResp.getDefaultInstance();
        } else {
          httpRespBuilder_.clear();
        }
        bitField0_ = (bitField0_ & ~0x00000200);
        return this;
      }
      
      /**
       * Copies by building a partial packet, which skips the sort check, and merging it into a new
       * builder; nested values come across as built messages, not as shared child builders.
       */
      public Builder clone() {
        return access$800().mergeFrom(buildPartial());
      }
      
      public com.google.protobuf.Descriptors.Descriptor
          getDescriptorForType() {
        return WeimiPacket.getDescriptor();
      }
      
      public WeimiPacket getDefaultInstanceForType() {
        return WeimiPacket.getDefaultInstance();
      }
      
      /**
       * Throws an unchecked UninitializedMessageException when sort was never set, for example
       * after newBuilder().setCode(1).build(). Call setSort first, or use buildPartial to skip the
       * check.
       */
      public WeimiPacket build() {
        WeimiPacket result = buildPartial();
        if (!result.isInitialized()) {
          throw newUninitializedMessageException(result);
        }
        return result;
      }
      
      // buildParsed(): a parsed packet lacking sort is a parse error
      static WeimiPacket access$700(Builder builder)
          throws com.google.protobuf.InvalidProtocolBufferException {
        // buildPartial skips the check, so the test below can turn a missing sort into the checked
        // parse exception instead of the unchecked one that build() throws.
        WeimiPacket result = builder.buildPartial();
        if (!result.isInitialized()) {
          throw newUninitializedMessageException(
            result).asInvalidProtocolBufferException();
        }
        return result;
      }
      
      /**
       * Copies every value into the new packet whether or not its bit is set, so absent fields
       * carry the builder's defaults, and copies the presence bits one at a time into
       * to_bitField0_. A nested message comes from the plain field or, if a field builder is
       * active, from its build(), which captures the child builder's state at this moment.
       */
      public WeimiPacket buildPartial() {
        WeimiPacket result = new WeimiPacket(this);
        int from_bitField0_ = bitField0_;
        int to_bitField0_ = 0;
        if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
          to_bitField0_ |= 0x00000001;
        }
        result.sort = sort_;
        if (((from_bitField0_ & 0x00000002) == 0x00000002)) {
          to_bitField0_ |= 0x00000002;
        }
        // callbackId_ may be a String or a ByteString and is handed over in whichever form it has;
        // the packet's getters accept both.
        result.callbackId = callbackId_;
        if (((from_bitField0_ & 0x00000004) == 0x00000004)) {
          to_bitField0_ |= 0x00000004;
        }
        result.code = code_;
        if (((from_bitField0_ & 0x00000008) == 0x00000008)) {
          to_bitField0_ |= 0x00000008;
        }
        result.text = text_;
        if (((from_bitField0_ & 0x00000010) == 0x00000010)) {
          to_bitField0_ |= 0x00000010;
        }
        result.uid = uid_;
        if (((from_bitField0_ & 0x00000020) == 0x00000020)) {
          to_bitField0_ |= 0x00000020;
        }
        result.uri = uri_;
        if (((from_bitField0_ & 0x00000040) == 0x00000040)) {
          to_bitField0_ |= 0x00000040;
        }
        result.content = content_;
        if (((from_bitField0_ & 0x00000080) == 0x00000080)) {
          to_bitField0_ |= 0x00000080;
        }
        result.attache = attache_;
        if (((from_bitField0_ & 0x00000100) == 0x00000100)) {
          to_bitField0_ |= 0x00000100;
        }
        // The presence bit is copied above independently of this value, so an unset request still
        // gets HttpReq's default instance and hasHttpReq() on the result is false.
        if (httpReqBuilder_ == null) {
          result.httpReq = httpReq_;
        } else {
          result.httpReq = httpReqBuilder_.build();
        }
        if (((from_bitField0_ & 0x00000200) == 0x00000200)) {
          to_bitField0_ |= 0x00000200;
        }
        if (httpRespBuilder_ == null) {
          result.httpResp = httpResp_;
        } else {
          result.httpResp = httpRespBuilder_.build();
        }
        // Since each bit is copied individually, only the ten known presence bits can appear in
        // the packet.
        result.bitField0_ = to_bitField0_;
        // Marks the builder clean, which governs whether its next change is reported to a parent
        // builder.
        onBuilt();
        return result;
      }
      
      /**
       * Takes the generated field-by-field path for a WeimiPacket and falls back to the base
       * class's descriptor-driven merge for any other Message type.
       */
      public Builder mergeFrom(com.google.protobuf.Message other) {
        if (other instanceof WeimiPacket) {
          return mergeFrom((WeimiPacket)other);
        } else {
          super.mergeFrom(other);
          return this;
        }
      }
      
      /**
       * Overwrites scalar, string and byte fields only where other has them present, and merges
       * nested messages instead of replacing them. Example: a builder with sort 1 and code 2,
       * merged with a packet that has only sort 7, ends with sort 7 and code 2.
       */
      public Builder mergeFrom(WeimiPacket other) {
        if (other == WeimiPacket.getDefaultInstance()) return this;
        if (other.hasSort()) {
          setSort(other.getSort());
        }
        if (other.hasCallbackId()) {
          // getCallbackId returns the decoded String, so the builder then holds a String even if
          // other still stored bytes.
          setCallbackId(other.getCallbackId());
        }
        if (other.hasCode()) {
          setCode(other.getCode());
        }
        if (other.hasText()) {
          setText(other.getText());
        }
        if (other.hasUid()) {
          setUid(other.getUid());
        }
        if (other.hasUri()) {
          setUri(other.getUri());
        }
        if (other.hasContent()) {
          setContent(other.getContent());
        }
        if (other.hasAttache()) {
          setAttache(other.getAttache());
        }
        // Goes through mergeHttpReq, so a request already present in this builder is combined with
        // other's request field by field rather than replaced.
        if (other.hasHttpReq()) {
          mergeHttpReq(other.getHttpReq());
        }
        if (other.hasHttpResp()) {
          mergeHttpResp(other.getHttpResp());
        }
        // Unknown fields from other are added to any already held, so they survive a copy or a
        // merge.
        this.mergeUnknownFields(other.getUnknownFields());
        return this;
      }
      
      /**
       * Applies the same rule as the packet but without caching, since builder fields can still
       * change.
       */
      public final boolean isInitialized() {
        if (!hasSort()) {
          
          return false;
        }
        return true;
      }
      
      /**
       * Reads tags until the input ends. A tag is the field number shifted left three bits plus
       * the wire type, so each case label below is fixed by its field's number and type. A field
       * seen twice keeps the last scalar value, while nested messages merge, and reading a field
       * sets its presence bit even when the value equals the default.
       */
      public Builder mergeFrom(
          com.google.protobuf.CodedInputStream input,
          com.google.protobuf.ExtensionRegistryLite extensionRegistry)
          throws java.io.IOException {
        // Seeded with the unknown fields already held, so a merge keeps them and adds new ones;
        // the result is installed only when parsing stops.
        com.google.protobuf.UnknownFieldSet.Builder unknownFields =
          com.google.protobuf.UnknownFieldSet.newBuilder(
            this.getUnknownFields());
        while (true) {
          int tag = input.readTag();
          switch (tag) {
            // readTag returns 0 at the end of the input, which finishes this message normally.
            case 0:
              this.setUnknownFields(unknownFields.build());
              onChanged();
              return this;
            // An unrecognised tag is stored among the unknown fields; parseUnknownField returns
            // false for an end-group tag, which ends this message early.
            default: {
              if (!parseUnknownField(input, unknownFields,
                                     extensionRegistry, tag)) {
                this.setUnknownFields(unknownFields.build());
                onChanged();
                return this;
              }
              break;
            }
            // Tag 8 is field 1 with the varint wire type: (1 << 3) | 0.
            case 8: {
              bitField0_ |= 0x00000001;
              sort_ = input.readInt32();
              break;
            }
            // Tag 18 is field 2, length-delimited; the raw bytes are kept and decoded to a String
            // only when getCallbackId is called.
            case 18: {
              bitField0_ |= 0x00000002;
              callbackId_ = input.readBytes();
              break;
            }
            case 24: {
              bitField0_ |= 0x00000004;
              code_ = input.readInt32();
              break;
            }
            case 34: {
              bitField0_ |= 0x00000008;
              text_ = input.readBytes();
              break;
            }
            // Tag 226 is field 28, length-delimited: 28 * 8 + 2. Tags 234, 242 and 250 below
            // follow the same rule for fields 29, 30 and 31.
            case 226: {
              bitField0_ |= 0x00000010;
              uid_ = input.readBytes();
              break;
            }
            case 234: {
              bitField0_ |= 0x00000020;
              uri_ = input.readBytes();
              break;
            }
            case 242: {
              bitField0_ |= 0x00000040;
              content_ = input.readBytes();
              break;
            }
            case 250: {
              bitField0_ |= 0x00000080;
              attache_ = input.readBytes();
              break;
            }
            // Tag 482 is field 60, length-delimited (60 * 8 + 2). An existing value seeds the
            // sub-builder, so a second occurrence on the wire merges into the first instead of
            // replacing it; buildPartial then skips a required-field check on the nested message.
            case 482: {
              HttpReq.Builder subBuilder = HttpReq.newBuilder();
              if (hasHttpReq()) {
                subBuilder.mergeFrom(getHttpReq());
              }
              input.readMessage(subBuilder, extensionRegistry);
              setHttpReq(subBuilder.buildPartial());
              break;
            }
            case 490: {
              HttpResp.Builder subBuilder = HttpResp.newBuilder();
              if (hasHttpResp()) {
                subBuilder.mergeFrom(getHttpResp());
              }
              input.readMessage(subBuilder, extensionRegistry);
              setHttpResp(subBuilder.buildPartial());
              break;
            }
          }
        }
      }
      
      /**
       * Same presence-bit layout as the packet's bitField0_; buildPartial copies these bits over.
       */
      private int bitField0_;
      
      private int sort_ ;
      public boolean hasSort() {
        return ((bitField0_ & 0x00000001) == 0x00000001);
      }
      public int getSort() {
        return sort_;
      }
      /**
       * Sets the value and its presence bit together; any value, including 0, counts as set.
       */
      public Builder setSort(int value) {
        bitField0_ |= 0x00000001;
        sort_ = value;
        onChanged();
        return this;
      }
      /**
       * Clears the bit and restores 0, so hasSort() turns false and build() fails again until
       * setSort is called.
       */
      public Builder clearSort() {
        bitField0_ = (bitField0_ & ~0x00000001);
        sort_ = 0;
        onChanged();
        return this;
      }
      
      /**
       * Holds a String from setCallbackId, or a ByteString from parsing or from the
       * package-private setter.
       */
      private java.lang.Object callbackId_ = "";
      public boolean hasCallbackId() {
        return ((bitField0_ & 0x00000002) == 0x00000002);
      }
      /**
       * Decodes bytes to a String and always keeps the decoded form, unlike the packet's getter,
       * which keeps it only for valid UTF-8.
       */
      public String getCallbackId() {
        java.lang.Object ref = callbackId_;
        if (!(ref instanceof String)) {
          String s = ((com.google.protobuf.ByteString) ref).toStringUtf8();
          callbackId_ = s;
          return s;
        } else {
          return (String) ref;
        }
      }
      /**
       * Rejects null with a NullPointerException before touching the presence bit, so a rejected
       * call leaves the builder unchanged.
       */
      public Builder setCallbackId(String value) {
        if (value == null) {
          throw new NullPointerException();
        }
        bitField0_ |= 0x00000002;
        callbackId_ = value;
        onChanged();
        return this;
      }
      public Builder clearCallbackId() {
        bitField0_ = (bitField0_ & ~0x00000002);
        // Takes the default from the default packet, which holds the empty string.
        callbackId_ = getDefaultInstance().getCallbackId();
        onChanged();
        return this;
      }
      /**
       * Package-private setter that stores raw bytes as given and, unlike the public setter, does
       * not return the builder.
       */
      void setCallbackId(com.google.protobuf.ByteString value) {
        bitField0_ |= 0x00000002;
        callbackId_ = value;
        onChanged();
      }
      
      private int code_ ;
      public boolean hasCode() {
        return ((bitField0_ & 0x00000004) == 0x00000004);
      }
      public int getCode() {
        return code_;
      }
      public Builder setCode(int value) {
        bitField0_ |= 0x00000004;
        code_ = value;
        onChanged();
        return this;
      }
      public Builder clearCode() {
        bitField0_ = (bitField0_ & ~0x00000004);
        code_ = 0;
        onChanged();
        return this;
      }
      
      private java.lang.Object text_ = "";
      public boolean hasText() {
        return ((bitField0_ & 0x00000008) == 0x00000008);
      }
      public String getText() {
        java.lang.Object ref = text_;
        if (!(ref instanceof String)) {
          String s = ((com.google.protobuf.ByteString) ref).toStringUtf8();
          text_ = s;
          return s;
        } else {
          return (String) ref;
        }
      }
      public Builder setText(String value) {
        if (value == null) {
          throw new NullPointerException();
        }
        bitField0_ |= 0x00000008;
        text_ = value;
        onChanged();
        return this;
      }
      public Builder clearText() {
        bitField0_ = (bitField0_ & ~0x00000008);
        text_ = getDefaultInstance().getText();
        onChanged();
        return this;
      }
      void setText(com.google.protobuf.ByteString value) {
        bitField0_ |= 0x00000008;
        text_ = value;
        onChanged();
      }
      
      private java.lang.Object uid_ = "";
      public boolean hasUid() {
        return ((bitField0_ & 0x00000010) == 0x00000010);
      }
      public String getUid() {
        java.lang.Object ref = uid_;
        if (!(ref instanceof String)) {
          String s = ((com.google.protobuf.ByteString) ref).toStringUtf8();
          uid_ = s;
          return s;
        } else {
          return (String) ref;
        }
      }
      public Builder setUid(String value) {
        if (value == null) {
          throw new NullPointerException();
        }
        bitField0_ |= 0x00000010;
        uid_ = value;
        onChanged();
        return this;
      }
      public Builder clearUid() {
        bitField0_ = (bitField0_ & ~0x00000010);
        uid_ = getDefaultInstance().getUid();
        onChanged();
        return this;
      }
      void setUid(com.google.protobuf.ByteString value) {
        bitField0_ |= 0x00000010;
        uid_ = value;
        onChanged();
      }
      
      /**
       * Raw byte fields hold a ByteString directly, so no String caching is involved; the same
       * holds for content and attache.
       */
      private com.google.protobuf.ByteString uri_ = com.google.protobuf.ByteString.EMPTY;
      public boolean hasUri() {
        return ((bitField0_ & 0x00000020) == 0x00000020);
      }
      public com.google.protobuf.ByteString getUri() {
        return uri_;
      }
      public Builder setUri(com.google.protobuf.ByteString value) {
        if (value == null) {
          throw new NullPointerException();
        }
        bitField0_ |= 0x00000020;
        uri_ = value;
        onChanged();
        return this;
      }
      public Builder clearUri() {
        bitField0_ = (bitField0_ & ~0x00000020);
        uri_ = getDefaultInstance().getUri();
        onChanged();
        return this;
      }
      
      private com.google.protobuf.ByteString content_ = com.google.protobuf.ByteString.EMPTY;
      public boolean hasContent() {
        return ((bitField0_ & 0x00000040) == 0x00000040);
      }
      public com.google.protobuf.ByteString getContent() {
        return content_;
      }
      public Builder setContent(com.google.protobuf.ByteString value) {
        if (value == null) {
          throw new NullPointerException();
        }
        bitField0_ |= 0x00000040;
        content_ = value;
        onChanged();
        return this;
      }
      public Builder clearContent() {
        bitField0_ = (bitField0_ & ~0x00000040);
        content_ = getDefaultInstance().getContent();
        onChanged();
        return this;
      }
      
      private com.google.protobuf.ByteString attache_ = com.google.protobuf.ByteString.EMPTY;
      public boolean hasAttache() {
        return ((bitField0_ & 0x00000080) == 0x00000080);
      }
      public com.google.protobuf.ByteString getAttache() {
        return attache_;
      }
      public Builder setAttache(com.google.protobuf.ByteString value) {
        if (value == null) {
          throw new NullPointerException();
        }
        bitField0_ |= 0x00000080;
        attache_ = value;
        onChanged();
        return this;
      }
      public Builder clearAttache() {
        bitField0_ = (bitField0_ & ~0x00000080);
        attache_ = getDefaultInstance().getAttache();
        onChanged();
        return this;
      }
      
      /**
       * Plain value of the nested request while no field builder exists. After
       * getHttpReqFieldBuilder runs, this field is null and httpReqBuilder_ holds the value, so
       * each accessor below first checks which of the two is active.
       */
      private HttpReq httpReq_ = HttpReq.getDefaultInstance();
      private com.google.protobuf.SingleFieldBuilder<
          HttpReq, HttpReq.Builder, HttpReqOrBuilder> httpReqBuilder_;
      public boolean hasHttpReq() {
        return ((bitField0_ & 0x00000100) == 0x00000100);
      }
      public HttpReq getHttpReq() {
        if (httpReqBuilder_ == null) {
          return httpReq_;
        } else {
          return httpReqBuilder_.getMessage();
        }
      }
      /**
       * Replaces the nested request and marks it present; with a field builder active, the value
       * goes to that builder instead of the plain field.
       */
      public Builder setHttpReq(HttpReq value) {
        if (httpReqBuilder_ == null) {
          if (value == null) {
            throw new NullPointerException();
          }
          httpReq_ = value;
          onChanged();
        } else {
          httpReqBuilder_.setMessage(value);
        }
        bitField0_ |= 0x00000100;
        return this;
      }
      /**
       * Builds builderForValue immediately, so later edits to that builder do not reach this
       * packet.
       */
      public Builder setHttpReq(
          HttpReq.Builder builderForValue) {
        if (httpReqBuilder_ == null) {
          httpReq_ = builderForValue.build();
          onChanged();
        } else {
          httpReqBuilder_.setMessage(builderForValue.build());
        }
        bitField0_ |= 0x00000100;
        return this;
      }
      /**
       * If a non-default request is already present, combines the two field by field through a
       * temporary builder; otherwise value replaces the current one. Either way the field ends up
       * marked present.
       */
      public Builder mergeHttpReq(HttpReq value) {
        if (httpReqBuilder_ == null) {
          if (((bitField0_ & 0x00000100) == 0x00000100) &&
              httpReq_ != HttpReq.getDefaultInstance()) {
            httpReq_ =
              HttpReq.newBuilder(httpReq_).mergeFrom(value).buildPartial();
          } else {
            httpReq_ = value;
          }
          onChanged();
        } else {
          httpReqBuilder_.mergeFrom(value);
        }
        bitField0_ |= 0x00000100;
        return this;
      }
      /**
       * Resets the request to HttpReq's default and clears bit 256; with a field builder active,
       * that builder is cleared in place instead.
       */
      public Builder clearHttpReq() {
        if (httpReqBuilder_ == null) {
          httpReq_ = HttpReq.getDefaultInstance();
          onChanged();
        } else {
          httpReqBuilder_.clear();
        }
        bitField0_ = (bitField0_ & ~0x00000100);
        return this;
      }
      /**
       * Sets the presence bit first, so the request counts as present even if the caller never
       * edits the returned child builder; edits made through it appear in this builder's next
       * build.
       */
      public HttpReq.Builder getHttpReqBuilder() {
        bitField0_ |= 0x00000100;
        onChanged();
        return getHttpReqFieldBuilder().getBuilder();
      }
      /**
       * Returns the field builder's current view when one is active, otherwise the stored message.
       */
      public HttpReqOrBuilder getHttpReqOrBuilder() {
        if (httpReqBuilder_ != null) {
          return httpReqBuilder_.getMessageOrBuilder();
        } else {
          return httpReq_;
        }
      }
      /**
       * Creates the SingleFieldBuilder on first use, seeded with the current value, this builder
       * as parent and its clean state. It then drops the plain field, so only one copy of the
       * request stays live.
       */
      private com.google.protobuf.SingleFieldBuilder<
          HttpReq, HttpReq.Builder, HttpReqOrBuilder> 
          getHttpReqFieldBuilder() {
        if (httpReqBuilder_ == null) {
          httpReqBuilder_ = new com.google.protobuf.SingleFieldBuilder<
              HttpReq, HttpReq.Builder, HttpReqOrBuilder>(
                  httpReq_,
                  getParentForChildren(),
                  isClean());
          httpReq_ = null;
        }
        return httpReqBuilder_;
      }
      
      /**
       * Same two-form storage as httpReq_, for the nested response; the methods below mirror the
       * request's methods, using presence bit 512.
       */
      private HttpResp httpResp_ = HttpResp.getDefaultInstance();
      private com.google.protobuf.SingleFieldBuilder<
          HttpResp, HttpResp.Builder, HttpRespOrBuilder> httpRespBuilder_;
      public boolean hasHttpResp() {
        return ((bitField0_ & 0x00000200) == 0x00000200);
      }
      public HttpResp getHttpResp() {
        if (httpRespBuilder_ == null) {
          return httpResp_;
        } else {
          return httpRespBuilder_.getMessage();
        }
      }
      public Builder setHttpResp(HttpResp value) {
        if (httpRespBuilder_ == null) {
          if (value == null) {
            throw new NullPointerException();
          }
          httpResp_ = value;
          onChanged();
        } else {
          httpRespBuilder_.setMessage(value);
        }
        bitField0_ |= 0x00000200;
        return this;
      }
      public Builder setHttpResp(
          HttpResp.Builder builderForValue) {
        if (httpRespBuilder_ == null) {
          httpResp_ = builderForValue.build();
          onChanged();
        } else {
          httpRespBuilder_.setMessage(builderForValue.build());
        }
        bitField0_ |= 0x00000200;
        return this;
      }
      /**
       * Merges into an already present non-default response, otherwise replaces it, then marks the
       * field present.
       */
      public Builder mergeHttpResp(HttpResp value) {
        if (httpRespBuilder_ == null) {
          if (((bitField0_ & 0x00000200) == 0x00000200) &&
              httpResp_ != HttpResp.getDefaultInstance()) {
            httpResp_ =
              HttpResp.newBuilder(httpResp_).mergeFrom(value).buildPartial();
          } else {
            httpResp_ = value;
          }
          onChanged();
        } else {
          httpRespBuilder_.mergeFrom(value);
        }
        bitField0_ |= 0x00000200;
        return this;
      }
      public Builder clearHttpResp() {
        if (httpRespBuilder_ == null) {
          httpResp_ = HttpResp.getDefaultInstance();
          onChanged();
        } else {
          httpRespBuilder_.clear();
        }
        bitField0_ = (bitField0_ & ~0x00000200);
        return this;
      }
      /**
       * Sets bit 512 before returning the child builder, so the response is present even if the
       * returned builder is left untouched.
       */
      public HttpResp.Builder getHttpRespBuilder() {
        bitField0_ |= 0x00000200;
        onChanged();
        return getHttpRespFieldBuilder().getBuilder();
      }
      public HttpRespOrBuilder getHttpRespOrBuilder() {
        if (httpRespBuilder_ != null) {
          return httpRespBuilder_.getMessageOrBuilder();
        } else {
          return httpResp_;
        }
      }
      private com.google.protobuf.SingleFieldBuilder<
          HttpResp, HttpResp.Builder, HttpRespOrBuilder> 
          getHttpRespFieldBuilder() {
        if (httpRespBuilder_ == null) {
          httpRespBuilder_ = new com.google.protobuf.SingleFieldBuilder<
              HttpResp, HttpResp.Builder, HttpRespOrBuilder>(
                  httpResp_,
                  getParentForChildren(),
                  isClean());
          httpResp_ = null;
        }
        return httpRespBuilder_;
      }
      
    }
}

  /**
   * Read view shared by HttpReq and HttpReq.Builder for the repeated headers list.
   */
  public interface HttpReqOrBuilder
      extends com.google.protobuf.MessageOrBuilder {
    
    java.util.List<Attribute> 
        getHeadersList();
    Attribute getHeaders(int index);
    int getHeadersCount();
    java.util.List<? extends AttributeOrBuilder> 
        getHeadersOrBuilderList();
    AttributeOrBuilder getHeadersOrBuilder(
        int index);
  }
  /**
   * Message with a single repeated field of Attribute entries under number 10. It has no presence
   * bits, so an empty list is its absent state, and the list it holds is shared with the builder
   * that made it.
   */
  public static final class HttpReq extends LegacyGeneratedMessage
          implements HttpReqOrBuilder
  {
      public static final int HEADERS_FIELD_NUMBER = 10;
      private static final HttpReq DEFAULT_INSTANCE = new HttpReq();
      /**
       * Holds the shared empty list, a list that buildPartial wrapped as unmodifiable, or a list
       * object taken over from another message by a merge.
       */
      List<Attribute> headers;
      private byte memoizedIsInitialized = -1;
      private int memoizedSerializedSize = -1;

      /**
       * Used only for the default instance, which receives the immutable empty list.
       */
      private HttpReq()
      {
          this.headers = Collections.emptyList();
      }

      private HttpReq(HttpReq.Builder builder)
      {
          super(builder);
      }

      HttpReq(HttpReq.Builder builder, byte ignored)
      {
          this(builder);
      }

      public static HttpReq getDefaultInstance()
      {
          return DEFAULT_INSTANCE;
      }

      public static final Descriptors.Descriptor getDescriptor()
      {
          return Weimi.httpReqDescriptor;
      }

      public static HttpReq.Builder newBuilder()
      {
          return HttpReq.Builder.create();
      }

      public static HttpReq.Builder newBuilder(HttpReq prototype)
      {
          return newBuilder().mergeFrom(prototype);
      }

      /**
       * Returns null when the stream ends before a length prefix; otherwise parses exactly the
       * delimited bytes.
       */
      public static HttpReq parseDelimitedFrom(InputStream input)
              throws IOException
      {
          HttpReq.Builder builder = newBuilder();
          if (!builder.mergeDelimitedFrom(input))
              return null;
          return HttpReq.Builder.buildParsed(builder);
      }

      public static HttpReq parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry)
              throws IOException
      {
          HttpReq.Builder builder = newBuilder();
          if (!builder.mergeDelimitedFrom(input, extensionRegistry))
              return null;
          return HttpReq.Builder.buildParsed(builder);
      }

      /**
       * Parse entry point: merges the input into a fresh builder and checks initialisation, which
       * for this message has nothing to reject.
       */
      public static HttpReq parseFrom(ByteString data)
              throws InvalidProtocolBufferException
      {
          return HttpReq.Builder.buildParsed(newBuilder().mergeFrom(data));
      }

      public static HttpReq parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry)
              throws InvalidProtocolBufferException
      {
          return HttpReq.Builder.buildParsed(newBuilder().mergeFrom(data, extensionRegistry));
      }

      public static HttpReq parseFrom(CodedInputStream input)
              throws IOException
      {
          return HttpReq.Builder.buildParsed(newBuilder().mergeFrom(input));
      }

      public static HttpReq parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
              throws IOException
      {
          return HttpReq.Builder.buildParsed(newBuilder().mergeFrom(input, extensionRegistry));
      }

      public static HttpReq parseFrom(InputStream input)
              throws IOException
      {
          return HttpReq.Builder.buildParsed(newBuilder().mergeFrom(input));
      }

      public static HttpReq parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry)
              throws IOException
      {
          return HttpReq.Builder.buildParsed(newBuilder().mergeFrom(input, extensionRegistry));
      }

      public static HttpReq parseFrom(byte[] data)
              throws InvalidProtocolBufferException
      {
          return HttpReq.Builder.buildParsed(newBuilder().mergeFrom(data));
      }

      public static HttpReq parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry)
              throws InvalidProtocolBufferException
      {
          return HttpReq.Builder.buildParsed(newBuilder().mergeFrom(data, extensionRegistry));
      }

      @Override
      public final HttpReq getDefaultInstanceForType()
      {
          return DEFAULT_INSTANCE;
      }

      @Override
      public final Attribute getHeaders(int index)
      {
          // Indexes the stored list directly, so an index outside 0 to getHeadersCount() - 1
          // throws IndexOutOfBoundsException.
          return (Attribute)this.headers.get(index);
      }

      @Override
      public final int getHeadersCount()
      {
          return this.headers.size();
      }

      @Override
      public final List<Attribute> getHeadersList()
      {
          // Returns the stored list itself, not a copy.
          return this.headers;
      }

      @Override
      public final AttributeOrBuilder getHeadersOrBuilder(int index)
      {
          return (AttributeOrBuilder)this.headers.get(index);
      }

      @Override
      public final List<? extends AttributeOrBuilder> getHeadersOrBuilderList()
      {
          return this.headers;
      }

      /**
       * Each header costs the one-byte tag for field 10, a varint length and the Attribute's own
       * size. Example: two headers, each with only name "a" set, are 3 bytes each (tag, length 1,
       * one data byte), so each adds 1 + 1 + 3 = 5 and the total is 10.
       */
      public final int getSerializedSize()
      {
          int size = this.memoizedSerializedSize;
          if (size != -1)
              return size;
          size = 0;
          for (int i = 0; i < this.headers.size(); i++)
              size += CodedOutputStream.computeMessageSize(10, this.headers.get(i));
          size += getUnknownFields().getSerializedSize();
          this.memoizedSerializedSize = size;
          return size;
      }

      protected final GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable()
      {
          return Weimi.httpReqAccessorTable;
      }

      /**
       * With no required fields the answer is always true; the memo only lets later calls skip
       * this method's work.
       */
      public final boolean isInitialized()
      {
          byte b = this.memoizedIsInitialized;
          if (b != -1)
              return b == 1;
          this.memoizedIsInitialized = 1;
          return true;
      }

      @Override
      public final HttpReq.Builder newBuilderForType()
      {
          return newBuilder();
      }

      @Override
      protected final HttpReq.Builder newBuilderForType(GeneratedMessage.BuilderParent parent)
      {
          return new HttpReq.Builder(parent, (byte) 0);
      }

      @Override
      public final HttpReq.Builder toBuilder()
      {
          return newBuilder(this);
      }

      @Override
      protected final Object writeReplace()
              throws ObjectStreamException
      {
          return super.writeReplace();
      }

      /**
       * Computes sizes first, so each Attribute's memoized size is ready for its length prefix,
       * then writes the headers in list order, then the unknown fields.
       */
      public final void writeTo(CodedOutputStream output)
              throws IOException
      {
          getSerializedSize();
          for (int i = 0; i < this.headers.size(); i++)
              output.writeMessage(10, this.headers.get(i));
          getUnknownFields().writeTo(output);
      }
  

    /**
     * Builder for HttpReq, whose headers list is copy-on-write. While bit 0 of bitField0_ is
     * clear, the list may be shared with a built message or be the immutable empty list, and the
     * first change copies it into a private ArrayList. Once a field builder exists, the list moves
     * into headersBuilder_ and headers is null.
     */
    public static final class Builder extends GeneratedMessage.Builder<HttpReq.Builder> implements HttpReqOrBuilder
    {
        private int bitField0_;
        private List<Attribute> headers;
        private RepeatedFieldBuilder<Attribute, Attribute.Builder, AttributeOrBuilder> headersBuilder_;

        Builder()
        {
            this.headers = Collections.emptyList();
            maybeForceBuilderInitialization();
        }

        private Builder(GeneratedMessage.BuilderParent parent)
        {
            super(parent);
            this.headers = Collections.emptyList();
            maybeForceBuilderInitialization();
        }

        Builder(GeneratedMessage.BuilderParent parent, byte ignored)
        {
            this(parent);
        }

        /**
         * Copies the list into a new ArrayList the first time it is about to change, and sets bit
         * 0 to record that the builder owns it. Later calls do nothing until buildPartial or a
         * merge clears the bit again.
         */
        private void ensureHeadersIsMutable()
        {
            if ((0x1 & this.bitField0_) != 1)
            {
                this.headers = new ArrayList<Attribute>(this.headers);
                this.bitField0_ |= 1;
            }
        }

        public static final Descriptors.Descriptor getDescriptor()
        {
            return Weimi.httpReqDescriptor;
        }

        /**
         * Moves the headers into a RepeatedFieldBuilder on first use, telling it whether this
         * builder already owns the list, then nulls headers so the list is reached only through
         * the field builder.
         */
        private RepeatedFieldBuilder<Attribute, Attribute.Builder, AttributeOrBuilder> getHeadersFieldBuilder()
        {
            if (this.headersBuilder_ == null)
            {
                RepeatedFieldBuilder fieldBuilder = new RepeatedFieldBuilder(this.headers, (0x1 & this.bitField0_) == 1, getParentForChildren(), isClean());
                this.headersBuilder_ = fieldBuilder;
                this.headers = null;
            }
            return this.headersBuilder_;
        }

        static HttpReq.Builder create()
        {
            return new HttpReq.Builder();
        }

        // Builds the message for the parse methods, reporting a missing field as a parse error.
        static HttpReq buildParsed(HttpReq.Builder builder) throws InvalidProtocolBufferException
        {
            HttpReq result = builder.buildPartial();
            if (!result.isInitialized())
                throw newUninitializedMessageException(result).asInvalidProtocolBufferException();
            return result;
        }

        /**
         * In alwaysUseFieldBuilders mode, switches to field-builder storage from the start.
         */
        private void maybeForceBuilderInitialization()
        {
            if (HttpReq.alwaysUseFieldBuilders)
                getHeadersFieldBuilder();
        }

        /**
         * Appends values in iteration order, to the owned list or to the field builder when one is
         * active.
         */
        public final HttpReq.Builder addAllHeaders(Iterable<? extends Attribute> values)
        {
            if (this.headersBuilder_ == null)
            {
                ensureHeadersIsMutable();
                addAll(values, this.headers);
                onChanged();
                return this;
            }
            this.headersBuilder_.addAllMessages(values);
            return this;
        }

        /**
         * Builds the given Attribute builder now and inserts the result at index, shifting later
         * headers along.
         */
        public final HttpReq.Builder addHeaders(int index, Attribute.Builder builderForValue)
        {
            if (this.headersBuilder_ == null)
            {
                ensureHeadersIsMutable();
                this.headers.add(index, builderForValue.build());
                onChanged();
                return this;
            }
            this.headersBuilder_.addMessage(index, builderForValue.build());
            return this;
        }

        public final HttpReq.Builder addHeaders(int index, Attribute value)
        {
            if (this.headersBuilder_ == null)
            {
                if (value == null)
                    throw new NullPointerException();
                ensureHeadersIsMutable();
                this.headers.add(index, value);
                onChanged();
                return this;
            }
            this.headersBuilder_.addMessage(index, value);
            return this;
        }

        public final HttpReq.Builder addHeaders(Attribute.Builder builderForValue)
        {
            if (this.headersBuilder_ == null)
            {
                ensureHeadersIsMutable();
                this.headers.add(builderForValue.build());
                onChanged();
                return this;
            }
            this.headersBuilder_.addMessage(builderForValue.build());
            return this;
        }

        public final HttpReq.Builder addHeaders(Attribute value)
        {
            if (this.headersBuilder_ == null)
            {
                if (value == null)
                    throw new NullPointerException();
                ensureHeadersIsMutable();
                this.headers.add(value);
                onChanged();
                return this;
            }
            this.headersBuilder_.addMessage(value);
            return this;
        }

        /**
         * Forces field-builder mode and appends a child builder that starts as a default
         * Attribute; edits made through it appear in this builder's later builds.
         */
        public final Attribute.Builder addHeadersBuilder()
        {
            return (Attribute.Builder)getHeadersFieldBuilder().addBuilder(Attribute.getDefaultInstance());
        }

        public final Attribute.Builder addHeadersBuilder(int index)
        {
            return (Attribute.Builder)getHeadersFieldBuilder().addBuilder(index, Attribute.getDefaultInstance());
        }

        /**
         * build and buildPartial behave the same here, because HttpReq has no required fields and
         * the exception branch is never taken.
         */
        @Override
        public final HttpReq build()
        {
            HttpReq result = buildPartial();
            if (!result.isInitialized())
                throw newUninitializedMessageException(result);
            return result;
        }

        /**
         * Wraps the owned list as unmodifiable, clears bit 0 and hands the same list object to the
         * message. The next change on this builder then copies the list through
         * ensureHeadersIsMutable, so the built message's headers are not altered afterwards.
         */
        @Override
        public final HttpReq buildPartial()
        {
            HttpReq result = new HttpReq(this, (byte) 0);
            int i = this.bitField0_;
            if (this.headersBuilder_ == null)
            {
                if ((0x1 & this.bitField0_) == 1)
                {
                    this.headers = Collections.unmodifiableList(this.headers);
                    this.bitField0_ &= -2;
                }
                result.headers = this.headers;
            }
            else
            {
                result.headers = this.headersBuilder_.build();
            }
            onBuilt();
            return result;
        }

        /**
         * In list mode, resets headers to the shared empty list and drops ownership; otherwise
         * clears the field builder in place.
         */
        @Override
        public final HttpReq.Builder clear()
        {
            super.clear();
            if (this.headersBuilder_ == null)
            {
                this.headers = Collections.emptyList();
                this.bitField0_ &= -2;
                return this;
            }
            this.headersBuilder_.clear();
            return this;
        }

        public final HttpReq.Builder clearHeaders()
        {
            if (this.headersBuilder_ == null)
            {
                this.headers = Collections.emptyList();
                this.bitField0_ &= -2;
                onChanged();
                return this;
            }
            this.headersBuilder_.clear();
            return this;
        }

        /**
         * Copies by building a partial message and merging it into a new builder, which then
         * shares the headers list until its first change.
         */
        @Override
        public final HttpReq.Builder clone()
        {
            return create().mergeFrom(buildPartial());
        }

        @Override
        public final HttpReq getDefaultInstanceForType()
        {
            return HttpReq.getDefaultInstance();
        }

        public final Descriptors.Descriptor getDescriptorForType()
        {
            return HttpReq.getDescriptor();
        }

        @Override
        public final Attribute getHeaders(int index)
        {
            if (this.headersBuilder_ == null)
                return (Attribute)this.headers.get(index);
            return (Attribute)this.headersBuilder_.getMessage(index);
        }

        public final Attribute.Builder getHeadersBuilder(int index)
        {
            return (Attribute.Builder)getHeadersFieldBuilder().getBuilder(index);
        }

        public final List<Attribute.Builder> getHeadersBuilderList()
        {
            return getHeadersFieldBuilder().getBuilderList();
        }

        @Override
        public final int getHeadersCount()
        {
            if (this.headersBuilder_ == null)
                return this.headers.size();
            return this.headersBuilder_.getCount();
        }

        /**
         * Returns a read-only view over the current list object; a later change that makes the
         * builder copy its list is not reflected in a view taken earlier.
         */
        @Override
        public final List<Attribute> getHeadersList()
        {
            if (this.headersBuilder_ == null)
                return Collections.unmodifiableList(this.headers);
            return this.headersBuilder_.getMessageList();
        }

        @Override
        public final AttributeOrBuilder getHeadersOrBuilder(int index)
        {
            if (this.headersBuilder_ == null)
                return (AttributeOrBuilder)this.headers.get(index);
            return (AttributeOrBuilder)this.headersBuilder_.getMessageOrBuilder(index);
        }

        @Override
        public final List<? extends AttributeOrBuilder> getHeadersOrBuilderList()
        {
            if (this.headersBuilder_ != null)
                return this.headersBuilder_.getMessageOrBuilderList();
            return Collections.unmodifiableList(this.headers);
        }

        protected final GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable()
        {
            return Weimi.httpReqAccessorTable;
        }

        /**
         * HttpReq has no required fields, so a builder is always ready to build.
         */
        public final boolean isInitialized()
        {
            return true;
        }

        /**
         * Tag 82 is field 10, length-delimited (10 * 8 + 2). Each occurrence on the wire is parsed
         * into its own Attribute and appended, so headers keep their wire order; other tags go to
         * the unknown-field set, and tag 0 ends the input.
         */
        @Override
        public final HttpReq.Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
                throws IOException
        {
            UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder(getUnknownFields());
            while (true)
            {
                int tag = input.readTag();
                switch (tag)
                {
                    case 0:
                        setUnknownFields(unknownFields.build());
                        onChanged();
                        return this;
                    case 82:
                        Attribute.Builder attributeBuilder = Attribute.newBuilder();
                        input.readMessage(attributeBuilder, extensionRegistry);
                        addHeaders(attributeBuilder.buildPartial());
                        break;
                    default:
                        if (!parseUnknownField(input, unknownFields, extensionRegistry, tag))
                        {
                            setUnknownFields(unknownFields.build());
                            onChanged();
                            return this;
                        }
                        break;
                }
            }
        }

        @Override
        public final HttpReq.Builder mergeFrom(Message other)
        {
            if ((other instanceof HttpReq))
                return mergeFrom((HttpReq)other);
            super.mergeFrom(other);
            return this;
        }

        /**
         * Appends other's headers. When this builder has none yet, it takes other's list object
         * directly and marks it unowned, so no copy is made unless this builder later changes it;
         * otherwise it makes sure its own list is owned and appends.
         */
        public final HttpReq.Builder mergeFrom(HttpReq other)
        {
            if (other != HttpReq.getDefaultInstance())
            {
                if (this.headersBuilder_ == null)
                {
                    if (!other.headers.isEmpty())
                    {
                        if (this.headers.isEmpty())
                        {
                            this.headers = other.headers;
                            this.bitField0_ = (0xFFFFFFFE & this.bitField0_);
                        }
                        else
                        {
                            ensureHeadersIsMutable();
                            this.headers.addAll(other.headers);
                        }
                        onChanged();
                    }
                }
                else if (!other.headers.isEmpty())
                {
                    // An empty field builder is disposed and the shared-list path is used instead;
                    // the field builder is rebuilt only in alwaysUseFieldBuilders mode.
                    if (this.headersBuilder_.isEmpty())
                    {
                        this.headersBuilder_.dispose();
                        RepeatedFieldBuilder<Attribute, Attribute.Builder, AttributeOrBuilder> fieldBuilder = null;
                        this.headersBuilder_ = null;
                        this.headers = other.headers;
                        this.bitField0_ = (0xFFFFFFFE & this.bitField0_);
                        if (HttpReq.alwaysUseFieldBuilders)
                            fieldBuilder = getHeadersFieldBuilder();
                        this.headersBuilder_ = fieldBuilder;
                    }
                    else
                    {
                        this.headersBuilder_.addAllMessages(other.headers);
                    }
                }
                mergeUnknownFields(other.getUnknownFields());
            }
            return this;
        }

        /**
         * Removes the header at index, shifting later ones down; in list mode the list is made
         * owned first.
         */
        public final HttpReq.Builder removeHeaders(int index)
        {
            if (this.headersBuilder_ == null)
            {
                ensureHeadersIsMutable();
                this.headers.remove(index);
                onChanged();
                return this;
            }
            this.headersBuilder_.remove(index);
            return this;
        }

        /**
         * Replaces the header at index with a freshly built Attribute.
         */
        public final HttpReq.Builder setHeaders(int index, Attribute.Builder builderForValue)
        {
            if (this.headersBuilder_ == null)
            {
                ensureHeadersIsMutable();
                this.headers.set(index, builderForValue.build());
                onChanged();
                return this;
            }
            this.headersBuilder_.setMessage(index, builderForValue.build());
            return this;
        }

        public final HttpReq.Builder setHeaders(int index, Attribute value)
        {
            if (this.headersBuilder_ == null)
            {
                if (value == null)
                    throw new NullPointerException();
                ensureHeadersIsMutable();
                this.headers.set(index, value);
                onChanged();
                return this;
            }
            this.headersBuilder_.setMessage(index, value);
            return this;
        }
    }
}

  /**
   * Read view shared by HttpResp and HttpResp.Builder: an optional int code plus the repeated
   * headers.
   */
  public interface HttpRespOrBuilder
      extends com.google.protobuf.MessageOrBuilder {
    
    boolean hasCode();
    int getCode();
    
    java.util.List<Attribute> 
        getHeadersList();
    Attribute getHeaders(int index);
    int getHeadersCount();
    java.util.List<? extends AttributeOrBuilder> 
        getHeadersOrBuilderList();
    AttributeOrBuilder getHeadersOrBuilder(
        int index);
  }
  /**
   * Response message with an optional int code, number 1, tracked by bit 0 of bitField0, and
   * repeated Attribute headers, number 10, stored as a list shared with the builder that made it.
   */
  public static final class HttpResp extends LegacyGeneratedMessage
    implements HttpRespOrBuilder
  {
    public static final int CODE_FIELD_NUMBER = 1;
    public static final int HEADERS_FIELD_NUMBER = 10;
    /**
     * Assigned in the static block below; code 0 and an empty header list are what its getters
     * return.
     */
    private static final HttpResp defaultInstance;
    /**
     * Within the message only bit 0 is used, and it marks code as present.
     */
    int bitField0;
    int code;
    List headers;
    private int memoizedSerializedSize = -1;
    private byte memoizedIsInitialized = -1;

    /**
     * Builds the default instance with code 0, no presence bit and the immutable empty list.
     */
    static
    {
      HttpResp localHttpResp = new HttpResp();
      defaultInstance = localHttpResp;
      localHttpResp.code = 0;
      localHttpResp.headers = Collections.emptyList();
    }

    /**
     * Leaves headers null; only the static block calls this constructor, and it fills the field
     * right after.
     */
    private HttpResp()
    {
    }

    private HttpResp(HttpResp.Builder paramBuilder)
    {
      super(paramBuilder);
    }

    HttpResp(HttpResp.Builder paramBuilder, byte paramByte)
    {
      this(paramBuilder);
    }

    public static HttpResp getDefaultInstance()
    {
      return defaultInstance;
    }

    public static final Descriptors.Descriptor getDescriptor()
    {
      return Weimi.httpRespDescriptor;
    }

    public static HttpResp.Builder newBuilder()
    {
      return HttpResp.Builder.create();
    }

    public static HttpResp.Builder newBuilder(HttpResp paramHttpResp)
    {
      return newBuilder().mergeFrom(paramHttpResp);
    }

    /**
     * Returns null when the stream is already at its end; otherwise parses one length-prefixed
     * response.
     */
    public static HttpResp parseDelimitedFrom(InputStream paramInputStream)
      throws IOException
    {
      HttpResp.Builder localBuilder = newBuilder();
      if (localBuilder.mergeDelimitedFrom(paramInputStream))
        return HttpResp.Builder.buildParsed(localBuilder);
      return null;
    }

    public static HttpResp parseDelimitedFrom(InputStream paramInputStream, ExtensionRegistryLite paramExtensionRegistryLite)
      throws IOException
    {
      HttpResp.Builder localBuilder = newBuilder();
      if (localBuilder.mergeDelimitedFrom(paramInputStream, paramExtensionRegistryLite))
        return HttpResp.Builder.buildParsed(localBuilder);
      return null;
    }

    public static HttpResp parseFrom(ByteString paramByteString)
      throws InvalidProtocolBufferException
    {
      return HttpResp.Builder.buildParsed((HttpResp.Builder)newBuilder().mergeFrom(paramByteString));
    }

    public static HttpResp parseFrom(ByteString paramByteString, ExtensionRegistryLite paramExtensionRegistryLite)
      throws InvalidProtocolBufferException
    {
      return HttpResp.Builder.buildParsed((HttpResp.Builder)newBuilder().mergeFrom(paramByteString, paramExtensionRegistryLite));
    }

    public static HttpResp parseFrom(CodedInputStream paramCodedInputStream)
      throws IOException
    {
      return HttpResp.Builder.buildParsed((HttpResp.Builder)newBuilder().mergeFrom(paramCodedInputStream));
    }

    public static HttpResp parseFrom(CodedInputStream paramCodedInputStream, ExtensionRegistryLite paramExtensionRegistryLite)
      throws IOException
    {
      return HttpResp.Builder.buildParsed(newBuilder().mergeFrom(paramCodedInputStream, paramExtensionRegistryLite));
    }

    public static HttpResp parseFrom(InputStream paramInputStream)
      throws IOException
    {
      return HttpResp.Builder.buildParsed((HttpResp.Builder)newBuilder().mergeFrom(paramInputStream));
    }

    public static HttpResp parseFrom(InputStream paramInputStream, ExtensionRegistryLite paramExtensionRegistryLite)
      throws IOException
    {
      return HttpResp.Builder.buildParsed((HttpResp.Builder)newBuilder().mergeFrom(paramInputStream, paramExtensionRegistryLite));
    }

    public static HttpResp parseFrom(byte[] paramArrayOfByte)
      throws InvalidProtocolBufferException
    {
      return HttpResp.Builder.buildParsed((HttpResp.Builder)newBuilder().mergeFrom(paramArrayOfByte));
    }

    public static HttpResp parseFrom(byte[] paramArrayOfByte, ExtensionRegistryLite paramExtensionRegistryLite)
      throws InvalidProtocolBufferException
    {
      return HttpResp.Builder.buildParsed((HttpResp.Builder)newBuilder().mergeFrom(paramArrayOfByte, paramExtensionRegistryLite));
    }

    @Override
    public final int getCode()
    {
      // Returns 0 when code was never set; use hasCode() to tell 0 from absent.
      return this.code;
    }

    @Override
    public final HttpResp getDefaultInstanceForType()
    {
      return defaultInstance;
    }

    @Override
    public final Attribute getHeaders(int paramInt)
    {
      return (Attribute)this.headers.get(paramInt);
    }

    @Override
    public final int getHeadersCount()
    {
      return this.headers.size();
    }

    @Override
    public final List getHeadersList()
    {
      return this.headers;
    }

    @Override
    public final AttributeOrBuilder getHeadersOrBuilder(int paramInt)
    {
      return (AttributeOrBuilder)this.headers.get(paramInt);
    }

    @Override
    public final List getHeadersOrBuilderList()
    {
      return this.headers;
    }

    /**
     * Counts code only when its bit is set, then each header, then the unknown fields. Example:
     * code 200 with no headers is 3 bytes, one tag byte plus a two-byte varint because 200 is at
     * least 128.
     */
    public final int getSerializedSize()
    {
      int i = this.memoizedSerializedSize;
      if (i != -1)
        return i;
      int j = 0;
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

    /**
     * No required fields, so the result is true once computed.
     */
    public final boolean isInitialized()
    {
      byte b1 = this.memoizedIsInitialized;
      if (b1 != -1)
        return b1 == 1;
      this.memoizedIsInitialized = 1;
      return true;
    }

    @Override
    public final HttpResp.Builder newBuilderForType()
    {
      return newBuilder();
    }

    @Override
    protected final HttpResp.Builder newBuilderForType(GeneratedMessage.BuilderParent paramBuilderParent)
    {
      return new HttpResp.Builder(paramBuilderParent, (byte) 0);
    }

    @Override
    public final HttpResp.Builder toBuilder()
    {
      return newBuilder(this);
    }

    @Override
    protected final Object writeReplace()
      throws ObjectStreamException
    {
      return super.writeReplace();
    }

    /**
     * Writes code, then the headers in list order, then the unknown fields, matching the order
     * used for the size.
     */
    public final void writeTo(CodedOutputStream paramCodedOutputStream)
      throws IOException
    {
      getSerializedSize();
      if ((0x1 & this.bitField0) == 1)
        paramCodedOutputStream.writeInt32(1, this.code);
      for (int i = 0; i < this.headers.size(); i++)
        paramCodedOutputStream.writeMessage(10, (MessageLite)this.headers.get(i));
      getUnknownFields().writeTo(paramCodedOutputStream);
    }
  

    /**
     * Builder whose bitField0 uses bit 0 for code presence and bit 1 for owning a private copy of
     * headers; only bit 0 carries into the built message. Headers follow the same copy-on-write
     * and field-builder switch as in HttpReq.Builder.
     */
    public static final class Builder extends GeneratedMessage.Builder
      implements HttpRespOrBuilder
    {
      private int bitField0;
      private int code;
      private List headers = Collections.emptyList();
      private RepeatedFieldBuilder headersFieldBuilder;

      Builder()
      {
        maybeForceBuilderInitialization();
      }

      private Builder(GeneratedMessage.BuilderParent paramBuilderParent)
      {
        super(paramBuilderParent);
        maybeForceBuilderInitialization();
      }

      Builder(GeneratedMessage.BuilderParent paramBuilderParent, byte paramByte)
      {
        this(paramBuilderParent);
      }

      private void maybeForceBuilderInitialization()
      {
        if (HttpResp.alwaysUseFieldBuilders)
          getHeadersFieldBuilder();
      }

      // Builds the message, reporting missing required fields as a parse error.
      static HttpResp buildParsed(HttpResp.Builder paramBuilder)
        throws InvalidProtocolBufferException
      {
        HttpResp localHttpResp = paramBuilder.buildPartial();
        if (!localHttpResp.isInitialized())
          throw newUninitializedMessageException(localHttpResp).asInvalidProtocolBufferException();
        return localHttpResp;
      }

      /**
       * Same copy-on-write step as in HttpReq.Builder, but tracked with bit 1 (value 2), because
       * bit 0 marks code.
       */
      private void ensureHeadersIsMutable()
      {
        if ((0x2 & this.bitField0) != 2)
        {
          this.headers = new ArrayList(this.headers);
          this.bitField0 = (0x2 | this.bitField0);
        }
      }

      /**
       * Hands the list and its ownership bit to a RepeatedFieldBuilder on first use and then nulls
       * headers.
       */
      private RepeatedFieldBuilder getHeadersFieldBuilder()
      {
        if (this.headersFieldBuilder == null)
        {
          this.headersFieldBuilder = new RepeatedFieldBuilder(this.headers, (0x2 & this.bitField0) == 2, getParentForChildren(), isClean());
          this.headers = null;
        }
        return this.headersFieldBuilder;
      }

      static HttpResp.Builder create()
      {
        return new HttpResp.Builder();
      }

      public static final Descriptors.Descriptor getDescriptor()
      {
        return Weimi.httpRespDescriptor;
      }

      public final HttpResp.Builder addAllHeaders(Iterable paramIterable)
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

      public final HttpResp.Builder addHeaders(int paramInt, Attribute.Builder paramBuilder)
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

      public final HttpResp.Builder addHeaders(int paramInt, Attribute paramAttribute)
      {
        if (this.headersFieldBuilder == null)
        {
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

      public final HttpResp.Builder addHeaders(Attribute.Builder paramBuilder)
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

      public final HttpResp.Builder addHeaders(Attribute paramAttribute)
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

      public final Attribute.Builder addHeadersBuilder()
      {
        return (Attribute.Builder)getHeadersFieldBuilder().addBuilder(Attribute.getDefaultInstance());
      }

      public final Attribute.Builder addHeadersBuilder(int paramInt)
      {
        return (Attribute.Builder)getHeadersFieldBuilder().addBuilder(paramInt, Attribute.getDefaultInstance());
      }

      @Override
      public final HttpResp build()
      {
        HttpResp localHttpResp = buildPartial();
        if (!localHttpResp.isInitialized())
          throw newUninitializedMessageException(localHttpResp);
        return localHttpResp;
      }

      /**
       * Sets the message's bit 0 only from the builder's code bit; bit 1 belongs to the builder
       * alone. Example: bitField0 3 (code set, list owned) yields a message bitField0 of 1, and
       * the list is wrapped as unmodifiable with bit 1 cleared, so the next change copies it.
       */
      @Override
      public final HttpResp buildPartial()
      {
        HttpResp localHttpResp = new HttpResp(this, (byte) 0);
        int j = 1;
        if ((this.bitField0 & 0x1) != 1)
          j = 0;
        localHttpResp.code = this.code;
        if (this.headersFieldBuilder == null)
        {
          if ((0x2 & this.bitField0) == 2)
          {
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

      /**
       * Resets code and its bit, then resets the headers the same way clearHeaders does.
       */
      @Override
      public final HttpResp.Builder clear()
      {
        super.clear();
        this.code = 0;
        this.bitField0 = (0xFFFFFFFE & this.bitField0);
        if (this.headersFieldBuilder == null)
        {
          this.headers = Collections.emptyList();
          this.bitField0 = (0xFFFFFFFD & this.bitField0);
        }
        else
        {
          this.headersFieldBuilder.clear();
        }
        return this;
      }

      public final HttpResp.Builder clearCode()
      {
        this.bitField0 = (0xFFFFFFFE & this.bitField0);
        this.code = 0;
        onChanged();
        return this;
      }

      public final HttpResp.Builder clearHeaders()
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

      /**
       * The declared return type is the raw base builder, so callers who need HttpResp.Builder use
       * cloneBuilder, which does the work.
       */
      @Override
      public final GeneratedMessage.Builder clone()
      {
        return cloneBuilder();
      }

      /**
       * Copies through a partial build merged into a new builder, which shares the headers list
       * until it changes it.
       */
      public final HttpResp.Builder cloneBuilder()
      {
        return create().mergeFrom(buildPartial());
      }

      @Override
      public final int getCode()
      {
        return this.code;
      }

      @Override
      public final HttpResp getDefaultInstanceForType()
      {
        return HttpResp.getDefaultInstance();
      }

      public final Descriptors.Descriptor getDescriptorForType()
      {
        return HttpResp.getDescriptor();
      }

      @Override
      public final Attribute getHeaders(int paramInt)
      {
        if (this.headersFieldBuilder == null)
          return (Attribute)this.headers.get(paramInt);
        return (Attribute)this.headersFieldBuilder.getMessage(paramInt);
      }

      public final Attribute.Builder getHeadersBuilder(int paramInt)
      {
        return (Attribute.Builder)getHeadersFieldBuilder().getBuilder(paramInt);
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
        if (this.headersFieldBuilder == null)
          return Collections.unmodifiableList(this.headers);
        return this.headersFieldBuilder.getMessageList();
      }

      @Override
      public final AttributeOrBuilder getHeadersOrBuilder(int paramInt)
      {
        if (this.headersFieldBuilder == null)
          return (AttributeOrBuilder)this.headers.get(paramInt);
        return (AttributeOrBuilder)this.headersFieldBuilder.getMessageOrBuilder(paramInt);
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

      public final boolean isInitialized()
      {
        return true;
      }

      /**
       * Tag 8 is field 1 as a varint and sets the code bit; tag 82 is field 10, length-delimited,
       * and appends one Attribute per occurrence. Tag 0 marks the end of input, and unknown tags
       * are kept.
       */
      @Override
      public final HttpResp.Builder mergeFrom(CodedInputStream paramCodedInputStream, ExtensionRegistryLite paramExtensionRegistryLite)
        throws IOException
      {
        UnknownFieldSet.Builder localBuilder = UnknownFieldSet.newBuilder(getUnknownFields());
        while (true)
        {
          int i = paramCodedInputStream.readTag();
          switch (i)
          {
          case 0:
            setUnknownFields(localBuilder.build());
            onChanged();
            return this;
          case 8:
            this.bitField0 |= 1;
            this.code = paramCodedInputStream.readInt32();
            break;
          case 82:
            Attribute.Builder localBuilder1 = Attribute.newBuilder();
            paramCodedInputStream.readMessage(localBuilder1, paramExtensionRegistryLite);
            addHeaders(localBuilder1.buildPartial());
            break;
          default:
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
      public final HttpResp.Builder mergeFrom(Message paramMessage)
      {
        HttpResp.Builder localBuilder = this;
        if ((paramMessage instanceof HttpResp))
          localBuilder = mergeFrom((HttpResp)paramMessage);
        else
          super.mergeFrom(paramMessage);
        return localBuilder;
      }

      /**
       * Copies code only when other has it, then appends headers by the same sharing rules as
       * HttpReq.Builder, and finally adds other's unknown fields.
       */
      public final HttpResp.Builder mergeFrom(HttpResp paramHttpResp)
      {
        if (paramHttpResp == HttpResp.getDefaultInstance())
          return this;
        if (paramHttpResp.hasCode())
          setCode(paramHttpResp.getCode());
        if (this.headersFieldBuilder == null)
        {
          if (!paramHttpResp.headers.isEmpty())
          {
            if (this.headers.isEmpty())
            {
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
            this.headersFieldBuilder.dispose();
            this.headersFieldBuilder = null;
            this.headers = paramHttpResp.headers;
            this.bitField0 = (0xFFFFFFFD & this.bitField0);
            // The field builder is recreated only in alwaysUseFieldBuilders mode; otherwise the
            // shared list stays in plain-list storage.
            this.headersFieldBuilder = HttpResp.alwaysUseFieldBuilders ? getHeadersFieldBuilder() : null;
          }
          else
          {
            this.headersFieldBuilder.addAllMessages(paramHttpResp.headers);
          }
        }
        mergeUnknownFields(paramHttpResp.getUnknownFields());
        return this;
      }

      public final HttpResp.Builder removeHeaders(int paramInt)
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

      /**
       * Sets code and bit 0; any value, 0 included, then counts as present.
       */
      public final HttpResp.Builder setCode(int paramInt)
      {
        this.bitField0 |= 1;
        this.code = paramInt;
        onChanged();
        return this;
      }

      public final HttpResp.Builder setHeaders(int paramInt, Attribute.Builder paramBuilder)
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

      public final HttpResp.Builder setHeaders(int paramInt, Attribute paramAttribute)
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
}

  /**
   * Read view shared by Attribute and its Builder: two optional byte-string fields.
   */
  public interface AttributeOrBuilder
      extends com.google.protobuf.MessageOrBuilder {
    
    boolean hasName();
    com.google.protobuf.ByteString getName();
    
    boolean hasValue();
    com.google.protobuf.ByteString getValue();
  }
  /**
   * Name/value pair of raw byte strings, with name as field 1 and value as field 5, and presence
   * held in the low two bits of presenceBits. HttpReq and HttpResp both hold lists of these.
   */
  public static final class Attribute extends
      LegacyGeneratedMessage
      implements AttributeOrBuilder {
    // Use Attribute.newBuilder() to construct.
    private Attribute(Attribute.Builder builder) {
      super(builder);
    }
    Attribute(Attribute.Builder builder, byte ignored) {
      this(builder);
    }
    /**
     * Used only for the default instance, which the static block fills in.
     */
    private Attribute() {}

    private static final Attribute defaultInstance;
    public static Attribute getDefaultInstance() {
      return defaultInstance;
    }

    public Attribute getDefaultInstanceForType() {
      return defaultInstance;
    }

    public static final com.google.protobuf.Descriptors.Descriptor
        getDescriptor() {
      return Weimi.attributeDescriptor;
    }

    protected com.google.protobuf.GeneratedMessage.FieldAccessorTable
        internalGetFieldAccessorTable() {
      return Weimi.attributeAccessorTable;
    }

    /**
     * Bit value 1 marks name present and bit value 2 marks value present; buildPartial copies both
     * from the builder.
     */
    int presenceBits;
    // optional bytes name = 1;
    public static final int NAME_FIELD_NUMBER = 1;
    com.google.protobuf.ByteString name;

    public final boolean hasName() {
      return ((presenceBits & 0x00000001) == 0x00000001);
    }
    public final com.google.protobuf.ByteString getName() {
      return name;
    }

    // optional bytes value = 5;
    public static final int VALUE_FIELD_NUMBER = 5;
    com.google.protobuf.ByteString value;

    public final boolean hasValue() {
      return ((presenceBits & 0x00000002) == 0x00000002);
    }
    public final com.google.protobuf.ByteString getValue() {
      return value;
    }

    private byte memoizedIsInitialized = -1;
    /**
     * No required fields, so this memoizes and returns true.
     */
    public final boolean isInitialized() {
      byte isInitialized = memoizedIsInitialized;
      if (isInitialized != -1) return isInitialized == 1;

      memoizedIsInitialized = 1;
      return true;
    }

    /**
     * Writes name, then value, each only if present, then the unknown fields; a value that is
     * present but empty is still written as a zero-length field.
     */
    public void writeTo(com.google.protobuf.CodedOutputStream output)
                        throws java.io.IOException {
      getSerializedSize();
      if (((presenceBits & 0x00000001) == 0x00000001)) {
        output.writeBytes(1, name);
      }
      if (((presenceBits & 0x00000002) == 0x00000002)) {
        output.writeBytes(5, value);
      }
      getUnknownFields().writeTo(output);
    }

    private int memoizedSerializedSize = -1;
    /**
     * Example: name "ab" plus a present but empty value give 4 bytes for name (tag 10, length 2,
     * two data bytes) and 2 for value (tag 42, length 0), so 6 in total.
     */
    public int getSerializedSize() {
      int size = memoizedSerializedSize;
      if (size != -1) return size;

      size = 0;
      if (((presenceBits & 0x00000001) == 0x00000001)) {
        size += com.google.protobuf.CodedOutputStream
          .computeBytesSize(1, name);
      }
      if (((presenceBits & 0x00000002) == 0x00000002)) {
        size += com.google.protobuf.CodedOutputStream
          .computeBytesSize(5, value);
      }
      size += getUnknownFields().getSerializedSize();
      memoizedSerializedSize = size;
      return size;
    }

    protected java.lang.Object writeReplace()
        throws java.io.ObjectStreamException {
      return super.writeReplace();
    }

    public static Attribute parseFrom(
        com.google.protobuf.ByteString data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return Attribute.Builder.buildParsed(newBuilder().mergeFrom(data));
    }
    public static Attribute parseFrom(
        com.google.protobuf.ByteString data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return Attribute.Builder.buildParsed(
               newBuilder().mergeFrom(data, extensionRegistry));
    }
    public static Attribute parseFrom(byte[] data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return Attribute.Builder.buildParsed(newBuilder().mergeFrom(data));
    }
    public static Attribute parseFrom(
        byte[] data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return Attribute.Builder.buildParsed(
               newBuilder().mergeFrom(data, extensionRegistry));
    }
    public static Attribute parseFrom(java.io.InputStream input)
        throws java.io.IOException {
      return Attribute.Builder.buildParsed(newBuilder().mergeFrom(input));
    }
    public static Attribute parseFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return Attribute.Builder.buildParsed(
               newBuilder().mergeFrom(input, extensionRegistry));
    }
    /**
     * Returns null at end of stream instead of throwing; otherwise parses one length-prefixed
     * Attribute.
     */
    public static Attribute parseDelimitedFrom(java.io.InputStream input)
        throws java.io.IOException {
      Attribute.Builder builder = newBuilder();
      if (builder.mergeDelimitedFrom(input)) {
        return Attribute.Builder.buildParsed(builder);
      } else {
        return null;
      }
    }
    public static Attribute parseDelimitedFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      Attribute.Builder builder = newBuilder();
      if (builder.mergeDelimitedFrom(input, extensionRegistry)) {
        return Attribute.Builder.buildParsed(builder);
      } else {
        return null;
      }
    }
    public static Attribute parseFrom(
        com.google.protobuf.CodedInputStream input)
        throws java.io.IOException {
      return Attribute.Builder.buildParsed(newBuilder().mergeFrom(input));
    }
    public static Attribute parseFrom(
        com.google.protobuf.CodedInputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return Attribute.Builder.buildParsed(
               newBuilder().mergeFrom(input, extensionRegistry));
    }

    public static Attribute.Builder newBuilder() { return Attribute.Builder.create(); }
    public Attribute.Builder newBuilderForType() { return newBuilder(); }
    public static Attribute.Builder newBuilder(Attribute prototype) {
      return newBuilder().mergeFrom(prototype);
    }
    public Attribute.Builder toBuilder() { return newBuilder(this); }

    /**
     * Creates a builder attached to a parent, so its changes are reported upward; the byte only
     * selects the package-private constructor.
     */
    protected Attribute.Builder newBuilderForType(
        com.google.protobuf.GeneratedMessage.BuilderParent parent) {
      Attribute.Builder builder = new Attribute.Builder(parent, (byte) 0);
      return builder;
    }

    static {
      // Gives the default instance empty byte strings and no presence bits, so it reads as an
      // Attribute with nothing set.
      defaultInstance = new Attribute();
      defaultInstance.name = com.google.protobuf.ByteString.EMPTY;
      defaultInstance.value = com.google.protobuf.ByteString.EMPTY;
    }
  

    /**
     * Mutable Attribute with the same presence-bit layout; buildPartial hands the same immutable
     * ByteString objects to the message without copying them.
     */
    public static final class Builder extends
        com.google.protobuf.GeneratedMessage.Builder<Attribute.Builder> implements AttributeOrBuilder {
      private int presenceBits;
      private com.google.protobuf.ByteString name = com.google.protobuf.ByteString.EMPTY;
      private com.google.protobuf.ByteString value = com.google.protobuf.ByteString.EMPTY;

      public static final com.google.protobuf.Descriptors.Descriptor
          getDescriptor() {
        return Weimi.attributeDescriptor;
      }

      protected com.google.protobuf.GeneratedMessage.FieldAccessorTable
          internalGetFieldAccessorTable() {
        return Weimi.attributeAccessorTable;
      }

      Builder() {
        super();
      }
      private Builder(
          com.google.protobuf.GeneratedMessage.BuilderParent parent) {
        super(parent);
      }
      Builder(
          com.google.protobuf.GeneratedMessage.BuilderParent parent, byte ignored) {
        this(parent);
      }

      static Attribute.Builder create() {
        return new Attribute.Builder();
      }

      /**
       * Used by the parse methods; Attribute has no required fields, so this returns the partial
       * build.
       */
      static Attribute buildParsed(Attribute.Builder builder)
          throws com.google.protobuf.InvalidProtocolBufferException {
        Attribute result = builder.buildPartial();
        if (!result.isInitialized()) {
          throw newUninitializedMessageException(
            result).asInvalidProtocolBufferException();
        }
        return result;
      }

      public Attribute.Builder clear() {
        super.clear();
        name = com.google.protobuf.ByteString.EMPTY;
        presenceBits = (presenceBits & ~0x00000001);
        value = com.google.protobuf.ByteString.EMPTY;
        presenceBits = (presenceBits & ~0x00000002);
        return this;
      }

      public Attribute.Builder clone() {
        return create().mergeFrom(buildPartial());
      }

      public com.google.protobuf.Descriptors.Descriptor
          getDescriptorForType() {
        return Attribute.getDescriptor();
      }

      public Attribute getDefaultInstanceForType() {
        return Attribute.getDefaultInstance();
      }

      public Attribute build() {
        Attribute result = buildPartial();
        if (!result.isInitialized()) {
          throw newUninitializedMessageException(result);
        }
        return result;
      }

      /**
       * Copies both values, present or not, and carries over exactly the two presence bits.
       */
      public Attribute buildPartial() {
        Attribute result = new Attribute(this, (byte) 0);
        int from_bitField0_ = presenceBits;
        int to_bitField0_ = 0;
        if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
          to_bitField0_ |= 0x00000001;
        }
        result.name = name;
        if (((from_bitField0_ & 0x00000002) == 0x00000002)) {
          to_bitField0_ |= 0x00000002;
        }
        result.value = value;
        result.presenceBits = to_bitField0_;
        onBuilt();
        return result;
      }

      public Attribute.Builder mergeFrom(com.google.protobuf.Message other) {
        if (other instanceof Attribute) {
          return mergeFrom((Attribute)other);
        } else {
          super.mergeFrom(other);
          return this;
        }
      }

      /**
       * Overwrites name and value only where other has them, then adds its unknown fields; merging
       * the default instance returns at once.
       */
      public Attribute.Builder mergeFrom(Attribute other) {
        if (other == Attribute.getDefaultInstance()) return this;
        if (other.hasName()) {
          setName(other.getName());
        }
        if (other.hasValue()) {
          setValue(other.getValue());
        }
        this.mergeUnknownFields(other.getUnknownFields());
        return this;
      }

      public final boolean isInitialized() {
        return true;
      }

      /**
       * Tag 10 is field 1, length-delimited (1 * 8 + 2), and tag 42 is field 5, length-delimited
       * (5 * 8 + 2); a repeated occurrence of either keeps the last bytes read.
       */
      public Attribute.Builder mergeFrom(
          com.google.protobuf.CodedInputStream input,
          com.google.protobuf.ExtensionRegistryLite extensionRegistry)
          throws java.io.IOException {
        com.google.protobuf.UnknownFieldSet.Builder unknownFields =
          com.google.protobuf.UnknownFieldSet.newBuilder(
            this.getUnknownFields());
        while (true) {
          int tag = input.readTag();
          switch (tag) {
            case 0:
              this.setUnknownFields(unknownFields.build());
              onChanged();
              return this;
            default: {
              if (!parseUnknownField(input, unknownFields,
                                     extensionRegistry, tag)) {
                this.setUnknownFields(unknownFields.build());
                onChanged();
                return this;
              }
              break;
            }
            case 10: {
              presenceBits |= 0x00000001;
              name = input.readBytes();
              break;
            }
            case 42: {
              presenceBits |= 0x00000002;
              value = input.readBytes();
              break;
            }
          }
        }
      }

      public final boolean hasName() {
        return ((presenceBits & 0x00000001) == 0x00000001);
      }
      public final com.google.protobuf.ByteString getName() {
        return name;
      }
      /**
       * Rejects null, then stores the bytes and marks name present; an empty ByteString still
       * counts as set.
       */
      public final Attribute.Builder setName(com.google.protobuf.ByteString value) {
        if (value == null) {
        throw new NullPointerException();
      }
      presenceBits |= 0x00000001;
        name = value;
        onChanged();
        return this;
      }
      /**
       * Clears the bit and restores the default instance's empty name.
       */
      public final Attribute.Builder clearName() {
        presenceBits = (presenceBits & ~0x00000001);
        name = Attribute.getDefaultInstance().getName();
        onChanged();
        return this;
      }

      // optional bytes value = 5;
      public final boolean hasValue() {
        return ((presenceBits & 0x00000002) == 0x00000002);
      }
      public final com.google.protobuf.ByteString getValue() {
        return value;
      }
      /**
       * The parameter shares the field's name, which is why the assignment below goes through
       * this.value.
       */
      public final Attribute.Builder setValue(com.google.protobuf.ByteString value) {
        if (value == null) {
        throw new NullPointerException();
      }
      presenceBits |= 0x00000002;
        this.value = value;
        onChanged();
        return this;
      }
      public final Attribute.Builder clearValue() {
        presenceBits = (presenceBits & ~0x00000002);
        value = Attribute.getDefaultInstance().getValue();
        onChanged();
        return this;
      }
    }
}
}
