/*
 * Exercises the home screen's search box. start builds MainActivity and then runs the
 * GetSearchDataService it asked for by hand, since Robolectric only records started services.
 * copied waits for the stored flag that marks the search database as copied. Searches are typed
 * into the box and fired by the search image or the keyboard's search action. Route and stop
 * lookups answer off the UI thread, so next waits for the intent they start and checks its target
 * class before the test reads its extras.
 */
package com.garranor.newyorkbustracker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContextWrapper;
import android.content.Intent;
import android.content.res.AssetManager;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.ListView;
import android.widget.TextView;

import com.dalletia.DataBaseHelper;
import com.util.SettingStore;

import java.io.File;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowListPopupWindow;
import org.robolectric.shadows.ShadowToast;

/**
 * The home screen's search: the search database copy, suggestions, route, stop and name searches,
 * the tips and the reload button.
 */
@RunWith(RobolectricTestRunner.class)
public class SearchTest {

	@BeforeClass
	public static void servers() {
		// Starts the stub servers once for the class, before any screen sends a request.
		AppTestSupport.startServers();
	}

	@Before
	public void freshSettings() {
		// Dropping the shared instance makes getInstance build a new one for this test's
		// application, rather than reuse settings left by an earlier test.
		SettingStore.store = null;
	}

	/** Starts the home screen and runs the service it starts, as Android would. */
	private static ActivityController<MainActivity> start(Intent intent) {
		ActivityController<MainActivity> home = Robolectric.buildActivity(MainActivity.class, intent).setup();
		Intent service = shadowOf(home.get()).getNextStartedService();
		assertEquals(GetSearchDataService.class.getName(), service.getComponent().getClassName());
		// The service is created and given one start command, with flags 0 and start id 1, much as
		// the system would deliver the intent the activity sent.
		Robolectric.buildService(GetSearchDataService.class, service).create().startCommand(0, 1);
		return home;
	}

	private static MainActivity home() {
		return copied(start(null).get());
	}

	private static MainActivity copied(MainActivity home) {
		// The flag is stored only once the copy has finished, so waiting on it means the database
		// can be queried.
		AppTestSupport.waitUntil(() -> SettingStore.getInstance(home).getPRE_IsGotSerachRouteData());
		return home;
	}

	private static void search(MainActivity home, String text) {
		((TextView) home.findViewById(R.id.search)).setText(text);
		home.findViewById(R.id.searchImage).performClick();
	}

	/** The next screen started, once the app's requests have answered. */
	private static Intent next(MainActivity home, Class<?> screen) {
		// A lambda can capture only effectively final locals, so the one-element array carries the
		// intent out of it. Each poll consumes an intent, so the one found is kept rather than
		// fetched again.
		Intent[] started = new Intent[1];
		AppTestSupport.waitUntil(() -> (started[0] = shadowOf(home).getNextStartedActivity()) != null);
		assertEquals(screen.getName(), started[0].getComponent().getClassName());
		return started[0];
	}

	@Test
	public void firstStartCopiesTheSearchDatabaseAndLaterStartsSkipIt() {
		MainActivity home = home();
		File db = home.getDatabasePath("Search_v3.1.db");
		// The copied file has content and answers a lookup, which gives "1" as M1's search type.
		assertTrue(db.length() > 0);
		assertEquals("1", new DataBaseHelper(home).getSearchType("MTA NYCT_M1"));

		// Deleting the file while the copied flag is still stored shows whether a later start
		// checks the flag or the file.
		assertTrue(db.delete());
		start(null);
		// The copy would run on AsyncTask's serial executor: once a later task has run, it is past.
		AppTestSupport.waitForBackgroundTasks();
		// The later start left the file missing, so it went by the flag.
		assertFalse(db.exists());
	}

	@Test
	public void aFailedCopyIsMadeAgainOnTheNextStart() throws Exception {
		// Assets without the database make the copy fail after the empty database file is made.
		ContextWrapper noAssets = new ContextWrapper(RuntimeEnvironment.getApplication()) {
			@Override
			public AssetManager getAssets() {
				// An empty AssetManager holds no files, so the copy source cannot be opened.
				return new AssetManager();
			}
		};
		try {
			new DataBaseHelper(noAssets).createDataBase();
			fail();
		} catch (Error copyFailed) {
		}
		// The home screen copies again after the earlier copy left an empty file behind, and the
		// lookup then succeeds.
		MainActivity home = home();
		assertEquals("1", new DataBaseHelper(home).getSearchType("MTA NYCT_M1"));
	}

	@Test
	public void typedTextShowsSuggestionsAndThePickedOneSearchesItsDataId() {
		MainActivity home = home();
		CustomAutoCompleteView box = (CustomAutoCompleteView) home.findViewById(R.id.search);
		box.setText("m1");
		// The box would show its list itself, but Robolectric reports its window as gone.
		box.showDropDown();
		ListView list = ShadowListPopupWindow.getLatestListPopupWindow().getListView();
		// Until it is measured and laid out in a 480 by 800 frame, the popup list has no child
		// rows to read.
		list.measure(0, 0);
		list.layout(0, 0, 480, 800);
		// "m1" gives two suggestions, and row 1 is the M1 route with its long name.
		assertEquals(2, list.getChildCount());
		View row = list.getChildAt(1);
		assertEquals("M1 / Harlem - East Village", ((TextView) row.findViewById(R.id.textViewItem)).getText().toString());

		list.performItemClick(row, 1, 1);
		// Picking a suggestion puts its full text in the box, and searching that text resolves to
		// the route's data id.
		assertEquals("M1 / Harlem - East Village", box.getText().toString());
		home.findViewById(R.id.searchImage).performClick();
		Intent route = next(home, StopListActivity.class);
		assertEquals("MTA NYCT_M1", route.getStringExtra("Id"));
	}

