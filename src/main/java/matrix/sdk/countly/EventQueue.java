/*
 * Buffers analytics events in memory, merging repeated records into existing entries, and drains
 * them as one URL-encoded JSON array. Each method locks on the queue object, so events can be
 * recorded, counted and serialized from different threads. serialize clears the buffer after
 * reading it, so each recorded event appears in at most one serialized batch.
 */
package matrix.sdk.countly;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

final class EventQueue {
  private ArrayList events = new ArrayList();

  public EventQueue() {
  }

  /**
   * Builds one JSON object per event in insertion order, then clears the buffer before encoding.
   * If a put fails, the partly filled object is still appended.
   */
  public final String serialize() {
    synchronized (this) {
      JSONArray array = new JSONArray();
      for (int i = 0; ; i++) {
        if (i >= this.events.size()) {
          String result = array.toString();
          this.events.clear();
          try {
            result = URLEncoder.encode(result, "UTF-8");
            return result;
          } catch (UnsupportedEncodingException e) {
            return result;
          }
        }
        JSONObject json = new JSONObject();
        Event event = (Event) this.events.get(i);
        try {
          json.put("key", event.key);
          json.put("count", event.count);
          json.put("sum", event.sum);
          json.put("timestamp", event.timestamp);
          if (event.segmentation != null) {
            json.put("segmentation", new JSONObject(event.segmentation));
          }
        } catch (JSONException e) {
          e.printStackTrace();
        }
        array.put(json);
      }
    }
  }

  /**
   * Adds count to the first stored event with this key, or appends a new event stamped with the
   * current time in seconds.
   */
  public final void recordEvent(String key, int count) {
    synchronized (this) {
      for (int i = 0; ; i++) {
        if (i >= this.events.size()) {
          Event event = new Event();
          event.key = key;
          event.count = count;
          event.timestamp = (System.currentTimeMillis() / 1000.0D);
          this.events.add(event);
          return;
        }
        Event event = (Event) this.events.get(i);
        // Matches on key alone, whatever the stored event's segmentation, so a plain count can be
        // merged into a segmented entry.
        if (event.key.equals(key)) {
          event.count += count;
          // The timestamp becomes the mean of the stored time and now, so each merge halves the
          // weight of earlier records: 100 merged at 110 gives 105, and a further merge at 120
          // gives 112.5.
          event.timestamp = (System.currentTimeMillis() / 1000.0D + event.timestamp) / 2.0D;
          return;
        }
      }
    }
  }

  /**
   * Same merging as the two-argument form, but it also adds sum to the stored total.
   */
  public final void recordEvent(String key, int count, double sum) {
    synchronized (this) {
      for (int i = 0; ; i++) {
        if (i >= this.events.size()) {
          Event event = new Event();
          event.key = key;
          event.count = count;
          event.sum = sum;
          event.timestamp = (System.currentTimeMillis() / 1000.0D);
          this.events.add(event);
          return;
        }
        Event event = (Event) this.events.get(i);
        if (event.key.equals(key)) {
          event.count += count;
          event.sum = (sum + event.sum);
          event.timestamp = (System.currentTimeMillis() / 1000.0D + event.timestamp) / 2.0D;
          return;
        }
      }
    }
  }

  /**
   * Merges only into an event with the same key and an equal non-null segmentation. A null
   * segmentation never matches, so each call that passes null appends a new event.
   */
  public final void recordEvent(String key, Map segmentation, int count) {
    synchronized (this) {
      for (int i = 0; i < this.events.size(); i++) {
        Event event = (Event) this.events.get(i);
        if ((event.key.equals(key)) && (event.segmentation != null) && (event.segmentation.equals(segmentation))) {
          event.count += count;
          event.timestamp = (System.currentTimeMillis() / 1000.0D + event.timestamp) / 2.0D;
          return;
        }
      }
      Event event = new Event();
      event.key = key;
      event.segmentation = segmentation;
      event.count = count;
      event.timestamp = (System.currentTimeMillis() / 1000.0D);
      this.events.add(event);
    }
  }

  /**
   * Segmented merge as above, but it also adds sum to the stored total.
   */
  public final void recordEvent(String key, Map segmentation, int count, double sum) {
    synchronized (this) {
      for (int i = 0; ; i++) {
        if (i >= this.events.size()) {
          Event event = new Event();
          event.key = key;
          event.segmentation = segmentation;
          event.count = count;
          event.sum = sum;
          event.timestamp = (System.currentTimeMillis() / 1000.0D);
          this.events.add(event);
          return;
        }
        Event event = (Event) this.events.get(i);
        if ((event.key.equals(key)) && (event.segmentation != null) && (event.segmentation.equals(segmentation))) {
          event.count += count;
          event.sum = (sum + event.sum);
          event.timestamp = (System.currentTimeMillis() / 1000.0D + event.timestamp) / 2.0D;
          return;
        }
      }
    }
  }

  public final int size() {
    synchronized (this) {
      int size = this.events.size();
      return size;
    }
  }
}
