/*
 * Exercises reminders end to end under Robolectric against StubServers. RemindMe lists M1's stops,
 * and a tapped row's dialog saves a stops or miles reminder into DataBase's tbl_reminder and
 * schedules a repeating alarm whose intent carries the stop code. Firing that alarm through the
 * AlarmManager shadow makes the receiver fetch the stop's arrivals on AsyncTask's serial executor.
 * The receiver then either notifies and deletes the reminder or keeps it. The helpers find rows by
 * index, drive the spinners in a user's order, read the table back, and find each alarm by its
 * Code extra.
 */
package com.garranor.newyorkbustracker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Spinner;

import com.dalletia.DataBase;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.CountDownLatch;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Arrival reminders: setting them on RemindMe from the route screen, the alarm's check
 * of the stop's arrivals in MyBroadcastReceiver, and their alarms again after a reboot.
 */
@RunWith(RobolectricTestRunner.class)
public class ReminderTest {

	/** RemindMe's rows: direction 1 of M1 (header at 0), then direction 0 (header at 6). */
	private static final int STOP_400015 = 5, STOP_400005 = 11;

	@BeforeClass
	public static void servers() {
		AppTestSupport.startServers();
	}

	/** RemindMe as the M1 route screen starts it, once its stops are listed. */
	private static RemindMe openRemindMe(Intent started) {
		// setup runs create through resume, which starts the stop load.
		RemindMe remind = Robolectric.buildActivity(RemindMe.class, started).setup().get();
		LinearLayout list = (LinearLayout) remind.findViewById(R.id.ll_list);
		// Rows appear only after the load's answer reaches the main thread.
		AppTestSupport.waitUntil(() -> list.getChildCount() > 0);
		return remind;
	}

	private static RemindMe openRemindMe() {
		// The same ShortName and Id extras the route screen sends.
		return openRemindMe(new Intent(RuntimeEnvironment.getApplication(), RemindMe.class)
				.putExtra("ShortName", "M1").putExtra("Id", "MTA NYCT_M1"));
	}

	private static View row(RemindMe remind, int index) {
		return ((LinearLayout) remind.findViewById(R.id.ll_list)).getChildAt(index);
	}

	/** Taps a stop and returns its dialogroute. */
	private static Dialog tap(RemindMe remind, int index) {
		row(remind, index).performClick();
		// The row's click shows a dialog, and the latest dialog is taken as that row's.
		return ShadowDialog.getLatestDialog();
	}

	private static Spinner spinner(Dialog dialog, int id) {
		return (Spinner) dialog.findViewById(id);
	}

	/** Picks the stops and miles entries (0: the prompt) as a user does, one after the other, and saves. */
	private static void save(RemindMe remind, int index, int stops, int miles) {
		Dialog dialog = tap(remind, index);
		spinner(dialog, R.id.remindBystopSpinner).setSelection(stops);
		// Idles after each choice so the spinner's selection listener runs before the next one, as
		// it would between a user's taps.
		shadowOf(Looper.getMainLooper()).idle();
		spinner(dialog, R.id.remindBymilesSpinner).setSelection(miles);
		shadowOf(Looper.getMainLooper()).idle();
		dialog.findViewById(R.id.btnsave).performClick();
	}

	/** The stored reminders, one "code stop|miles" a line. */
	private static String reminders() {
		DataBase db = new DataBase(RuntimeEnvironment.getApplication());
		db.open();
		Cursor c = db.fetchAllAlerts("tbl_reminder", 0);
		StringBuilder rows = new StringBuilder();
		while (c.moveToNext()) {
			// Columns 4, 1 and 2 give the code, the stops text and the miles text; an unset text
			// reads empty, as in "400005 |0.7 miles away".
			rows.append(c.getString(4)).append(' ').append(c.getString(1)).append('|').append(c.getString(2)).append('\n');
		}
		c.close();
		db.close();
		return rows.toString();
	}

	private static ShadowAlarmManager alarms() {
		return shadowOf((AlarmManager) RuntimeEnvironment.getApplication().getSystemService(Context.ALARM_SERVICE));
	}

	private static ScheduledAlarm alarmFor(String code) {
		for (ScheduledAlarm alarm : alarms().getScheduledAlarms()) {
			// Alarms are matched by the Code extra of the intent their PendingIntent wraps.
			if (code.equals(shadowOf(alarm.operation).getSavedIntent().getStringExtra("Code"))) {
				return alarm;
			}
		}
		// A missing alarm fails the test here.
		throw new AssertionError("no alarm for " + code);
	}

