/*
 * Each packet is parsed, matched to a download by file id, and written slice by slice into the
 * file opened for that packet; each received index is recorded once. Packets for unknown or
 * finished downloads are ignored, and any failure is reported and finishes the download, so later
 * slices are dropped.
 */
package matrix.sdk.handler;

import com.google.protobuf.InvalidProtocolBufferException;

import java.io.IOException;
import java.io.RandomAccessFile;

import matrix.sdk.message.FileMessage;
import matrix.sdk.message.NoticeType;
import matrix.sdk.message.WChatException;
import matrix.sdk.protocol.WChatMessage;
import matrix.sdk.protocol.Weimi;

/**
 * Slices of a file being downloaded, as a FileData. Each slice is written at its place in the
 * target file (kept in the download's msgId) and progress is reported; once all slices are in, the
 * download ends and its timer stops.
 */
final class GetFileHandler extends PacketHandler {
  @Override
  void handle(Weimi.WeimiPacket packet) {
    WChatMessage.FileData data;
    try {
      data = WChatMessage.FileData.parseFrom(packet.getContent());
    } catch (InvalidProtocolBufferException e) {
      report(new WChatException("GetFile回复无法解析", e, 609), packet.getCallbackId());
      return;
    }
    String fileId = data.getId();
    FileMessage file = wChatStore.downloadFileMessage.get(fileId);
    if (file == null) {
      return;
    }
    if (failed(packet, fileId)) {
      finish(fileId);
      return;
    }
    try {
      RandomAccessFile out = new RandomAccessFile(file.msgId, "rw");
      try {
        for (WChatMessage.DataSlice slice : data.getSliceList()) {
          // Every slice carries the total slice count, which offset needs to recognize the last
          // slice.
          file.limit = slice.getLimit();
          byte[] bytes = slice.getData().toByteArray();
          out.seek(offset(file, slice.getIndex(), bytes.length));
          out.write(bytes);
          if (!file.hasReveive.contains(slice.getIndex())) {
            file.hasReveive.add(slice.getIndex());
          }
        }
      } finally {
        out.close();
      }
    } catch (IOException e) {
      report(new WChatException("文件写入失败", e, 606), fileId);
      finish(fileId);
      return;
    }
    if (file.limit > 0) {
      // Integer percent of distinct slices: 3 of 4 gives 75.
      notify(NoticeType.downloadfileprogress, file.hasReveive.size() * 100 / file.limit, fileId);
      if (file.hasReveive.size() >= file.limit) {
        finish(fileId);
      }
    }
  }

  /**
   * Every slice but the last has the full piece size. The last one ends the file; when the file's
   * length is not known, the piece size of an earlier slice, or else the session's, places it.
   */
  private long offset(FileMessage file, int index, int length) {
    if (index < file.limit) {
      file.pieceSize = length;
      // Indexes count from 1, so slice 2 of 1024 bytes goes at 1024; the cast keeps large offsets
      // from overflowing int.
      return (long) (index - 1) * length;
    }
    if (file.fileLength > 0) {
      // A last slice of 428 bytes in a 3500-byte file starts at 3072.
      return file.fileLength - length;
    }
    // With a pieceSize of 1024 from an earlier slice, slice 4 starts at 3072; pieceSize stays 0
    // until such a slice arrives.
    return (long) (index - 1) * (file.pieceSize > 0 ? file.pieceSize : managerCenter.getSliceSize());
  }

  private void finish(String fileId) {
    wChatStore.downloadFileMessage.remove(fileId);
    wChatStore.cancelTimer(fileId);
  }
}
