/*
 * Drives StopMonitoringActivity under Robolectric against the local servers that
 * AppTestSupport.startServers brings up, and checks what the screen shows once a load has
 * finished. Each test opens the activity through open, which builds it with an intent's extras,
 * runs it through setup and then waits until tv_route holds text, the sign that the first stop
 * request has been answered and drawn. The assertions then read the text of the stop header, the
 * bus rows grouped by route, the alert list, the refresh timer views and the activities started
 * from the route bar.
 */
package com.garranor.newyorkbustracker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.models.StopMonitoringModel;

import java.time.Duration;

import org.json.JSONObject;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class StopMonitoringActivityTest {

	/**
	 * Runs once before the class's first test; the first load of every test starts during setup()
	 * in open, so the servers must already be up by then.
	 */
	@BeforeClass
	public static void servers() {
		AppTestSupport.startServers();
	}

	/** Opens the screen with the route screen's extras for a stop, and waits for its first load. */
	private static StopMonitoringActivity openFromRouteScreen(String code) {
		// Code carries the stop id with its MTA_ prefix, while the header later shows only the
		// digits. LineRef names M1 alone, yet the first test expects M23-SBS rows too, so the
		// screen's stop request is not narrowed to that line: StubServers.stopMonitoring drops
		// every other route's buses whenever a LineRef parameter is sent.
		Intent intent = new Intent().putExtra("Code", code).putExtra("ShortName", "M1").putExtra("LineRef", "MTA NYCT_M1");
		return open(intent);
	}

	private static StopMonitoringActivity open(Intent intent) {
		// setup() takes the activity through create, start and resume and into view, so the
		// fragment exists and its first request is under way when it returns.
		StopMonitoringActivity activity = Robolectric.buildActivity(StopMonitoringActivity.class, intent).setup().get();
		TextView route = (TextView) activity.findViewById(R.id.tv_route);
		// tv_route stays empty until the first answer is drawn; asserting before this wait would
		// race the background request and read empty views.
		AppTestSupport.waitUntil(() -> route.length() > 0);
		return activity;
	}

	private static String text(StopMonitoringActivity activity, int id) {
		return AppTestSupport.screenText(activity.findViewById(id));
	}

	@Test
	public void showsTheBusesOfTwoRoutesAndTheAlertOfAStop() {
		StopMonitoringActivity activity = openFromRouteScreen("MTA_400004");
		// The stop name comes first, then the code without its MTA_ prefix, each on its own line.
		assertEquals("5 AV/W 23 ST\nBus Stop: 400004\n", text(activity, R.id.ll_stopName));

		// The stand-in gives the buses nearest first; the screen groups them under each route.
		LinearLayout rows = (LinearLayout) activity.findViewById(R.id.ll_listMilesAway);
		// Route headers are each followed by their buses. Sorted by distance alone, the M23-SBS
		// bus at under 1 stop away (150 m up to a mile, no stop in between) would fall between the
		// approaching M1 bus (30 to 150 m) and the M1 bus 1.3 miles off; grouping by route moves
		// it after both M1 buses. Each arrival text is matched only up to its opening, since the
		// clock time varies from run to run.
		String[] expected = { "M1 EAST VILLAGE 8 ST via 5 AV\n", "approaching\n(Arrival: ", "1.3 miles away\n(Arrival: ",
				"M23-SBS CHELSEA PIERS 11 AV via 23 ST\n", "< 1 stop away\n(Arrival: " };
		// Header rows carry no vehicle, so their entry is empty, which every row contains.
		String[] vehicles = { "", "Vehicle 7590", "Vehicle 7582", "", "Vehicle 8401" };
		// The exact count makes a duplicate or extra row fail even when every expected text is
		// found.
		assertEquals(expected.length, rows.getChildCount());
		for (int i = 0; i < expected.length; i++) {
			String row = AppTestSupport.screenText(rows.getChildAt(i));
			// The row's own text is the assertion message, so a failure shows what the screen
			// drew.
			assertTrue(row, row.contains(expected[i]) && row.contains(vehicles[i]));
		}
		assertTrue(text(activity, R.id.tv_route).startsWith("Buses en-route:"));

		// The stop's routes M1 and M23-SBS have one alert between them, on M1.
		ListView alerts = (ListView) activity.findViewById(R.id.listAlert);
		// ll_alert is expected visible here because an alert matched; saysSoWhenNoBusIsComing
		// expects it GONE where no alert is listed.
		assertEquals(View.VISIBLE, activity.findViewById(R.id.ll_alert).getVisibility());
		assertEquals(1, alerts.getAdapter().getCount());
		assertTrue(AppTestSupport.screenText(alerts).startsWith("Southbound M1 buses are detoured"));
	}

	@Test
	public void aBusOnItsPreviousTripWithNoArrivalTimeShowsNoMinutes() throws Exception {
		StopMonitoringActivity activity = openFromRouteScreen("MTA_400004");
		// The fragment is looked up in R.id.container so that addViewInList can be called
		// directly: journeys from StubServers always have ProgressRate normalProgress and no
		// ProgressStatus, so a prevTrip bus can only be fed in by hand.
		StopMonitoringFragment fragment = (StopMonitoringFragment) activity.getSupportFragmentManager().findFragmentById(R.id.container);
		LinearLayout rows = (LinearLayout) activity.findViewById(R.id.ll_listMilesAway);
		// org.json accepts these unquoted keys and values; the MonitoredCall holds only a distance
		// and no expected arrival time, which is the case under test.
		fragment.addViewInList(new StopMonitoringModel(new JSONObject("{ProgressRate: normalProgress, ProgressStatus: prevTrip,"
				+ " OriginAimedDepartureTime: '2026-01-05T12:30:00.000-05:00', VehicleRef: 'MTA NYCT_7601',"
				+ " MonitoredCall: {Extensions: {Distances: {PresentableDistance: '2.1 miles away'}}}}")), false);
		// addViewInList appends, so the new row is the last child, after the five drawn by the
		// load.
		String row = AppTestSupport.screenText(rows.getChildAt(rows.getChildCount() - 1));
		// With no arrival time, the row gives the distance followed by a layover note instead of
		// minutes.
		assertTrue(row, row.startsWith("2.1 miles away (+ layover"));
	}

	@Test
	public void saysSoWhenNoBusIsComing() {
		// As the home screen's stop search starts it: the stop code as typed, no route.
		StopMonitoringActivity activity = open(new Intent().putExtra("StopUri", "https://bustime.mta.info/api/siri/stop-monitoring.json?MonitoringRef=401011")
				.putExtra("Code", "401011"));
		// Without route extras the header has only the code line, not the stop name that comes
		// first in the first test.
		assertEquals("Bus Stop: 401011\n", text(activity, R.id.ll_stopName));
		assertEquals("401011: No scheduled service at this moment. Please check back again later. Thank you!\n",
				text(activity, R.id.tv_route));
		// No bus rows at all, not even a route header.
		assertEquals(0, ((LinearLayout) activity.findViewById(R.id.ll_listMilesAway)).getChildCount());
		assertEquals(View.GONE, activity.findViewById(R.id.ll_alert).getVisibility());
	}

	@Test
	public void theRefreshButtonAndTheCountdownReload() {
		StopMonitoringActivity activity = openFromRouteScreen("MTA_400004");
		LinearLayout rows = (LinearLayout) activity.findViewById(R.id.ll_listMilesAway);
		// Rows are compared by identity: the test relies on each load building new row views, so a
		// different first child means the next load has been drawn.
		View first = rows.getChildAt(0);

		activity.findViewById(R.id.refreshButton).performClick();
		AppTestSupport.waitUntil(() -> rows.getChildAt(0) != first);
		// Still five after a reload, so the rows are replaced rather than added to.
		assertEquals(5, rows.getChildCount());
		assertTrue(text(activity, R.id.tvTimerRefresh).startsWith("Refreshed at "));

		View second = rows.getChildAt(0);
		// idleFor advances the main looper's clock by 60 s and runs the tasks that fall due in
		// that time, including the countdown reaching zero and the automatic refresh starting.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
		// The automatic refresh has its own progress message; the manual refresh below shows
		// Refreshing..., which tells the two paths apart.
		assertEquals("Auto Refreshing now ...", shadowOf((ProgressDialog) ShadowDialog.getLatestDialog()).getMessage());
		AppTestSupport.waitUntil(() -> rows.getChildAt(0) != second);
		assertEquals(5, rows.getChildCount());
		// After the automatic reload, the countdown starts again from 60.
		assertEquals("(Next in 60 s)\n", text(activity, R.id.countdownTimer));

		// The route bar's refresh icon is the Refresh button; its back button closes the screen.
		View third = rows.getChildAt(0);
		// The progress dialog opens at once on the click, so its message is checked before waiting
		// for the reload.
		activity.findViewById(R.id.img_refresh).performClick();
		assertEquals("Refreshing...", shadowOf((ProgressDialog) ShadowDialog.getLatestDialog()).getMessage());
		AppTestSupport.waitUntil(() -> rows.getChildAt(0) != third);
		activity.findViewById(R.id.btn_imgback).performClick();
		assertTrue(activity.isFinishing());
	}

	@Test
	public void searchesFromTheRouteBarAndGoesHome() {
		StopMonitoringActivity activity = openFromRouteScreen("MTA_400004");
		// A stop code: neither agency has such a route, so the last step opens the stop.
		((TextView) activity.findViewById(R.id.edautocompletetext)).setText("401011");
		activity.findViewById(R.id.img_search).performClick();
		// The next activity starts only after the search's requests are answered, hence the wait.
		// peekNextStartedActivity leaves the intent queued and getNextStartedActivity removes it,
		// so the home check below sees MainActivity and not this stop screen.
		AppTestSupport.waitUntil(() -> shadowOf(activity).peekNextStartedActivity() != null);
		Intent next = shadowOf(activity).getNextStartedActivity();
		assertEquals(StopMonitoringActivity.class.getName(), next.getComponent().getClassName());
		// The typed code is passed on as is, without an MTA_ prefix.
		assertEquals("401011", next.getStringExtra("Code"));

		// Home starts MainActivity and also finishes this screen, as both following assertions
		// require.
		activity.findViewById(R.id.home).performClick();
		assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
		assertTrue(activity.isFinishing());
	}
}
