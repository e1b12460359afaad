/*
 * Orders keys by their counts in the manager's udidCounts map, highest count first.
 */
package matrix.sdk.countly;

import java.util.Comparator;

final class UdidComparator implements Comparator {
  final OpenUDID_manager udidManager;

  private UdidComparator(OpenUDID_manager udidManager) {
    this.udidManager = udidManager;
  }

  UdidComparator(OpenUDID_manager udidManager, byte unused) {
    this(udidManager);
  }

  @Override
  public final int compare(Object first, Object second) {
    if (((Integer) this.udidManager.udidCounts.get(first)).intValue() < ((Integer) this.udidManager.udidCounts.get(second)).intValue()) {
      return 1;
    }
    // Equal counts return 0 only when the map holds the same Integer object for both keys;
    // otherwise the result is -1.
    if (this.udidManager.udidCounts.get(first) == this.udidManager.udidCounts.get(second)) {
      return 0;
    }
    return -1;
  }
}
