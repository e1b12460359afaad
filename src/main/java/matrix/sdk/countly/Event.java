/*
 * Mutable record of one aggregated analytics event, filled in and merged by EventQueue.
 */
package matrix.sdk.countly;

import java.util.Map;

final class Event {
  public String key = null;
  public Map segmentation = null;
  public int count = 0;
  public double sum = 0.0D;
  public double timestamp = 0.0D;
}
