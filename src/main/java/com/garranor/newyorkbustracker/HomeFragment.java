/*
 * Home screen of the bus tracker: it either re-runs the last saved search and jumps straight to a
 * route or stop screen, or loads every agency and then each agency's routes into a grid. Typed
 * queries are turned into route or stop ids, classified by DataBaseHelper.getSearchType as route
 * ("1") or stop ("2"), and handed to AsyncTask inner classes that fetch JSON and start
 * StopListActivity or StopMonitoringActivity. A failed route lookup under the typed id falls back
 * to the "MTABC_" id, and that in turn falls back to a stop-code lookup. The fields searchString
 * and PDialog are shared by the callbacks and tasks. searchString is saved as "Search" in onPause
 * and read back by the next onCreateView.
 */
package com.garranor.newyorkbustracker;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;

import com.normelix.ArrayListAdapter;
import com.normelix.AutocompleteCustomArrayAdapter;
import com.connection.HttpProcess;
import com.connection.JsonParser;
import com.dalletia.DataBase;
import com.dalletia.DataBaseHelper;
import com.jalrafen.Logger;
import com.models.AgencyModel;
import com.models.RoutesData;
import com.models.SavedRouteModel;
import com.models.SearchObject;
import com.models.StopsForRoutesModel;
import com.util.Common;
import com.util.SettingStore;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;

public class HomeFragment extends Fragment implements View.OnClickListener {
	/**
	 * Log tag used for the search URL log lines.
	 */
	public final String TAG = "HomeFragment";
	
	/**
	 * Private preferences file; onPause writes the current query under "Search" and onCreateView
	 * reads it back to decide whether to auto-search.
	 */
	public static final String MY_PREFS_NAME = "MyPrefsFile";
	
	/**
	 * Value of the "Activity" extra on the launching intent. An empty or missing value allows a
	 * saved search to run automatically.
	 */
	String activityContent = "";
	/**
	 * Saved query read from preferences. When non-empty, onCreateView takes the auto-search path
	 * instead of loading the agency grid.
	 */
	String getSearchName;
	boolean agencyLoaded = false;
	
	/**
	 * Remembers the last seen app version, so the local database is cleaned once after each
	 * version change.
	 */
	SettingStore ss;
	private Cursor c;
	private DataBase db;

	public static final String ARG_CATEGORY = "category";
	/**
	 * Filled from the first parsed stops-for-route record and passed as extras to
	 * StopListActivity.
	 */
	private String Id, ShortName, LongName, Description;
	private String saveId,  saveShortName, saveLongName, saveDescription, saveUri;
	private String saveSr_no;
	private ArrayList<SavedRouteModel> saveRoutesNameModels;
	private ListView saveRouteList;

	private SavedRouteModel saveRoutesName;

	public static String providerLatitude = "", providerLongitude = "";

	DrawerLayout mDrawerLayout;

	LinearLayout restartLayout; 
	Button restartButton;

	GridView gridview;

	/**
	 * Autocomplete adapter. It is static, so it is shared across instances and replaced with a new
	 * empty adapter each time the view is created.
	 */
	public static ArrayAdapter<SearchObject> myAdapter;

	public static CustomAutoCompleteView searchBox; 
	/**
	 * Current query, rewritten into a route or stop id before each request. The fallback tasks
	 * read it, onPause saves it, and "error_search" marks a failed search.
	 */
	String searchString;
	/**
	 * Id taken from the tag of a picked suggestion row. When non-blank, performSearch uses it
	 * instead of the typed text.
	 */
	String strSearchDataId = "";

	TextView nomatch;
	TextView searchTip;
	TextView moreTip;
	ArrayList<AgencyModel> agencyModels;
	/**
	 * Routes merged from every GetRouteByAgency result. It is sorted and bound to the grid when
	 * the task flagged as last finishes.
	 */
	ArrayList<RoutesData> routesDatas;
	ArrayList<RoutesData> routesDatas2;
	ArrayList<RoutesData> arrlistrouts;
	ArrayList<StopsForRoutesModel> stoprouteModels;
	ArrayList<StopsForRoutesModel> stopsForRoutesModels;
	ArrayListAdapter adapter;

	/**
	 * PDialog is shared by GetAgency, GetStopForuriMTANYCT and dismissProgressDialog, so whichever
	 * step finishes the work closes it.
	 */
	ProgressDialog PDialog, PDialog2;

	/**
	 * Factory that stores the category under ARG_CATEGORY in the fragment arguments.
	 */
	public static HomeFragment newInstant(String category) {

		HomeFragment homeFragment = new HomeFragment();
		Bundle args = new Bundle();
		args.putString(ARG_CATEGORY, category);
		homeFragment.setArguments(args);

		return homeFragment;

	}

