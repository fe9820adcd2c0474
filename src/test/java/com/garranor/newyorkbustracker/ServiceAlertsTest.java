/*
 * Tests the two feed screens, ListRSSItemsActivity and ListRSSItemsActivity2, and the page screen
 * that opens an item. openFeed builds a screen and waits for its rows. assertRows matches each row
 * against a regex built from four expected strings, with the date matched by a pattern rather than
 * a fixed value. Other tests cover switching between the feeds with their buttons, a swipe reload,
 * ages read in a French default locale, closing the progress dialog when a screen is destroyed,
 * and sharing an item's link.
 */
package com.garranor.newyorkbustracker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.ListAdapter;
import android.widget.ListView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import java.lang.reflect.Field;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.CountDownLatch;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class ServiceAlertsTest {

	/**
	 * Matches a date written as weekday, day of month, month, four-digit year, time and GMT, so
	 * the rows pass whatever dates the feed items carry.
	 */
	private static final String DATE = "\\w{3}, \\d{1,2} \\w{3} \\d{4} \\d{2}:\\d{2}:\\d{2} GMT";

	@BeforeClass
	public static void servers() {
		// Starts the stub servers once for the class, before any feed is requested.
		AppTestSupport.startServers();
	}

	private static <T extends Activity> T openFeed(Class<T> screen, Intent intent) {
		T activity = Robolectric.buildActivity(screen, intent).setup().get();
		// Rows appear only once the feed has loaded, so every test starts from a filled list.
		AppTestSupport.waitUntil(() -> list(activity).getChildCount() > 0);
		return activity;
	}

	private static ListView list(Activity activity) {
		// Both feed screens use the platform's android.R.id.list for their list.
		return (ListView) activity.findViewById(android.R.id.list);
	}

	/** Each row: the age under the logo, then title, date, description and link. */
	private static void assertRows(Activity activity, String... rows) {
		ListView list = list(activity);
		// Four strings make a row, so the 12 strings passed per feed mean an adapter count of 3.
		assertEquals(rows.length / 4, list.getAdapter().getCount());
		for (int i = 0; i < rows.length; i += 4) {
			String row = AppTestSupport.screenText(list.getChildAt(i / 4));
			// The strings go into the regex as written, and matches() must cover the whole row
			// text. The row text is also the failure message, so a mismatch shows what the screen
			// said.
			String expected = "  \n  " + rows[i] + " ago\n" + rows[i + 1] + "\n" + DATE + "\n" + rows[i + 2] + "\n" + rows[i + 3] + "\n";
			assertTrue(row, row.matches(expected));
		}
	}

	private static Intent next(Activity activity, Class<?> expected) {
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(expected.getName(), intent.getComponent().getClassName());
		return intent;
	}

	@Test
	public void theDrawerOpensTheServiceAlertsAndTheTabsSwitchFeeds() {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		ListView drawer = (ListView) main.findViewById(R.id.list_drawer);
		// The drawer item at position 3 opens the service alerts. No view is needed for the click.
		drawer.performItemClick(null, 3, 3);

		ListRSSItemsActivity alerts = openFeed(ListRSSItemsActivity.class, next(main, ListRSSItemsActivity.class));
		assertRows(alerts,
				"12 minutes", "M1 buses are detoured on 5 Av between W 42 St and W 34 St for a street fair.",
				"Southbound M1 buses are detoured from 5 Av between W 42 St and W 34 St. Use the stops on 6 Av.",
				"https://twitter.com/NYCTBus/status/1001",
				"3 hours", "B32 service has resumed normal routing in Long Island City.",
				"B32 buses are again making all stops on Vernon Blvd.", "https://twitter.com/NYCTBus/status/1002",
				"2 days", "Expect delays on the M23-SBS because of traffic on 23 St.",
				"Westbound M23-SBS buses are running with delays near 8 Av.", "https://twitter.com/NYCTBus/status/1003");

		alerts.findViewById(R.id.mtaButton).performClick();
		// The button switches feeds by finishing this screen and starting the other one.
		assertTrue(alerts.isFinishing());
		ListRSSItemsActivity2 news = openFeed(ListRSSItemsActivity2.class, next(alerts, ListRSSItemsActivity2.class));
		assertRows(news,
				"40 minutes", "Q10 buses to JFK Airport are running on schedule.",
				"Q10 service to the airport terminals is normal.", "https://twitter.com/mta/status/2001",
				"7 hours", "Weekend service changes are posted for buses and subways.",
				"Check the planned work before you travel this weekend.", "https://twitter.com/mta/status/2002",
				"3 days", "BM1 express buses will run on a holiday schedule on Monday.",
				"BM1 buses will run on a Saturday schedule.", "https://twitter.com/mta/status/2003");

		news.findViewById(R.id.serviceButton).performClick();
		assertTrue(news.isFinishing());
		next(news, ListRSSItemsActivity.class);
	}

	@Test
	public void aSwipeReloadsTheListWithoutDoublingIt() throws Exception {
		// A plain intent is enough, since neither feed screen needs extras to load.
		swipeReload(openFeed(ListRSSItemsActivity.class, new Intent()));
		swipeReload(openFeed(ListRSSItemsActivity2.class, new Intent()));
	}

	private static void swipeReload(Activity activity) throws Exception {
		ListView list = list(activity);
		ListAdapter before = list.getAdapter();
		Object firstRow = before.getItem(0);

		// What a pull-down of the list calls: the listener that the screen gave its SwipeRefreshLayout.
		SwipeRefreshLayout swipe = (SwipeRefreshLayout) activity.findViewById(R.id.activity_main_swipe_refresh_layout);
		// SwipeRefreshLayout keeps its listener in a private field with no getter, so it is read
		// by reflection to fire the screen's own refresh.
		Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
		listener.setAccessible(true);
		((SwipeRefreshLayout.OnRefreshListener) listener.get(swipe)).onRefresh();

		// The reload installs a new adapter, which is what the wait watches for.
		AppTestSupport.waitUntil(() -> list.getAdapter() != before);
		// The reloaded list still has three rows, not six, so the reload replaces the items rather
		// than appending to them.
		assertEquals(3, list.getAdapter().getCount());
		// The reload filled a list of its own off the UI thread: the shown adapter's rows stayed as they were.
		assertEquals(3, before.getCount());
		assertSame(firstRow, before.getItem(0));
	}

	@Test
	public void theAgesReadTheFeedsEnglishDatesInAFrenchLocale() {
		Locale locale = Locale.getDefault();
		// The default locale is JVM-wide, so it is restored in finally for the tests that follow.
		Locale.setDefault(Locale.FRANCE);
		try {
			// The ages are computed from the feeds' English dates in a French default locale, yet
			// they match what the English locale gives.
			assertTrue(AppTestSupport.screenText(list(openFeed(ListRSSItemsActivity.class, new Intent())).getChildAt(0))
					.startsWith("  \n  12 minutes ago\n"));
			assertTrue(AppTestSupport.screenText(list(openFeed(ListRSSItemsActivity2.class, new Intent())).getChildAt(0))
					.startsWith("  \n  40 minutes ago\n"));
		} finally {
			Locale.setDefault(locale);
		}
	}

	@Test
	public void leavingAFeedWhileItLoadsClosesItsProgressDialog() throws Exception {
		for (Class<? extends Activity> feed : List.of(ListRSSItemsActivity.class, ListRSSItemsActivity2.class)) {
			// Holds the feed's load back (AsyncTasks run one at a time) until the screen is gone.
			CountDownLatch held = AppTestSupport.holdBackgroundTasks();
			try {
				ActivityController<? extends Activity> screen = Robolectric.buildActivity(feed).setup();
				Dialog progress = ShadowDialog.getLatestDialog();
				assertTrue(progress.isShowing());
				// The whole teardown runs while the load is still held back.
				screen.pause().stop().destroy();
				// The progress dialog must already be closed before the held load can finish.
				assertFalse(progress.isShowing());
			} finally {
				// Released in finally so a failed check does not leave the background executor
				// blocked for later tests.
				held.countDown();
			}
			// The load then ends on the destroyed screen.
			AppTestSupport.waitForBackgroundTasks();
		}
	}

	@Test
	public void tappingAnItemOpensItsPageWhichSharesTheLink() {
		ListRSSItemsActivity2 news = openFeed(ListRSSItemsActivity2.class, new Intent());
		ListView list = list(news);
		// Position 1 is the second news item, whose link is the one checked below.
		list.performItemClick(list.getChildAt(1), 1, 1);

		DisPlayWebPageActivity page = Robolectric.buildActivity(DisPlayWebPageActivity.class, next(news, DisPlayWebPageActivity.class))
				.setup().get();
		WebView browser = (WebView) page.findViewById(R.id.webviewBrowser);
		// The page screen loads the item's link into its browser view.
		assertEquals("https://twitter.com/mta/status/2002", shadowOf(browser).getLastLoadedUrl());

		page.findViewById(R.id.share).performClick();
		Intent chooser = shadowOf(page).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		// Share wraps an ACTION_SEND intent in a chooser, and the item's link goes in as
		// EXTRA_TEXT.
		Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, share.getAction());
		assertEquals("https://twitter.com/mta/status/2002", share.getStringExtra(Intent.EXTRA_TEXT));
	}
}
