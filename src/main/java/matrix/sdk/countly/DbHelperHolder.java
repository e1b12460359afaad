/*
 * Holds a single DataBaseHelper, created when this class is first initialized.
 */
package matrix.sdk.countly;

import matrix.sdk.util.ManagerCenter;

final class DbHelperHolder {
  static final DataBaseHelper dbHelper = new DataBaseHelper(ManagerCenter.getInstance().getContext(), (byte) 0);
}
