package com.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.garranor.newyorkbustracker.R;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * Helpers shared by the screens: the network check, the info dialogs, and the names a user may
 * type for a route.
 */
public class Common {

	/**
	 * Names a user may type for a route, matched exactly as typed. The code at the same index of
	 * codelist is the route's short name; the searches upper-case it and put "MTA NYCT_" before
	 * it, so "23rd Street SBS" searches "MTA NYCT_M23+".
	 */
	public static ArrayList<String> namelist = new ArrayList<String>(Arrays.asList(
			"23rd Street SBS",
			"First Avenue SBS",
			"125th Street SBS",
			"Fordham Road SBS",
			"Nostrand Avenue SBS",
			"Hylan Boulevard SBS"));

	public static ArrayList<String> codelist = new ArrayList<String>(Arrays.asList(
			"M23+",
			"M15+",
			"M60+",
			"Bx12+",
			"B44+",
			"S79+"));

	/**
	 * True when the device has an active network that is connected.
	 */
	public static boolean isNetworkAvailable(Context context) {
		ConnectivityManager connectivityManager = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
		return activeNetworkInfo != null && activeNetworkInfo.isConnected();
	}

	/**
	 * Shows title and message with an OK button. cancelable lets back or a touch outside close
	 * it; with finish, OK also finishes the activity the context is.
	 */
	public static void showAlertDialog(Context context, String title, String message,
			boolean cancelable, boolean finish) {
		alertDialog(context, title, message, cancelable, finish).show();
	}

	/**
	 * The same dialog with the alert icon, for a server answer that could not be read.
	 */
	public static void showAlertDialog2(Context context, String title, String message,
			boolean cancelable, boolean finish) {
		alertDialog(context, title, message, cancelable, finish).setIcon(R.drawable.alert_icon).show();
	}

	private static AlertDialog.Builder alertDialog(final Context context, String title, String message,
			boolean cancelable, final boolean finish) {
		AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context);
		alertDialogBuilder.setTitle(title);
		alertDialogBuilder.setMessage(message);
		alertDialogBuilder.setCancelable(cancelable);
		alertDialogBuilder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int id) {
				dialog.dismiss();
				if (finish && context instanceof Activity) {
					((Activity) context).finish();
				}
			}
		});
		return alertDialogBuilder;
	}

}
