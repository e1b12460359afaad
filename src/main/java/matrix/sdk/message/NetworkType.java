/*
 * Network kinds, each with a fixed integer code read by get; UNKNOWN is 99.
 */
package matrix.sdk.message;

public enum NetworkType {
  NONE(0),
  WIFI(1),
  MOBILE_2G(2),
  MOBILE_3G(3),
  MOBILE_4G(4),
  UNKNOWN(99);

  private final int code;

  NetworkType(int code) {
    this.code = code;
  }

  public final int get() {
    return this.code;
  }
}
