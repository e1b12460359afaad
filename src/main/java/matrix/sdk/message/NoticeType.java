/*
 * Kinds of WeimiNotice, each with a fixed code read by get; valueOf(int) scans all values to map a
 * code back, so 7 gives downloadfileprogress, and it overloads the enum's own valueOf(String).
 */
package matrix.sdk.message;

public enum NoticeType {
  logging(0),
  exception(1),
  sendfinished(2),
  reconnected(3),
  notice(4),
  authLapse(5),
  conversation(6),
  downloadfileprogress(7),
  textmessage(8),
  mixedtextmessage(9),
  audiomessage(10),
  filemessage(11),
  groupOperation(12),
  GMembers(13),
  system(14),
  misscall(15),
  conferenceResources(16),
  roominvalid(17);

  private final int code;

  NoticeType(int code) {
    this.code = code;
  }

  public final int get() {
    return this.code;
  }

  /**
   * Returns null for an unknown code.
   */
  public static NoticeType valueOf(int code) {
    for (NoticeType type : values()) {
      if (type.code == code) {
        return type;
      }
    }
    return null;
  }
}
