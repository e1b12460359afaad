/*
 * Settles one device id and keeps it in preferences. sync returns at once if an id is stored;
 * otherwise it starts a chain that binds each OpenUDID service in turn, asks for its id in
 * onServiceConnected, counts the answer and binds the next, and finally picks an id and stores it.
 * Until the chain ends, getOpenUDID returns null and isInitialized returns false.
 */
package matrix.sdk.countly;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;
import android.provider.Settings;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A device id shared by the apps on the device: the one kept in this app's preferences, else the
 * one most apps offering an OpenUDID service report, else a new one.
 */
public class OpenUDID_manager implements ServiceConnection {
  private static String openUDID;
  private static boolean initialized;
  private final Context context;
  private final List<ResolveInfo> services;
  /**
   * How many services reported each id; the map is package-visible, and this manager is handed to
   * UdidComparator when the ids are sorted.
   */
  final Map<String, Integer> udidCounts = new HashMap<String, Integer>();
  private final SecureRandom random = new SecureRandom();

  private OpenUDID_manager(Context context) {
    this.context = context;
    this.services = context.getPackageManager().queryIntentServices(new Intent("org.OpenUDID.GETUDID"), 0);
  }

  public static boolean isInitialized() {
    return initialized;
  }

  public static String getOpenUDID() {
    return openUDID;
  }

  public static void sync(Context context) {
    openUDID = context.getSharedPreferences("openudid_prefs", 0).getString("openudid", null);
    if (openUDID != null) {
      initialized = true;
    } else {
      new OpenUDID_manager(context).askNext();
    }
  }

  /**
   * Asks the services one at a time; when none is left, settles on an id.
   */
  private void askNext() {
    // Services are removed as they are tried, so each is asked once; a refused bind moves on to
    // the next one in this loop, while a successful bind returns and the chain resumes in
    // onServiceConnected.
    while (!services.isEmpty()) {
      ServiceInfo service = services.remove(0).serviceInfo;
      Intent intent = new Intent().setComponent(new ComponentName(service.applicationInfo.packageName, service.name));
      if (context.bindService(intent, this, Context.BIND_AUTO_CREATE)) {
        return;
      }
    }
    if (!udidCounts.isEmpty()) {
      List<String> udids = new ArrayList<String>(udidCounts.keySet());
      // The id that comes first under UdidComparator is kept.
      Collections.sort(udids, new UdidComparator(this, (byte) 0));
      openUDID = udids.get(0);
    } else {
      // With no answers, the platform's ANDROID_ID is used, and a random 64-bit hex id only if
      // that is null.
      openUDID = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
      if (openUDID == null) {
        openUDID = Long.toHexString(random.nextLong());
      }
    }
    // commit writes synchronously, so the id is stored before initialized turns true.
    context.getSharedPreferences("openudid_prefs", 0).edit().putString("openudid", openUDID).commit();
    initialized = true;
  }

  /**
   * The service echoes the request's number before its id, so a stray reply is not counted.
   */
  @Override
  public void onServiceConnected(ComponentName name, IBinder binder) {
    Parcel data = Parcel.obtain();
    Parcel reply = Parcel.obtain();
    try {
      int nonce = random.nextInt();
      data.writeInt(nonce);
      binder.transact(1, data, reply, 0);
      if (reply.readInt() == nonce) {
        String udid = reply.readString();
        if (udid != null) {
          // A new id counts 1, and each repeat adds 1.
          udidCounts.put(udid, udidCounts.containsKey(udid) ? udidCounts.get(udid) + 1 : 1);
        }
      }
    } catch (RemoteException e) {
    } finally {
      data.recycle();
      reply.recycle();
    }
    // Unbinding before the next bind keeps at most one service bound at a time; a failed
    // transaction counts nothing but still moves on.
    context.unbindService(this);
    askNext();
  }

  @Override
  public void onServiceDisconnected(ComponentName name) {
  }
}
