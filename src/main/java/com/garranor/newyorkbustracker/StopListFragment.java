/*
 * Shows one bus route's stops, grouped into two directions, and keeps them current with live
 * vehicle distances. onCreateView reads the route from the hosting activity's intent and starts
 * GetStopForRoute. That task's response goes through readStopRouteData and genStopHash into the
 * shared hashStopLeft/hashStopRight maps and the Left_values/Right_values order lists. GetDistance
 * then fetches vehicle monitoring data, attaches presentable distances and alerts, and setList
 * redraws the rows in llList. A CountDownTimer started in onResume and cancelled in onPause reruns
 * the load every 60 seconds through GetStopForRouteRefresh. The fragment also saves routes and
 * reminders locally, and chains GetStopForuriMTANYCT, GetStopForuriMTABC and GetStopCodeUrl to
 * resolve a search, all sharing the single PDialog progress dialog field.
 */
package com.garranor.newyorkbustracker;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ImageSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.animation.Animation;
import android.view.inputmethod.InputMethodManager;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import com.normelix.CustomVehicleAlertAdapter;
import com.normelix.SaveRouteAdapter;
import com.connection.JsonParser;
import com.dalletia.DataBase;
import com.dalletia.DataBaseHelper;
import com.dalletia.DatabaseField;
import com.jalrafen.Logger;
import com.models.SavedRouteModel;
import com.models.SearchObject;
import com.models.StopModel;
import com.models.StopsForRoutesModel;
import com.models.VehicleMonitoringModel;
import com.util.Common;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.ref.WeakReference;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Implements ObservableScrollView.Callbacks so the scroll view reports its offset to
 * onScrollChanged. It is also the click listener for the remind, save-route and recent buttons,
 * which onClick tells apart by view identity.
 */
public class StopListFragment extends Fragment implements ObservableScrollView.Callbacks, View.OnClickListener{
	
	public static final String ARG_CATEGORY = "category";

	/**
	 * Stores the category under ARG_CATEGORY in the new instance's arguments bundle; the route
	 * shown is read later from the hosting activity's intent extras, not from these arguments.
	 */
	public static StopListFragment newInstant(String category){
        StopListFragment stopMonitoringFragment = new StopListFragment();
        Bundle args = new Bundle();
        args.putString(ARG_CATEGORY,category);
        stopMonitoringFragment.setArguments(args);
        return stopMonitoringFragment;
    }
	
	/**
	 * Filled by JsonParser.readStopRouteData in the route search tasks; only the first element's
	 * description, id and names are used before navigating.
	 */
	private ArrayList<StopsForRoutesModel> stopsForRoutesModels;
	/**
	 * Rebuilt from scratch by readVehicleAlertData, one model per situation element, and handed to
	 * CustomVehicleAlertAdapter for the alert list.
	 */
	private ArrayList<VehicleMonitoringModel> vehicleMonitoringModels;
	
	/**
	 * onScrollChanged uses this view's top as the lowest position the refresh bar may take.
	 */
	private View mPlaceholderView;
	private ObservableScrollView mObservableScrollView;
	
	/**
	 * Container for the header and stop rows; setList empties it and re-adds every row on each
	 * render, so nothing else should keep children in it.
	 */
	private LinearLayout llList;
	/**
	 * stop_right and stop_left show the two direction titles, and tapping one scrolls to the
	 * header view tagged for that direction.
	 */
	private TextView stop_right,stop_left, tv_titleleft, tv_titleright;
	private LinearLayout refresh; 
	private Button refreshButton, homeButton;
	/**
	 * Shared by every task in this fragment: a task that shows a dialog overwrites the reference,
	 * and dismissProgressDialog dismisses it and sets it to null, so at most the latest dialog can
	 * be closed through it.
	 */
	private ProgressDialog PDialog;
	/**
	 * Both direction bars are hidden in onCreateView and made visible by GetStopForRoute only for
	 * a direction whose title was parsed.
	 */
	private RelativeLayout linear2, linear3;
	/**
	 * onPause stores the current ShortName under the key "Search" in this private preferences
	 * file.
	 */
	public static final String MY_PREFS_NAME = "MyPrefsFile";

	private String Stop_right = "";
	private String Stop_left = "";
	/**
	 * Filled from the intent's "StopID" extra when a stop row is tapped, and passed on as the
	 * LineRef extra to StopMonitoringActivity.
	 */
	private String LineRef ="";
	private String ShortName ="";
	private String LongName ="";
	/**
	 * Route id from the intent. GetDistance trims and URL-encodes it as the LineRef query value,
	 * and it is also passed to RemindMe and written to saved routes.
	 */
	private String Id ="";
	private String Description;
	/**
	 * Request URL for the route's stops, taken from the intent; both route-loading tasks rebuild
	 * its query string with encoded values before fetching.
	 */
	private String Uri;
	/**
	 * tvTimerRefresh shows when the last refresh started, and countdownTimer shows the seconds
	 * left until the next automatic one.
	 */
	TextView tvTimerRefresh;
	TextView countdownTimer;
	/**
	 * These tag values are set on the two header views in addViewInList so the title click
	 * handlers can find them with findViewWithTag.
	 */
	String Tag_Stop_Right = "Stop_right";
	String Tag_Stop_Left = "Stop_left";
	
	// For Alerts implimenatation
	private LinearLayout llAlert;
	private ListView listAlert;
	private TextView alert;
	/**
	 * When this is non-blank, performSearch searches for it instead of the search box text.
	 */
	String strSearchDataId = "";

	// implimenatation for AutoRefresh UI
	private TextView time;
	public final String TAG = "StopListFragment";
	/**
	 * The timer sets this to true just before an automatic refresh so GetStopForRouteRefresh shows
	 * the "Auto Refreshing" message; that task clears it again in onPreExecute.
	 */
	private boolean autoRefresh = false;
	/**
	 * Milliseconds left in the current countdown, updated on each tick. onResume restarts from it,
	 * so a pause with 23 seconds left resumes with 23 seconds rather than a full minute.
	 */
	long timeleft = 60000;
	private CountDownTimer timer;
	/**
	 * Limits the service-alert popup to one per fragment instance. It is cleared when the first
	 * popup is shown, or when a response carries no alerts.
	 */
	boolean showServiceAlertDialog = true;
	
	// implimenatation for Category autocomplete TextView
			public static CustomAutoCompleteView searchBox;
			/**
			 * Static, so every instance shares the same search box and adapter; performSearch and
			 * performNotRecogniseSearch read the typed text from searchBox.
			 */
			public static ArrayAdapter<SearchObject> myAdapter;
			/**
			 * Set by performSearch and performNotRecogniseSearch, and read again by the route
			 * tasks in onPostExecute to build their fallback URLs, so it must still hold the
			 * searched code when those tasks finish.
			 */
			private String searchString;
			
			// implimenatation of Reminder
			private DataBase db;
			private Button remind;
			private Cursor c ;
			
			// implimenatation of SaveRoute
			private Button saveRoute;
			/**
			 * Scratch values overwritten for each row while showMyRoutes walks the saved routes.
			 */
			private String saveSr_no;
			private String saveShortName;
			private String saveLongName;
			private String saveDescription;
			private String saveUri;
			private String saveId;
			private ListView saveRouteList;
			private EditText RouteName;
			/**
			 * Stop ids of the direction group with id "0", in response order; setList walks this
			 * list because the HashMap does not keep that order. Right_values does the same for
			 * the other group.
			 */
			private ArrayList<String> Left_values;
			private ArrayList<String> Right_values;
			private SavedRouteModel saveRoutesName;
			/**
			 * Holds one SavedRouteModel per saved row, rebuilt every time showMyRoutes opens its
			 * dialog.
			 */
			private ArrayList<SavedRouteModel> saveRoutesNameModels;
			public LocationManager mLocationManager;
			private Location mLastLocation;
			private Location location;
			double lat, lng;

			/**
			 * Created in onCreateView from the activity context.
			 */
			DataBaseHelper mdatabase;
			private ImageView refreshIcon;
			private Animation rotation;
			/**
			 * Set from the route response's optional "code" field: " 200 " trims and parses to
			 * 200, while a non-numeric value such as "ok" leaves 0.
			 */
			private int responsCode = 0;

			/**
			 * Each callback only prints its own name to standard output.
			 */
			private final LocationListener mLocationListener = new LocationListener() {
				@Override
				public void onLocationChanged(Location location) {
					System.out.println("onLocationChanged");
				}

				@Override
				public void onStatusChanged(String provider, int status, Bundle extras) {
					System.out.println("onStatusChanged");
				}

				@Override
				public void onProviderEnabled(String provider) {
					System.out.println("onProviderEnabled");
				}

				@Override
				public void onProviderDisabled(String provider) {
					System.out.println("onProviderDisabled");
				}
			};
			
			/**
			 * The DataBase is closed again here on stop; the other methods open and close it
			 * around each access.
			 */
			@Override
			public void onStop() {
				super.onStop();
				db.close();
			}

			/**
			 * Safely checks if the fragment is still attached and active
			 * @return true if the fragment is safe to use, false otherwise
			 */
			private boolean isFragmentActive() {
				// The checks run in order, so getActivity() is known to be non-null before
				// isFinishing is called on it.
				return isAdded() && getActivity() != null && !getActivity().isFinishing();
			}
			
			 @Override
			 public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		        // attachToRoot is false because the fragment manager adds the returned view to the
		        // container itself.
		        View rootView = inflater.inflate(R.layout.activity_stop_list, container, false);
		        
		        db = new DataBase(getActivity().getBaseContext());
				
		        llList = (LinearLayout) rootView.findViewById(R.id.ll_list);
		        llAlert = (LinearLayout) rootView.findViewById(R.id.ll_alert);
				linear2 = (RelativeLayout) rootView.findViewById(R.id.linear2);
				linear3 = (RelativeLayout) rootView.findViewById(R.id.linear3);
				
				listAlert = (ListView) rootView.findViewById(R.id.listAlert);
				
				refreshIcon = (ImageView) rootView.findViewById(R.id.refresh_icon);
				stop_right = (TextView) rootView.findViewById(R.id.stop_right);
				stop_left = (TextView) rootView.findViewById(R.id.stop_left);
				alert = (TextView) rootView.findViewById(R.id.tv_alert);
				TextView shrortLongName = (TextView) rootView.findViewById(R.id.ShortLongName);
				TextView viaDescription = (TextView) rootView.findViewById(R.id.viaDescription);
		        		        
