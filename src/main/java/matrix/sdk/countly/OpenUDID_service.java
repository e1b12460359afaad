/*
 * Bound service that hands each binding client a new UdidBinder created for this service.
 */
package matrix.sdk.countly;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * Tells other apps asking with action "org.OpenUDID.GETUDID" the id this app keeps.
 */
public class OpenUDID_service extends Service {
  @Override
  public IBinder onBind(Intent intent) {
    return new UdidBinder(this);
  }
}