	/**
	 * Waits until the receiver has handled the alarm's answer: it runs on the AsyncTasks' serial
	 * executor, so a task queued after it ends after it. (Robolectric keeps one instance of a
	 * manifest receiver, whose fields each alarm sets, so alarms are handled one at a time here.)
	 */
	private static void receiverDone() {
		// Idles first so the alarm's broadcast is delivered and the receiver's task is queued
		// before the marker task goes in behind it.
		shadowOf(Looper.getMainLooper()).idle();
		AppTestSupport.waitForBackgroundTasks();
		// Idles again so the task's result runs on the main thread.
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static List<Notification> notifications() {
		return shadowOf((NotificationManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
	}

	private static boolean remindIconIs(StopListActivity route, int drawable) {
		// The icon is identified by the drawable resource its background was created from.
		return shadowOf(route.findViewById(R.id.remind).getBackground()).getCreatedFromResId() == drawable;
	}

	@Test
	public void remindersAreSetOnTheRoutesStopsAndShownOnTheRouteScreen() {
		StopListActivity route = RouteScreenTest.openM1();
		// remind_tone shows while the route has no reminder.
		assertTrue(remindIconIs(route, R.drawable.remind_tone));
		route.findViewById(R.id.remind).performClick();
		// Started for a result, which the route screen uses to recolour its icon.
		ShadowActivity.IntentForResult started = shadowOf(route).getNextStartedActivityForResult();
		assertEquals("M1", started.intent.getStringExtra("ShortName"));
		assertEquals("MTA NYCT_M1", started.intent.getStringExtra("Id"));
		RemindMe remind = openRemindMe(started.intent);
		// Rows: a stop's name, and the bus icon and distance of a bus heading to it.
		assertEquals("Direction 2|BROADWAY/E 13 ST|MADISON AV/E 24 ST|MADISON AV/E 34 ST at stop|MADISON AV/E 42 ST|"
				+ "MADISON AV/E 57 ST|Direction 1|5 AV/W 57 ST|5 AV/W 42 ST < 1 stop away|5 AV/W 34 ST|"
				+ "5 AV/W 23 ST approaching|5 AV/W 13 ST|", AppTestSupport.screenText(remind.findViewById(R.id.ll_list))
						.replaceAll("[ \u00a0]*\n", "|").replaceAll("[ \u00a0]+", " "));

		// Stops entry 2 is "2 stops away"; miles stays at the prompt.
		save(remind, STOP_400005, 2, 0);
		assertEquals("400005 2 stops away|\n", reminders());
		// The saved row shows its check mark.
		assertTrue(row(remind, STOP_400005).findViewById(R.id.checkView).isShown());
		ScheduledAlarm alarm = alarmFor("400005");
		// The alarm repeats every 10000 ms.
		assertEquals(10000, alarm.interval);
		Intent fired = shadowOf(alarm.operation).getSavedIntent();
		assertEquals("isFromService", fired.getAction());
		// The alarm's intent asks for arrivals at the saved stop's code.
		assertEquals("https://bustime.mta.info/api/siri/stop-monitoring.json?key=YOUR_API_KEY&MonitoringRef=400005",
				fired.getStringExtra("uriStop"));

		Dialog again = tap(remind, STOP_400005);
		// Reopening the dialog shows the saved choice.
		assertEquals("2 stops away", spinner(again, R.id.remindBystopSpinner).getSelectedItem());
		again.dismiss();
		// Saving a miles choice on the same stop replaces the stops reminder rather than adding a
		// row.
		save(remind, STOP_400005, 0, 1);
		assertEquals("400005 |0.7 miles away\n", reminders());
		// Miles entry 1 is stored as "0.7 miles away" and shown again as "0.5 miles away"; both
		// values are pinned here.
		assertEquals("0.5 miles away", spinner(tap(remind, STOP_400005), R.id.remindBymilesSpinner).getSelectedItem());

		save(remind, STOP_400015, 0, 0);
		// With both spinners at their prompt nothing is saved, and the earlier row stays as it
		// was.
		assertEquals("Please enter Stop or Miles", ShadowToast.getTextOfLatestToast());
		assertEquals("400005 |0.7 miles away\n", reminders());

		remind.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		// Back finishes RemindMe with RESULT_OK.
		assertEquals(Activity.RESULT_OK, shadowOf(remind).getResultCode());
		// Robolectric does not pass the result on by itself, so it is handed to the route screen
		// here.
		shadowOf(route).receiveResult(started.intent, shadowOf(remind).getResultCode(), shadowOf(remind).getResultIntent());
		assertTrue(remindIconIs(route, R.drawable.remind_tone_orange));
		// A freshly opened route screen also shows the orange icon, so it reads the stored
		// reminders itself.
		assertTrue(remindIconIs(RouteScreenTest.openM1(), R.drawable.remind_tone_orange));
	}

	@Test
	public void alarmNotifiesOnceTheFirstBusIsWithinTheReminder() {
		RemindMe remind = openRemindMe();
		// 400015 gets a miles reminder and 400005 a stops one, each with its own alarm.
		save(remind, STOP_400015, 0, 1);
		save(remind, STOP_400005, 2, 0);

		// 400015's first bus is 1.2 miles away, beyond 0.5; 400005's is 1 stop away, within 2.
		alarms().fireAlarm(alarmFor("400015"));
		// Waited out before the next alarm fires, since the shared receiver instance's fields
		// would be overwritten.
		receiverDone();
		assertEquals(0, notifications().size());
		// A bus outside the reminder sends nothing and keeps both rows.
		assertEquals("400015 |0.7 miles away\n400005 2 stops away|\n", reminders());
		alarms().fireAlarm(alarmFor("400005"));
		AppTestSupport.waitUntil(() -> notifications().size() > 0);
		Notification note = notifications().get(0);
		// The title quotes the reminder's own text.
		assertEquals("Your Bus is 2 stops away", shadowOf(note).getContentTitle());
		assertEquals(Notification.DEFAULT_SOUND | Notification.DEFAULT_VIBRATE, note.defaults);
		Intent opens = shadowOf(note.contentIntent).getSavedIntent();
		assertEquals(StopMonitoringActivity.class.getName(), opens.getComponent().getClassName());
		assertEquals("400005", opens.getStringExtra("Code"));
		// A reminder that has notified is deleted, which leaves only 400015's.
		assertEquals("400015 |0.7 miles away\n", reminders());

		// Miles entry 2 replaces 400015's reminder; firing it now notifies and empties the table.
		save(remind, STOP_400015, 0, 2);
		alarms().fireAlarm(alarmFor("400015"));
		AppTestSupport.waitUntil(() -> notifications().size() > 1);
		// The 400005 notification is still there, so the new one is found by its title.
		assertTrue(notifications().stream().anyMatch(n -> shadowOf(n).getContentTitle().equals("Your Bus is 1.0 miles away")));
		assertEquals("", reminders());
	}

	@Test
	public void aMilesReminderNotifiesOfABusOneStopAway() {
		// A miles reminder on 400005 notifies with its miles text.
		save(openRemindMe(), STOP_400005, 0, 1);
		alarms().fireAlarm(alarmFor("400005"));
		AppTestSupport.waitUntil(() -> notifications().size() > 0);
		assertEquals("Your Bus is 0.5 miles away", shadowOf(notifications().get(0)).getContentTitle());
	}

	@Test
	public void aMilesReminderIsStoredAndShownAgainInAGermanLocale() {
		Locale locale = Locale.getDefault();
		// In this locale numbers format with a decimal comma, yet the stored text and the shown
		// entry must keep their point.
		Locale.setDefault(Locale.GERMANY);
		try {
			RemindMe remind = openRemindMe();
			save(remind, STOP_400005, 0, 1);
			assertEquals("400005 |0.7 miles away\n", reminders());
			assertEquals("0.5 miles away", spinner(tap(remind, STOP_400005), R.id.remindBymilesSpinner).getSelectedItem());
		} finally {
			// Restored in finally because the default locale is shared by the whole JVM and later
			// tests.
			Locale.setDefault(locale);
		}
	}

	@Test
	public void remindMeDestroyedWhileItLoadsClosesItsDialogAndDropsTheLoad() {
		// Holds the stops' load back (AsyncTasks run one at a time) until the screen is gone.
		CountDownLatch held = AppTestSupport.holdBackgroundTasks();
		try {
			// setup starts the stop load, which queues behind the held task.
			ActivityController<RemindMe> screen = Robolectric.buildActivity(RemindMe.class, new Intent(RuntimeEnvironment.getApplication(), RemindMe.class)
					.putExtra("ShortName", "M1").putExtra("Id", "MTA NYCT_M1")).setup();
			Dialog progress = ShadowDialog.getLatestDialog();
			// The loading dialog shows while the load is held.
			assertTrue(progress.isShowing());
			// Destroyed while the load is still waiting.
			screen.pause().stop().destroy();
			assertFalse(progress.isShowing());
		} finally {
			// Released only after the destroy, and in finally so a failure cannot block the shared
			// executor.
			held.countDown();
		}
		// The load then ends without touching the destroyed screen.
		receiverDone();
	}

	@Test
	public void bootSchedulesEveryStoredReminderAgain() {
		RemindMe remind = openRemindMe();
		save(remind, STOP_400015, 0, 1);
		save(remind, STOP_400005, 2, 0);
		List<String> set = new ArrayList<>();
		for (ScheduledAlarm alarm : alarms().getScheduledAlarms()) {
			// Each alarm's extras are recorded before the alarm is cancelled.
			set.add(shadowOf(alarm.operation).getSavedIntent().getExtras().toString());
			((AlarmManager) remind.getSystemService(Context.ALARM_SERVICE)).cancel(alarm.operation);
		}
		// No alarm is left before the boot.
		assertEquals(0, alarms().getScheduledAlarms().size());

		// The boot broadcast must schedule both alarms again from the stored rows.
		RuntimeEnvironment.getApplication().sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
		// Delivers the broadcast to the manifest receiver.
		shadowOf(Looper.getMainLooper()).idle();
		List<String> again = new ArrayList<>();
		for (ScheduledAlarm alarm : alarms().getScheduledAlarms()) {
			// The same 10000 ms repeat and action as when the reminder was saved.
			assertEquals(10000, alarm.interval);
			assertEquals("isFromService", shadowOf(alarm.operation).getSavedIntent().getAction());
			again.add(shadowOf(alarm.operation).getSavedIntent().getExtras().toString());
		}
		assertEquals(2, set.size());
		// Compared both ways as collections of extras strings, so the order the alarms come back
		// in does not matter.
		assertTrue(again.containsAll(set) && set.containsAll(again));
	}
}
