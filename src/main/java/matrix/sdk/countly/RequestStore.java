/*
 * Each session event becomes one query string, "app_key=...&device_id=...&timestamp=<seconds>"
 * plus the event's parameters, appended to the database queue; a sender thread is started when
 * none is running.
 */
package matrix.sdk.countly;

/**
 * Queues the session requests for the analytics server and starts a sender for them.
 */
final class RequestStore {
  final DataBaseManager requestQueue = DataBaseManager.getInstance();
  String serverUrl;
  String appKey;
  private RequestSender sender;

  void beginSession(String metrics) {
    add("&begin_session=1&metrics=" + metrics);
  }

  void updateSession(int durationSecond) {
    add("&session_duration=" + durationSecond);
  }

  void endSession(int durationSecond) {
    add("&end_session=1&session_duration=" + durationSecond);
  }

  private synchronized void add(String params) {
    requestQueue.add("app_key=" + appKey + "&device_id=" + DeviceInfo.getDeviceId() + "&timestamp=" + System.currentTimeMillis() / 1000 + params);
    // The method is synchronized, so two adds cannot both find the sender dead and start two
    // threads.
    if (sender == null || !sender.isAlive()) {
      sender = new RequestSender(this);
      sender.start();
    }
  }
}
