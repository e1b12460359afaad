/*
 * Carries a numeric status code beside the message, so callers can tell the cause of a failure
 * without parsing text. The code is fixed when the exception is constructed.
 */
package matrix.sdk.message;

/**
 * Error raised by the SDK. The status code tells the cause: 600/620 handshake refused, 601 timeout,
 * 602 OAuth request, 603 configuration, 604 encryption, 605 bad argument, 606 file, 607 not logged
 * in, 608 interrupted, 609 non-200 reply, 610 no network.
 */
public class WChatException extends Exception {
  /**
   * Final, so the code the thrower chose cannot change while the exception travels up.
   */
  private final int statusCode;

  public WChatException(String message, int statusCode) {
    super(message);
    this.statusCode = statusCode;
  }

  public WChatException(String message, Throwable cause, int statusCode) {
    super(message, cause);
    this.statusCode = statusCode;
  }

  public int getStatusCode() {
    return this.statusCode;
  }
}
