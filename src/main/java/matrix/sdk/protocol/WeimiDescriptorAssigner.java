/*
 * Stores the Weimi file descriptor handed over by the protobuf runtime, then looks up its first
 * four message types by declaration index. It builds an accessor table for each of them from the
 * generated classes and their camel-case field names. Changing message or field order in the proto
 * file requires matching edits here.
 */
package matrix.sdk.protocol;

import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistry;
import com.google.protobuf.GeneratedMessage;

// Wires the message descriptors and field accessor tables of the Weimi proto file.
final class WeimiDescriptorAssigner implements Descriptors.FileDescriptor.InternalDescriptorAssigner {
  public final ExtensionRegistry assignDescriptors(Descriptors.FileDescriptor descriptor) {
    Weimi.fileDescriptor = descriptor;
    Weimi.weimiPacketDescriptor = (Descriptors.Descriptor)Weimi.getDescriptor().getMessageTypes().get(0);
    // The ten names bind by position to WeimiPacket's fields, so HttpReq and HttpResp stay ninth
    // and tenth to line up with the proto.
    Weimi.weimiPacketAccessorTable = new GeneratedMessage.FieldAccessorTable(Weimi.weimiPacketDescriptor, new String[]{"Sort", "CallbackId", "Code", "Text", "Uid", "Uri", "Content", "Attache", "HttpReq", "HttpResp"}, Weimi.WeimiPacket.class, Weimi.WeimiPacket.Builder.class);
    Weimi.httpReqDescriptor = (Descriptors.Descriptor)Weimi.getDescriptor().getMessageTypes().get(1);
    Weimi.httpReqAccessorTable = new GeneratedMessage.FieldAccessorTable(Weimi.httpReqDescriptor, new String[]{"Headers"}, Weimi.HttpReq.class, Weimi.HttpReq.Builder.class);
    Weimi.httpRespDescriptor = (Descriptors.Descriptor)Weimi.getDescriptor().getMessageTypes().get(2);
    Weimi.httpRespAccessorTable = new GeneratedMessage.FieldAccessorTable(Weimi.httpRespDescriptor, new String[]{"Code", "Headers"}, Weimi.HttpResp.class, Weimi.HttpResp.Builder.class);
    Weimi.attributeDescriptor = (Descriptors.Descriptor)Weimi.getDescriptor().getMessageTypes().get(3);
    Weimi.attributeAccessorTable = new GeneratedMessage.FieldAccessorTable(Weimi.attributeDescriptor, new String[]{"Name", "Value"}, Weimi.Attribute.class, Weimi.Attribute.Builder.class);
    // A null result means no extension registry is used to re-parse this file's options.
    return null;
  }
}
