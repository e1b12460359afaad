/*
 * On each timer run, hands control to the given Countly instance through access$700.
 */
package matrix.sdk.countly;

import java.util.TimerTask;

final class FlushTask extends TimerTask {
  final Countly countly;

  FlushTask(Countly countly) {
    this.countly = countly;
  }

  @Override
  public final void run() {
    Countly.access$700(this.countly);
  }
}
