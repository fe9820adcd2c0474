/*
 * Checks the all-routes screen, reached through item 0 of the home screen's drawer. One test
 * follows that tap into RoutesListActivity, waits for its grid, checks that the routes are listed
 * sorted, and checks that tapping Q10 starts the route screen with the request URL and the route's
 * names as extras. The other test makes the servers answer nothing and expects the failure dialog.
 */
package com.garranor.newyorkbustracker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.widget.GridView;
import android.widget.ListView;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import stubs.StubServers;

/** The drawer's all-routes list. */
@RunWith(RobolectricTestRunner.class)
public class RoutesListActivityTest {

	@BeforeClass
	public static void servers() {
		// Starts the stub servers once for the class, before any activity sends a request.
		AppTestSupport.startServers();
	}

	@Test
	public void theDrawerOpensEveryRouteInOrderAndATapOpensTheRoute() {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		ListView drawer = (ListView) main.findViewById(R.id.list_drawer);
		// With no view of its own, the drawer passes position 0 as both position and id.
		drawer.performItemClick(drawer.getChildAt(0), 0, 0);
		Intent intent = shadowOf(main).getNextStartedActivity();
		assertEquals(RoutesListActivity.class.getName(), intent.getComponent().getClassName());

		RoutesListActivity list = Robolectric.buildActivity(RoutesListActivity.class, intent).setup().get();
		GridView grid = (GridView) list.findViewById(R.id.RoutesName);
		// The grid has neither an adapter nor laid-out rows until the routes arrive, so both
		// conditions are waited for before reading it.
		AppTestSupport.waitUntil(() -> grid.getAdapter() != null && grid.getChildCount() > 0);
		// All five routes appear sorted by short name.
		assertEquals("B32\nBM1\nM1\nM23-SBS\nQ10\n", AppTestSupport.screenText(grid));

		// Position 4 is Q10, the last of the five.
		grid.performItemClick(grid.getChildAt(4), 4, 4);
		Intent opened = shadowOf(list).getNextStartedActivity();
		assertEquals(StopListActivity.class.getName(), opened.getComponent().getClassName());
		assertEquals("https://bustime.mta.info/api/where/stops-for-route/MTABC_Q10.json"
				+ "?key=YOUR_API_KEY&includePolylines=false&version=2", opened.getStringExtra("Uri"));
		assertEquals("MTABC_Q10", opened.getStringExtra("Id"));
		assertEquals("Q10", opened.getStringExtra("ShortName"));
		assertEquals("Kew Gardens - JFK Airport", opened.getStringExtra("LongName"));
		assertEquals("via Lefferts Blvd", opened.getStringExtra("Description"));
	}

	@Test
	public void aServerThatAnswersNothingGivesTheFailureDialog() {
		StubServers.setSilent(true);
		try {
			Robolectric.buildActivity(RoutesListActivity.class).setup();
			// ProgressDialog is itself an AlertDialog, so the wait skips the loading dialog and
			// holds out for the failure dialog shown after it.
			AppTestSupport.waitUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null
					&& !(ShadowAlertDialog.getLatestAlertDialog() instanceof ProgressDialog));
		} finally {
			// Done in finally so the servers answer again for later tests even if the wait fails.
			StubServers.setSilent(false);
		}
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(dialog.isShowing());
		assertEquals("Failed connecting to the server. Please try again and check your internet connection.",
				shadowOf(dialog).getMessage().toString());
	}
}
