/*
 * Collects the routes of each agency the bus API covers and shows them in one grid sorted by short
 * name. GetAgency fetches the agency list, then starts one GetRouteByAgency per agency and flags
 * only the one for the last agency. Each GetRouteByAgency adds its parsed routes to the shared
 * routesDatas field, and the flagged task sorts what has been gathered, binds it to the grid, sets
 * the tap handler and dismisses the progress dialog that GetAgency opened. Tapping a route opens
 * StopListActivity with a stops-for-route URL and the route's names.
 */
package com.garranor.newyorkbustracker;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import com.normelix.ArrayListAdapter;
import com.connection.HttpProcess;
import com.connection.JsonParser;
import com.jalrafen.Logger;
import com.models.AgencyModel;
import com.models.RoutesData;
import com.models.StopsForRoutesModel;
import com.util.Common;

import java.io.IOException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Collections;

public class RoutesListActivity extends Activity {
	/**
	 * Parsed by GetAgency; only each agency's id is used, to build its routes-for-agency URL.
	 */
	ArrayList<AgencyModel> agencyModels;
	ArrayList<StopsForRoutesModel> stoprouteModels;
	/**
	 * routesDatas is shared by all GetRouteByAgency tasks and is also what the click handler
	 * indexes by grid position.
	 */
	ArrayList<RoutesData> routesDatas, arrlistrouts;
	/**
	 * Opened by GetAgency and dismissed either on one of its failure paths or by the flagged
	 * GetRouteByAgency.
	 */
	ProgressDialog PDialog;
	ArrayListAdapter adapter;
	GridView gridview;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.routes);
		gridview = (GridView) findViewById(R.id.RoutesName);
		new GetAgency().execute("");
	}

	public class GetAgency extends AsyncTask<String, Integer, String> {
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			PDialog = ProgressDialog.show(RoutesListActivity.this, "",
					"Please wait...");
			PDialog.show();

		}

		@Override
		protected String doInBackground(String... strings) {

			String response;
			try {
				response = HttpProcess
						.postDataOnServer("https://bustime.mta.info/api/where/agencies-with-coverage.json?key=YOUR_API_KEY");

			} catch (IOException e) {
				e.printStackTrace();
				response = "-1";
			}
			Logger.errorLog("@Response download :: " + response);
			return response;
		}

		@Override
		protected void onPostExecute(String response) {
			super.onPostExecute(response);

			// Both the "-1" failure marker and any blank or whitespace-only body lead to the
			// connection alert.
			if (response.equals("-1") || (response == "")
					|| (response.trim().length() == 0)) {
				PDialog.dismiss();
				Common.showAlertDialog(RoutesListActivity.this, "Info",
						"Failed connecting to the server. Please try again and check your internet connection.",
						false, false);
				return;
			}
			agencyModels = JsonParser.readAgencyData(response);
			// A null parse result gets showAlertDialog2 with true as its fourth argument, unlike
			// the alert above.
			if (agencyModels == null) {
				PDialog.dismiss();
				Common.showAlertDialog2(RoutesListActivity.this, "Info",
						"Failed connecting to the server. Please try again and check your internet connection.",
						true, false);
			} else {
				// the request for the last agency builds the list once all routes are collected
				for (int a = 0; a < agencyModels.size(); a++) {
					String url = "https://bustime.mta.info/api/where/routes-for-agency/"
							+ agencyModels.get(a).getId()
							+ ".json?key=YOUR_API_KEY";
					// With a single agency, index 0 is also the last, so that one task is flagged.
					// With an empty agency list no task starts, and nothing then fills the grid or
					// dismisses the dialog.
					if (a == agencyModels.size() - 1) {
						new GetRouteByAgency(url, true).execute("");
					} else {
						new GetRouteByAgency(url, false).execute("");
					}
				}

			}

		}
	}

	public class GetRouteByAgency extends AsyncTask<String, Integer, String> {
		String uri;
		boolean isLast;

		public GetRouteByAgency(String uri, boolean isLast) {
			this.uri = uri;
			this.isLast = isLast;
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();

		}

		@Override
		protected String doInBackground(String... strings) {

			String response;
			try {
				Logger.errorLog("@uri :: " + uri);
				// Example: ".../routes-for-agency/MTA NYCT.json?key=abc" gives query "key=abc" and
				// path ".../routes-for-agency/MTA%20NYCT.json?", and the rebuilt URI ends in
				// "key=abc".
				String query = uri.substring(uri.indexOf("?") + 1);
				// The path only has its spaces escaped. The query's value goes through URLEncoder,
				// as the other requests encode theirs.
				uri = uri.substring(0, uri.indexOf("?") + 1).replace(" ", "%20");
				// Everything after the first "=" is encoded as one value, so a second parameter's
				// "&" and "=" would become %26 and %3D; the agency URLs carry a single parameter.
				uri += query.substring(0, query.indexOf("=") + 1) + URLEncoder.encode(query.substring(query.indexOf("=") + 1), "utf-8");
				Logger.errorLog("@uri :: " + uri);
				// URLEncoder's UnsupportedEncodingException is an IOException, so the catch below
				// also covers a failure in encoding.
				response = HttpProcess.postDataOnServer(uri);

			} catch (IOException e) {
				e.printStackTrace();
				response = "-1";
			}
			Logger.errorLog("@Response download :: " + response);
			return response;
		}

		@Override
		protected void onPostExecute(String response) {
			super.onPostExecute(response);
			// While routesDatas is null or empty the parsed list replaces it; once it holds
			// routes, each later result is appended to it.
			if (routesDatas != null && routesDatas.size() > 0) {
				routesDatas.addAll(JsonParser.readRoutesData(response));
			} else {
				routesDatas = JsonParser.readRoutesData(response);
			}
			// Only the task for the last agency builds the grid, from whatever routesDatas holds
			// when that task finishes.
			if (isLast) {
				// Sorts in place, so the list the click handler indexes has the same order as the
				// grid cells.
				Collections.sort(routesDatas, RoutesData.ShortNameComparator);
				adapter = new ArrayListAdapter(RoutesListActivity.this,
						routesDatas);
				gridview.setAdapter(adapter);
				Log.e("adapter list size=", "" + adapter.getCount());
				gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
					@Override
					public void onItemClick(AdapterView<?> arg0, View v,
							int position, long arg3) {
						RoutesData routesData = routesDatas.get(position);
						// Same stops-for-route URL shape as in RoutesForLocation, so
						// StopListActivity gets one format from both screens.
						String url = "https://bustime.mta.info/api/where/stops-for-route/"
								+ routesData.getId()
								+ ".json?key=YOUR_API_KEY&includePolylines=false&version=2";
						Log.e("Long name=", routesData.getLongname());
						Log.e("short name=", routesData.getShortname());
						Log.e("description=", routesData.getDescription());
						Log.e("Uri=", url);
						Intent intent = new Intent(RoutesListActivity.this, StopListActivity.class);
						intent.putExtra("Uri", url);
						intent.putExtra("StopID", routesData.getId());
						intent.putExtra("Description", routesData.getDescription());
						intent.putExtra("Id", routesData.getId().toString());
						intent.putExtra("LongName", routesData.getLongname().toString());
						intent.putExtra("ShortName", routesData.getShortname().toString());
						startActivity(intent);

					}
				});
				// Set by GetAgency's onPreExecute, which ran before any GetRouteByAgency was
				// created.
				if (PDialog != null) {
					PDialog.dismiss();
				}
			}
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		// Passing 0 for both animations switches off the transition animation when leaving this
		// screen.
		overridePendingTransition(0, 0);
	}

}
