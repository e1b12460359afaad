package matrix.sdk.protocol;

/**
 * Immutable message holding an optional name (field 1) and value (field 5) as raw bytes. Instances
 * come from the builder or the parse methods. The builder fills the fields once, in buildPartial,
 * which is what the memoized fields below rely on.
 */
public final class Weimi$Attribute extends
    com.google.protobuf.GeneratedMessage
    implements Weimi$AttributeOrBuilder {
  // Use Weimi$Attribute.newBuilder() to construct.
  private Weimi$Attribute(Weimi$Attribute$Builder builder) {
    super(builder);
  }
  Weimi$Attribute(Weimi$Attribute$Builder builder, byte ignored) {
    this(builder);
  }
  private Weimi$Attribute() {}
  
  private static final Weimi$Attribute defaultInstance;
  public static Weimi$Attribute getDefaultInstance() {
    return defaultInstance;
  }
  
  public Weimi$Attribute getDefaultInstanceForType() {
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
   * Same layout as the builder: bit 0 for name, bit 1 for value. It is zero on the default
   * instance.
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
  
  /**
   * -1 means not yet computed and 1 means initialized. With no required fields, it always becomes
   * 1.
   */
  private byte memoizedIsInitialized = -1;
  public final boolean isInitialized() {
    byte isInitialized = memoizedIsInitialized;
    if (isInitialized != -1) return isInitialized == 1;
    
    memoizedIsInitialized = 1;
    return true;
  }
  
  public void writeTo(com.google.protobuf.CodedOutputStream output)
                      throws java.io.IOException {
    // Computes and caches the size before writing. Reusing that cache across writes depends on the
    // fields never changing after build.
    getSerializedSize();
    if (((presenceBits & 0x00000001) == 0x00000001)) {
      output.writeBytes(1, name);
    }
    if (((presenceBits & 0x00000002) == 0x00000002)) {
      output.writeBytes(5, value);
    }
    getUnknownFields().writeTo(output);
  }
  
  /**
   * For example, a 3-byte name with value unset gives one tag byte (10), one length byte (3) and
   * three data bytes, so 5. A set but empty value adds 2 bytes: tag 42 and length 0.
   */
  private int memoizedSerializedSize = -1;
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
  
  /**
   * Java serialization goes through the library's replacement form rather than these fields.
   */
  protected java.lang.Object writeReplace()
      throws java.io.ObjectStreamException {
    return super.writeReplace();
  }
  
  public static Weimi$Attribute parseFrom(
      com.google.protobuf.ByteString data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return Weimi$Attribute$Builder.buildParsed(newBuilder().mergeFrom(data));
  }
  public static Weimi$Attribute parseFrom(
      com.google.protobuf.ByteString data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return Weimi$Attribute$Builder.buildParsed(
             newBuilder().mergeFrom(data, extensionRegistry));
  }
  public static Weimi$Attribute parseFrom(byte[] data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return Weimi$Attribute$Builder.buildParsed(newBuilder().mergeFrom(data));
  }
  public static Weimi$Attribute parseFrom(
      byte[] data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return Weimi$Attribute$Builder.buildParsed(
             newBuilder().mergeFrom(data, extensionRegistry));
  }
  public static Weimi$Attribute parseFrom(java.io.InputStream input)
      throws java.io.IOException {
    return Weimi$Attribute$Builder.buildParsed(newBuilder().mergeFrom(input));
  }
  public static Weimi$Attribute parseFrom(
      java.io.InputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return Weimi$Attribute$Builder.buildParsed(
             newBuilder().mergeFrom(input, extensionRegistry));
  }
  /**
   * Reads a varint length prefix, then that many bytes. Returns null when the stream is already at
   * its end before the prefix, so callers can loop until null.
   */
  public static Weimi$Attribute parseDelimitedFrom(java.io.InputStream input)
      throws java.io.IOException {
    Weimi$Attribute$Builder builder = newBuilder();
    if (builder.mergeDelimitedFrom(input)) {
      return Weimi$Attribute$Builder.buildParsed(builder);
    } else {
      return null;
    }
  }
  public static Weimi$Attribute parseDelimitedFrom(
      java.io.InputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    Weimi$Attribute$Builder builder = newBuilder();
    if (builder.mergeDelimitedFrom(input, extensionRegistry)) {
      return Weimi$Attribute$Builder.buildParsed(builder);
    } else {
      return null;
    }
  }
  public static Weimi$Attribute parseFrom(
      com.google.protobuf.CodedInputStream input)
      throws java.io.IOException {
    return Weimi$Attribute$Builder.buildParsed(newBuilder().mergeFrom(input));
  }
  public static Weimi$Attribute parseFrom(
      com.google.protobuf.CodedInputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return Weimi$Attribute$Builder.buildParsed(
             newBuilder().mergeFrom(input, extensionRegistry));
  }
  
  public static Weimi$Attribute$Builder newBuilder() { return Weimi$Attribute$Builder.create(); }
  public Weimi$Attribute$Builder newBuilderForType() { return newBuilder(); }
  /**
   * Copies only the fields set on prototype, plus its unknown fields.
   */
  public static Weimi$Attribute$Builder newBuilder(Weimi$Attribute prototype) {
    return newBuilder().mergeFrom(prototype);
  }
  public Weimi$Attribute$Builder toBuilder() { return newBuilder(this); }
  
  /**
   * Creates a builder with a parent, used when this message is edited as a nested field of another
   * builder.
   */
  protected Weimi$Attribute$Builder newBuilderForType(
      com.google.protobuf.GeneratedMessage.BuilderParent parent) {
    Weimi$Attribute$Builder builder = new Weimi$Attribute$Builder(parent, (byte) 0);
    return builder;
  }
  
  static {
    // The default instance has both fields empty and no presence bits. clearName and clearValue
    // take their reset values from it.
    defaultInstance = new Weimi$Attribute();
    defaultInstance.name = com.google.protobuf.ByteString.EMPTY;
    defaultInstance.value = com.google.protobuf.ByteString.EMPTY;
  }
}