				// getExtras() must be non-null, so the hosting activity has to be started with
				// these extras, as the route search tasks do when they launch StopListActivity.
				LongName = getActivity().getIntent().getExtras().getString("LongName");
				ShortName = getActivity().getIntent().getExtras().getString("ShortName");
				Id = getActivity().getIntent().getExtras().getString("Id");
				Description = getActivity().getIntent().getExtras().getString("Description");
				
				Uri = getActivity().getIntent().getExtras().getString("Uri");
				// execute() runs onPreExecute immediately on this thread, so the progress dialog
				// appears now. onPostExecute is posted to the main thread and runs only after
				// onCreateView returns, so every view assigned below is ready by the time it runs.
				new GetStopForRoute(StopListFragment.this,Uri).execute("");
					
				mdatabase = new DataBaseHelper(getActivity());
				
				shrortLongName.setText(ShortName + " " + LongName);
				viaDescription.setText(Description);
				
				mObservableScrollView = (ObservableScrollView) rootView.findViewById(R.id.ScrollView);
			      mObservableScrollView.setCallbacks(this);
			     		
				refresh = (LinearLayout) rootView.findViewById(R.id.refresh);
				
				refreshButton = (Button) rootView.findViewById(R.id.refreshButton);
				
				homeButton = (Button) rootView.findViewById(R.id.home);
				remind = (Button) rootView.findViewById(R.id.remind);
				remind.setOnClickListener(this);
				saveRoute = (Button) rootView.findViewById(R.id.saveroute);
				saveRoute.setOnClickListener(this);
				rootView.findViewById(R.id.recent).setOnClickListener(this);
				tvTimerRefresh = (TextView) rootView.findViewById(R.id.tvTimerRefresh);
				countdownTimer = (TextView) rootView.findViewById(R.id.countdownTimer);
				
				Date mydate = new Date();
				// h counts hours 1 to 12, so this label shows 12 for twelve o'clock.
				SimpleDateFormat formatter = new SimpleDateFormat("hh:mm:ss a");
				// Stamps the refresh bar with the time the view was built; updateUI rewrites the
				// same label after each distance fetch.
				String timeinrealeformat = formatter.format(mydate).toString();
				
				time = (TextView) rootView.findViewById(R.id.tv_refresh_time);
				time.setText("REFRESH" + " (UPDATED " + timeinrealeformat + ")");
				mPlaceholderView = rootView.findViewById(R.id.placeholder);
				
