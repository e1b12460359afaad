package com.ralsanex.microestate;

import static org.junit.Assert.assertTrue;

import android.view.View;

import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** The start: the launcher against the stand-in server; prints the screen's texts, writes target/start.png. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MainActivityStartTest {
	@BeforeClass
	public static void server() {
		AppTestSupport.startServer();
	}

	@Test
	public void homeScreenShowsItsEntries() throws Exception {
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		final View root = activity.getWindow().getDecorView();
		AppTestSupport.waitFor(() -> AppTestSupport.texts(root).contains("找新房"));
		List<String> texts = AppTestSupport.texts(root);
		System.out.println("Screen texts: " + texts);
		AppTestSupport.screenshot(root, "target/start.png");
		assertTrue(texts.toString(), texts.contains("房价评估"));
	}
}
