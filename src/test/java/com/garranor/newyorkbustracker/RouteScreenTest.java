/*
 * Drives the route screen, StopListActivity, under Robolectric against servers started once for
 * the class. Most tests open M1 through openRoute, which builds the launching intent by hand and
 * goes through shown, so no assertion reads a half-filled stop list. The first test reaches the
 * same screen by tapping M1 on the home grid. Dialogs, toasts and started intents are read back
 * through Robolectric shadows, and the countdown test moves the main looper's clock forward to
 * fire the automatic refresh. A route saved from one screen is listed on another, as the last test
 * checks.
 */
package com.garranor.newyorkbustracker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.dalletia.DataBaseHelper;

import java.time.Duration;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The route screen: a route's stops in both directions with its buses, scrolling to a
 * direction, refreshing, the route's alerts, leaving it, saved routes, and a stop code typed in its route bar.
 */
@RunWith(RobolectricTestRunner.class)
public class RouteScreenTest {

	/**
	 * Expected screen text of M1's stop list: each direction's title line, then its stops, with a
	 * bus position such as "< 1 stop away", "approaching" or "at stop" after four spaces on the
	 * stop it belongs to. Each line, including the last, ends in a newline.
	 */
	static final String M1_STOPS = "M1 to EAST VILLAGE 8 ST via 5 AV\n5 AV/W 57 ST\n5 AV/W 42 ST    < 1 stop away\n"
			+ "5 AV/W 34 ST\n5 AV/W 23 ST    approaching\n5 AV/W 13 ST\nM1 to HARLEM 147 ST via MADISON AV\n"
			+ "BROADWAY/E 13 ST\nMADISON AV/E 24 ST\nMADISON AV/E 34 ST    at stop\nMADISON AV/E 42 ST\nMADISON AV/E 57 ST\n";

	/**
	 * Runs before any test builds an activity, so the first request of the first test already has
	 * a server to answer it.
	 */
	@BeforeClass
	public static void servers() {
		AppTestSupport.startServers();
	}