			      // Runs onScrollChanged after each layout pass. Before layout the placeholder's
			      // top is still 0, so this is what first places the refresh bar under the
			      // placeholder.
			      mObservableScrollView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
	                   @Override
	                   public void onGlobalLayout() {
	                          onScrollChanged(mObservableScrollView.getScrollY());
	                   }
			      });
			      
			     // Returns to MainActivity with CLEAR_TOP and no animation, passing the "Activity"
			     // extra, and then finishes the hosting activity.
			     homeButton.setOnClickListener(new View.OnClickListener() {

						@Override
						public void onClick(View v) {
							Intent intent;
							StopListFragment.this.getActivity().overridePendingTransition(0, 0);
							intent = new Intent(getActivity().getBaseContext(), MainActivity.class);
							intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
							intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
							intent.putExtra("Activity", "value");
							StopListFragment.this.getActivity().overridePendingTransition(0, 0);
							startActivity(intent);
							getActivity().finish();
						}
					});
			      
			      refreshButton.setOnClickListener(new View.OnClickListener() {
						
						@Override
						public void onClick(View v) 
						{
							// A manual refresh starts only when Common.isNetworkAvailable reports
							// true; otherwise only the toast is shown and no dialog or request is
							// made.
							if(Common.isNetworkAvailable(getActivity().getBaseContext()))
							{
								new GetStopForRouteRefresh(StopListFragment.this, Uri).execute("");
								// execute() has already run onPreExecute on this thread, so the
								// progress message was chosen before this line clears the flag.
								autoRefresh = false;
							}
							else
							{
								Toast.makeText(getActivity().getBaseContext(), "Unable to access server. Please check your Internet Connection.", Toast.LENGTH_LONG).show();
							}
							
						}
					});
			      
			      db.open();
					// Looks up reminders for this route by short name. Single quotes are doubled
					// so a name such as O'Neil becomes O''Neil inside the SQL string literal.
					c =  db.fetchAlert("tbl_reminder", 0, "shortName='"+String.valueOf(ShortName).replace("'", "''")+"'");
					// Any matching reminder row switches the remind button to the orange icon;
					// otherwise the layout's default icon stays.
					if (c != null && c.getCount() > 0 ) 
					{
						c.moveToFirst();
						// existed->show different icon
						remind.setBackground(getResources().getDrawable(R.drawable.remind_tone_orange));
					}
					c.close();	
				  db.close();

			      // Both direction bars stay hidden until GetStopForRoute has parsed the titles.
			      linear2.setVisibility(View.GONE);
			      linear3.setVisibility(View.GONE);
				
				stop_right.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// Scrolls so the right-direction header sits 80 pixels below its own top;
						// the left handler below uses 280 pixels instead.
						View view = llList.findViewWithTag(Tag_Stop_Right);
						int y = Math.round(view.getY()) + 80;
						mObservableScrollView.scrollTo(0, y);
					}
				});
				
				stop_left.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						View view = llList.findViewWithTag(Tag_Stop_Left);
						int y = Math.round(view.getY()) + 280;
						mObservableScrollView.scrollTo(0, y);
					}
				});
			      // Each new view starts with a full one-minute countdown in manual mode; onResume
			      // then starts the timer from timeleft.
			      timeleft = 60000;
			      autoRefresh = false;

		        return rootView;
		    }
			
    /**
     * Performs a blocking GET with 15-second connect and read timeouts, so only the background
     * methods of the tasks below call it. The body is returned with line breaks dropped because
     * readLine strips them. Any status other than 200 becomes an IOException that names the code,
     * and the finally block always closes the stream and disconnects.
     */
    private String makeHttpRequest(String urlString) throws IOException {
        InputStream is = null;
        HttpURLConnection urlConnection = null;
        
        try {
            URL url = new URL(urlString);
            urlConnection = (HttpURLConnection) url.openConnection();
            urlConnection.setRequestMethod("GET");
            urlConnection.setConnectTimeout(15000);
            urlConnection.setReadTimeout(15000);
            urlConnection.setDoInput(true);
            
            // Request headers
            urlConnection.setRequestProperty("User-Agent", "MTA-Bus-Tracker-Android");
            urlConnection.setRequestProperty("Accept", "application/json");
            
            // Get response code
            int responseCode = urlConnection.getResponseCode();
            
            // Check if response is successful
            if (responseCode == 200) {
                is = urlConnection.getInputStream();
                
                // Read response
                BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(is));
                StringBuilder builder = new StringBuilder();
                String line;
                while ((line = bufferedReader.readLine()) != null) {
                    builder.append(line);
                }
                bufferedReader.close();
                return builder.toString();
            } else {
                // Callers catch this IOException and turn it into their "-1" failure value.
                throw new IOException("HTTP error code: " + responseCode + " for URL: " + urlString);
            }
            
        } finally {
            try {
                if (is != null) {
                    is.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
            if (urlConnection != null) {
                urlConnection.disconnect();
            }
        }
    }

    // Hides the API key value before a URL is written to the log
    private static String maskApiKey(String url) {
        // For example "...json?key=abc&LineRef=X" becomes "...json?key=***&LineRef=X", since the
        // pattern stops at the next ampersand; a null URL is returned as null.
        if (url == null) {
            return null;
        }
        return url.replaceAll("key=[^&]*", "key=***");
    }
    
    /**
     * Writes the current route under the given name into tbl_saveRoute, storing the name exactly
     * as typed, even when empty, and then confirms with a toast.
     */
    public void addSaveRouteDataInDatabase(String saveRouteName) 
    {
    	  // The order of this row must match the DatabaseField columns read in showMyRoutes.
    	  String [] row = {saveRouteName, LongName, Description, Uri, ShortName, Id};
          db.open();
          db.createAlert("tbl_saveRoute", 1, row);
          db.close();
          Toast.makeText(getActivity().getBaseContext(), "Your Route Saved", Toast.LENGTH_LONG).show();
    }
    
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
      super.onActivityResult(requestCode, resultCode, data);
      switch(requestCode) 
      {
        case (1) : 
        { if (resultCode == Activity.RESULT_OK) 
        	{
        		remind.setBackground(getResources().getDrawable(R.drawable.remind_tone_orange));
        	}
        	if (resultCode == Activity.RESULT_CANCELED) 
        	{
        		remind.setBackground(getResources().getDrawable(R.drawable.remind_tone));
        	}
        } 
            break;

      }
    }
    
	/**
	 * Returns true when the JSON has the path Siri, ServiceDelivery, StopMonitoringDelivery[0],
	 * MonitoredStopVisit. Malformed JSON or a missing key throws and yields false. An empty
	 * MonitoredStopVisit array still counts as valid.
	 */
	public boolean readStopCodeData(String jsonResponse) {
		try {
			JSONObject jObj = new JSONObject(jsonResponse);
			JSONObject jSiri = jObj.getJSONObject("Siri");
			JSONObject jSvcDlvry = jSiri.getJSONObject("ServiceDelivery");
			JSONArray jStopMonitor = jSvcDlvry
					.getJSONArray("StopMonitoringDelivery");
			JSONObject obj = jStopMonitor.getJSONObject(0);
			JSONArray MonitoredStopVisit = obj.getJSONArray("MonitoredStopVisit");
			int lengthofMonitoredStopsArray = 0;
			if (MonitoredStopVisit != null) {
				lengthofMonitoredStopsArray = MonitoredStopVisit.length();
			}
			
			return true;

		} catch (Exception e) {
			e.printStackTrace();
		}
		return false;
	}
	
	/**
	 * Returns false when the JSON is malformed or lacks data, entry, stopGroupings, references or
	 * stops. On success the direction maps hold a StopModel with id, code and name for every
	 * grouped stop.
	 */
	public boolean readStopRouteData(String jsonResponse)
	{
		try 
		{
			JSONObject jObj = new JSONObject(jsonResponse);
			// The "code" field is optional; without it responsCode keeps its previous value.
			if(jObj.has("code"))
			{
				try
				{
					responsCode = Integer.parseInt(jObj.getString("code").trim());
				}
				catch(Exception e)
				{
					responsCode = 0;
				}
			}
			JSONObject jData = jObj.getJSONObject("data");
			JSONObject entryObject = jData.getJSONObject("entry");
			JSONArray stopGrouping = entryObject.getJSONArray("stopGroupings");
			
			if (stopGrouping != null && stopGrouping.length() > 0) 
			{
				// Only the first stop grouping is read; each of its groups is passed to
				// genStopHash to build one direction.
				JSONArray stopGroupsJSONArray = stopGrouping.getJSONObject(0).getJSONArray("stopGroups");
				for(int i=0; i < stopGroupsJSONArray.length(); i++)
				{
					JSONObject stopGroupObject = stopGroupsJSONArray.getJSONObject(i);
					genStopHash(stopGroupObject);
				}
			}
			
			JSONObject refrencesObject = jData.getJSONObject("references");
			JSONArray stopsArray = refrencesObject.getJSONArray("stops");
			// The reference list can contain stops that belong to no group, and those are skipped.
			// A stop in both directions is filled in both maps, because each map is checked
			// separately.
			for(int i=0; i < stopsArray.length(); i++)
			{
				JSONObject stopObject = stopsArray.getJSONObject(i);
				String id = stopObject.getString("id").trim();
				if(hashStopLeft != null && hashStopLeft.containsKey(id))
				{
					StopModel stopModel = hashStopLeft.get(id);
					stopModel.setCode(stopObject.getString("code"));
					stopModel.setName(stopObject.getString("name"));
					hashStopLeft.put(id, stopModel);
				}
				
				if(hashStopRight != null && hashStopRight.containsKey(id))
				{
					StopModel stopModel = hashStopRight.get(id);
					stopModel.setCode(stopObject.getString("code"));
					stopModel.setName(stopObject.getString("name"));
					hashStopRight.put(id, stopModel);
				}
			}
			
			
			return true;
		}
		catch (Exception e) 
		{
			e.printStackTrace();
		}
		return false;
	}
	
	/**
	 * Keyed by trimmed stop id. The maps are replaced on each parse, so models and their distances
	 * never carry over from an earlier response.
	 */
	private HashMap<String, StopModel> hashStopLeft;
	private String titleLeft;
	private HashMap<String, StopModel> hashStopRight;
	private String titleRight;
	/**
	 * A group with id "0" becomes the left direction and any other id becomes the right one, so
	 * with three groups the last non-"0" group wins. id, name and stopIds are all read before
	 * anything changes. A group missing one of them throws into the empty catch, and that
	 * direction keeps its previous state.
	 */
	public void genStopHash(JSONObject stopGroupObject)
	{
		try 
		{
			String id = stopGroupObject.getString("id");
			JSONObject nameObject = stopGroupObject.getJSONObject("name");
			JSONArray stopIdsArray = stopGroupObject.getJSONArray("stopIds");
			
			// equalsIgnoreCase on a digit behaves like equals, so only the exact id "0" selects
			// the left side.
			if(id.equalsIgnoreCase("0"))
			{
				titleLeft = nameObject.getString("name");
				hashStopLeft = new HashMap<String, StopModel>();
				Left_values = new ArrayList<String>();
				if(stopIdsArray != null && stopIdsArray.length() > 0)
				{
					for (int i = 0; i < stopIdsArray.length(); i++) 
					{
							StopModel model = new StopModel();
							// A stop id listed twice appears twice in the order list but once in
							// the map, so setList draws two rows sharing one model.
							Left_values.add(stopIdsArray.getString(i).trim());
							model.setId(stopIdsArray.getString(i).trim());
							hashStopLeft.put(stopIdsArray.getString(i).trim(), model);
					}
				}
			}
			else
			{
				titleRight = nameObject.getString("name");
				hashStopRight = new HashMap<String, StopModel>();
				Right_values = new ArrayList<String>();
				if(stopIdsArray != null && stopIdsArray.length() > 0)
				{
					for (int i = 0; i < stopIdsArray.length(); i++) 
					{
						StopModel model = new StopModel();
						Right_values.add(stopIdsArray.getString(i).trim());
						model.setId(stopIdsArray.getString(i).trim());
						hashStopRight.put(stopIdsArray.getString(i).trim(), model);
					}
				}
			}
			
		} catch (Exception e) 
		{
		}
	}
	
	// Parse and update presentable distances from vehicle monitoring response
	private void processVehicleData(String response) {
		// Reads the path Siri, ServiceDelivery, VehicleMonitoringDelivery[0], VehicleActivity. For
		// each vehicle it takes MonitoredCall.StopPointRef and
		// Extensions.Distances.PresentableDistance. Vehicles lacking any of these parts are
		// skipped.
		try {
			JSONObject jSONObject = new JSONObject(response);
			JSONObject jSONObjectSiri = jSONObject.getJSONObject("Siri");
			JSONObject jSONObjectServiceDelivery = jSONObjectSiri.getJSONObject("ServiceDelivery");
			
			// Check if VehicleMonitoringDelivery exists
			if (!jSONObjectServiceDelivery.has("VehicleMonitoringDelivery")) {
				Logger.errorLog("@No VehicleMonitoringDelivery in response");
				// The list is rendered even when no vehicle data exists, so the stops still appear
				// without distances.
				setList();
				return;
			}
			
			JSONArray jArrayDistance = jSONObjectServiceDelivery.getJSONArray("VehicleMonitoringDelivery");
			if (jArrayDistance != null && jArrayDistance.length() > 0) {
				JSONObject jObjectDelivery = jArrayDistance.getJSONObject(0);
				
				// Check if VehicleActivity exists
				if (!jObjectDelivery.has("VehicleActivity")) {
					Logger.errorLog("@No VehicleActivity in delivery");
					setList();
					return;
				}
				
				JSONArray jArrayActiive = jObjectDelivery.getJSONArray("VehicleActivity");
				
				Logger.errorLog("@Found " + jArrayActiive.length() + " vehicles in response");
				
				int successCount = 0;
				for (int i = 0; i < jArrayActiive.length(); i++) {
					// The try around each vehicle keeps one malformed entry from stopping the
					// others; its error is logged and the loop moves on.
					try {
						JSONObject jObjectActiive = jArrayActiive.getJSONObject(i);
						JSONObject jObjectMonitored = jObjectActiive.getJSONObject("MonitoredVehicleJourney");
						
						// Check if MonitoredCall exists
						if (!jObjectMonitored.has("MonitoredCall")) {
							continue;
						}
						
						JSONObject jObjectMonitoredCall = jObjectMonitored.getJSONObject("MonitoredCall");
						String StopPointRef = jObjectMonitoredCall.getString("StopPointRef").trim();
						
						// Check if Extensions exists
						if (!jObjectMonitoredCall.has("Extensions")) {
							continue;
						}
						
						JSONObject jObjectExtensions = jObjectMonitoredCall.getJSONObject("Extensions");
						
						// Check if Distances exists
						if (!jObjectExtensions.has("Distances")) {
							continue;
						}
						
						JSONObject jObjectDistances = jObjectExtensions.getJSONObject("Distances");
						String presentableDistance = jObjectDistances.getString("PresentableDistance");
						
						Logger.errorLog("@Vehicle " + i + " - Stop: " + StopPointRef + ", Distance: " + presentableDistance);
						
						// Update the stop with distance info
						if (hashStopLeft != null && hashStopLeft.containsKey(StopPointRef)) {
							StopModel stopModel = hashStopLeft.get(StopPointRef);
							stopModel.setPresentableDistance(presentableDistance);
							hashStopLeft.put(StopPointRef, stopModel);
							successCount++;
							Logger.errorLog("@Updated left stop: " + StopPointRef + " with distance: " + presentableDistance);
						}
						if (hashStopRight != null && hashStopRight.containsKey(StopPointRef)) {
							StopModel stopModel = hashStopRight.get(StopPointRef);
							stopModel.setPresentableDistance(presentableDistance);
							hashStopRight.put(StopPointRef, stopModel);
							successCount++;
							Logger.errorLog("@Updated right stop: " + StopPointRef + " with distance: " + presentableDistance);
						}
					} catch (Exception e1) {
						Logger.errorLog("@Error processing vehicle " + i + ": " + e1.getMessage());
					}
				}
				Logger.errorLog("@Successfully updated " + successCount + " stops with distance data");
			} else {
				Logger.errorLog("@No vehicle monitoring delivery found in response");
			}
		} catch (Exception e) {
			Logger.errorLog("@Error parsing vehicle data: " + e.getMessage());
			e.printStackTrace();
		}
		// Refresh list once data processed
		setList();
	}

	// Process stop list without distance data when vehicle monitoring fails
	private void processListWithoutDistances() {
		// Clear all presentable distances
		if (hashStopLeft != null) {
			// Nulling the distance makes addViewInList draw just the stop name, because it only
			// appends a distance that is non-null, non-blank and not the text "null".
			for (String stopId : hashStopLeft.keySet()) {
				StopModel stopModel = hashStopLeft.get(stopId);
				if (stopModel != null) {
					stopModel.setPresentableDistance(null);
				}
			}
		}
		if (hashStopRight != null) {
			for (String stopId : hashStopRight.keySet()) {
				StopModel stopModel = hashStopRight.get(stopId);
				if (stopModel != null) {
					stopModel.setPresentableDistance(null);
				}
			}
		}
		setList();
	}

	// Update UI on main thread safely
	private void updateUI() {
		// GetDistance calls this from the main thread, where runOnUiThread runs the block at once.
		// The fragment check is repeated inside because a block posted from another thread may run
		// after detachment.
		if (isFragmentActive() && getActivity() != null) {
			getActivity().runOnUiThread(new Runnable() {
				@Override
				public void run() {
					if (isFragmentActive()) {
						// Update refresh time display
						Date mydate = new Date();
						SimpleDateFormat formatter = new SimpleDateFormat("hh:mm:ss a");
						String timeinrealeformat = formatter.format(mydate).toString();
						if (time != null) {
							time.setText("REFRESH" + " (UPDATED " + timeinrealeformat + ")");
						}
						
						// Clearing the animation stops the refresh icon spinning once fresh data
						// has been drawn.
						if (refreshIcon != null) {
							refreshIcon.clearAnimation();
							refreshIcon.invalidate();
						}
					}
				}
			});
		}
	}
	
	/**
	 * Uses the same JSON path as processVehicleData but checks no keys in advance. The first
	 * vehicle missing a part throws out of the whole loop, keeping the updates made before it. It
	 * never calls setList, so a caller must render afterwards.
	 */
	public void readVehicleMoniteringData(String jsonResponse)
	{
		try {
			String StopPointRef = "";
			String PresentableDistance = "";
			JSONObject jSONObject = new JSONObject(jsonResponse);
			JSONObject jSONObjectSiri = jSONObject.getJSONObject("Siri");
			JSONObject jSONObjectServiceDelivery = jSONObjectSiri
					.getJSONObject("ServiceDelivery");
			JSONArray jArrayDistance = jSONObjectServiceDelivery
					.getJSONArray("VehicleMonitoringDelivery");
			if (jArrayDistance != null && jArrayDistance.length() > 0) {
				JSONArray jArrayActiive = jArrayDistance.getJSONObject(0)
						.getJSONArray("VehicleActivity");
				for (int i = 0; i < jArrayActiive.length(); i++) {
					JSONObject jObjectActiive = jArrayActiive.getJSONObject(i);
					JSONObject jObjectMonitored = jObjectActiive
							.getJSONObject("MonitoredVehicleJourney");
					JSONObject jObjectMonitoredCall = jObjectMonitored
							.getJSONObject("MonitoredCall");
					StopPointRef = jObjectMonitoredCall.getString("StopPointRef").trim();
					JSONObject jObjectExtensions = jObjectMonitoredCall.getJSONObject("Extensions");
					JSONObject jObjectDistances = jObjectExtensions.getJSONObject("Distances");
					PresentableDistance = jObjectDistances.getString("PresentableDistance");
					
					if(hashStopLeft != null && hashStopLeft.containsKey(StopPointRef))
					{
						StopModel stopModel = hashStopLeft.get(StopPointRef);
						stopModel.setPresentableDistance(PresentableDistance);
						hashStopLeft.put(StopPointRef, stopModel);
					}
					
					if(hashStopRight != null && hashStopRight.containsKey(StopPointRef))
					{
						StopModel stopModel = hashStopRight.get(StopPointRef);
						stopModel.setPresentableDistance(PresentableDistance);
						hashStopRight.put(StopPointRef, stopModel);
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Reads Siri, ServiceDelivery, SituationExchangeDelivery[0], Situations, PtSituationElement.
	 * Every element becomes an alert list item. If SituationExchangeDelivery is absent, the
	 * exception is caught and the alert panel and popup flag stay as they were. It touches views,
	 * so it must run on the main thread.
	 */
	public void readVehicleAlertData(String jsonResponse)
	{
		try 
		{
			JSONObject jObj = new JSONObject(jsonResponse);
			JSONObject jSiri = jObj.getJSONObject("Siri");
			
			JSONObject jServiceDelivery = jSiri.getJSONObject("ServiceDelivery");
			JSONArray jArraySituationExchangeDelivery = jServiceDelivery.getJSONArray("SituationExchangeDelivery");
			
			String AlertDesc = "";
			if(jArraySituationExchangeDelivery != null && jArraySituationExchangeDelivery.length() > 0)
			{
				JSONObject jobjArraySituationExchange =  jArraySituationExchangeDelivery.getJSONObject(0);
				JSONObject jobjSituations = jobjArraySituationExchange.getJSONObject("Situations");
				JSONArray jArrayPtSituationElement = jobjSituations.getJSONArray("PtSituationElement");
						
				vehicleMonitoringModels = new ArrayList<VehicleMonitoringModel>();
				for(int i=0; i < jArrayPtSituationElement.length(); i++)
				{
					JSONObject jobjElement =  jArrayPtSituationElement.getJSONObject(i);
					VehicleMonitoringModel vehicleModel = new VehicleMonitoringModel(jobjElement);
					vehicleMonitoringModels.add(vehicleModel);
					// AlertDesc is overwritten on each pass, so with three alerts the popup shows
					// only the third element's Description while the list shows all three.
					AlertDesc = jobjElement.getString("Description");
					llAlert.setVisibility(View.VISIBLE);
					Log.i("Alert", jobjElement.getString("Description"));
				}
				CustomVehicleAlertAdapter customVehicleAlertAdapter = new CustomVehicleAlertAdapter(getActivity().getBaseContext(), vehicleMonitoringModels);
				listAlert.setAdapter(customVehicleAlertAdapter);
				
				if(showServiceAlertDialog)
				{
					showServiceAlertDialog = false;
					
					AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(getActivity());
					// Setting Dialog Title
					alertDialogBuilder.setIcon(R.drawable.alert_icon);
					alertDialogBuilder.setTitle("Bus Service Alert");
			    	 
			        // Setting Dialog Message
					alertDialogBuilder
			            .setMessage(""+AlertDesc)
			            .setPositiveButton("OK",new DialogInterface.OnClickListener() 
			            {
							@Override
							public void onClick(DialogInterface dialog,int id) 
							{
								dialog.cancel();
							}
			            });

					alertDialogBuilder.show();
				}
			}
			else 
			{
				// An empty delivery array hides the panel and also clears the popup flag, so a
				// later response with alerts fills the list without a popup.
				showServiceAlertDialog = false;
				llAlert.setVisibility(View.GONE);
				alert.setText("");
			}
				
		} catch (Exception e) 
		{
			e.printStackTrace();
		}
	}
	
	/**
	 * Rebuilds all rows from the order lists: a header, then one row per stop id. For three stops
	 * the rows are marked first, middle and last. For a single stop the i == 0 branch wins, so it
	 * is marked first but not last.
	 */
	public void setList() {

		llList.removeAllViews();
		if(Left_values != null && Left_values.size() > 0)
		{
			// The header reads as the short name, " to ", and the direction title. A title that
			// was never parsed shows up as the text "null".
			addViewInList(null, true, false,ShortName + " to " + titleLeft, false, false);
			for (int i =0; i < Left_values.size(); i++) 
			{
				if(i== 0)
					addViewInList(hashStopLeft.get(Left_values.get(i)), false, false, "", true,false);
				else if(i == Left_values.size()-1)
					addViewInList(hashStopLeft.get(Left_values.get(i)), false, false, "", false,true);
				else
					addViewInList(hashStopLeft.get(Left_values.get(i)), false, false, "", false,false);
			}
		}
		if(Right_values != null && Right_values.size() > 0)
		{
			addViewInList(null, true, true,ShortName + " to " + titleRight , false, false);
			for (int i =0; i < Right_values.size(); i++) 
			{
				if(i== 0)
					addViewInList(hashStopRight.get(Right_values.get(i)), false, true,"", true,false);
				else if(i == Right_values.size()-1)
					addViewInList(hashStopRight.get(Right_values.get(i)), false, true, "", false,true);
				else
					addViewInList(hashStopRight.get(Right_values.get(i)), false, true, "", false,false);
			}
		}
	}
	
	/**
	 * Header rows carry the direction tag used for scrolling. Stop rows carry the stop code, which
	 * clickListenerOnListItem reads. The try around the whole body means a stop that throws, for
	 * example one with no name, is left out while the other rows are still added.
	 */
	public void addViewInList(StopModel stop,
			boolean isHeader, boolean isRight, String title, boolean isFirst,
			boolean isLast) {
		try 
		{
			View view = null;
			if(isHeader)
			{
				if(isRight)
				{
					view = getActivity().getLayoutInflater().inflate(R.layout.item_list_stop_title_right, llList, false);
					view.setTag(Tag_Stop_Right);
					tv_titleright = (TextView) view.findViewById(R.id.tv_titleright);
					tv_titleright.setText(title);
				}
				else
				{
					view = getActivity().getLayoutInflater().inflate(R.layout.item_list_stop_title_left, llList, false);
					view.setTag(Tag_Stop_Left);
					tv_titleleft = (TextView) view.findViewById(R.id.tv_titleleft);
					tv_titleleft.setText(title);
				}
				
			}
			else
			{
				if(isRight)
				{
					view = getActivity().getLayoutInflater().inflate(R.layout.item_list_stop_right, llList, false);
					TextView textView = (TextView) view.findViewById(R.id.tv_name);
					if(null != stop)
					{
						// With a distance the text becomes name, two spaces, a one-character icon
						// slot, a space and the distance. For "Main St" the slot is character 9
						// after "  " brings the length to 9, so the ImageSpan covers [9,10) and
						// the distance follows after index 10.
						String name = stop.getName().trim();
						String presentableDistance = stop.getPresentableDistance();
						SpannableStringBuilder stopText = new SpannableStringBuilder();
						stopText.append(name);
						// The text "null" is excluded because org.json's getString returns "null"
						// for a JSON null value.
						if(presentableDistance != null && presentableDistance.trim().length() > 0
								&& !presentableDistance.equals("null"))
				        {
							stopText.append("  ");
					        ImageSpan img = new ImageSpan(getActivity(), R.drawable.bus_iconsmall2);
					        stopText.append(" ");
					        stopText.setSpan(img, stopText.length()-1, stopText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
					        stopText.append(" ");
					        stopText.append(presentableDistance);
						}
				        
						textView.setText(stopText);
						// Making the upper connector of the first stop and the lower connector of
						// the last stop transparent ends the route line at the two end stops.
						if (isFirst) {
							view.findViewById(R.id.view_up).setBackgroundColor(
									android.R.color.transparent);
						}
						if (isLast) {
							view.findViewById(R.id.view_down).setBackgroundColor(
									android.R.color.transparent);
						}
						
						view.setTag(stop.getCode());
					}
				}
				else
				{
					//LeftStop
					view = getActivity().getLayoutInflater().inflate(R.layout.item_list_stop_left, llList, false);
					TextView textView = (TextView) view.findViewById(R.id.tv_name);
					if(null != stop)
					{
						String name = stop.getName().trim();
						String presentableDistance = stop.getPresentableDistance();
						SpannableStringBuilder stopText = new SpannableStringBuilder();
						stopText.append(name);
						if(presentableDistance != null && presentableDistance.trim().length() > 0
								&& !presentableDistance.equals("null"))
				        {
							stopText.append("  ");
					        ImageSpan img = new ImageSpan(getActivity(), R.drawable.bus_iconsmall2);
					        stopText.append(" ");
					        stopText.setSpan(img, stopText.length()-1, stopText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
					        stopText.append(" ");
					        stopText.append(presentableDistance);
						}
				        
						textView.setText(stopText);
						view.setTag(stop.getCode());
							
						if (isFirst) {
							view.findViewById(R.id.view_up).setBackgroundColor(
									android.R.color.transparent);
						}
						if (isLast) {
							view.findViewById(R.id.view_down)
									.setBackgroundColor(
											android.R.color.transparent);
						}
					
					}
				}
				// Only stop rows get the click listener, so headers do nothing when tapped.
				view.setOnClickListener(clickListenerOnListItem);
			}
			llList.addView(view);
		} 
		catch (Exception e) 
		{
			e.printStackTrace();
			Logger.errorLog("@Error in addViewInList: " + e.getMessage());
		}
		
	}
	
	
	/**
	 * Opens the dialog first and then fills it from tbl_saveRoute through a new DataBase on the
	 * given context, which replaces the fragment's one. With no saved rows the dialog is dismissed
	 * and a toast says the list is empty.
	 */
	public void showMyRoutes(Context context)
	{
		db = new DataBase(context);
		final Dialog dialog = new Dialog(context);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.save_route_name);
		dialog.show();
		saveRoutesNameModels = new ArrayList<SavedRouteModel>();
		db.open();
		c = db.fetchAllAlerts("tbl_saveRoute", 1);
		if (c != null && c.getCount() > 0 ) 
		{
			if (c.moveToFirst()) 
			{
		          do 
		          { 
		            // Columns follow the row written by addSaveRouteDataInDatabase, after the
		            // serial number.
		            String routeName = c.getString(DatabaseField.SaveRoute_SAVEROUTENAME);
		             saveShortName = c.getString(DatabaseField.SaveRoute_SHORTNAME);
		             saveSr_no = c.getString(DatabaseField.SaveRoute_SR_NO);
		             saveLongName = c.getString(DatabaseField.SaveRoute_LONGNAME);
		             saveDescription = c.getString(DatabaseField.SaveRoute_DESCRIPTION);
		             saveUri = c.getString(DatabaseField.SaveRoute_URI);
		             saveId = c.getString(DatabaseField.SaveRoute_ID);
		             Log.i("Route Name ::", routeName);
		             Log.i("Id ::", saveSr_no);
		             Log.i("shortname :: ", saveShortName);
		             saveRoutesName = new SavedRouteModel();
		             saveRoutesName.setSaveRouteName(routeName);
		             saveRoutesName.setSr_no(saveSr_no);
		             saveRoutesName.setDescription(saveDescription);
		             saveRoutesName.setLongName(saveLongName);
		             saveRoutesName.setShortName(saveShortName);
		             saveRoutesName.setUri(saveUri);
		             saveRoutesName.setId(saveId);
		             saveRoutesNameModels.add(saveRoutesName);
		             // The adapter is rebuilt and set after each row, so when the loop ends the
		             // list shows every row read.
		             if(null != saveRoutesNameModels && saveRoutesNameModels.size() > 0)
		             {
		            	 SaveRouteAdapter saveRouteAdapter = new SaveRouteAdapter(context, saveRoutesNameModels);
		            	 saveRouteList = (ListView) dialog.findViewById(R.id.list_routeName);
			             saveRouteList.setAdapter(saveRouteAdapter);
		             }
		          } 
		          while (c.moveToNext());
		    }
		}
		else
		{
			dialog.dismiss();
			Toast.makeText(context, "Your Route Saved list is Empty", Toast.LENGTH_LONG).show();
		}
		if (c != null ) 
			c.close();
		
		db.close();
	}

	

	/**
	 * Receives scroll callbacks from the ObservableScrollView and keeps the refresh part
	 * below the placeholder view until the list is scrolled past it.
	 */
	@Override
	public void onScrollChanged(int scrollY) {

		// Set the Y position of the refresh part to the scroll amount, but not less than the placeholder top
			try
			{
				// With the placeholder top at 300: a scroll of 120 keeps the bar at 300, and a
				// scroll of 450 moves it to 450 so it stays pinned at the top. The else branch
				// only runs when both values are 0 or less, for example before the first layout.
				// Exceptions such as views not yet set are ignored.
				float newTop = Math.max(mPlaceholderView.getTop(), scrollY);
				if(newTop > 0)
				{
					refresh.setTranslationY(newTop); 
				}
				else
				{
					refresh.setTranslationY(scrollY); 
				}
				}
			catch (Exception e) {
			}
			
	}

	@Override
	public void onDownMotionEvent() {
		// Do nothing 
	}

	@Override
	public void onUpOrCancelMotionEvent() {
		// Do nothing 
	}
	
	/**
	 * Downloads the route's stops for the first display. It reaches the fragment through
	 * fragmentRef, and in both onPreExecute and onPostExecute it does nothing if the fragment is
	 * gone or detached. On success it chains to GetDistance, which later closes the dialog.
	 */
	public class GetStopForRoute extends AsyncTask<String, Integer, String> 
	{
		private final String uri;
	    private final WeakReference<StopListFragment> fragmentRef;
	    /**
	     * Set in onCancelled and checked at the start of doInBackground and in onPostExecute, so a
	     * cancelled task neither fetches nor updates the UI.
	     */
	    private volatile boolean isCancelled = false; 

	    public GetStopForRoute(StopListFragment fragment, String uri) {
	        this.fragmentRef = new WeakReference<>(fragment);
	        this.uri = uri;
	    }

	    @Override
	    protected void onPreExecute() {
	        super.onPreExecute();
	        
	        StopListFragment fragment = fragmentRef.get();
	        // A detached fragment at start cancels the task; onCancelled then runs instead of
	        // onPostExecute.
	        if (fragment == null || !fragment.isAdded() || fragment.getActivity() == null || fragment.getActivity().isFinishing()) {
	            cancel(true);
	            return;
	        }
	        
	        // Kept in PDialog so dismissProgressDialog can close it later, after GetDistance
	        // finishes or on a failure below.
	        fragment.PDialog = ProgressDialog.show(fragment.getActivity(), "", "Please wait...");
	        if (fragment.PDialog != null) {
	            fragment.PDialog.show();
	        }
	    }

	    @Override
	    protected String doInBackground(String... urls) {
	        if (isCancelled) return "-1";
	        
	        String response = "-1";
	        try {
		    	// URLEncoder.encode() encodes any parameter values as required
		        String[] parts = uri.substring(uri.indexOf("?") + 1).split("&");
	
				// Keeps everything before the first '?' and re-encodes each value with URLEncoder
				// in UTF-8. For example "...?id=MTA NYCT_B12&v=2" becomes
				// "...?id=MTA+NYCT_B12&v=2". A parameter without '=' is written as "name=".
				StringBuilder sb = new StringBuilder(uri.substring(0, uri.indexOf("?")) + "?");
				String param, value;
				for (int i = 0; i < parts.length; i++) {
					String[] temp = parts[i].split("=");
					param = temp[0];
					if(temp.length > 1)
					{
						value = temp[1];
					}
					else
					{
						value = "";
					}
						
					sb.append(param).append("=").append(URLEncoder.encode(value, "UTF-8"));
					if (i < parts.length - 1) {
						sb.append("&");
					}
				}
				String updatedUri = sb.toString();
				Logger.errorLog("@Encoded URI: " + maskApiKey(updatedUri));
				// On IOException the response stays "-1", which onPostExecute treats as failure.
				response = makeHttpRequest(updatedUri);
	        } catch (IOException e) {
	            e.printStackTrace();
	        }
	        
	        Logger.errorLog("@Response download :: "+ response);
	        return response;
	    }

	    @Override
	    protected void onPostExecute(String response) {
	        super.onPostExecute(response);
	        
	        StopListFragment fragment = fragmentRef.get();
	        if (fragment == null || !fragment.isAdded() || fragment.getActivity() == null || fragment.getActivity().isFinishing()) {
	            return;
	        }
	        
	        if (isCancelled) return;

	        // Only a body other than the "-1" failure value and not blank is parsed; anything else
	        // shows the connection error.
	        if (!response.equals("-1") && response != "" && response.trim().length() > 0)
	        {
	            if (fragment.readStopRouteData(response)) {
	                if (fragment.stop_right != null) fragment.stop_right.setText(fragment.titleRight);
	                if (fragment.stop_left != null) fragment.stop_left.setText(fragment.titleLeft);
	                
	                // Fetch live vehicle distances; the progress dialog is dismissed when they arrive
	                GetDistance getDistance = new GetDistance(fragment);
	                getDistance.execute("");
	          
	                // A direction bar is shown only when its title was parsed, so a one-direction
	                // route keeps the other bar hidden.
	                if (fragment.titleLeft != null && fragment.linear3 != null) {
	                    fragment.linear3.setVisibility(View.VISIBLE);
	                }
	                if (fragment.titleRight != null && fragment.linear2 != null) {
	                    fragment.linear2.setVisibility(View.VISIBLE);
	                }
	            } else {
	                // A body that fails parsing closes the dialog right away, because GetDistance
	                // will not run to close it.
	                fragment.dismissProgressDialog();
	                if (fragment.isFragmentActive()) {
	                    Common.showAlertDialog2(fragment.getActivity(), "Info", "Failed connecting to the server. Please try again and check your internet connection.", true, false);
	                }
	            }
	        } else {
	            fragment.dismissProgressDialog();
	            if (fragment.isFragmentActive()) {
	                Common.showAlertDialog(fragment.getActivity(), "Info", "Failed connecting to the server. Please try again and check your internet connection.", false, false);
	            }
	        }
	    }
	    
	    /**
	     * Dismissing here covers cancellation after onPreExecute has shown the dialog.
	     */
	    @Override
	    protected void onCancelled() {
	        super.onCancelled();
	        isCancelled = true;
	        
	        StopListFragment fragment = fragmentRef.get();
	        if (fragment != null) {
	            fragment.dismissProgressDialog();
	        }
	    }

	}
	
	/**
	 * Reloads the stops for the manual button and the timer. It differs from GetStopForRoute in
	 * three ways: it picks the dialog message from autoRefresh, it stamps tvTimerRefresh, and it
	 * closes its dialog right after starting GetDistance. Distances therefore arrive after the
	 * dialog is gone.
	 */
	public class GetStopForRouteRefresh extends AsyncTask<String, Integer, String> 
	{
		private final String uri;
	    private final WeakReference<StopListFragment> fragmentRef;
	    private volatile boolean isCancelled = false;

	    public GetStopForRouteRefresh(StopListFragment fragment, String uri) {
	        this.fragmentRef = new WeakReference<>(fragment);
	        this.uri = uri;
	    }

	    @Override
	    protected void onPreExecute() {
	        super.onPreExecute();
	        
	        StopListFragment fragment = fragmentRef.get();
	        if (fragment == null || !fragment.isAdded() || fragment.getActivity() == null || fragment.getActivity().isFinishing()) {
	            cancel(true);
	            return;
	        }
	        
	        // Reading and clearing the flag together means one timer-triggered run shows the auto
	        // message, and any later run shows the manual one unless the timer sets the flag
	        // again.
	        String strMsg = fragment.autoRefresh ? "Auto Refreshing now ..." : "Refreshing...";
            fragment.autoRefresh = false;
	        
	        fragment.PDialog = ProgressDialog.show(fragment.getActivity(), "", strMsg);
	        if (fragment.PDialog != null) {
	            fragment.PDialog.show();
	        }
	        
	        Date mydate = new Date();
			// KK counts hours 0 to 11, so 12:05 PM formats as "00:05PM" and the replacement turns
			// it into "12:05PM". Minutes are always followed by AM or PM, so "00:" can only match
			// the hour.
			SimpleDateFormat formatter = new SimpleDateFormat("KK:mma");
			String timeinrealeformat = formatter.format(mydate).toString();
			if (timeinrealeformat.contains("00:")) 
			{
				timeinrealeformat = timeinrealeformat.replace("00:", "12:");
			}
	        
	        if (fragment.tvTimerRefresh != null) {
	            fragment.tvTimerRefresh.setText("Refreshed at " + timeinrealeformat);
	        }
	    }

	    @Override
	    protected String doInBackground(String... urls) {
	        if (isCancelled) return "-1";
	        
	        String response = "-1";
	        try {
		    	// URLEncoder.encode() encodes any parameter values as required
		        String[] parts = uri.substring(uri.indexOf("?") + 1).split("&");
	
				StringBuilder sb = new StringBuilder(uri.substring(0, uri.indexOf("?")) + "?");
				String param, value;
				for (int i = 0; i < parts.length; i++) {
					String[] temp = parts[i].split("=");
					param = temp[0];
					if(temp.length > 1)
					{
						value = temp[1];
					}
					else
					{
						value = "";
					}
					sb.append(param).append("=").append(URLEncoder.encode(value, "UTF-8"));
					if (i < parts.length - 1) {
						sb.append("&");
					}
				}
				String updatedUri = sb.toString();
				Logger.errorLog("@Encoded URI: " + maskApiKey(updatedUri));
				response = makeHttpRequest(updatedUri);
	        } catch (IOException e) {
	            e.printStackTrace();
	        }
	        
	        Logger.errorLog("@Response download :: "+ response);
	        return response;
	    }

	    @Override
	    protected void onPostExecute(String response) {
	        super.onPostExecute(response);
	        
	        StopListFragment fragment = fragmentRef.get();
	        if (fragment == null || !fragment.isAdded() || fragment.getActivity() == null || fragment.getActivity().isFinishing()) {
	            return;
	        }
	        
	        if (isCancelled) return;

	        if (!response.equals("-1") && response != "" && response.trim().length() > 0) 
	        {
	            if (fragment.readStopRouteData(response)) {
	                if (fragment.stop_right != null) fragment.stop_right.setText(fragment.titleRight);
	                if (fragment.stop_left != null) fragment.stop_left.setText(fragment.titleLeft);
	                
	                // Fetch live vehicle distances
	                GetDistance getDistance = new GetDistance(fragment);
	                getDistance.execute("");
	           
	                // The dialog closes now, while GetDistance redraws the list in the background
	                // when its data arrives.
	                fragment.dismissProgressDialog();
	            } else {
	                fragment.dismissProgressDialog();
	                if (fragment != null && fragment.isAdded() && fragment.getActivity() != null && !fragment.getActivity().isFinishing()) {
	                    Common.showAlertDialog(fragment.getActivity(), "Info", "Failed connecting to the server. Please try again and check your internet connection.", true, false);
	                }
	            }
	        } else {
	            fragment.dismissProgressDialog();
	            if (fragment != null && fragment.isAdded() && fragment.getActivity() != null && !fragment.getActivity().isFinishing()) {
	                Common.showAlertDialog(fragment.getActivity(), "Info", "Failed connecting to the server. Please try again and check your internet connection.", false, false);
	            }
	        }
	    }
	    
	    @Override
	    protected void onCancelled() {
	        super.onCancelled();
	        isCancelled = true;
	        
	        StopListFragment fragment = fragmentRef.get();
	        if (fragment != null) {
	            fragment.dismissProgressDialog();
	        }
	    }
	}
	

	/********************************************************************
	 * Searches the typed route or stop
	 *************************************************************************************/
	
	public void performSearch(){
		
		// Clearing focus and hiding the keyboard comes first, so the keyboard closes even when the
		// network check fails.
		searchBox.clearFocus();
		InputMethodManager in = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
		  in.hideSoftInputFromWindow(searchBox.getWindowToken(), 0);
		if(Common.isNetworkAvailable(getActivity().getBaseContext())){
			DataBaseHelper mydatabase = new DataBaseHelper(getActivity().getBaseContext());
			if (strSearchDataId != null && strSearchDataId.trim().length() > 0) 
			{
				// A stored id takes priority over the typed text, so a selection made from the
				// suggestions is searched by its id.
				searchString = strSearchDataId;
			}
			else
			{
				searchString = searchBox.getText().toString();
			}
			
			Log.e("performSearch", searchString + " :: "+strSearchDataId);

			if (searchString != null && !searchString.isEmpty()){
				//assigning 1 is for route and 2 is for stop
				//If requested data id of route type
				if(mydatabase.getSearchType(searchString).equalsIgnoreCase("1")){
					String url= "https://bustime.mta.info/api/where/stops-for-route/"+searchString+".json?key=YOUR_API_KEY&includePolylines=false&version=2";
					Log.e("StopListFragment", "Url in search route >> "+maskApiKey(url));
					new GetStopForuriMTANYCT(url).execute("");
				}
				
				else if(mydatabase.getSearchType(searchString).equalsIgnoreCase("2")){
					String Url_get_stopCodeUrl= "https://bustime.mta.info/api/siri/stop-monitoring.json?key=YOUR_API_KEY&MonitoringRef="+searchString;
					Log.e("StopListFragment", "Url in search stop >> "+maskApiKey(Url_get_stopCodeUrl));

					new GetStopCodeUrl(Url_get_stopCodeUrl, searchString).execute("");	
				}
				else {
					performNotRecogniseSearch();
				}
			}else{
				Toast.makeText(getActivity().getBaseContext(),"Please key in your route or stop",Toast.LENGTH_SHORT).show();

			}
		}
		else {

			Toast.makeText(getActivity().getBaseContext(),"Unable to access server. Please check your Internet Connection.", Toast.LENGTH_LONG).show();
		}
	}
	
	/**
	 * First step of the search chain: looks the code up as a route. On success it starts
	 * StopListActivity with this URL and the route fields. On failure, or when no route parses, it
	 * hands the current searchString to GetStopForuriMTABC with that prefix on the route id.
	 */
	public class GetStopForuriMTANYCT extends AsyncTask<String, Integer, String> 
	{
		String uriMTNYCT;
		private Exception exception;

		public GetStopForuriMTANYCT(String uriMTNYCT) {
			this.uriMTNYCT = uriMTNYCT;
		}

		@Override
		protected void onPreExecute() {
	        super.onPreExecute();
	        if (getActivity() != null && !getActivity().isFinishing()) {
	            // The dialog goes into the shared PDialog, so it replaces whatever dialog
	            // reference the fragment held before.
	            PDialog = ProgressDialog.show(getActivity(), "", "Loading route information...");
	        }
	    }

	    @Override
		protected String doInBackground(String... urls) {
			String response = "-1";
			try {
				// Only spaces and plus signs are escaped: "stops-for-route/MTA NYCT_M15+.json"
				// becomes "stops-for-route/MTA%20NYCT_M15%2B.json". Without %2B a plus in the path
				// would not reach the server as a literal plus.
				String Url_MTANycBus = uriMTNYCT
						.replace(" ", "%20").replace("+", "%2B");

				Logger.errorLog("@MTANYCT Request URL: " + maskApiKey(Url_MTANycBus));
				// Making HTTP request
				response = makeHttpRequest(Url_MTANycBus);
				return response;

			} catch (IOException e) {
				exception = e;
				Logger.errorLog("@MTANYCT Connection Error: " + e.getMessage());
				return "-1";
			}
		}

		@Override
	    protected void onPostExecute(String response) 
	    {
			super.onPostExecute(response);
			
			// Check if the activity is still valid
			if (getActivity() == null || getActivity().isFinishing()) {
				return;
			}

			// On connection or server errors, fall back to the MTABC route lookup
			if (exception != null || response.equals("-1") || response == null || response.trim().isEmpty()) {
				dismissProgressDialog();
				
				String Url_MTA_BUSCO = "https://bustime.mta.info/api/where/stops-for-route/MTABC_"+searchString+".json?key=YOUR_API_KEY&includePolylines=false&version=2";
				Logger.errorLog("@Fallback to MTABC: " + maskApiKey(Url_MTA_BUSCO));
				new GetStopForuriMTABC(Url_MTA_BUSCO).execute("");
				return;
			}

			// Parse the route data
			stopsForRoutesModels = JsonParser.readStopRouteData(response);
			if (stopsForRoutesModels != null && !stopsForRoutesModels.isEmpty()) 
			{
				// The route fields are copied from the first parsed route onto this fragment
				// before being passed as extras to the new StopListActivity.
				Description = stopsForRoutesModels.get(0).getDescription();
				Id = stopsForRoutesModels.get(0).getId();
				LongName = stopsForRoutesModels.get(0).getLongName();
				ShortName = stopsForRoutesModels.get(0).getShortName();

				if(Common.isNetworkAvailable(getActivity().getBaseContext())){
					Intent intent = new Intent(getActivity().getBaseContext(), StopListActivity.class);
					getActivity().overridePendingTransition(0, 0);
					intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
					intent.putExtra("Uri", uriMTNYCT);
					intent.putExtra("Description", Description);
					intent.putExtra("Id",Id);
					intent.putExtra("LongName",LongName);
					intent.putExtra("ShortName",ShortName);
					intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					getActivity().overridePendingTransition(0, 0);
					startActivity(intent);
				}  
				else 
				{
					showNetworkError();
				}
			} 
			else 
			{
				// If valid data is not found, check MTABC
				String Url_MTA_BUSCO = "https://bustime.mta.info/api/where/stops-for-route/MTABC_"+searchString+".json?key=YOUR_API_KEY&includePolylines=false&version=2";
				new GetStopForuriMTABC(Url_MTA_BUSCO).execute("");
			}

			// Runs after both the navigation and the no-data fallback, so the dialog never stays
			// open while the next step runs.
			dismissProgressDialog();
		}

		private void showNetworkError() {
			Toast.makeText(getActivity().getBaseContext(),"Unable to access server. Please check your Internet Connection.", Toast.LENGTH_LONG).show();
		}

	}
	
	
	/**
	 * Second step of the search chain: tries the code with that prefix as a route. It shows no
	 * dialog of its own. On any failure, or when no route parses, it tries the code as a stop
	 * through GetStopCodeUrl.
	 */
	public class GetStopForuriMTABC extends AsyncTask<String, Integer, String> {
		String uriMTABC;
		private Exception exception;

		public GetStopForuriMTABC(String uriMTABC) {
			this.uriMTABC = uriMTABC;
		}

		@Override
		protected void onPreExecute() {
	        super.onPreExecute();
	    }

	    @Override
		protected String doInBackground(String... urls) {
			String response = "-1";
			try {
				String Url_MTABC = uriMTABC
						.replace(" ", "%20").replace("+", "%2B");

				Logger.errorLog("@MTABC Request URL: " + maskApiKey(Url_MTABC));
				// Making HTTP request
				response = makeHttpRequest(Url_MTABC);
				return response;

			} catch (IOException e) {
				exception = e;
				Logger.errorLog("@MTABC Connection Error: " + e.getMessage());
				return "-1";
			}
		}

		@Override
	    protected void onPostExecute(String response) 
	    {
			super.onPostExecute(response);
			
			// Check if the activity is still valid
			if (getActivity() == null || getActivity().isFinishing()) {
				return;
			}

			// Check for connection or server communication errors
			if (exception != null || response.equals("-1") || response == null || response.trim().isEmpty()) {
				// If "Route ID" search fails, try the "Stop Code" search as a last resort
				String Url_get_stopCodeUrl= "https://bustime.mta.info/api/siri/stop-monitoring.json?key=YOUR_API_KEY&MonitoringRef="+searchString;
				new GetStopCodeUrl(Url_get_stopCodeUrl, searchString).execute("");
				return;
			}

			// Parse the route data
			stopsForRoutesModels = JsonParser.readStopRouteData(response);
			if (stopsForRoutesModels != null && !stopsForRoutesModels.isEmpty()) 
			{
				Description = stopsForRoutesModels.get(0).getDescription();
				Id = stopsForRoutesModels.get(0).getId();
				LongName = stopsForRoutesModels.get(0).getLongName();
				ShortName = stopsForRoutesModels.get(0).getShortName();

				if(Common.isNetworkAvailable(getActivity().getBaseContext())){
					Intent intent = new Intent(getActivity().getBaseContext(), StopListActivity.class);
					getActivity().overridePendingTransition(0, 0);
					intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
					intent.putExtra("Uri", uriMTABC);
					intent.putExtra("Description", Description);
					intent.putExtra("Id",Id);
					intent.putExtra("LongName",LongName);
					intent.putExtra("ShortName",ShortName);
					intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					getActivity().overridePendingTransition(0, 0);
					startActivity(intent);
				}  
				else 
				{
					showNetworkError();
				}
			} 
			else 
			{
				// If valid data is not found, try the Stop Code search
				String Url_get_stopCodeUrl= "https://bustime.mta.info/api/siri/stop-monitoring.json?key=YOUR_API_KEY&MonitoringRef="+searchString;
				new GetStopCodeUrl(Url_get_stopCodeUrl, searchString).execute("");
			}
		}

		private void showNetworkError() {
			Toast.makeText(getActivity().getBaseContext(),"Unable to access server. Please check your Internet Connection.", Toast.LENGTH_LONG).show();
		}
	}
	
	/**
	 * Last step of the search chain: fetches stop monitoring for the code. A failed request shows
	 * a toast. A body without the expected structure only closes the dialog. A valid body opens
	 * StopMonitoringActivity.
	 */
	public class GetStopCodeUrl extends AsyncTask<String, Integer, String> 
	{
		String uri;
		/**
		 * This field shadows the fragment's searchString, so the Code extra keeps the value given
		 * at construction even if another search changes the fragment field.
		 */
		String searchString;
		private Exception exception;

		public GetStopCodeUrl(String uri, String searchString) {
			this.uri = uri;
			this.searchString = searchString;
		}

		@Override
		protected void onPreExecute() {
	        super.onPreExecute();
	    }

	    @Override
		protected String doInBackground(String... urls) { 
			String response = "-1";
			try {
				String url_stop = uri
						.replace(" ", "%20").replace("+", "%2B");
				
				Logger.errorLog("@StopCode Request URL: " + maskApiKey(url_stop));
				response = makeHttpRequest(url_stop);
				return response;

			} catch (IOException e) {
				exception = e;
				Logger.errorLog("@StopCode Connection Error: " + e.getMessage());
				return "-1";
			}
		}

		@Override
	    protected void onPostExecute(String response) 
	    {
			super.onPostExecute(response);
			
			if (getActivity() == null || getActivity().isFinishing()) {
				return;
			}

			// Check for communication errors
			if (exception != null || response.equals("-1") || response == null || response.trim().isEmpty()) {
				showFinalError();
				return;
			}

			// Parse data structure and check for expected elements
			if (!readStopCodeData(response)) 
			{
				showNoDataError();
				return;
			}
			
			// All checks passed, navigate to StopMonitoringActivity
			navigateToStopMonitoring(response);
		}
		
		/**
		 * Same structure check as the fragment's readStopCodeData, which this private copy shadows
		 * inside the task. An empty MonitoredStopVisit array still passes.
		 */
		private boolean readStopCodeData(String jsonResponse) {
			try {
				JSONObject jObj = new JSONObject(jsonResponse);
				JSONObject jSiri = jObj.getJSONObject("Siri");
				JSONObject jSvcDlvry = jSiri.getJSONObject("ServiceDelivery");
				JSONArray jStopMonitor = jSvcDlvry.getJSONArray("StopMonitoringDelivery");
				JSONObject obj = jStopMonitor.getJSONObject(0);
				JSONArray MonitoredStopVisit = obj.getJSONArray("MonitoredStopVisit");
				
				if (MonitoredStopVisit != null) {
					int length = MonitoredStopVisit.length();
				}
				return true;
			} catch (Exception e) {
				e.printStackTrace();
			}
			return false;
		}

		private void navigateToStopMonitoring(String response) 
		{
			if(Common.isNetworkAvailable(getActivity().getBaseContext()))
			{
				Intent intent = new Intent(getActivity().getBaseContext(), StopMonitoringActivity.class);
				getActivity().overridePendingTransition(0, 0);
				intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
				// The activity gets both the request URL and the searched code, along with the
				// current fragment's ShortName and LineRef.
				intent.putExtra("StopUri",uri);
				intent.putExtra("Code",searchString);
				intent.putExtra("ShortName",ShortName);
				intent.putExtra("LineRef",LineRef);
				intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				getActivity().overridePendingTransition(0, 0);
				startActivity(intent);
			} else 
			{
				showNetworkError();
			}
		}

		private void showFinalError() {
			if (getActivity() != null) {
				// Called from onPostExecute on the main thread, so runOnUiThread runs the toast
				// immediately.
				getActivity().runOnUiThread(new Runnable() {
					@Override
					public void run() {
						Toast.makeText(getActivity().getBaseContext(), "No response from server. Try again later!", Toast.LENGTH_LONG).show();
					}
				});
			}
		}

		private void showNoDataError() {
			if (getActivity() != null) {
				getActivity().runOnUiThread(new Runnable() {
					@Override
					public void run() {
						if (PDialog != null && PDialog.isShowing()) {
							PDialog.dismiss();
						}
					}
				});
			}
		}

		private void showNetworkError() {
			if (getActivity() != null) {
				getActivity().runOnUiThread(new Runnable() {
					@Override
					public void run() {
						Toast.makeText(getActivity().getBaseContext(),"Unable to access server. Please check your Internet Connection.", Toast.LENGTH_LONG).show();
					}
				});
			}
		}
	}
	
	/**
	 * Fetches live vehicle positions for the route, attaches them to the stop models and redraws
	 * the list. Both route-loading tasks start it after a successful parse. Its onPostExecute
	 * always ends by closing the shared progress dialog.
	 */
	public class GetDistance extends AsyncTask<String, Integer, String> 
	{
		private Exception exception;
	    private final WeakReference<StopListFragment> fragmentRef;
	    private volatile boolean isCancelled = false;

	    public GetDistance(StopListFragment fragment) {
	        this.fragmentRef = new WeakReference<>(fragment);
	    }

	    @Override
		protected void onPreExecute() {
	        super.onPreExecute();
	    }

	    @Override
		protected String doInBackground(String... urls) {
	        if (isCancelled) return "-1";
	        
	        StopListFragment fragment = fragmentRef.get();
	        // With the fragment already collected there is no route id to ask for, so the task
	        // ends with the failure value.
	        if (fragment == null) return "-1";
	        
	        HttpURLConnection urlConnection = null;
	        try {
	        	// Build the Vehicle Monitoring URL for the current route
	        	String urlString = "https://bustime.mta.info/api/siri/vehicle-monitoring.json"
	        			+ "?key=YOUR_API_KEY&LineRef=" + URLEncoder.encode(fragment.Id.trim(), "UTF-8");
	        	
	        	// The LineRef value is the trimmed route Id, URL-encoded, so an Id such as "MTA
	        	// NYCT_B12" is sent as "MTA+NYCT_B12".
	        	Logger.errorLog("@Vehicle Monitoring Request URL: " + maskApiKey(urlString));
	        	URL url = new URL(urlString);
	        	
	        	// Open connection with proper configuration
	        	urlConnection = (HttpURLConnection) url.openConnection();
	        	urlConnection.setRequestMethod("GET");
	        	// These timeouts are 20 seconds, longer than makeHttpRequest's 15. The no-cache
	        	// header asks intermediaries not to serve a stored copy of the positions.
	        	urlConnection.setConnectTimeout(20000);
	        	urlConnection.setReadTimeout(20000);
	        	urlConnection.setDoInput(true);
	        	
	        	// Request headers
	        	urlConnection.setRequestProperty("User-Agent", "MTA-Bus-Tracker-Android");
	        	urlConnection.setRequestProperty("Accept", "application/json");
	        	urlConnection.setRequestProperty("Cache-Control", "no-cache");
	        	
	        	int responseCode = urlConnection.getResponseCode();
	            Logger.errorLog("@Vehicle Monitoring Response Code: " + responseCode);
	        	
	        	if (responseCode == 200) {
	        		InputStream is = urlConnection.getInputStream();
	        		BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(is));
	        		StringBuilder builder = new StringBuilder();
	        		String line;
	        		while ((line = bufferedReader.readLine()) != null) {
	        			// Checking the flag between lines lets a cancelled task stop reading a
	        			// long body partway through.
	        			if (isCancelled) {
	        				bufferedReader.close();
	        				return "-1";
	        			}
	        			builder.append(line);
	        		}
	        		bufferedReader.close();
	        		String response = builder.toString();
	        		Logger.errorLog("@Vehicle Monitoring Response Received - Length: " + response.length());
	        		// Log the start of long responses
	        		if (response.length() > 500) {
	        			// Only the first 500 characters of a long body are logged, keeping the log
	        			// line bounded.
	        			Logger.errorLog("@First 500 chars: " + response.substring(0, 500));
	        		}
	        		return response;
	        	} else {
	        		Logger.errorLog("@Vehicle Monitoring HTTP Error: " + responseCode);
	        		throw new IOException("Server returned HTTP " + responseCode);
	        	}
	        	
	        } catch (IOException e) {
	        	exception = e;
	        	Logger.errorLog("@Vehicle Monitoring Connection Error: " + e.getMessage());
	        } catch (Exception e) {
	        	exception = e;
	        	Logger.errorLog("@Vehicle Monitoring General Error: " + e.getMessage());
	        } finally {
	        	if (urlConnection != null) {
	        		urlConnection.disconnect();
	        	}
	        }
	        
	        return "-1";
	    }

	    @Override
	    protected void onPostExecute(String response) 
	    {
	        super.onPostExecute(response);
	        
	        StopListFragment fragment = fragmentRef.get();
	        if (fragment == null || !fragment.isAdded() || fragment.getActivity() == null || fragment.getActivity().isFinishing()) {
	            return;
	        }
	        
	        if (isCancelled) return;
	        
	        // If vehicle monitoring failed, proceed without distance data
	        if (exception != null || response.equals("-1") || response == null || response.trim().isEmpty()) {
	        	// Without vehicle data the stops are still drawn, just without distances.
	        	Logger.errorLog("@Vehicle Monitoring Failed - proceeding without distance data");
	        	fragment.processListWithoutDistances();
	        } else {
	        	// Process the vehicle data to update distances, then the route's service alerts
	        	fragment.processVehicleData(response);
	        	// Alerts are read from the same vehicle monitoring body, after processVehicleData
	        	// has already rebuilt the rows.
	        	fragment.readVehicleAlertData(response);
	        }
	        
	        fragment.updateUI();
	        // This closes the dialog left open by GetStopForRoute. After a refresh, that task has
	        // already closed its own dialog and PDialog is null, so this call does nothing.
	        fragment.dismissProgressDialog();
	    }
	    
	    @Override
	    protected void onCancelled() {
	        super.onCancelled();
	        isCancelled = true;
	        
	        StopListFragment fragment = fragmentRef.get();
	        if (fragment != null) {
	            fragment.dismissProgressDialog();
	        }
	    }
	}

	/**
	 * Resolves free text to a route code and starts the route search chain. A text found in
	 * Common.namelist is replaced by the entry at the same index in Common.codelist, upper-cased
	 * and trimmed. Other text is upper-cased, and a "-SBS" form is shortened, so "m15-sbs" becomes
	 * "M15+". The result is stored in searchString so the fallback tasks reuse the converted code.
	 */
	public void performNotRecogniseSearch(){
		
		searchBox.clearFocus();
		InputMethodManager in = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
		  in.hideSoftInputFromWindow(searchBox.getWindowToken(), 0);
		if (Common.isNetworkAvailable(getActivity().getBaseContext())) {
			searchString = searchBox.getText().toString();
			if (searchString != null && !searchString.isEmpty()) {
				if (Common.namelist.contains(searchString)) {
					int index = Common.namelist.indexOf(searchString);
					searchString = Common.codelist.get(index).toString().toUpperCase(Locale.getDefault()).trim();
					// The path prefix contains a space, which GetStopForuriMTANYCT escapes to %20
					// before the request.
					String Url_MTANycBus= "https://bustime.mta.info/api/where/stops-for-route/MTA NYCT_"+searchString+".json?key=YOUR_API_KEY&includePolylines=false&version=2";
					new GetStopForuriMTANYCT(Url_MTANycBus).execute("");
				}
				else {
					
					searchString = searchBox.getText().toString().toUpperCase(
							Locale.getDefault()).trim();
					// Trimming can leave an empty string from input made only of spaces, in which
					// case nothing is started.
					if (searchString != null && searchString.length() > 0) {
						if (searchString.contains("-SBS")) {
							searchString = searchString.split("-")[0] + "+";
						}

						String Url_MTANycBus= "https://bustime.mta.info/api/where/stops-for-route/MTA NYCT_"+searchString+".json?key=YOUR_API_KEY&includePolylines=false&version=2";
						new GetStopForuriMTANYCT(Url_MTANycBus).execute("");
					}
				}
			} else {
				Toast.makeText(getActivity().getBaseContext(),
						"Please enter place to serach", Toast.LENGTH_SHORT)
						.show();
			}
		} else {

			Toast.makeText(
					getActivity().getBaseContext(),
					"Unable to access server. Please check your Internet Connection.",
					Toast.LENGTH_LONG).show();
		}
	}					
	
	@Override
	public void onPause() {
		super.onPause();
		// commit writes the preference synchronously before the fragment pauses.
		SharedPreferences.Editor editor = getActivity().getSharedPreferences(
				MY_PREFS_NAME, Context.MODE_PRIVATE).edit();
		editor.putString("Search", ShortName);
		editor.commit();
		// Cancelling the timer leaves timeleft at its last tick, which onResume uses to continue
		// the countdown.
		timer.cancel();
	}
	private void timerResume() 
	{
		timerStart(timeleft); //fetch the stored time prior to onPause
	}

	/**
	 * Cancelling any running timer first keeps only one countdown active. Each tick shows whole
	 * seconds by integer division, so 59 999 milliseconds reads as "(Next in 59 s)".
	 */
	private void timerStart(long timeLengthMilli) 
	{
		if (timer != null) 
		{
			timer.cancel();
		}
		timer = new CountDownTimer(timeLengthMilli,1000) 
		{	
			@Override
			public void onTick(long millisUntilFinished) 
			{
				// A tick after detachment stops the timer, so no more ticks or refreshes happen
				// for a detached fragment.
				if (!isFragmentActive()) {
					cancel();
					return;
				}
				timeleft = millisUntilFinished;
				if (countdownTimer != null)
					countdownTimer.setText("(Next in " + millisUntilFinished / 1000 + " s)");
			}
			
			@Override
			public void onFinish() 
			{
				if (!isFragmentActive()) return;
				
				if(Common.isNetworkAvailable(getActivity().getBaseContext()))
				{
					// The flag is set before execute() because onPreExecute runs inside execute()
					// and reads it right away.
					autoRefresh = true;
					new GetStopForRouteRefresh(StopListFragment.this,Uri).execute("");
				}
				else 
				{
					Toast.makeText(getActivity().getBaseContext(), "Unable to access server. Please check your Internet Connection.", Toast.LENGTH_LONG).show();
				}
				// The next minute is started even when there was no network, so automatic refresh
				// keeps cycling while the fragment stays active.
				timerStart(60000);
			}
		}.start();
	}
	

	private void dismissProgressDialog()
	{
		// Only a showing dialog of an attached fragment is dismissed, also while its activity
		// finishes; the reference is always dropped, so later calls do nothing.
		if (getActivity() != null && PDialog != null && PDialog.isShowing()) {
			PDialog.dismiss();
		}
		PDialog = null;
	}
	
	@Override
	public void onDestroy() {
		// Closing the dialog here keeps it from outliving the fragment and leaking its window.
		dismissProgressDialog();
		super.onDestroy();
	}

	@Override
	public void onResume() {
		super.onResume();
		// The first resume after onCreateView starts a full minute, because onCreateView resets
		// timeleft to 60000.
		timerResume();
	}

	@Override
	public void onClick(View v) {
		// Only the remind, save-route and recent views register this listener, so the final else
		// branch handles the recent button.
		if (v == remind) {
			Intent intent = new Intent(getActivity(), RemindMe.class);
			intent.putExtra("ShortName", ShortName);
			intent.putExtra("Id", Id);
			// Request code 1 is the one onActivityResult checks to update the reminder icon.
			startActivityForResult(intent, 1);
		} else if (v == saveRoute) {
			final Dialog dialog = new Dialog(getActivity());
			dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
			dialog.setContentView(R.layout.dialogsave);
			RouteName = (EditText) dialog.findViewById(R.id.RouteName);
			dialog.findViewById(R.id.btnsave).setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View button) {
					// The route is saved under whatever name is in the field, including an empty
					// one.
					addSaveRouteDataInDatabase(RouteName.getText().toString());
					dialog.dismiss();
				}
			});
			dialog.show();
		} else {
			showMyRoutes(getActivity());
		}
	}

	//********** Declaration of Common Part ********************************************//
			
			View.OnClickListener clickListenerOnListItem = new View.OnClickListener() {
				@Override
				public void onClick(View v) {

					// The tag holds the stop code set by addViewInList on each stop row, so this
					// listener must only be attached to views tagged that way.
					String stopCode = v.getTag().toString();

					// Bundle.getString returns null when the hosting intent has no "StopID" extra,
					// and that null is then passed on as LineRef.
					LineRef = getActivity().getIntent().getExtras().getString("StopID");

					Intent intent = new Intent(v.getContext(),
							StopMonitoringActivity.class);
					getActivity().overridePendingTransition(0, 0);
					intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
					intent.putExtra("Code", stopCode);
					intent.putExtra("ShortName", ShortName);
					intent.putExtra("LineRef", LineRef);
					getActivity().overridePendingTransition(0, 0);
					startActivity(intent);
				}
			};
}
