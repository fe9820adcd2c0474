/*
 * Opens the drawer's nearby-routes and nearby-stops screens from MainActivity with a last known
 * GPS fix set through the LocationManager shadow. It then builds the started screen from its
 * intent and checks the listed items and the StopListActivity intent a tap sends. With no fix set,
 * both drawer items only show a toast. StubServers are started once for the class.
 */
package com.garranor.newyorkbustracker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.widget.GridView;
import android.widget.ListView;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * The drawer's nearby routes and nearby stops, at Madison Av/E 42 St: its 0.005 span
 * holds M1 and BM1 stops on Madison and 5 Av, and none of M23-SBS, B32 or Q10 (nor M1's 34 St stops).
 */
@RunWith(RobolectricTestRunner.class)
public class NearbyTest {

	@BeforeClass
	public static void servers() {
		AppTestSupport.startServers();
	}

	@Test
	public void nearbyRoutesListsTheRoutesWithinTheSpanAndATapOpensTheRoute() {
		// Drawer row 1 starts RoutesForLocation.
		Activity screen = openFromDrawer(1, RoutesForLocation.class);
		GridView grid = (GridView) screen.findViewById(R.id.RoutesName);
		AppTestSupport.waitUntil(() -> grid.getAdapter() != null && grid.getChildCount() > 0);
		// Only the two routes with stops inside the span, in this order.
		assertEquals("M1\nBM1\n", AppTestSupport.screenText(grid));

		// Position 1 is BM1, whose id carries the MTABC_ prefix.
		assertOpensRoute(screen, grid, 1, "MTABC_BM1", "BM1");
	}

	@Test
	public void nearbyStopsListsTheStopsWithinTheSpanAndATapOpensTheStopsRoute() {
		// Drawer row 2 starts StopForLocation.
		Activity screen = openFromDrawer(2, StopForLocation.class);
		GridView grid = (GridView) screen.findViewById(R.id.StopsName);
		AppTestSupport.waitUntil(() -> grid.getAdapter() != null && grid.getChildCount() > 0);
		// Each stop name is followed by a route's short name in brackets, and the same stop
		// appears once for M1 and once for BM1.
		assertEquals("MADISON AV/E 42 ST (M1)\nMADISON AV/E 42 ST (BM1)\n5 AV/W 42 ST (M1)\n5 AV/W 42 ST (BM1)\n",
				AppTestSupport.screenText(grid));

		// Position 1 is MADISON AV/E 42 ST (BM1), so the tap opens BM1's route.
		assertOpensRoute(screen, grid, 1, "MTABC_BM1", "BM1");
	}

	@Test
	public void withNoLocationKnownNeitherNearbyItemOpensAnything() {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		ListView drawer = (ListView) main.findViewById(R.id.list_drawer);
		for (int item = 1; item <= 2; item++) {
			// Cleared on each pass so the latest toast belongs to this tap.
			ShadowToast.reset();
			drawer.performItemClick(drawer.getChildAt(item), item, item);
			assertEquals("Your location is not known yet. Please try again later.", ShadowToast.getTextOfLatestToast());
			// No screen is started without a location.
			assertNull(shadowOf(main).getNextStartedActivity());
		}
	}

	private static Activity openFromDrawer(int item, Class<? extends Activity> screen) {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		// The fix is set after setup but before the drawer tap, and the tap is what reads it.
		Location here = new Location(LocationManager.GPS_PROVIDER);
		here.setLatitude(40.7526);
		here.setLongitude(-73.98);
		LocationManager locations = (LocationManager) main.getSystemService(Context.LOCATION_SERVICE);
		// The provider is enabled as well as given a last known fix.
		shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
		shadowOf(locations).setLastKnownLocation(LocationManager.GPS_PROVIDER, here);

		ListView drawer = (ListView) main.findViewById(R.id.list_drawer);
		drawer.performItemClick(drawer.getChildAt(item), item, item);
		Intent intent = shadowOf(main).getNextStartedActivity();
		assertEquals(screen.getName(), intent.getComponent().getClassName());
		// Robolectric records the started intent without starting the screen, so the screen is
		// built here from that intent.
		return Robolectric.buildActivity(screen, intent).setup().get();
	}

	private static void assertOpensRoute(Activity screen, GridView grid, int position, String id, String shortName) {
		// The position serves as both the list position and the row id.
		grid.performItemClick(grid.getChildAt(position), position, position);
		Intent opened = shadowOf(screen).getNextStartedActivity();
		assertEquals(StopListActivity.class.getName(), opened.getComponent().getClassName());
		// The Uri extra is built from the route id.
		assertEquals("https://bustime.mta.info/api/where/stops-for-route/" + id
				+ ".json?key=YOUR_API_KEY&includePolylines=false&version=2", opened.getStringExtra("Uri"));
		assertEquals(id, opened.getStringExtra("Id"));
		assertEquals(shortName, opened.getStringExtra("ShortName"));
	}
}
