/*
 * Shakes the realtor screen by sending accelerometer readings straight to the listeners the shadow
 * sensor manager holds. Readings count for nothing while the hint overlay shows. A burst of
 * readings sent before the main thread runs lists exactly one realtor, and a later reading adds a
 * second. Opening that second realtor must show as many houses as its row states.
 */
package com.ralsanex.microestate.shake;

import static com.ralsanex.microestate.AppTestSupport.waitFor;
import static com.ralsanex.microestate.secondhandhouse.SecondHandJobsTest.all;
import static com.ralsanex.microestate.secondhandhouse.SecondHandJobsTest.follow;
import static com.ralsanex.microestate.secondhandhouse.SecondHandJobsTest.fromHome;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Looper;
import android.os.Vibrator;
import android.widget.ListView;

import com.ralsanex.microestate.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;

@RunWith(RobolectricTestRunner.class)
public class ShakeJobTest {
	@Test
	public void shakingListsRealtorsAndOneOpensItsHouses() throws Exception {
		SensorManager sensors = (SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE);
		// The shadow sensor manager reports no accelerometer until one is added, so it is added
		// before the screen opens and registers.
		Sensor accel = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
		shadowOf(sensors).addSensor(accel);
		Activity shake = fromHome("bj", "Y", "摇经纪人");
		ListView list = (ListView) shake.findViewById(R.id.list);
		Runnable shakeIt = () -> shadowOf(sensors).sendSensorEventToListeners(
				SensorEventBuilder.newBuilder().setSensor(accel).setValues(new float[] { 3, 18, 9.8f }).build());
		Vibrator vibrator = (Vibrator) RuntimeEnvironment.getApplication().getSystemService(Context.VIBRATOR_SERVICE);
		shakeIt.run();
		assertFalse("no shake counts while the hint shows", shadowOf(vibrator).isVibrating());
		shake.findViewById(R.id.imIKnow).performClick();
		// One shake: several readings over the threshold before the main thread runs again list one realtor.
		shakeIt.run();
		shakeIt.run();
		shakeIt.run();
		assertTrue(shadowOf(vibrator).isVibrating());
		waitFor(() -> list.getAdapter().getCount() == 1);
		// Forty idles with 25 ms pauses give about a second for late answers to arrive, so a count
		// that stays at 1 shows the burst made only one request.
		for (int i = 0; i < 40; i++) { // answers to any further requests come in meanwhile
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(25);
		}
		assertEquals(1, list.getAdapter().getCount());
		shakeIt.run();
		waitFor(() -> list.getAdapter().getCount() == 2);
		// The row text is built through a fresh getView so it can be compared with the house count
		// once the realtor opens.
		String row = all(list.getAdapter().getView(1, null, list));
		list.performItemClick(null, 1, 1);
		Activity houses = follow(shake);
		ListView hl = (ListView) houses.findViewById(R.id.houses_list_listview);
		waitFor(() -> hl.getAdapter().getCount() > 0);
		// The row text is the failure message, so a mismatch shows what the row claimed.
		assertTrue(row, row.contains("共" + hl.getAdapter().getCount() + "套房源"));
	}
}
