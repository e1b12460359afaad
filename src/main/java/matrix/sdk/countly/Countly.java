/*
 * A singleton counts nested onStart and onStop calls; the outer pair opens and closes a
 * RequestStore session, and while the session is open a daemon timer queues an update every
 * minute. setConfig must be called first, since the key is read when each request is queued.
 */
package matrix.sdk.countly;

import android.content.Context;

import java.util.Timer;

/**
 * Session analytics: a session begins with the first onStart, reports its duration every minute
 * and ends with the last onStop.
 */
public class Countly {
  private static final Countly countly = new Countly();
  private final RequestStore store = new RequestStore();
  private Context context;
  private Timer timer;
  private int started;
  private long lastTime;

  public static Countly sharedInstance() {
    return countly;
  }

  public void init(Context context) {
    this.context = context;
    OpenUDID_manager.sync(context);
  }

  public void setConfig(String serverUrl, String appKey) {
    store.serverUrl = serverUrl;
    store.appKey = appKey;
  }

  public synchronized void onStart() {
    // Two onStart calls and one onStop leave started at 1, so the session stays open.
    if (started++ > 0) {
      return;
    }
    lastTime = System.currentTimeMillis();
    store.beginSession(DeviceInfo.getDeviceMetricsJson(context));
    timer = new Timer("countly", true);
    timer.schedule(new FlushTask(this), 60000L, 60000L);
  }

  public synchronized void onStop() {
    if (started == 0 || --started > 0) {
      return;
    }
    timer.cancel();
    store.endSession(elapsedSecond());
  }

  /**
   * The timer's tick.
   */
  static void access$700(Countly countly) {
    synchronized (countly) {
      countly.store.updateSession(countly.elapsedSecond());
    }
  }

  /**
   * Each call restarts the interval, so 61,500 ms reports 61 and the next interval starts now.
   */
  private int elapsedSecond() {
    long now = System.currentTimeMillis();
    int second = (int) ((now - lastTime) / 1000);
    lastTime = now;
    return second;
  }
}