	/**
	 * Runs in this order: database reset on version change, read the intent extra and saved query,
	 * wire the views, then either resolve the saved query or load the agency grid.
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		View rootView = inflater.inflate(R.layout.fragment_home, container, false);

		// Create Object SettingStore
		ss = new SettingStore(getActivity().getBaseContext());

		// code for getting app version
		PackageManager manager = getActivity().getBaseContext().getPackageManager();
		// Compares the installed versionName with the stored one. When they differ, the database
		// is cleaned and the new version is stored, so the clean runs once per upgrade.
		PackageInfo info = null;
		try {
			info = manager.getPackageInfo(getActivity().getBaseContext().getPackageName(), 0);
			String appVersion = info.versionName;

			Log.i("App Version", appVersion);

			if (!appVersion.equals(ss.getApp_Version())) {
				Log.i("database Delete", "DataBase Clear");
				// An exception while cleaning is swallowed and the new version is still stored, so
				// the clean is not tried again for this version.
				try {
					db = new DataBase(getActivity().getBaseContext());
					db.clean();
					db.close();
				} catch (Exception e) {
				}

				ss.setApp_Version(appVersion);
			}
		} catch (PackageManager.NameNotFoundException e1) {
			e1.printStackTrace();
		}

		// With no extras, activityContent stays "", which allows the saved-search path below.
		Bundle getIntentData = getActivity().getIntent().getExtras();
		if (getIntentData != null) {
			activityContent = getIntentData.getString("Activity");
		} else {
			activityContent = "";
		}

		SharedPreferences prefs = getActivity().getSharedPreferences(MY_PREFS_NAME, Context.MODE_PRIVATE);

		// Defaults to "" when nothing was saved or when onPause stored null, because putString
		// with null removes the key.
		getSearchName = prefs.getString("Search", "");

		gridview = (GridView) rootView.findViewById(R.id.RoutesName);

		mDrawerLayout = (DrawerLayout) rootView.findViewById(R.id.drawer_layout);

		Button menuButton = (Button) rootView.findViewById(R.id.menu);
		menuButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				MainActivity.openDrawer();
			}
		});

		nomatch = (TextView) rootView.findViewById(R.id.noMatch);
		searchTip = (TextView) rootView.findViewById(R.id.tv_searchTip);
		moreTip = (TextView) rootView.findViewById(R.id.tv_moreTip);

		restartLayout = (LinearLayout) rootView.findViewById(R.id.restartLayout);
		restartButton = (Button) rootView.findViewById(R.id.restartButton);
		restartButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// Clearing the query first matters. The finish below triggers onPause, which saves
				// the empty "Search", so the relaunched screen shows the agency grid instead of
				// repeating the old search.
				searchString = "";
				getSearchName = "";
				Intent cIntent = getActivity().getIntent();
				// Transitions are turned off on both sides of finish and on the intent, so the
				// restart looks like an in-place refresh.
				getActivity().overridePendingTransition(0, 0);
				cIntent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
				getActivity().finish();
				getActivity().overridePendingTransition(0, 0);
				startActivity(cIntent);		
			}
		});

		searchTip.setOnClickListener(new View.OnClickListener(){
			public void onClick(View v){
				
				// Opens the WebView help screen only when the network is up; otherwise shows the
				// connection toast.
				if (Common.isNetworkAvailable(getActivity().getBaseContext())) {
					Intent intent = new Intent(
							getActivity().getBaseContext(), WebView.class);
					startActivity(intent);
				} else {
					Toast.makeText(
							getActivity().getBaseContext(),
							"Unable to access server. Please check your Internet Connection.",
							Toast.LENGTH_LONG).show();
				}
			}
		});

		searchBox = (CustomAutoCompleteView) rootView
				.findViewById(R.id.search);
		searchBox.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
									int position, long id) {
				// Assumes the list_view_row item is a RelativeLayout whose first child is a
				// TextView holding the label as text and the id as tag. Any other layout throws
				// ClassCastException here.
				RelativeLayout row = (RelativeLayout) view;
				TextView tv = (TextView) row.getChildAt(0);

				searchBox.setText(tv.getText().toString()); // column 0
				strSearchDataId = tv.getTag().toString(); // column 1

				Log.e("", "strSearchDataId " + strSearchDataId);
			}
		});
		searchBox
				.setOnEditorActionListener(new TextView.OnEditorActionListener() {
					@Override
					public boolean onEditorAction(TextView v, int actionId,
												  KeyEvent event) {
						// The keyboard's search key runs the same search as the icon, and
						// returning true consumes the action. Other editor actions fall through.
						if (actionId == EditorInfo.IME_ACTION_SEARCH) {
							performSearch();
							Toast.makeText(getActivity(),
									"Set OnEditor Action Editor Listener", Toast.LENGTH_SHORT)
									.show();
							return true;
						}
						return false;
					}
				});

		// Suggestions for the box are driven by CustomAutoCompleteTextChangedListener, given the
		// "home" label.
		searchBox.addTextChangedListener(new CustomAutoCompleteTextChangedListener(getActivity(), "home"));

		// Zero items, so no suggestions appear until the text listener supplies some.
		SearchObject[] item = new SearchObject[0];

		myAdapter = new AutocompleteCustomArrayAdapter(getActivity(), R.layout.list_view_row, item);
		searchBox.setAdapter(myAdapter);
		searchBox.setTypeface(null, Typeface.NORMAL);

		ImageView searchImage = (ImageView) rootView
				.findViewById(R.id.searchImage);
		searchImage.setOnClickListener(new View.OnClickListener() {

			private int position = 0;

			@Override
			public void onClick(final View v) {

				if (Common.isNetworkAvailable(getActivity().getBaseContext())) {

					// Upper-casing lets lower-case input match, so "q7" is treated as "Q7".
					searchString = searchBox.getText().toString()
							.toUpperCase();

					// These five routes go to performNewSBS_Search, which appends "+" to the id.
					if (searchString.equals("M23")
							|| searchString.equals("M14A")
							|| searchString.equals("M14D")
							|| searchString.equals("Q70")
							|| searchString.equals("M79")) {
						performNewSBS_Search();
					} else if (searchString.equals("Q6")) {
						searchString = "MTABC_Q06";
						performSearchCustom();
					} else if (searchString.equals("SHUTTLE-M1")) {
						searchString = "MTA NYCT_MS1";
						performSearchCustom();
					} else if (searchString.equals("SHUTTLE-M2")) {
						searchString = "MTA NYCT_MS2";
						performSearchCustom();
					} else if (searchString.equals("SHUTTLE-M3")) {
						searchString = "MTA NYCT_METJE";
						performSearchCustom();
					} else if (searchString.equals("Q7")) {
						searchString = "MTABC_Q07";
						performSearchCustom();
					} else if (searchString.equals("Q8")) {
						searchString = "MTABC_Q08";
						performSearchCustom();
					} else if (searchString.equals("Q9")) {
						searchString = "MTABC_Q09";
						performSearchCustom();
					} else {
						performSearch();
					}
				} else {
					Toast.makeText(
							getActivity().getBaseContext(),
							"Unable to access server. Please check your Internet Connection.",
							Toast.LENGTH_LONG).show();
				}

			}
		});

		// The three route lists below are used only to rebuild an id from a saved search.
		// Membership is tested against the list text, not each element.
		List<String> nycRouteArray = Arrays.asList(new String[] { "Q1", "Q2",
				"Q3", "Q4", "Q5", "Q12", "Q13", "Q15", "Q16", "Q17", "Q20A",
				"Q20B", "Q24", "Q26", "Q27", "Q28", "Q30", "Q31", "Q32", "Q36",
				"Q42", "Q43", "Q46", "Q48", "Q54", "Q55", "Q56", "Q58", "Q59",
				"Q76", "Q77", "Q83", "Q84", "Q85", "Q88" });

		List<String> mtabcRouteArray = Arrays.asList(new String[] { "Q6", "Q7",
				"Q8", "Q9", "Q10", "Q11", "Q18", "Q19", "Q21", "Q22", "Q23",
				"Q25", "Q29", "Q33", "Q34", "Q35", "Q37", "Q38", "Q39", "Q40",
				"Q41", "Q47", "Q49", "Q50", "Q52", "Q53", "Q60", "Q64", "Q65",
				"Q66", "Q67", "Q69", "Q70", "Q72", "Q100", "Q101", "Q102",
				"Q103", "Q104", "Q110", "Q111", "Q112", "Q113", "Q114", });

		// Zero-padded ids are un-padded: "MTABC_Q060" has "Q0" replaced and becomes "MTABC_Q60".
		List<String> mtabcCustomRouteArray = Arrays.asList(new String[] {
				"MTABC_Q060", "MTABC_Q064", "MTABC_Q065", "MTABC_Q066",
				"MTABC_Q067", "MTABC_Q069", "MTABC_Q072" });

		// These ids move to the other prefix: "MTABC_Q076" becomes "MTA NYCT_Q76".
		List<String> customRouteArray2 = Arrays.asList(new String[] {
				"MTABC_Q076", "MTABC_Q077", "MTABC_Q083", "MTABC_Q084",
				"MTABC_Q085", "MTABC_Q088" });
		// Auto-search runs only when a query was saved and the screen was not opened with an
		// "Activity" extra.
		if (!getSearchName.equals("")) {
			if (activityContent == null || activityContent.equals("")) {
				RelativeLayout contentLayout = (RelativeLayout) rootView
						.findViewById(R.id.main);
				// The main content is hidden while the saved query is resolved and a new screen is
				// started.
				contentLayout.setVisibility(View.INVISIBLE);

				searchString = getSearchName.toUpperCase().toString();

				// The first matching branch wins, so order matters. Any id with "_" skips the
				// rest. "Q70-SBS" has no "_", is not all digits and has no B100/B103/BM/QM, so the
				// Q70 branch makes it "MTABC_Q70+".
				if (searchString.contains("_")) {
					if (mtabcCustomRouteArray.contains(searchString)) {
						searchString = searchString.replace("Q0", "Q");
					}else if (customRouteArray2.contains(searchString)){
						searchString = "MTA NYCT_"+searchString.replace("MTABC_Q0", "Q");
					}
				} else if (searchString.matches("[0-9]+")
						&& searchString.length() > 2) {
					searchString = "MTA_" + searchString;
				} else if (searchString.contains("B100")
						|| searchString.contains("B103")
						|| searchString.contains("BM")
						|| searchString.contains("QM")) {
					searchString = "MTABC_" + searchString;
				} else if (searchString.contains("Q70")
						|| searchString.contains("Q52")
						|| searchString.contains("Q53")) {
					searchString = "MTABC_"
							+ searchString.replace("-SBS", "+");
				} else if (searchString.contains("SHUTTLE-M1")) {
					searchString = "MTA NYCT_MS1";
				} else if (searchString.contains("SHUTTLE-M2")) {
					searchString = "MTA NYCT_MS2";
				} else if (searchString.contains("SHUTTLE-M3")) {
					searchString = "MTA NYCT_METJE";
				} else if (searchString.equals("Q6")
						|| searchString.equals("Q7")
						|| searchString.equals("Q8")
						|| searchString.equals("Q9")) {
					searchString = "MTABC_"
							+ searchString.replace("Q", "Q0");
				} else {
					// This is a substring test on "[Q1, Q2, ...]". "Q5" matches and becomes "MTA
					// NYCT_Q5". "Q10" is absent from that text, so the next test makes it
					// "MTABC_Q10".
					if (nycRouteArray.toString().contains(searchString)) {
						searchString = "MTA NYCT_" + searchString;
					} else {
						if (mtabcRouteArray.toString().contains(searchString)) {
							searchString = "MTABC_" + searchString;
						} else {
							// "B44-SBS" reaches here and becomes "MTA NYCT_B44+".
							if (searchString.contains("SBS")) {
								String sbsRouteId = "MTA NYCT_" + searchString.replace("-SBS", "+");
								if (sbsRouteId.contains("x")) {
									searchString = sbsRouteId.replace("x", "X");
								} else {
									searchString = sbsRouteId;
								}
							} else {
								// BXM must be tested before BX because "BXM1" also contains "BX".
								// "BXM1" becomes "MTABC_BXM1"; "BX12" becomes "MTA NYCT_BX12".
								if (searchString.contains("BXM")) {
									searchString = "MTABC_" + searchString.replace("x",
											"X");
								} else {
									if (searchString.contains("BX")) {
										searchString = "MTA NYCT_" + searchString.replace(
												"x", "X");
									} else {
										searchString = "MTA NYCT_"
												+ searchString;
									}
								}
							}
						}
					}
				}

				// Type "1" fetches the route's stops and type "2" queries stop monitoring.
				// Otherwise an id containing "SIM", or any id mixing letters and digits, is tried
				// as a route. An id with no digits relaunches the screen.
				DataBaseHelper myDBHelper = new DataBaseHelper(getActivity().getBaseContext());
				if (myDBHelper.getSearchType(searchString).equalsIgnoreCase("1")) {
					String uri = "https://bustime.mta.info/api/where/stops-for-route/" + searchString
							+ ".json?key=YOUR_BUSTIME_API_KEY&includePolylines=false&version=2";
					Log.e(TAG, "Url in search route >> " + uri);
					new GetStopForuriMTANYCT(uri).execute("");

				} else if (myDBHelper.getSearchType(searchString).equalsIgnoreCase("2")) {

					String uri = "https://bustime.mta.info/api/siri/stop-monitoring.json?key=YOUR_BUSTIME_API_KEY&MonitoringRef="
							+ searchString;
					Log.e(TAG, "Url in search stop >> " + uri);
					new GetStopCodeUrl(uri, searchString).execute("");

				} else if (searchString.contains("SIM")) {
					String uri = "https://bustime.mta.info/api/where/stops-for-route/" + searchString
							+ ".json?key=YOUR_BUSTIME_API_KEY&includePolylines=false&version=2";
					new GetStopForuriMTANYCT(uri).execute("");
				} else {
					if (searchString.matches(".*([a-zA-Z].*[0-9]|[0-9].*[a-zA-Z]).*")) {
						String uri = "https://bustime.mta.info/api/where/stops-for-route/" + searchString
								+ ".json?key=YOUR_BUSTIME_API_KEY&includePolylines=false&version=2";
						new GetStopForuriMTANYCT(uri).execute("");
					} else {
						//reset this Activity
						Intent cIntent = getActivity().getIntent();
						getActivity().overridePendingTransition(0, 0);
						cIntent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
						getActivity().finish();
						getActivity().overridePendingTransition(0, 0);
						startActivity(cIntent);		
						searchString = "";
					}
				}

			} else {

				RelativeLayout contentLayout = (RelativeLayout) rootView
						.findViewById(R.id.main);
				contentLayout.setVisibility(View.VISIBLE);
				// No auto-search: the content is shown, the agency and route download starts, and
				// ads are requested from MainActivity.
				new GetAgency().execute("");
				MainActivity.callAds();
			}
		} else {

			RelativeLayout contentLayout = (RelativeLayout) rootView
					.findViewById(R.id.main);
			contentLayout.setVisibility(View.VISIBLE);
			new GetAgency().execute("");
			MainActivity.callAds();
		}

		return rootView;
	}

	/**
	 * Walks Siri, then ServiceDelivery, then the first StopMonitoringDelivery, then
	 * MonitoredStopVisit. It returns false only when parsing throws, such as on a missing key, an
	 * empty delivery array or text that is not JSON. An empty visit list still yields true.
	 */
	public boolean readStopCodeData(String jsonText) {

		try {
			JSONObject jObj = new JSONObject(jsonText);

			JSONObject jsonObjectSiri = jObj.getJSONObject("Siri");
			JSONObject jsonObjectServiceDelivery = jsonObjectSiri
					.getJSONObject("ServiceDelivery");

			JSONArray jsonArrayDelivery = jsonObjectServiceDelivery
					.getJSONArray("StopMonitoringDelivery");
			JSONArray jsonArrayStopMonitored = jsonArrayDelivery
					.getJSONObject(0).getJSONArray("MonitoredStopVisit");

			int delivery_len = jsonArrayStopMonitored.length();
			if (delivery_len > 0) {
				return true;
			} else {
				return true;
			}

		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	}

	/**
	 * Hides the keyboard, then takes the picked suggestion's id if there is one, else the typed
	 * text. The id is classified through the database, and unrecognised input goes to
	 * performNotRecogniseSearch, which re-reads the box.
	 */
	public void performSearch() {

		// hiding keypad
		searchBox.clearFocus();
		InputMethodManager imm = (InputMethodManager) this.getActivity().getSystemService(
				Activity.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(searchBox.getWindowToken(), 0);
		if (Common.isNetworkAvailable(getActivity().getBaseContext())) {
			DataBaseHelper myDbHelper = new DataBaseHelper(getActivity().getBaseContext());

			if (strSearchDataId != null && strSearchDataId.trim().length() > 0) {
				searchString = strSearchDataId; // this is route/stop id
			} else {

				searchString = searchBox.getText().toString();

			}
			Log.e("performSearch", searchString+" :: "+strSearchDataId);

			// An empty query only shows a toast; no request is made.
			if (searchString != null && !searchString.isEmpty()) {

				if (myDbHelper.getSearchType(searchString).equalsIgnoreCase("1")) {

					String uriMTANYCT = "https://bustime.mta.info/api/where/stops-for-route/" + searchString
							+ ".json?key=YOUR_BUSTIME_API_KEY&includePolylines=false&version=2";
					Log.e(TAG, "Url in search route >> " + uriMTANYCT);
					new GetStopForuriMTANYCT(uriMTANYCT).execute("");

				} else if (myDbHelper.getSearchType(searchString).equalsIgnoreCase("2")) {

					String uri = "https://bustime.mta.info/api/siri/stop-monitoring.json?key=YOUR_BUSTIME_API_KEY&MonitoringRef="
							+ searchString;
					Log.e(TAG, "Url in search stop >> " + uri);
					new GetStopCodeUrl(uri, searchString).execute("");

				} else {
					performNotRecogniseSearch();
				}
			} else {
				Toast.makeText(getActivity().getBaseContext(),
						"Please key in your route or stop", Toast.LENGTH_SHORT)
						.show();
			}
		} else {
			Toast.makeText(
					getActivity().getBaseContext(),
					"Unable to access server. Please check your Internet Connection.",
					Toast.LENGTH_LONG).show();
		}
	}

	/**
	 * Same dispatch as performSearch, but it uses searchString exactly as the caller set it. It
	 * reads neither the box nor strSearchDataId, so the mapped ids from the search icon survive.
	 */
	public void performSearchCustom() {

		// hiding keypad
		searchBox.clearFocus();
		InputMethodManager imm = (InputMethodManager) this.getActivity()
				.getSystemService(Activity.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(searchBox.getWindowToken(), 0);
		if (Common.isNetworkAvailable(getActivity().getBaseContext())) {

			DataBaseHelper myDbHelper = new DataBaseHelper(getActivity()
					.getBaseContext());

			if (searchString != null && !searchString.isEmpty()) {

				if (myDbHelper.getSearchType(searchString).equalsIgnoreCase(
						"1")) {

					String uriMTANYCT = "https://bustime.mta.info/api/where/stops-for-route/" + searchString
							+ ".json?key=YOUR_BUSTIME_API_KEY&includePolylines=false&version=2";

					Log.e(TAG, "Url in search route >> " + uriMTANYCT);

					new GetStopForuriMTANYCT(uriMTANYCT).execute("");

				} else if (myDbHelper.getSearchType(searchString)
						.equalsIgnoreCase("2")) {

					String uri = "https://bustime.mta.info/api/siri/stop-monitoring.json?key=YOUR_BUSTIME_API_KEY&MonitoringRef="
							+ searchString;

					Log.e(TAG, "Url in search stop >> " + uri);

					new GetStopCodeUrl(uri, searchString).execute("");

				} else {
					performNotRecogniseSearch();
				}

			} else {
				Toast.makeText(getActivity().getBaseContext(),
						"Please key in your route or stop", Toast.LENGTH_SHORT)
						.show();
			}
		} else {
			Toast.makeText(
					getActivity().getBaseContext(),
					"Unable to access server. Please check your Internet Connection.",
					Toast.LENGTH_LONG).show();
		}

	}

	/**
	 * Fallback for input that the database doesn't classify. A name found in Common.namelist is
	 * swapped for the code at the same index in Common.codelist. Otherwise the trimmed,
	 * upper-cased text is treated as a route short name under the "MTA NYCT_" prefix.
	 */
	public void performNotRecogniseSearch() {

		// hiding keypad
		searchBox.clearFocus();
		InputMethodManager imm = (InputMethodManager) this.getActivity()
				.getSystemService(Activity.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(searchBox.getWindowToken(), 0);
		if (Common.isNetworkAvailable(getActivity().getBaseContext())) {

			searchString = searchBox.getText().toString();

			if (searchString != null && !searchString.isEmpty()) {

				if (Common.namelist.contains(searchString)) {
					// namelist and codelist are parallel lists, so the index found in one selects
					// the entry in the other.
					int index = Common.namelist.indexOf(searchString);
					searchString = Common.codelist.get(index).toString().toUpperCase(Locale.getDefault())
							.trim();
					String namemta = "MTA NYCT_";
					String uri = "https://bustime.mta.info/api/where/stops-for-route/" + namemta
							+ searchString + ".json?key=YOUR_BUSTIME_API_KEY&includePolylines=false&version=2";
					new GetStopForuriMTANYCT(uri).execute("");
				} else {

					searchString = searchBox.getText().toString().toUpperCase(Locale.getDefault())
							.trim();

					if (searchString != null && searchString.length() > 0) {
						String namemta = "MTA NYCT_";
						// Only the text before the first "-" is kept: "M15-SBS" becomes "M15+",
						// and the request goes to "MTA NYCT_M15+".
						if (searchString.contains("-SBS")) {

							String[] parts = searchString.split("-");

							searchString = parts[0] + "+";
						}
						String uri = "https://bustime.mta.info/api/where/stops-for-route/" + namemta
								+ searchString + ".json?key=YOUR_BUSTIME_API_KEY&includePolylines=false&version=2";
						new GetStopForuriMTANYCT(uri).execute("");
					} else {
						// Whitespace-only input lands here after trimming. The no-match hints are
						// shown and the query is marked "error_search".
						nomatch.setVisibility(View.VISIBLE);
						searchTip.setVisibility(View.VISIBLE);
						moreTip.setVisibility(View.VISIBLE);
						searchString = "error_search";
					}

				}

			} else {
				Toast.makeText(getActivity().getBaseContext(),
						"Please key in route or stop code", Toast.LENGTH_SHORT)
						.show();
			}
		} else {
			Toast.makeText(
					getActivity().getBaseContext(),
					"Unable to access server. Please check your Internet Connection.",
					Toast.LENGTH_LONG).show();
		}

	}

	/**
	 * Reached only for M23, M14A, M14D, Q70 and M79 from the search icon. "m79" becomes "MTA
	 * NYCT_M79+"; Q70, Q52 and Q53 use the "MTABC_" prefix instead.
	 */
	public void performNewSBS_Search() {

		// hiding keypad
		searchBox.clearFocus();
		InputMethodManager imm = (InputMethodManager) this.getActivity()
				.getSystemService(Activity.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(searchBox.getWindowToken(), 0);
		if (Common.isNetworkAvailable(getActivity().getBaseContext())) {

			searchString = searchBox.getText().toString();

			if (searchString != null && !searchString.isEmpty()) {

				searchString = searchBox.getText().toString().toUpperCase(Locale.getDefault()).trim();

				if (searchString != null && searchString.length() > 0) {
					String namemta = "MTA NYCT_";
					if (searchString.equals("Q70")
							|| searchString.contains("Q52")
							|| searchString.contains("Q53")) {
						namemta = "MTABC_";
					}

					// the "+" suffix selects the Select Bus Service variant of the route
					String uri = "https://bustime.mta.info/api/where/stops-for-route/" + namemta
							+ searchString + "+.json?key=YOUR_BUSTIME_API_KEY&includePolylines=false&version=2";
					new GetStopForuriMTANYCT(uri).execute("");
				} else {
					nomatch.setVisibility(View.VISIBLE);
					searchTip.setVisibility(View.VISIBLE);
					moreTip.setVisibility(View.VISIBLE);
					searchString = "error_search";
				}

			} else {
				Toast.makeText(getActivity().getBaseContext(),
						"Please key in route or stop code", Toast.LENGTH_SHORT)
						.show();
			}
		} else {
			Toast.makeText(
					getActivity().getBaseContext(),
					"Unable to access server. Please check your Internet Connection.",
					Toast.LENGTH_LONG).show();
		}

	}

	/**
	 * First stage of a route lookup. It shows a progress dialog and fetches stops-for-route. A
	 * failed or empty reply hands off to GetStopForuriMTABC; a parsed route opens
	 * StopListActivity.
	 */
	public class GetStopForuriMTANYCT extends AsyncTask<String, Integer, String> {
		String uriMTNYCT;

		public GetStopForuriMTANYCT(String uriMTNYCT) {
			super();
			this.uriMTNYCT = uriMTNYCT;
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			// The dialog goes into the shared PDialog so that dismissProgressDialog or a later
			// stage can close it.
			PDialog = ProgressDialog.show(getActivity(), "", "Please wait...");
			PDialog.show();
		}

		@Override
		protected String doInBackground(String... params) {

			// "-1" stays as the result when the request throws IOException, and onPostExecute
			// reads that as failure.
			String response = "-1";
			try {
				// Ids such as "MTA NYCT_B44+" contain a space, encoded here as %20. The encoded
				// URI is also what is passed on as the "Uri" extra.
				uriMTNYCT = uriMTNYCT.replace(" ", "%20");

				response = HttpProcess.postDataOnServer(uriMTNYCT);

			} catch (IOException e) {
				e.printStackTrace();
			}

			Logger.errorLog("@Response download :: " + response);

			return response;
		}

		@Override
		protected void onPostExecute(String response) {
			super.onPostExecute(response);
			// Stops when the fragment is detached, since every branch below needs the activity.
			if (getActivity() == null) return;
			if (response.equals("-1") || response == ""
					|| response.trim().length() <= 0
					|| response == null) {
				
					// The dialog is closed before the fallback starts, and the fallback task shows
					// none of its own.
					dismissProgressDialog();
					
					// The fallback is built from the fragment's current searchString, not from
					// this task's URI.
					String mtabcUri = "https://bustime.mta.info/api/where/stops-for-route/MTABC_" + searchString
							+ ".json?key=YOUR_BUSTIME_API_KEY&includePolylines=false&version=2";
				new GetStopForuriMTABC(mtabcUri)
						.execute("");

			} else {

				// Whatever the list size, the extras always come from element 0.
				stopsForRoutesModels = JsonParser
						.readStopRouteData(response);

				if (stopsForRoutesModels != null
						&& stopsForRoutesModels.size() > 0) {
					for (int i = 0; i < stopsForRoutesModels.size(); i++) {
						Description = stopsForRoutesModels.get(0)
								.getDescription();
						Id = stopsForRoutesModels.get(0).getId();
						LongName = stopsForRoutesModels.get(0)
								.getLongName();
						ShortName = stopsForRoutesModels.get(0)
								.getShortName();
					}

					// The network is checked again before leaving, because some time may have
					// passed since the request.
					if (Common.isNetworkAvailable(getActivity()
							.getBaseContext())) {

						Intent mainIntent = new Intent(getActivity()
								.getBaseContext(), StopListActivity.class);

						getActivity().overridePendingTransition(0, 0);
						mainIntent
								.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
						mainIntent.putExtra("Uri", uriMTNYCT);
						mainIntent.putExtra("Description", Description);
						mainIntent.putExtra("Id", Id);
						mainIntent.putExtra("LongName", LongName);
						mainIntent.putExtra("ShortName", ShortName);
						mainIntent
								.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
						getActivity().overridePendingTransition(0, 0);
						startActivity(mainIntent);
						// Finishing removes the home screen, so Back from the stop list does not
						// return here.
						getActivity().finish();

					} else {
						Toast.makeText(
								getActivity().getBaseContext(),
								"Unable to access server. Please check your Internet Connection.",
								Toast.LENGTH_LONG).show();
					}

				}
				
				// An empty parse result only closes the dialog; no message is shown.
				dismissProgressDialog();
			}
		}

	}

	/**
	 * Second stage of a route lookup, tried with the "MTABC_" id. It shows no dialog. On failure
	 * it tries the fragment's searchString as a stop code; on success it opens StopListActivity.
	 */
	public class GetStopForuriMTABC extends AsyncTask<String, Integer, String> {
		String uriMTABC;

		public GetStopForuriMTABC(String uriMTABC) {
			super();
			this.uriMTABC = uriMTABC;
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}

		@Override
		protected String doInBackground(String... params) {

			String response = "-1";
			try {
				uriMTABC = uriMTABC.replace(" ", "%20");
				response = HttpProcess.postDataOnServer(uriMTABC);

			} catch (IOException e) {
				e.printStackTrace();
			}

			Logger.errorLog("@Response download :: " + response);

			return response;
		}

		@Override
		protected void onPostExecute(String response) {
			super.onPostExecute(response);
			if (getActivity() == null) return;
			if (response.equals("-1") || response == "" || response.trim().length() <= 0
					|| response == null) {

				// The stop-monitoring lookup is the last fallback in the chain.
				String stopMonitoringUri = "https://bustime.mta.info/api/siri/stop-monitoring.json?key=YOUR_BUSTIME_API_KEY&MonitoringRef="
						+ searchString;
				new GetStopCodeUrl(stopMonitoringUri, searchString).execute("");

			} else {

				stopsForRoutesModels = JsonParser.readStopRouteData(response);

				if (stopsForRoutesModels != null
						&& stopsForRoutesModels.size() > 0) {
					for (int i = 0; i < stopsForRoutesModels.size(); i++) {
						Description = stopsForRoutesModels.get(0)
								.getDescription();
						Id = stopsForRoutesModels.get(0).getId();
						LongName = stopsForRoutesModels.get(0).getLongName();
						ShortName = stopsForRoutesModels.get(0).getShortName();
					}

					if (Common.isNetworkAvailable(getActivity()
							.getBaseContext())) {

						Intent mainIntent = new Intent(getActivity()
								.getBaseContext(), StopListActivity.class);

						getActivity().overridePendingTransition(0, 0);
						mainIntent
								.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
						mainIntent.putExtra("Uri", uriMTABC);
						mainIntent.putExtra("Description", Description);
						mainIntent.putExtra("Id", Id);
						mainIntent.putExtra("LongName", LongName);
						mainIntent.putExtra("ShortName", ShortName);
						mainIntent
								.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
						getActivity().overridePendingTransition(0, 0);
						startActivity(mainIntent);

					} else {
						Toast.makeText(
								getActivity().getBaseContext(),
								"Unable to access server. Please check your Internet Connection.",
								Toast.LENGTH_LONG).show();
					}

				}

				// PDialog may already be null after the first stage, which dismissProgressDialog
				// handles.
				dismissProgressDialog();
			}
		}

	}

	/**
	 * Queries stop monitoring for a stop code. It opens StopMonitoringActivity when the reply
	 * parses, and otherwise shows the no-match hints or a no-response toast.
	 */
	public class GetStopCodeUrl extends AsyncTask<String, Integer, String> {
		String uri;
		/**
		 * This field shadows the fragment's searchString. Assignments inside this task change only
		 * the task's copy, so the query that onPause saves is not altered here.
		 */
		String searchString;

		public GetStopCodeUrl(String uri, String searchString) {
			super();
			this.uri = uri;
			this.searchString = searchString;
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}

		@Override
		protected String doInBackground(String... params) {

			String response = "-1";
			try {
				uri = uri.replace(" ", "%20");

				response = HttpProcess.postDataOnServer(uri);

			} catch (IOException e) {
				e.printStackTrace();
			}

			Logger.errorLog("@Response download :: " + response);

			return response;
		}

		@Override
		protected void onPostExecute(String response) {
			super.onPostExecute(response);
			// Unlike the route tasks, this also returns while the activity is finishing.
			if (getActivity() == null || getActivity().isFinishing()) {
				// No need to do anything...
				return;
			}
			if (response.equals("-1") || response == "" || response.trim().length() <= 0 || response == null) {
				dismissProgressDialog();
				Toast.makeText(getActivity().getBaseContext(),
						"No response from server. Try again later!",
						Toast.LENGTH_LONG).show();
			} else {

				// A parse failure shows the no-match hints instead of opening a new screen.
				Boolean readResult = readStopCodeData(response);

				if (readResult == false) {
					dismissProgressDialog();
					nomatch.setVisibility(View.VISIBLE);
					searchTip.setVisibility(View.VISIBLE);
					moreTip.setVisibility(View.VISIBLE);
					searchString = "error_search";
				} else {

					if (Common.isNetworkAvailable(getActivity()
							.getBaseContext())) {

						Intent mainIntent = new Intent(getActivity()
								.getBaseContext(), StopMonitoringActivity.class);

						getActivity().overridePendingTransition(0, 0);
						mainIntent
								.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
						// StopUri carries the %20-encoded URI, and Code carries the stop code that
						// was searched.
						mainIntent.putExtra("StopUri", uri);
						mainIntent.putExtra("Code", searchString);
						mainIntent
								.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
						getActivity().overridePendingTransition(0, 0);
						startActivity(mainIntent);
						getActivity().finish();

					} else {
						Toast.makeText(
								getActivity().getBaseContext(),
								"Unable to access server. Please check your Internet Connection.",
								Toast.LENGTH_LONG).show();
					}
					dismissProgressDialog();
				}
			}
		}

	}

	/**
	 * Fetches one agency's routes and merges them into routesDatas. execute() queues AsyncTasks on
	 * one serial executor, so the task flagged isLast posts after the others and the grid is built
	 * from the whole list.
	 */
	public class GetRouteByAgency extends AsyncTask<String, Void, String> {

		private String uri;
		private boolean isLast;

		public GetRouteByAgency(String uri, boolean isLast) {

			super();
			this.uri = uri;
			this.isLast = isLast;

		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}

		@Override
		protected String doInBackground(String... s) {

			String response = "-1";
			
			Logger.errorLog("@Original URI: " + uri);
			
			HttpURLConnection cx = null;
			try {
				// Manually extract and encode query parameters
				String baseUri = uri.substring(0, uri.indexOf("?"));
				String queryString = uri.substring(uri.indexOf("?") + 1);
				String[] params = queryString.split("&");
				StringBuilder encodedQuery = new StringBuilder(baseUri + "?");

				for (int i = 0; i < params.length; i++) {
					// Keys are kept raw and each value is URL-encoded as UTF-8, so "a=b c" becomes
					// "a=b+c". A value containing "=" keeps only the part before its second "=".
					String[] keyValue = params[i].split("=");
					String key = keyValue[0]; // Keep the key as-is
					String value = keyValue.length > 1 ? keyValue[1] : "";
					encodedQuery.append(key).append("=").append(URLEncoder.encode(value, "UTF-8"));
					if (i < params.length - 1) encodedQuery.append("&");
				}

				String finalUri = encodedQuery.toString();
				Logger.errorLog("@Encoded URI: " + finalUri);

				URL url = new URL(finalUri);
				cx = (HttpURLConnection) url.openConnection();
				cx.setRequestMethod("GET");
				// Connect and read each time out after 15 seconds. A timeout surfaces as
				// IOException and leaves "-1".
				cx.setConnectTimeout(15000);
				cx.setReadTimeout(15000);
				cx.setDoInput(true);

				int responseCode = cx.getResponseCode();
				Logger.errorLog("@Response Code: " + responseCode);
				// Only HTTP 200 bodies are read; any other status leaves the "-1" result.
				if (responseCode == HttpURLConnection.HTTP_OK) {
					InputStream stIn = cx.getInputStream();
					BufferedReader bfr = new BufferedReader(new InputStreamReader(stIn));
					StringBuilder str = new StringBuilder();
					String line;
					// readLine drops line breaks, so the body is joined into one line before
					// parsing.
					while ((line = bfr.readLine()) != null) {
						str.append(line);
					}
					bfr.close();
					response = str.toString();
				} else {
					Logger.errorLog("@Server Error: " + responseCode);
				}
				cx.disconnect();
			} catch (IOException e) {
				e.printStackTrace();
				Logger.errorLog("@Exception: " + e.getMessage());
				if (cx != null) cx.disconnect();
			}

			Logger.errorLog("@Response download: " + response);
			return response;
		}

		@Override
		protected void onPostExecute(String response) {
			super.onPostExecute(response);
			if (getActivity()==null) return;
			
			ArrayList<RoutesData> rds = JsonParser.readRoutesData(response);
				
			// A null parse result is merged as an empty list, so one failed agency doesn't stop
			// the grid from being built.
			if (rds == null) {
				rds = new ArrayList<RoutesData>();
			}

			// The first result becomes the list itself; later results are appended to it.
			if (routesDatas == null) {
				routesDatas = rds;
			} else {
				routesDatas.addAll(rds);
			}
	
			if (isLast) {
	
				
				if (restartLayout != null) {
					restartLayout.setVisibility(View.GONE);
				}
	
				// Sorting happens only once, after the last agency, using
				// RoutesData.ShortNameComparator.
				Collections.sort(routesDatas, RoutesData.ShortNameComparator);
		
				if (getActivity()!=null){

					adapter = new ArrayListAdapter(getActivity(), routesDatas);
					
					if (gridview!=null){
						gridview.setAdapter(adapter);
						
						// Sets searchString to the tapped route's short name, so onPause saves it
						// and the next launch re-runs it. It then opens StopListActivity with the
						// same extras as the search path, plus StopID.
						gridview.setOnItemClickListener((parent, view, position,
								id) -> {
														 
							// Get selected route info
							RoutesData selectedRoute = routesDatas.get(position);
							
							// Update search string
							searchString = selectedRoute.getShortname();
		
							// Build URL and launch stop list activity
							String uri = "https://bustime.mta.info/api/where/stops-for-route/" + selectedRoute.getId()
									+ ".json?key=YOUR_BUSTIME_API_KEY&includePolylines=false&version=2";
							Intent intent = new Intent(getActivity(), StopListActivity.class);
							intent.putExtra("Uri", uri);
							intent.putExtra("StopID", selectedRoute.getId());
							intent.putExtra("Description", selectedRoute.getDescription());
							intent.putExtra("Id", selectedRoute.getId().toString());
							intent.putExtra("LongName", selectedRoute.getLongname());
							intent.putExtra("ShortName", selectedRoute.getShortname());
							startActivity(intent);
							getActivity().finish();
																 
						});
					}
				}
				
				// The "Loading..." dialog from GetAgency stays up until the last agency's routes
				// arrive.
				if (PDialog!=null) PDialog.dismiss();
			}
		}
	}

	/**
	 * Starting point of the grid. It fetches the agencies, then starts one GetRouteByAgency per
	 * agency and flags the final one as last. Failures close the dialog and show an alert.
	 */
	public class GetAgency extends AsyncTask<String, Integer, String> {

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			PDialog = ProgressDialog.show(getActivity(), "", "Loading...");
			PDialog.show();
		}

		@Override
		protected String doInBackground(String... params) {

			String response = "-1";
			try {
				String url = "https://bustime.mta.info/api/where/agencies-with-coverage.json?key=YOUR_BUSTIME_API_KEY";
				response = HttpProcess.postDataOnServer(url);

			} catch (IOException e) {
				e.printStackTrace();
			}

			Logger.errorLog("@Response download :: " + response);

			return response;
		}

		@Override
		protected void onPostExecute(String response) {
			super.onPostExecute(response);
			if (getActivity() == null) return;

			// "-1" means the request threw; an empty or blank body is also treated as a connection
			// failure.
			if (response.equals("-1") || response == "" || response.trim().length() <= 0){
				
				PDialog.dismiss();
				Common.showAlertDialog(getActivity(), "Info",
						"Failed connecting to the server. Please try again and check your internet connection.",
						false, false);
				return;
			}
				
			agencyModels = JsonParser.readAgencyData(response);

			if (agencyModels == null) {
				PDialog.dismiss();
				Common.showAlertDialog2(getActivity(), "Info",
						"Failed connecting to the server. Please try again and check your internet connection.",
						true, false);
			} else {
				// An empty agency list starts no route tasks, so nothing in this class dismisses
				// PDialog on that path.
				for (int i = 0; i < agencyModels.size(); i++) {
					String url = "https://bustime.mta.info/api/where/routes-for-agency/"
							+ agencyModels.get(i).getId()
							+ ".json?key=YOUR_BUSTIME_API_KEY";
					if (i == agencyModels.size() - 1) {
						new GetRouteByAgency(url, true).execute("");
					} else {
						new GetRouteByAgency(url, false).execute("");
					}
				}
			}

		}

	}

	@Override
	public void onClick(View arg0) {
		
	}

	/**
	 * Saves the current query so the next onCreateView can resume it. A null query removes the
	 * key, which reads back as "". commit writes synchronously before the pause completes.
	 */
	@Override
	public void onPause() {
	    super.onPause();
	    SharedPreferences prefs = getActivity().getSharedPreferences(MY_PREFS_NAME, Context.MODE_PRIVATE);
	    SharedPreferences.Editor editor = prefs.edit();
	    editor.putString("Search", searchString);
	    editor.commit();
	}
	
	/**
	 * Dismisses only while the activity is alive and the dialog is showing. It always drops the
	 * reference, so later calls do nothing.
	 */
	private void dismissProgressDialog() {
		if ((getActivity()!=null && !getActivity().isFinishing())) {
			if(PDialog!=null && PDialog.isShowing())
				PDialog.dismiss();
		} 
		PDialog= null;
	}
	
	/**
	 * Closes any open dialog before the fragment is destroyed, so it is not left attached to the
	 * activity window.
	 */
	@Override
	public void onDestroy(){
		dismissProgressDialog();
		super.onDestroy();
	}
}
