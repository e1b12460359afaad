/*
 * The queue is unbounded, so add never blocks the SDK's threads, and the application takes notices
 * in the order they were added.
 */
package matrix.sdk.message;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

/**
 * Everything the SDK reports to the application arrives as a WeimiNotice on this queue; the
 * application takes them from its own thread.
 */
public class NotifyCenter {
  public static final BlockingQueue<WeimiNotice> clientNotifyChannel = new LinkedBlockingQueue<WeimiNotice>();

  /**
   * Drops the notices not yet taken.
   */
  public static void closeNotifyCenter() {
    clientNotifyChannel.clear();
  }
}
