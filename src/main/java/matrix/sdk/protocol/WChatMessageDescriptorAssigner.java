/*
 * Fills WChatMessage's static descriptor and accessor-table fields once the protobuf runtime has
 * built this file's descriptor and passes it to assignDescriptors. Each message type is looked up
 * by its position in the file. Each accessor table pairs that descriptor with the generated
 * message and builder classes and with the camel-case field names that reflection uses to find
 * their accessors. Both the indices and the name order follow declaration order in the proto file,
 * so reordering types or fields there means editing this method as well.
 */
package matrix.sdk.protocol;

import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistry;
import com.google.protobuf.GeneratedMessage;

// Wires the message descriptors and field accessor tables of the WChatMessage proto file.
final class WChatMessageDescriptorAssigner implements Descriptors.FileDescriptor.InternalDescriptorAssigner {
  public final ExtensionRegistry assignDescriptors(Descriptors.FileDescriptor descriptor) {
    // The descriptor is stored first, ahead of every getMessageTypes() lookup below; those lookups
    // read through WChatMessage.getDescriptor() rather than through the descriptor parameter.
    WChatMessage.fileDescriptor = descriptor;
    // getMessageTypes() lists only top-level messages, in declaration order, so index 0 is the
    // first message declared in the file; a type inserted ahead of it would shift every index that
    // follows.
    WChatMessage.weimiExtContentDescriptor = (Descriptors.Descriptor)WChatMessage.getDescriptor().getMessageTypes().get(0);
    // FieldAccessorTable pairs names with the descriptor's fields by position, so "Thumbnail"
    // binds to the first field and "PieceSize" to the fifth; a name with no matching generated
    // accessor methods on these classes makes the reflective lookup fail.
    WChatMessage.weimiExtContentAccessorTable = new GeneratedMessage.FieldAccessorTable(WChatMessage.weimiExtContentDescriptor, new String[]{"Thumbnail", "Content", "FileLength", "FileName", "PieceSize"}, WChatMessage.WeimiExtContent.class, WChatMessage.WeimiExtContent.Builder.class);
    WChatMessage.metaDescriptor = (Descriptors.Descriptor)WChatMessage.getDescriptor().getMessageTypes().get(1);
    // Meta carries nine names, ending with SpanId and SpanSequenceNo; the array must stay as long
    // as the message's field list, because names are taken by field position.
    WChatMessage.metaAccessorTable = new GeneratedMessage.FieldAccessorTable(WChatMessage.metaDescriptor, new String[]{"Id", "Type", "From", "To", "Time", "Content", "ContentExt", "SpanId", "SpanSequenceNo"}, WChatMessage.Meta.class, WChatMessage.Meta.Builder.class);
    WChatMessage.dataSliceDescriptor = (Descriptors.Descriptor)WChatMessage.getDescriptor().getMessageTypes().get(2);
    WChatMessage.dataSliceAccessorTable = new GeneratedMessage.FieldAccessorTable(WChatMessage.dataSliceDescriptor, new String[]{"Index", "Limit", "Data", "Md5"}, WChatMessage.DataSlice.class, WChatMessage.DataSlice.Builder.class);
    WChatMessage.fileDataDescriptor = (Descriptors.Descriptor)WChatMessage.getDescriptor().getMessageTypes().get(3);
    WChatMessage.fileDataAccessorTable = new GeneratedMessage.FieldAccessorTable(WChatMessage.fileDataDescriptor, new String[]{"Id", "Slice"}, WChatMessage.FileData.class, WChatMessage.FileData.Builder.class);
    WChatMessage.commandDescriptor = (Descriptors.Descriptor)WChatMessage.getDescriptor().getMessageTypes().get(4);
    WChatMessage.commandAccessorTable = new GeneratedMessage.FieldAccessorTable(WChatMessage.commandDescriptor, new String[]{"Code", "Id", "Data"}, WChatMessage.Command.class, WChatMessage.Command.Builder.class);
    WChatMessage.unreadDescriptor = (Descriptors.Descriptor)WChatMessage.getDescriptor().getMessageTypes().get(5);
    // FolderId, Num and Content are looked up on WChatMessage.Unread, and Notice and
    // GetItemUnreadResp both refer to it through their Unread field.
    WChatMessage.unreadAccessorTable = new GeneratedMessage.FieldAccessorTable(WChatMessage.unreadDescriptor, new String[]{"FolderId", "Num", "Content"}, WChatMessage.Unread.class, WChatMessage.Unread.Builder.class);
    WChatMessage.noticeDescriptor = (Descriptors.Descriptor)WChatMessage.getDescriptor().getMessageTypes().get(6);
    WChatMessage.noticeAccessorTable = new GeneratedMessage.FieldAccessorTable(WChatMessage.noticeDescriptor, new String[]{"Unread"}, WChatMessage.Notice.class, WChatMessage.Notice.Builder.class);
    WChatMessage.getItemUnreadReqDescriptor = (Descriptors.Descriptor)WChatMessage.getDescriptor().getMessageTypes().get(7);
    // Request and response types sit next to each other at indices 7 and 8, 9 and 10, and 11 and
    // 12, and they are wired in that order.
    WChatMessage.getItemUnreadReqAccessorTable = new GeneratedMessage.FieldAccessorTable(WChatMessage.getItemUnreadReqDescriptor, new String[]{"FolderId"}, WChatMessage.GetItemUnreadReq.class, WChatMessage.GetItemUnreadReq.Builder.class);
    WChatMessage.getItemUnreadRespDescriptor = (Descriptors.Descriptor)WChatMessage.getDescriptor().getMessageTypes().get(8);
    WChatMessage.getItemUnreadRespAccessorTable = new GeneratedMessage.FieldAccessorTable(WChatMessage.getItemUnreadRespDescriptor, new String[]{"Unread"}, WChatMessage.GetItemUnreadResp.class, WChatMessage.GetItemUnreadResp.Builder.class);
    WChatMessage.folderSyncReqDescriptor = (Descriptors.Descriptor)WChatMessage.getDescriptor().getMessageTypes().get(9);
    WChatMessage.folderSyncReqAccessorTable = new GeneratedMessage.FieldAccessorTable(WChatMessage.folderSyncReqDescriptor, new String[]{"Id", "Key"}, WChatMessage.FolderSyncReq.class, WChatMessage.FolderSyncReq.Builder.class);
    WChatMessage.folderSyncRespDescriptor = (Descriptors.Descriptor)WChatMessage.getDescriptor().getMessageTypes().get(10);
    WChatMessage.folderSyncRespAccessorTable = new GeneratedMessage.FieldAccessorTable(WChatMessage.folderSyncRespDescriptor, new String[]{"Id", "NextKey", "IsFullSync", "ChildId"}, WChatMessage.FolderSyncResp.class, WChatMessage.FolderSyncResp.Builder.class);
    WChatMessage.folderCreateReqDescriptor = (Descriptors.Descriptor)WChatMessage.getDescriptor().getMessageTypes().get(11);
    WChatMessage.folderCreateReqAccessorTable = new GeneratedMessage.FieldAccessorTable(WChatMessage.folderCreateReqDescriptor, new String[]{"UserChatWith", "AnotherUser"}, WChatMessage.FolderCreateReq.class, WChatMessage.FolderCreateReq.Builder.class);
    WChatMessage.folderCreateRespDescriptor = (Descriptors.Descriptor)WChatMessage.getDescriptor().getMessageTypes().get(12);
    WChatMessage.folderCreateRespAccessorTable = new GeneratedMessage.FieldAccessorTable(WChatMessage.folderCreateRespDescriptor, new String[]{"FolderId", "UserChatWith", "AnotherUser"}, WChatMessage.FolderCreateResp.class, WChatMessage.FolderCreateResp.Builder.class);
    WChatMessage.folderDeleteReqDescriptor = (Descriptors.Descriptor)WChatMessage.getDescriptor().getMessageTypes().get(13);
    // FolderId comes last here but first in FolderCreateResp; each array follows its own message's
    // field order, not the order used by related messages.
    WChatMessage.folderDeleteReqAccessorTable = new GeneratedMessage.FieldAccessorTable(WChatMessage.folderDeleteReqDescriptor, new String[]{"UserChatWith", "IsContentOnly", "FolderId"}, WChatMessage.FolderDeleteReq.class, WChatMessage.FolderDeleteReq.Builder.class);
    WChatMessage.syncReqDescriptor = (Descriptors.Descriptor)WChatMessage.getDescriptor().getMessageTypes().get(14);
    // ClientChanges appears in both SyncReq and SyncResp, but it is resolved separately against
    // each class, at its own position in each list.
    WChatMessage.syncReqAccessorTable = new GeneratedMessage.FieldAccessorTable(WChatMessage.syncReqDescriptor, new String[]{"Key", "FolderId", "IsFullSync", "IsForward", "HintChildId", "ClientChanges"}, WChatMessage.SyncReq.class, WChatMessage.SyncReq.Builder.class);
    WChatMessage.syncRespDescriptor = (Descriptors.Descriptor)WChatMessage.getDescriptor().getMessageTypes().get(15);
    WChatMessage.syncRespAccessorTable = new GeneratedMessage.FieldAccessorTable(WChatMessage.syncRespDescriptor, new String[]{"NextKey", "FolderId", "IsFullSync", "ClientChanges", "ServerChanges"}, WChatMessage.SyncResp.class, WChatMessage.SyncResp.Builder.class);
    WChatMessage.metaSetDescriptor = (Descriptors.Descriptor)WChatMessage.getDescriptor().getMessageTypes().get(16);
    WChatMessage.metaSetAccessorTable = new GeneratedMessage.FieldAccessorTable(WChatMessage.metaSetDescriptor, new String[]{"Meta"}, WChatMessage.MetaSet.class, WChatMessage.MetaSet.Builder.class);
    WChatMessage.groupOperationDescriptor = (Descriptors.Descriptor)WChatMessage.getDescriptor().getMessageTypes().get(17);
    // GroupOperation at index 17 is the last type stored; any message declared after it in the
    // file gets no static descriptor field or accessor table here.
    WChatMessage.groupOperationAccessorTable = new GeneratedMessage.FieldAccessorTable(WChatMessage.groupOperationDescriptor, new String[]{"GroupId", "Type", "Username", "Extend"}, WChatMessage.GroupOperation.class, WChatMessage.GroupOperation.Builder.class);
    // Returning null tells the runtime that no extension registry is needed, so the file's options
    // are not re-parsed with extensions.
    return null;
  }
}
