package matrix.sdk.protocol;

/**
 * Holds the file descriptor and reflection tables for the four message types of weimi.proto. The
 * message and builder classes read these package-private fields rather than building their own.
 */
public final class Weimi {
  static com.google.protobuf.Descriptors.FileDescriptor
    fileDescriptor;
  static com.google.protobuf.Descriptors.Descriptor
    weimiPacketDescriptor;
  static
    com.google.protobuf.GeneratedMessage.FieldAccessorTable
      weimiPacketAccessorTable;
  static com.google.protobuf.Descriptors.Descriptor
    httpReqDescriptor;
  static
    com.google.protobuf.GeneratedMessage.FieldAccessorTable
      httpReqAccessorTable;
  static com.google.protobuf.Descriptors.Descriptor
    httpRespDescriptor;
  static
    com.google.protobuf.GeneratedMessage.FieldAccessorTable
      httpRespAccessorTable;
  static com.google.protobuf.Descriptors.Descriptor
    attributeDescriptor;
  static
    com.google.protobuf.GeneratedMessage.FieldAccessorTable
      attributeAccessorTable;

  public static com.google.protobuf.Descriptors.FileDescriptor
      getDescriptor() {
    return fileDescriptor;
  }
  public static void registerAllExtensions(
      com.google.protobuf.ExtensionRegistry registry) {
  }
  static {
    // The static fields above are assigned only inside the assigner below, during this class's
    // initialization. Until that runs, they are null.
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
          fileDescriptor = root;
          // Indexes 0 to 3 follow the order of message types in the embedded descriptor.
          // Reordering those types means updating every get(i) here.
          weimiPacketDescriptor =
            getDescriptor().getMessageTypes().get(0);
          // Names are field names in field-number order, starting with a capital. Each must match
          // the get/has/set methods on the message and builder, or reflective access fails.
          weimiPacketAccessorTable = new
            com.google.protobuf.GeneratedMessage.FieldAccessorTable(
              weimiPacketDescriptor,
              new java.lang.String[] { "Sort", "CallbackId", "Code", "Text", "Uid", "Uri", "Content", "Attache", "HttpReq", "HttpResp", });
          httpReqDescriptor =
            getDescriptor().getMessageTypes().get(1);
          httpReqAccessorTable = new
            com.google.protobuf.GeneratedMessage.FieldAccessorTable(
              httpReqDescriptor,
              new java.lang.String[] { "Headers", });
          httpRespDescriptor =
            getDescriptor().getMessageTypes().get(2);
          httpRespAccessorTable = new
            com.google.protobuf.GeneratedMessage.FieldAccessorTable(
              httpRespDescriptor,
              new java.lang.String[] { "Code", "Headers", });
          attributeDescriptor =
            getDescriptor().getMessageTypes().get(3);
          attributeAccessorTable = new
            com.google.protobuf.GeneratedMessage.FieldAccessorTable(
              attributeDescriptor,
              new java.lang.String[] { "Name", "Value", });
          // This file declares no extensions, so no registry is returned. registerAllExtensions is
          // empty for the same reason.
          return null;
        }
      });
  }

  /**
   * Only static members, so the class is never instantiated.
   */
  private Weimi() {}
}
