package com.garranor.newyorkbustracker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.GridView;
import android.widget.ListView;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import java.time.Duration;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	@BeforeClass
	public static void servers() {
		AppTestSupport.startServers();
	}

	@Test
	public void startsOnTheHomeScreenAndOpensTheDrawer() {
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.container) instanceof HomeFragment);
		GridView grid = (GridView) activity.findViewById(R.id.RoutesName);
		AppTestSupport.waitUntil(() -> grid.getAdapter() != null);

		activity.findViewById(R.id.menu).performClick();
		DrawerLayout drawer = (DrawerLayout) activity.findViewById(R.id.drawer_layout);
		// Nothing draws here, so the frames of the drawer's slide are run by hand.
		for (int frame = 0; frame < 60; frame++) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
			drawer.computeScroll();
		}
		assertTrue(drawer.isDrawerOpen(GravityCompat.START));
		ListView items = (ListView) activity.findViewById(R.id.list_drawer);
		assertEquals(MainActivity.DRAWER_ITEMS.length, items.getAdapter().getCount());
	}
}
