/*
 * Static debug logging: each log method, while debug is on, writes the message to standard output
 * or to the Android log under the given tag or appName, then passes it to debugIntoFILE, which
 * also appends it to the file at FILE_URL while debugInFile is on.
 */
package com.jalrafen;

import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class Logger {

	private static String appName = "Samaj";
	private static boolean debug = true;

	/**
	 * Checked only by debugIntoFILE, so it turns off file output without touching console or
	 * Android log output.
	 */
	private static boolean debugInFile = true;

	public static final String FILE_URL = "/sdcard/debug_mtanyct.txt";

	public static void systemLog(String log) {
		if (debug) {
			System.out.println(log);
			debugIntoFILE(log);
		}
	}

	public static void errorLog(String log) {
		if (debug) {
			Log.e(appName, log);
			debugIntoFILE(log);
		}
	}
	
	public static void errorLog(String tag, String log) {
		if (debug) {
			Log.e(tag, log);
			debugIntoFILE(log);
		}
	}

	public static void iLog(String log) {
		if (debug) {
			Log.i(appName, log);
			debugIntoFILE(log);
		}
	}
	
	public static void iLog(String tag, String log) {
		if (debug) {
			Log.i(tag, log);
			debugIntoFILE(log);
		}
	}

	// Appends the message to the debug file.
	public static void debugIntoFILE(String log) {
		if (debugInFile) {
			File debugFile = new File(FILE_URL);
			try {
				if (!debugFile.exists())
					debugFile.createNewFile();
				// Opened in append mode, so each message follows the earlier ones, ending in a
				// newline and a dashed separator line.
				FileOutputStream fos = new FileOutputStream(debugFile,true);
				try {
					fos.write((log + "\n--------------------------------\n").getBytes());
				} finally {
					fos.close();
				}
			} catch (IOException e) {
				// A failed create or write is only printed; the log call still returns normally.
				e.printStackTrace();

			}
		}
	}

}
