/*
 * Plain result pair for app registration: whether it succeeded, and the user info text, which may
 * be null.
 */
package matrix.sdk.data;

/**
 * Result of registerApp. userInfo is the handshake's "userInfo" JSON, when the server sent one.
 */
public class AuthResultData {
  public boolean success;
  public String userInfo;

  public AuthResultData() {
  }

  public AuthResultData(boolean success, String userInfo) {
    this.success = success;
    this.userInfo = userInfo;
  }
}
