package com.weldanor.software.zombiehunter;

import org.andengine.entity.scene.Scene;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The start (see README): launches MainActivity and lets the engine run in real time, printing each
 * scene as it is shown. Not part of the test run; started on its own with -Dtest=Launch.
 */
@RunWith(RobolectricTestRunner.class)
public class Launch {
	private static final long RUN_MILLIS = Long.getLong("seconds", 5) * 1000;

	@Test
	public void run() throws InterruptedException {
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		Scene shown = null;
		for (long end = System.currentTimeMillis() + RUN_MILLIS; System.currentTimeMillis() < end; Thread.sleep(10)) {
			Scene scene = activity.getEngine().getScene();
			if (scene != shown) {
				shown = scene;
				System.out.println("Scene shown: " + scene.getClass().getSimpleName());
			}
		}
		activity.getEngine().stop();
	}
}
