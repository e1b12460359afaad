/*
 * Binder that answers every transaction by echoing the request's first int back, then writing the
 * saved "openudid" preference, or null when none is stored.
 */
package matrix.sdk.countly;

import android.content.SharedPreferences;
import android.os.Binder;
import android.os.Parcel;

final class UdidBinder extends Binder {
  final OpenUDID_service service;

  UdidBinder(OpenUDID_service service) {
    this.service = service;
  }

  @Override
  public final boolean onTransact(int code, Parcel data, Parcel reply, int flags) {
    SharedPreferences preferences = service.getSharedPreferences("openudid_prefs", 0);
    reply.writeInt(data.readInt());
    reply.writeString(preferences.getString("openudid", null));
    return true;
  }
}
