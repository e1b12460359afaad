/*
 * Holds a single DataBaseManager, created when this class is first initialized.
 */
package matrix.sdk.countly;

final class DbManagerHolder {
  static final DataBaseManager dbManager = new DataBaseManager();
}