	@Test
	public void keyboardSearchOfARouteOpensItsStops() {
		MainActivity home = home();
		TextView box = (TextView) home.findViewById(R.id.search);
		box.setText("M1");
		// IME_ACTION_SEARCH stands for the keyboard's search key, which runs the same search as
		// the image.
		box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
		Intent route = next(home, StopListActivity.class);
		assertEquals("MTA NYCT_M1", route.getStringExtra("Id"));
		assertEquals("M1", route.getStringExtra("ShortName"));
		assertEquals("Harlem - East Village", route.getStringExtra("LongName"));
		// Here the space in the route id is percent-encoded in the request URL.
		assertTrue(route.getStringExtra("Uri").contains("/stops-for-route/MTA%20NYCT_M1.json"));
	}

	@Test
	public void aStopCodeFallsThroughTheRoutesToItsArrivals() {
		MainActivity home = home();
		// "400004" matches no route, so the search goes on to a stop lookup and opens that stop's
		// arrivals.
		search(home, "400004");
		Intent stop = next(home, StopMonitoringActivity.class);
		assertEquals("400004", stop.getStringExtra("Code"));
		assertTrue(stop.getStringExtra("StopUri").endsWith("MonitoringRef=400004"));
	}

	@Test
	public void routesOfTheOtherAgencySpecialNamesAndNamesReachTheirRoute() {
		// Each pair is the typed text and the route id it must reach: a route with a different id
		// prefix, a lowercased short name that maps to an id ending in "+", and a name search.
		String[][] searches = { { "Q10", "MTABC_Q10" }, { "m23", "MTA NYCT_M23+" }, { "23rd Street SBS", "MTA NYCT_M23+" } };
		for (String[] s : searches) {
			MainActivity home = home();
			search(home, s[0]);
			// The first argument is the failure message, so a failing case names the text that was
			// searched.
			assertEquals(s[0], s[1], next(home, StopListActivity.class).getStringExtra("Id"));
		}
	}

	@Test
	public void unknownTextShowsTheTipsWhoseLinkOpensTheTipsPage() {
		MainActivity home = home();
		search(home, "ZZ9");
		View tip = home.findViewById(R.id.tv_searchTip);
		// The tips appear only after the search finds no match off the UI thread, hence the wait.
		AppTestSupport.waitUntil(() -> tip.getVisibility() == View.VISIBLE);
		assertEquals(View.VISIBLE, home.findViewById(R.id.noMatch).getVisibility());
		assertEquals(View.VISIBLE, home.findViewById(R.id.tv_moreTip).getVisibility());

		tip.performClick();
		// WebView here is the app's tips activity, while the cast below reaches the platform view
		// inside it. Its page is loaded with loadDataWithBaseURL, and each listed string resource
		// must appear in that page.
		WebView tips = Robolectric.buildActivity(WebView.class, next(home, WebView.class)).setup().get();
		String page = shadowOf((android.webkit.WebView) tips.findViewById(R.id.webView)).getLastLoadDataWithBaseURL().data;
		for (int text : new int[] { R.string.try_these_example_searches_, R.string.route_, R.string.stop_code_,
				R.string.intersection_, R.string.location_, R.string.b65, R.string._200884,
				R.string.main_st_and_kissena_bl, R.string._10304 }) {
			assertTrue(page.contains(tips.getString(text)));
		}
	}

	@Test
	public void anEmptyBoxAsksForARouteOrStop() {
		MainActivity home = home();
		search(home, "");
		// An empty box only shows this toast, so no screen is started.
		assertEquals("Please key in your route or stop", ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(home).getNextStartedActivity());
	}

	@Test
	public void theLastSearchComesBackUnlessAnotherScreenSentTheUserHome() {
		ActivityController<MainActivity> first = start(null);
		search(copied(first.get()), "400004");
		next(first.get(), StopMonitoringActivity.class);
		// Pausing the first screen lets it keep the last search before the next starts.
		first.pause();

		MainActivity back = start(new Intent().putExtra("Activity", "value")).get();
		// A start that carries an "Activity" extra keeps the main view visible and does not repeat
		// the search.
		assertEquals(View.VISIBLE, back.findViewById(R.id.main).getVisibility());
		MainActivity again = start(null).get();
		assertEquals(View.INVISIBLE, again.findViewById(R.id.main).getVisibility());
		// A start without that extra hides the main view and reopens the last stop searched. Its
		// code then carries the prefix shown.
		assertEquals("MTA_400004", next(again, StopMonitoringActivity.class).getStringExtra("Code"));
	}

	@Test
	public void reloadStartsTheHomeScreenAgain() {
		MainActivity home = home();
		home.findViewById(R.id.restartButton).performClick();
		// Reload finishes this screen and starts MainActivity again.
		assertTrue(home.isFinishing());
		next(home, MainActivity.class);
	}
}
