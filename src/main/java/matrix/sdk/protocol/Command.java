/*
 * Lists the operations a request packet can name. WeimiUtil writes the constant's name() into the
 * uri, so renaming a constant changes what goes on the wire.
 */
package matrix.sdk.protocol;

/**
 * The operation a sort-257 request asks for; its name travels in the packet's uri.
 */
public enum Command {
  FolderCreate,
  FolderDelete,
  FolderSync,
  GetFile,
  GetItemUnread,
  ItemOperations,
  SendFile,
  Sync
}
