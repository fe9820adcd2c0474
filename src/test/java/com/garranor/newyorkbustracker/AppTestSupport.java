package com.garranor.newyorkbustracker;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.AsyncTask;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.function.BooleanSupplier;

import stubs.StubServers;

/**
 * What the app's tests share: the stand-in servers, waiting for the app's background requests, and
 * reading a screen's texts.
 */
final class AppTestSupport {

	private AppTestSupport() {
	}

	static void startServers() {
		StubServers.setSilent(false);
		StubServers.start();
	}

	/**
	 * Runs the main looper until the condition holds; the app's AsyncTasks work on other threads
	 * and post their results to it.
	 */
	static void waitUntil(BooleanSupplier condition) {
		long end = System.currentTimeMillis() + 15000;
		while (true) {
			shadowOf(Looper.getMainLooper()).idle();
			if (condition.getAsBoolean()) {
				return;
			}
			if (System.currentTimeMillis() > end) {
				fail("timed out waiting for the app");
			}
			try {
				Thread.sleep(20);
			} catch (InterruptedException e) {
				Thread.currentThread().interrupt();
			}
		}
	}

	/**
	 * Holds AsyncTask's serial executor, where the app's AsyncTasks run one at a time, until the
	 * returned latch counts down.
	 */
	static CountDownLatch holdBackgroundTasks() {
		CountDownLatch held = new CountDownLatch(1);
		AsyncTask.SERIAL_EXECUTOR.execute(() -> {
			try {
				held.await();
			} catch (InterruptedException e) {
				Thread.currentThread().interrupt();
			}
		});
		return held;
	}

	/**
	 * Waits until the AsyncTasks queued so far have run their background work.
	 */
	static void waitForBackgroundTasks() {
		AtomicBoolean done = new AtomicBoolean();
		AsyncTask.SERIAL_EXECUTOR.execute(() -> done.set(true));
		waitUntil(done::get);
	}

	/**
	 * The texts of the shown TextViews under a view, one a line.
	 */
	static String screenText(View view) {
		StringBuilder text = new StringBuilder();
		collect(view, text);
		return text.toString();
	}

	private static void collect(View view, StringBuilder text) {
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
			text.append(((TextView) view).getText()).append('\n');
		}
		if (view instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) view;
			for (int i = 0; i < group.getChildCount(); i++) {
				collect(group.getChildAt(i), text);
			}
		}
	}
}
