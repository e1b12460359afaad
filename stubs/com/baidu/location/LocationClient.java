// Stand-in for the Baidu Location SDK LocationClient: reports the fixes of Android's LocationManager
// (enabled providers, GPS only when the option opens it) to its listeners on the main thread, with the
// address from Android's Geocoder and Baidu (BD-09) coordinates when the option asks for them.
package com.baidu.location;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class LocationClient {
	/** How long requestLocation() waits for a new fix. */
	private static final long TIMEOUT = 20000;
	private final Context context;
	private final LocationManager manager;
	private final Handler handler = new Handler(Looper.getMainLooper());
	private final List<BDLocationListener> listeners = new ArrayList<BDLocationListener>();
	private LocationClientOption option = new LocationClientOption();
	private boolean started;
	private final LocationListener updates = this::report;
	private final LocationListener single = location -> {
		endSingle();
		report(location);
	};
	private final Runnable timeout = () -> {
		endSingle();
		fail();
	};

	public LocationClient(Context context) {
		this.context = context.getApplicationContext();
		manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
	}

	public void registerLocationListener(BDLocationListener listener) {
		listeners.add(listener);
	}

	public void setLocOption(LocationClientOption option) {
		this.option = option;
	}

	public boolean isStarted() {
		return started;
	}

	/** With a scan span of 1000 ms or more, locates now and then at that interval. */
	public void start() {
		if (started) {
			return;
		}
		started = true;
		if (option.scanSpan >= 1000) {
			try {
				for (String provider : providers()) {
					manager.requestLocationUpdates(provider, option.scanSpan, 0, updates, Looper.getMainLooper());
				}
			} catch (SecurityException e) {
				// No location permission: requestLocation() reports the failure.
			}
			requestLocation();
		}
	}

	public void stop() {
		started = false;
		manager.removeUpdates(updates);
		endSingle();
	}

	/** Answers once: with the last known fix unless the cache is disabled, else with a new fix or a failure. */
	public void requestLocation() {
		// Before start(), this call does nothing and gives no sign of it. Baidu's requestLocation
		// returns an int code instead, such as 1 when the client is not started.
		if (!started) {
			return;
		}
		try {
			List<String> providers = providers();
			Location last = null;
			for (String provider : providers) {
				Location l = option.disableCache ? null : manager.getLastKnownLocation(provider);
				if (l != null && (last == null || l.getTime() > last.getTime())) {
					last = l;
				}
			}
			if (last != null) {
				deliver(last, BDLocation.TypeCacheLocation);
			} else if (providers.isEmpty()) {
				fail();
			} else {
				endSingle();
				for (String provider : providers) {
					manager.requestLocationUpdates(provider, 0, 0, single, Looper.getMainLooper());
				}
				handler.postDelayed(timeout, TIMEOUT);
			}
		} catch (SecurityException e) {
			endSingle();
			fail();
		}
	}

	private List<String> providers() {
		List<String> providers = new ArrayList<String>(manager.getProviders(true));
		providers.remove(LocationManager.PASSIVE_PROVIDER);
		if (!option.openGps) {
			providers.remove(LocationManager.GPS_PROVIDER);
		}
		return providers;
	}

	private void endSingle() {
		manager.removeUpdates(single);
		handler.removeCallbacks(timeout);
	}

	private void report(Location location) {
		deliver(location, LocationManager.GPS_PROVIDER.equals(location.getProvider())
				? BDLocation.TypeGpsLocation : BDLocation.TypeNetWorkLocation);
	}

	private void fail() {
		NetworkInfo network = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
		post(new BDLocation(network != null && network.isConnected() ? BDLocation.TypeCriteriaException
				: BDLocation.TypeNetWorkException, 0, 0, 0, 0, null));
	}

	/** Looks up the address off the main thread, then posts the fix. */
	private void deliver(final Location l, final int type) {
		final boolean address = "all".equals(option.addrType);
		new Thread(() -> {
			post(new BDLocation(type, l.getLatitude(), l.getLongitude(), l.getAccuracy(), l.getBearing(), address ? address(l) : null));
		}).start();
	}

	private void post(final BDLocation location) {
		handler.post(() -> {
			// A client stopped in the meantime reports nothing more.
			if (started) {
				for (BDLocationListener listener : new ArrayList<BDLocationListener>(listeners)) {
					listener.onReceiveLocation(location);
				}
			}
		});
	}

	private String address(Location l) {
		if (Geocoder.isPresent()) {
			try {
				List<Address> found = new Geocoder(context).getFromLocation(l.getLatitude(), l.getLongitude(), 1);
				if (found != null && !found.isEmpty()) {
					return found.get(0).getAddressLine(0);
				}
			} catch (IOException e) {
				// no address
			}
		}
		return null;
	}
}
