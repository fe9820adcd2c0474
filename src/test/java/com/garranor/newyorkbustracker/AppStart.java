package com.garranor.newyorkbustracker;

import android.widget.GridView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The README's start command: Robolectric, the app's host here, launches MainActivity with the
 * stand-in servers up, and this prints what the home screen shows.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

	@Test
	public void start() {
		AppTestSupport.startServers();
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		GridView grid = (GridView) activity.findViewById(R.id.RoutesName);
		AppTestSupport.waitUntil(() -> grid.getAdapter() != null && grid.getChildCount() > 0);
		System.out.println("==== " + activity.getTitle() + " ====");
		System.out.print(AppTestSupport.screenText(activity.getWindow().getDecorView()));
	}
}
