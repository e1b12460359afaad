/*
 * Maps message content kinds to one-byte type codes and back. The codes are not contiguous: 6 and
 * 10 through 15 have no constant.
 */
package matrix.sdk.protocol;

public enum MetaMessageType {
  text((byte) 1),
  voice((byte) 2),
  video((byte) 3),
  image((byte) 4),
  file((byte) 5),
  operation((byte) 7),
  location((byte) 8),
  property((byte) 9),
  html((byte) 16),
  mixed((byte) 17),
  audio((byte) 18),
  chatsip((byte) 19),
  conference((byte) 20),
  unknown((byte) 0);

  private final byte typeCode;

  MetaMessageType(byte typeCode2) {
    this.typeCode = typeCode2;
  }

  /**
   * Scans every constant linearly. A code with no constant, for example 6, returns unknown, and so
   * does 0.
   */
  public static MetaMessageType valueOf(byte b) {
    for (MetaMessageType metaMessageType : values()) {
      if (b == metaMessageType.typeCode) {
        return metaMessageType;
      }
    }
    return unknown;
  }

  public final byte toByte() {
    return this.typeCode;
  }
}
