package matrix.sdk.protocol;

public final class Weimi$Attribute$Builder extends
    com.google.protobuf.GeneratedMessage.Builder<Weimi$Attribute$Builder> implements matrix.sdk.protocol.Weimi$AttributeOrBuilder {
  /**
   * Bit 0 marks name as set and bit 1 marks value. A field whose bit is clear is not serialized,
   * even if it holds bytes.
   */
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
  
  Weimi$Attribute$Builder() {
    super();
  }
  private Weimi$Attribute$Builder(
      com.google.protobuf.GeneratedMessage.BuilderParent parent) {
    super(parent);
  }
  Weimi$Attribute$Builder(
      com.google.protobuf.GeneratedMessage.BuilderParent parent, byte ignored) {
    this(parent);
  }

  static Weimi$Attribute$Builder create() {
    return new Weimi$Attribute$Builder();
  }

  /**
   * Used by the parseFrom helpers, so an incomplete message surfaces as
   * InvalidProtocolBufferException. Attribute has no required fields, so this check always passes.
   */
  static Weimi$Attribute buildParsed(Weimi$Attribute$Builder builder)
      throws com.google.protobuf.InvalidProtocolBufferException {
    Weimi$Attribute result = builder.buildPartial();
    if (!result.isInitialized()) {
      throw newUninitializedMessageException(
        result).asInvalidProtocolBufferException();
    }
    return result;
  }

  public Weimi$Attribute$Builder clear() {
    super.clear();
    name = com.google.protobuf.ByteString.EMPTY;
    presenceBits = (presenceBits & ~0x00000001);
    value = com.google.protobuf.ByteString.EMPTY;
    presenceBits = (presenceBits & ~0x00000002);
    return this;
  }
  
  /**
   * Clones through a built snapshot. ByteString values are shared, which is harmless because
   * ByteString is immutable.
   */
  public Weimi$Attribute$Builder clone() {
    return create().mergeFrom(buildPartial());
  }

  public com.google.protobuf.Descriptors.Descriptor
      getDescriptorForType() {
    return Weimi$Attribute.getDescriptor();
  }

  public Weimi$Attribute getDefaultInstanceForType() {
    return Weimi$Attribute.getDefaultInstance();
  }

  public Weimi$Attribute build() {
    Weimi$Attribute result = buildPartial();
    if (!result.isInitialized()) {
      throw newUninitializedMessageException(result);
    }
    return result;
  }

  /**
   * Field values are copied whether set or not, but only set bits carry over. An unset field
   * therefore reads as empty and has...() returns false.
   */
  public Weimi$Attribute buildPartial() {
    Weimi$Attribute result = new Weimi$Attribute(this, (byte) 0);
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
  
  public Weimi$Attribute$Builder mergeFrom(com.google.protobuf.Message other) {
    if (other instanceof Weimi$Attribute) {
      return mergeFrom((Weimi$Attribute)other);
    } else {
      super.mergeFrom(other);
      return this;
    }
  }
  
  /**
   * Only fields present in other overwrite this builder, so an absent name leaves the current one.
   * Unknown fields are merged in, not replaced.
   */
  public Weimi$Attribute$Builder mergeFrom(Weimi$Attribute other) {
    if (other == Weimi$Attribute.getDefaultInstance()) return this;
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
   * A tag is fieldNumber << 3 | wireType: 10 is field 1 and 42 is field 5, both length-delimited
   * (wire type 2). A repeated occurrence of a field overwrites the earlier value. Case order does
   * not matter; default only catches tags other than 0, 10 and 42.
   */
  public Weimi$Attribute$Builder mergeFrom(
      com.google.protobuf.CodedInputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    com.google.protobuf.UnknownFieldSet.Builder unknownFields =
      com.google.protobuf.UnknownFieldSet.newBuilder(
        this.getUnknownFields());
    while (true) {
      int tag = input.readTag();
      switch (tag) {
        // Tag 0 means the input is exhausted.
        case 0:
          this.setUnknownFields(unknownFields.build());
          onChanged();
          return this;
        default: {
          // Unrecognised tags are kept in unknownFields so they survive re-serialization. A false
          // result means an end-group tag, which also ends this message.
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
   * Presence is marked even for ByteString.EMPTY, so an empty name is still written.
   */
  public final Weimi$Attribute$Builder setName(com.google.protobuf.ByteString value) {
    if (value == null) {
    throw new NullPointerException();
  }
  presenceBits |= 0x00000001;
    name = value;
    onChanged();
    return this;
  }
  /**
   * Restores the empty default and clears the presence bit, so the field is no longer written.
   */
  public final Weimi$Attribute$Builder clearName() {
    presenceBits = (presenceBits & ~0x00000001);
    name = Weimi$Attribute.getDefaultInstance().getName();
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
  public final Weimi$Attribute$Builder setValue(com.google.protobuf.ByteString value) {
    if (value == null) {
    throw new NullPointerException();
  }
  presenceBits |= 0x00000002;
    this.value = value;
    onChanged();
    return this;
  }
  public final Weimi$Attribute$Builder clearValue() {
    presenceBits = (presenceBits & ~0x00000002);
    value = Weimi$Attribute.getDefaultInstance().getValue();
    onChanged();
    return this;
  }
}
