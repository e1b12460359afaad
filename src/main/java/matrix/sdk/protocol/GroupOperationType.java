/*
 * Maps group operations to one-byte codes and back, so the enum and byte forms convert in both
 * directions.
 */
package matrix.sdk.protocol;

public enum GroupOperationType {
  addMember((byte) 1),
  removeMember((byte) 2),
  quitGroup((byte) 3),
  unknown((byte) 0);

  private final byte opCode;

  GroupOperationType(byte opCode2) {
    this.opCode = opCode2;
  }

  public static GroupOperationType valueOf(byte b) {
    for (GroupOperationType groupOperationType : values()) {
      if (b == groupOperationType.opCode) {
        return groupOperationType;
      }
    }
    // Any byte with no matching constant, for example 9, maps here, as does 0.
    return unknown;
  }

  public final byte toByte() {
    return this.opCode;
  }
}