	/** The route screen of a stand-in route as the home grid starts it, once its stops are listed. */
	static StopListActivity openRoute(String id, String shortName, String longName, String description) {
		// The request URL puts the route id in as given, so "MTA NYCT_M1" keeps its space here.
		// The id is passed under both "StopID" and "Id".
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), StopListActivity.class)
				.putExtra("Uri", "https://bustime.mta.info/api/where/stops-for-route/" + id
						+ ".json?key=YOUR_BUSTIME_API_KEY&includePolylines=false&version=2")
				.putExtra("StopID", id).putExtra("Id", id).putExtra("ShortName", shortName)
				.putExtra("LongName", longName).putExtra("Description", description);
		// setup() runs create, start and resume, but the stops arrive after that, so the activity
		// is handed to shown before it is returned.
		return shown(Robolectric.buildActivity(StopListActivity.class, intent).setup().get());
	}

	static StopListActivity openM1() {
		return openRoute("MTA NYCT_M1", "M1", "Harlem - East Village", "via 5th Av / Madison Av");
	}

	private static StopListActivity shown(StopListActivity route) {
		LinearLayout list = (LinearLayout) route.findViewById(R.id.ll_list);
		// Rows are added only once the stops request answers, so this wait is what lets callers
		// assert on the list straight after setup().
		AppTestSupport.waitUntil(() -> list.getChildCount() > 0);
		return route;
	}

	private static String stops(StopListActivity route) {
		// Compared line for line with M1_STOPS, so a change in a row's text or order fails the
		// test.
		return AppTestSupport.screenText(route.findViewById(R.id.ll_list));
	}

	@Test
	public void routeTappedOnTheHomeGridListsBothDirectionsWithItsBuses() {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		GridView grid = (GridView) main.findViewById(R.id.RoutesName);
		AppTestSupport.waitUntil(() -> grid.getChildCount() > 0);
		// The grid's order comes from the route data, so M1's position is searched for rather than
		// fixed.
		int m1 = 0;
		while (!((TextView) grid.getChildAt(m1).findViewById(R.id.routesName)).getText().toString().equals("M1")) {
			m1++;
		}
		// The same index serves as position and id. Robolectric only records the started activity,
		// so it is built from that intent below.
		grid.performItemClick(grid.getChildAt(m1), m1, m1);

		StopListActivity route = shown(Robolectric.buildActivity(StopListActivity.class,
				shadowOf(main).getNextStartedActivity()).setup().get());
		assertEquals(M1_STOPS, stops(route));
		// The route bar's two direction labels are the list's direction titles without their "M1
		// to " prefix.
		assertEquals("EAST VILLAGE 8 ST via 5 AV", ((TextView) route.findViewById(R.id.stop_left)).getText().toString());
		assertEquals("HARLEM 147 ST via MADISON AV", ((TextView) route.findViewById(R.id.stop_right)).getText().toString());
	}

	@Test
	public void directionTitlesScrollToTheirStops() {
		StopListActivity route = openM1();
		ScrollView scroll = (ScrollView) route.findViewById(R.id.ScrollView);
		LinearLayout list = (LinearLayout) route.findViewById(R.id.ll_list);

		route.findViewById(R.id.stop_right).performClick();
		// Tapping a direction title scrolls to that direction's tagged header plus a fixed extra:
		// 80 pixels for the right one, 280 for the left one. Math.round turns the float getY into
		// the int that getScrollY returns.
		assertEquals(Math.round(list.findViewWithTag("Stop_right").getY()) + 80, scroll.getScrollY());
		route.findViewById(R.id.stop_left).performClick();
		assertEquals(Math.round(list.findViewWithTag("Stop_left").getY()) + 280, scroll.getScrollY());
	}

	@Test
	public void refreshButtonAndCountdownReloadTheStops() {
		StopListActivity route = openM1();
		LinearLayout list = (LinearLayout) route.findViewById(R.id.ll_list);

		// Emptying the list lets the wait below tell the reloaded rows from the ones already
		// shown.
		list.removeAllViews();
		route.findViewById(R.id.refreshButton).performClick();
		// The "Refreshing..." dialog is read before the wait, while the reload is still pending.
		assertTrue(AppTestSupport.screenText(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("Refreshing..."));
		AppTestSupport.waitUntil(() -> list.getChildCount() > 0);
		assertEquals(M1_STOPS, stops(route));
		assertTrue(((TextView) route.findViewById(R.id.tvTimerRefresh)).getText().toString().startsWith("Refreshed at "));

		// After 20 seconds of looper time the countdown reads 39 or 40 seconds. That puts the
		// automatic refresh at 60 seconds, and the regex allows for a one-second slip in where the
		// count started.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(20));
		assertTrue(((TextView) route.findViewById(R.id.countdownTimer)).getText().toString().matches("\\(Next in (39|40) s\\)"));
		list.removeAllViews();
		// Another 40 seconds reaches the 60-second mark, so the automatic refresh runs and shows
		// its own dialog text.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(40));
		assertTrue(AppTestSupport.screenText(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("Auto Refreshing now ..."));
		AppTestSupport.waitUntil(() -> list.getChildCount() > 0);
		assertEquals(M1_STOPS, stops(route));

		// The route bar's refresh icon is the Refresh button; its back button closes the screen.
		list.removeAllViews();
		route.findViewById(R.id.img_refresh).performClick();
		assertTrue(AppTestSupport.screenText(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("Refreshing..."));
		AppTestSupport.waitUntil(() -> list.getChildCount() > 0);
		route.findViewById(R.id.btn_imgback).performClick();
		// The back button finishes the activity rather than starting another one.
		assertTrue(route.isFinishing());
	}

	@Test
	public void routeWithAnAlertShowsItsDialogOnceAndItsAlertList() {
		StopListActivity route = openM1();
		String alert = "Southbound M1 buses are detoured from 5 Av between W 42 St and W 34 St because of a street fair. Use the stops on 6 Av.";
		Dialog dialog = ShadowDialog.getLatestDialog();
		// The alert shows in a dialog titled "Bus Service Alert" with an OK button, and the same
		// text is the only row of the on-screen alert list.
		assertEquals("Bus Service Alert\n" + alert + "\nOK\n", AppTestSupport.screenText(dialog.getWindow().getDecorView()));
		ListView alerts = (ListView) route.findViewById(R.id.listAlert);
		assertTrue(route.findViewById(R.id.ll_alert).isShown());
		assertEquals(alert + "\n", AppTestSupport.screenText(alerts));

		dialog.dismiss();
		LinearLayout list = (LinearLayout) route.findViewById(R.id.ll_list);
		list.removeAllViews();
		route.findViewById(R.id.refreshButton).performClick();
		AppTestSupport.waitUntil(() -> list.getChildCount() > 0);
		// getShownDialogs covers every dialog shown during the test, so a count of one means the
		// refresh did not show the alert a second time.
		assertEquals(1, ShadowDialog.getShownDialogs().stream()
				.filter(d -> AppTestSupport.screenText(d.getWindow().getDecorView()).startsWith("Bus Service Alert")).count());
	}

	@Test
	public void homeReturnsToTheMainScreen() {
		StopListActivity route = openM1();
		route.findViewById(R.id.home).performClick();
		Intent home = shadowOf(route).getNextStartedActivity();
		assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
		// FLAG_ACTIVITY_CLEAR_TOP brings back the MainActivity already on the stack and removes
		// the screens above it, and this one finishes as well.
		assertTrue((home.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
		assertTrue(route.isFinishing());
	}

	@Test
	public void tappedStopOpensItsArrivals() {
		StopListActivity route = openM1();
		((LinearLayout) route.findViewById(R.id.ll_list)).getChildAt(2).performClick();
		Intent stop = shadowOf(route).getNextStartedActivity();
		assertEquals(StopMonitoringActivity.class.getName(), stop.getComponent().getClassName());
		assertEquals("400002", stop.getStringExtra("Code"));
		assertEquals("M1", stop.getStringExtra("ShortName"));
		assertEquals("MTA NYCT_M1", stop.getStringExtra("LineRef"));
	}

	@Test
	public void stopCodeTypedInTheRouteBarOpensItsArrivals() throws Exception {
		// The search database, as the home screen copies it at the app's start.
		new DataBaseHelper(RuntimeEnvironment.getApplication()).createDataBase();
		StopListActivity route = openM1();
		((TextView) route.findViewById(R.id.edautocompletetext)).setText("400013");
		route.findViewById(R.id.img_search).performClick();
		// The stop-code search answers off the UI thread. peekNextStartedActivity leaves the
		// intent queued, so getNextStartedActivity still returns it on the next line.
		AppTestSupport.waitUntil(() -> shadowOf(route).peekNextStartedActivity() != null);
		Intent stop = shadowOf(route).getNextStartedActivity();
		assertEquals(StopMonitoringActivity.class.getName(), stop.getComponent().getClassName());
		assertEquals("400013", stop.getStringExtra("Code"));
	}

	private static void saveRoute(StopListActivity route, String name) {
		// The save dialog takes the name. The toast shows the save went through before the caller
		// moves on.
		route.findViewById(R.id.saveroute).performClick();
		Dialog dialog = ShadowDialog.getLatestDialog();
		((EditText) dialog.findViewById(R.id.RouteName)).setText(name);
		dialog.findViewById(R.id.btnsave).performClick();
		assertEquals("Your Route Saved", ShadowToast.getTextOfLatestToast());
	}

	private static ListView myRoutes(StopListActivity route) {
		route.findViewById(R.id.recent).performClick();
		ListView rows = (ListView) ShadowDialog.getLatestDialog().findViewById(R.id.list_routeName);
		// Idling the main looper lets the dialog's list lay out its rows before the caller reads
		// them.
		shadowOf(Looper.getMainLooper()).idle();
		return rows;
	}

	@Test
	public void savedRoutesAreListedOpenedAndDeleted() {
		StopListActivity m1 = openM1();
		m1.findViewById(R.id.recent).performClick();
		// With nothing saved, the saved-routes button shows this toast.
		assertEquals("Your Route Saved list is Empty", ShadowToast.getTextOfLatestToast());

		saveRoute(m1, "To work");
		StopListActivity b32 = openRoute("MTA NYCT_B32", "B32", "Long Island City - Williamsburg Bridge Plaza",
				"via Kent Av / Franklin St / Vernon Blvd");
		saveRoute(b32, "Home");
		ListView rows = myRoutes(b32);
		// Both routes are listed in the order they were saved, each name followed by its Delete
		// button text, although they were saved from different screens.
		assertEquals("To work\nDelete\nHome\nDelete\n", AppTestSupport.screenText(rows));

		// Row 1 is "Home", saved from the B32 screen. Tapping its name starts that route, and the
		// first direction title confirms B32 loaded.
		rows.getChildAt(1).findViewById(R.id.tv_saveRouteName).performClick();
		StopListActivity opened = shown(Robolectric.buildActivity(StopListActivity.class,
				shadowOf(b32).getNextStartedActivity()).setup().get());
		assertTrue(stops(opened).startsWith("B32 to LONG ISLAND CITY via FRANKLIN ST\n"));

		// Row 0's delete button removes "To work".
		rows.getChildAt(0).findViewById(R.id.btnCancle).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("Home\nDelete\n", AppTestSupport.screenText(rows));
		// A list opened fresh from another screen shows the same single row, so the deletion
		// reached the stored routes and not just this adapter.
		assertEquals("Home\nDelete\n", AppTestSupport.screenText(myRoutes(opened)));
	}
}
