/*
 * Background thread that sends queued analytics requests one at a time, as HTTP POSTs to the
 * store's server URL plus "/i". It peeks at the head of the RequestStore queue, fills in the
 * device id, posts, records the traffic, and only then deletes the request. A request whose send
 * throws therefore stays queued. The thread ends when the data is null, when OpenUDID is not
 * ready, or when a send throws.
 */
package matrix.sdk.countly;

import matrix.sdk.message.NetworkType;
import matrix.sdk.util.ManagerCenter;

import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;

final class RequestSender extends Thread {
  final RequestStore store;

  RequestSender(RequestStore requestStore) {
    this.store = requestStore;
  }

  @Override
  public final void run() {
    while (true) {
      // Requests are only sent over Wi-Fi; spin until it is available.
      if (!ManagerCenter.getInstance().getNetworkType().equals(NetworkType.WIFI)) {
        continue;
      }
      String[] request = store.requestQueue.peek();
      String requestId = request[0];
      String data = request[1];
      if (data == null) {
        return;
      }
      // The device id placeholder can only be filled in once OpenUDID is ready.
      if (data.indexOf("REPLACE_UDID") != -1) {
        if (OpenUDID_manager.isInitialized() == false) {
          return;
        }
        // Only the first occurrence of the placeholder is replaced.
        data = data.replaceFirst("REPLACE_UDID", OpenUDID_manager.getOpenUDID());
      }
      try {
        DefaultHttpClient client = new DefaultHttpClient();
        HttpPost post = new HttpPost(store.serverUrl + "/i");
        StringEntity entity = new StringEntity(data);
        post.setEntity(entity);
        // The status code is read but not compared, so any response that arrives without an
        // exception counts as sent.
        client.execute(post).getStatusLine().getStatusCode();
        client.getConnectionManager().shutdown();
        DataBaseManager.getInstance().updateTrafficData("stat", data.length());
        store.requestQueue.delete(requestId);
      } catch (Exception e) {
        return;
      }
    }
  }
}
