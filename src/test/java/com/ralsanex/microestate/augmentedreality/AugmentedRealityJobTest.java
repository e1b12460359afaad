/*
 * Drives the augmented-reality screen from start to finish under Robolectric. The test first
 * clears the cached location client, grants location permissions and registers an orientation
 * sensor. It then opens one screen and closes it before any fix, and opens a second screen from
 * the home tile. A simulated GPS fix puts nearby community labels on the open screen only, and an
 * orientation event updates the readout. Tapping a label starts the community detail for that
 * community, and the test checks the detail once it has loaded.
 */
package com.ralsanex.microestate.augmentedreality;

import static com.ralsanex.microestate.AppTestSupport.waitFor;
import static com.ralsanex.microestate.secondhandhouse.SecondHandJobsTest.all;
import static com.ralsanex.microestate.secondhandhouse.SecondHandJobsTest.fromHome;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ralsanex.microestate.R;
import com.ralsanex.microestate.loaction.LejuLocationClient;
import com.ralsanex.microestate.secondhandhouse.CommunityDetail;
import com.ralsanex.microestate.secondhandhouse.bean.Community;

import java.lang.reflect.Field;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;

@RunWith(RobolectricTestRunner.class)
public class AugmentedRealityJobTest {
	@Test
	public void labelsOfNearbyCommunitiesOpenTheCommunity() throws Exception {
		Context app = RuntimeEnvironment.getApplication();
		// The location client is a process-wide singleton: drop one made for an earlier test's application.
		Field f = LejuLocationClient.class.getDeclaredField("client");
		f.setAccessible(true);
		// Setting the static field to null through reflection makes the next screen build a new
		// client for this test's application, so the simulated fix below reaches it.
		f.set(null, null);
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
				Manifest.permission.ACCESS_COARSE_LOCATION);
		SensorManager sensors = (SensorManager) app.getSystemService(Context.SENSOR_SERVICE);
		// Shadow sensor managers list no sensors until one is added; adding an orientation sensor
		// lets the screen register the listener that the event below is sent to.
		Sensor orientation = ShadowSensor.newInstance(Sensor.TYPE_ORIENTATION);
		shadowOf(sensors).addSensor(orientation);
		// A screen closed before the first fix gets none.
		ActivityController<AugmentedReality> closed = Robolectric.buildActivity(AugmentedReality.class).setup();
		ViewGroup closedLabels = (ViewGroup) closed.get().findViewById(R.id.augmentedreality_buiddview);
		// This screen is paused, stopped and destroyed before the fix is simulated; its label
		// container is kept to check afterwards that nothing was added to it.
		closed.pause().stop().destroy();
		Activity ar = fromHome("bj", "Y", "实景看房");
		Location here = new Location(LocationManager.GPS_PROVIDER);
		here.setLatitude(39.914);
		here.setLongitude(116.406);
		here.setTime(System.currentTimeMillis());
		shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(here);
		ViewGroup labels = (ViewGroup) ar.findViewById(R.id.augmentedreality_buiddview);
		waitFor(() -> all(labels).contains("王府井小区"));
		// Sleeping and then idling the main looper gives late callbacks for the closed screen time
		// to run, so the negative check does not pass merely because it ran too early.
		Thread.sleep(500);
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(all(closedLabels).contains("王府井小区"));
		shadowOf(sensors).sendSensorEventToListeners(
				SensorEventBuilder.newBuilder().setSensor(orientation).setValues(new float[] { 90, 0, 0 }).build());
		// The readout begins with the first sensor value printed as a float, so 90 shows as
		// value[0]=90.0.
		assertTrue(((TextView) ar.findViewById(R.id.augmentedreality_textview)).getText().toString().startsWith("value[0]=90.0"));
		for (int i = 0; i < labels.getChildCount(); i++) {
			View label = labels.getChildAt(i);
			if (label instanceof TextView && "王府井小区".equals(((TextView) label).getText().toString())) {
				label.performClick();
				// Only the first matching label is clicked; the break stops a second activity
				// start.
				break;
			}
		}
		Intent open = shadowOf(ar).getNextStartedActivity();
		// The community carried by the intent must be the one on the label, id 505.
		assertEquals(505, ((Community) open.getSerializableExtra("community")).id);
		View detail = Robolectric.buildActivity(CommunityDetail.class, open).setup().get().getWindow().getDecorView();
		// all puts a bar after each text, so name, address and price must appear in that order.
		waitFor(() -> all(detail).contains("王府井小区|[东城王府井]东城区王府井大街8号|市场均价：98000|"));
	}
}
