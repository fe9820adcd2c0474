/*
 * Starts MainActivity under Robolectric against StubServers and checks its start-up paths. These
 * are the home fragment and its drawer, the offline notice and its refresh, the clearing of saved
 * routes and reminders when the stored app version differs, and how a saved last search becomes a
 * route id. Each test writes its saved state before setup, because the activity reads that state
 * while starting.
 */
package com.garranor.newyorkbustracker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.dalletia.DataBase;
import com.dalletia.DataBaseHelper;
import com.util.SettingStore;

import java.time.Duration;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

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
		// Lets the home load finish before the drawer is touched.
		AppTestSupport.waitUntil(() -> grid.getAdapter() != null);

		activity.findViewById(R.id.menu).performClick();
		DrawerLayout drawer = (DrawerLayout) activity.findViewById(R.id.drawer_layout);
		// Nothing draws here, so the frames of the drawer's slide are run by hand.
		for (int frame = 0; frame < 60; frame++) {
			// Sixty frames of 16 ms give about 960 ms of looper time, and computeScroll moves the
			// drawer one step each frame.
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
			drawer.computeScroll();
		}
		assertTrue(drawer.isDrawerOpen(GravityCompat.START));
		ListView items = (ListView) activity.findViewById(R.id.list_drawer);
		// One drawer row for each entry of DRAWER_ITEMS.
		assertEquals(MainActivity.DRAWER_ITEMS.length, items.getAdapter().getCount());
	}

	@Test
	public void offlineShowsTheNoticeAndRefreshTriesAgain() {
		ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		// Kept so the network can be restored after the offline start.
		NetworkInfo online = connectivity.getActiveNetworkInfo();
		// With no active network, the device counts as offline.
		shadowOf(connectivity).setActiveNetworkInfo(null);
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		assertEquals(View.VISIBLE, activity.findViewById(R.id.noInternet).getVisibility());
		// While offline, no fragment is added to the container.
		assertNull(activity.getSupportFragmentManager().findFragmentById(R.id.container));

		shadowOf(connectivity).setActiveNetworkInfo(online);
		activity.findViewById(R.id.refresh).performClick();
		// Runs the refresh's fragment commit on the main looper.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(View.GONE, activity.findViewById(R.id.noInternet).getVisibility());
		assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.container) instanceof HomeFragment);
	}

	@Test
	public void anUpdatedAppClearsItsSavedRoutesAndRemindersAndRecordsItsVersion() {
		Context app = RuntimeEnvironment.getApplication();
		// Any version other than "1.0", which the start records below, makes this start count as
		// an update.
		new SettingStore(app).setApp_Version("0.9");
		DataBase db = new DataBase(app);
		db.open();
		db.createAlert("tbl_saveRoute", 1, new String[] { "To work" });
		db.createAlert("tbl_reminder", 0, new String[] { "2" });
		db.close();

		Robolectric.buildActivity(MainActivity.class).setup();
		assertEquals("1.0", new SettingStore(app).getApp_Version());
		db.open();
		// The sum is zero only if both tables are empty.
		assertEquals(0, db.fetchAllAlerts("tbl_saveRoute", 1).getCount() + db.fetchAllAlerts("tbl_reminder", 0).getCount());
		db.close();
	}

	@Test
	public void aSavedBronxExpressSearchComesBackAsAnMtabcRoute() throws Exception {
		// The saved text is upper-cased and given the MTABC_ prefix: "BxM1" becomes "MTABC_BXM1".
		assertEquals("MTABC_BXM1", restoredSearch("BxM1"));
	}

	@Test
	public void aSavedPaddedRouteIdComesBackWithoutItsZero() throws Exception {
		// The zero after the route's letter is dropped: "Q060" becomes "Q60".
		assertEquals("MTABC_Q60", restoredSearch("MTABC_Q060"));
	}

	/** The route id the home screen searches for, started with this last search saved. */
	private static String restoredSearch(String saved) throws Exception {
		Context app = RuntimeEnvironment.getApplication();
		// Copies in the search database that the home screen's search reads.
		new DataBaseHelper(app).createDataBase();
		// commit writes synchronously, so the value is saved before the activity reads it at
		// start.
		app.getSharedPreferences(HomeFragment.MY_PREFS_NAME, Context.MODE_PRIVATE).edit().putString("Search", saved).commit();
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		// Read right after setup, before the search's answer arrives.
		String route = ((HomeFragment) activity.getSupportFragmentManager().findFragmentById(R.id.container)).searchString;
		// The stand-in has no such route, so the search ends in the no-match notice.
		AppTestSupport.waitUntil(() -> activity.findViewById(R.id.noMatch).getVisibility() == View.VISIBLE);
		return route;
	}
}
