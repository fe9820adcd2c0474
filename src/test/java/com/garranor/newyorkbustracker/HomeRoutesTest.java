/*
 * Drives MainActivity's home grid under Robolectric against StubServers, started once for the
 * class. The tests cover the listed routes and the StopListActivity intent a tap sends, a search
 * whose answer arrives after a refresh has replaced the screen, and the failure dialog when the
 * servers answer nothing. StubServers' silent switch is static, so it is turned off after every
 * test.
 */
package com.garranor.newyorkbustracker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.GridView;
import android.widget.TextView;

import com.dalletia.DataBaseHelper;

import java.util.concurrent.CountDownLatch;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import stubs.StubServers;

/** The home screen's grid of every agency's routes. */
@RunWith(RobolectricTestRunner.class)
public class HomeRoutesTest {

	@BeforeClass
	public static void servers() {
		AppTestSupport.startServers();
	}

	@After
	public void speak() {
		StubServers.setSilent(false);
	}

	@Test
	public void listsBothAgenciesRoutesByShortNameAndATapOpensTheRoute() {
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		GridView grid = (GridView) activity.findViewById(R.id.RoutesName);
		AppTestSupport.waitUntil(() -> grid.getAdapter() != null && grid.getChildCount() > 0);
		// Five routes, the short names from both agencies, in the order shown.
		assertEquals("B32\nBM1\nM1\nM23-SBS\nQ10\n", AppTestSupport.screenText(grid));

		// Position 3 is M23-SBS in the list above.
		grid.performItemClick(grid.getChildAt(3), 3, 3);
		Intent opened = shadowOf(activity).getNextStartedActivity();
		assertEquals(StopListActivity.class.getName(), opened.getComponent().getClassName());
		// The Uri extra carries the route id unencoded, space and "+" included.
		assertEquals("https://bustime.mta.info/api/where/stops-for-route/MTA NYCT_M23+.json"
				+ "?key=YOUR_BUSTIME_API_KEY&includePolylines=false&version=2", opened.getStringExtra("Uri"));
		assertEquals("MTA NYCT_M23+", opened.getStringExtra("Id"));
		assertEquals("M23-SBS", opened.getStringExtra("ShortName"));
		assertEquals("Chelsea Piers - Stuyvesant Town", opened.getStringExtra("LongName"));
		assertEquals("Select Bus Service via 23rd St", opened.getStringExtra("Description"));
	}

	@Test
	public void aRouteSearchThatAnswersAfterTheHomeScreenWasReplacedOpensNothing() throws Exception {
		// The search database, as the home screen copies it at the app's start.
		new DataBaseHelper(RuntimeEnvironment.getApplication()).createDataBase();
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		GridView grid = (GridView) activity.findViewById(R.id.RoutesName);
		AppTestSupport.waitUntil(() -> grid.getAdapter() != null);
		// The search's request waits on AsyncTask's serial executor until the refresh has replaced the screen.
		CountDownLatch replaced = AppTestSupport.holdBackgroundTasks();
		try {
			((TextView) activity.findViewById(R.id.search)).setText("M23");
			// The search's request is queued behind the held task, so it cannot answer before the
			// refresh below.
			activity.findViewById(R.id.searchImage).performClick();
			activity.findViewById(R.id.refresh).performClick();
			// Runs the refresh's main-thread work, which replaces the home screen while the search
			// is still held.
			shadowOf(Looper.getMainLooper()).idle();
		} finally {
			// Released in finally so a failed step cannot leave the shared serial executor blocked
			// for later tests.
			replaced.countDown();
		}
		AppTestSupport.waitForBackgroundTasks();
		// Delivers the search's result to the main thread; it must start no activity.
		shadowOf(Looper.getMainLooper()).idle();
		assertNull(shadowOf(activity).getNextStartedActivity());
	}

	@Test
	public void aServerThatAnswersNothingGivesTheFailureDialog() {
		StubServers.setSilent(true);
		Robolectric.buildActivity(MainActivity.class).setup();
		// ProgressDialog is an AlertDialog, so the loading dialog is passed over until the failure
		// dialog is the latest.
		AppTestSupport.waitUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null
				&& !(ShadowAlertDialog.getLatestAlertDialog() instanceof ProgressDialog));
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(dialog.isShowing());
		assertEquals("Failed connecting to the server. Please try again and check your internet connection.",
				shadowOf(dialog).getMessage().toString());
	}
}
