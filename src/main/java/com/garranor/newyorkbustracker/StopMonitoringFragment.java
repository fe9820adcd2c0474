/*
 * Shows live bus arrivals and service alerts for one stop, and can send the user on to route, stop
 * or saved-route screens. onCreateView reads the stop code from the host activity's intent and
 * builds a stop-monitoring URI from it. It then starts GetStopMonitoringdata, which downloads off
 * the UI thread, parses the vehicles and alerts, and redraws the arrival list through
 * addViewInList. A 60-second CountDownTimer, started in onResume and paused in onPause, runs
 * GetStopMonitoringdataRefresh, which repeats that drawing and also serves the manual refresh
 * controls. addViewInList depends on ForMinutes and ForTime writing shared fields (diffmin,
 * sbArrivalTime, showMinutesColor, strDate, HOUR, MINUTE, am_pm) before each row's text is built,
 * and on readStopAlertData setting strResTime before any row is drawn. GetStopForuriMTANYCT,
 * GetStopForuriMTABC and GetStopCodeUrl form a fallback chain of lookups, and showMyRoutes lists
 * saved routes from the local database in a dialog.
 */
package com.garranor.newyorkbustracker;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.animation.Animation;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.normelix.CustomStopAlertAdapter;
import com.normelix.SaveRouteAdapter;
import com.connection.HttpProcess;
import com.connection.JsonParser;
import com.dalletia.DataBase;
import com.dalletia.DataBaseHelper;
import com.dalletia.DatabaseField;
import com.jalrafen.Logger;
import com.models.SavedRouteModel;
import com.models.SearchObject;
import com.models.StopMonitoringModel;
import com.models.StopsForRoutesModel;
import com.util.Common;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.TimeZone;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONObject;

public class StopMonitoringFragment extends Fragment implements View.OnClickListener, ObservableScrollView.Callbacks {

    String strSearchDataId = "";
    /**
     * Description, Id, LongName and ShortName are overwritten by the route lookup tasks and passed
     * on as extras. ShortName is first read from the intent and also names the route in the "no
     * scheduled service" message. searchString is appended to the fallback lookup URIs.
     */
    String Description, Id, LongName, ShortName, searchString;
    /**
     * Holds the parsed result of the last route lookup made by GetStopForuriMTANYCT or
     * GetStopForuriMTABC.
     */
    ArrayList<StopsForRoutesModel> stopsForRoutesModels;
    /**
     * Header label that shows the time the view was created, not the time of the last refresh
     * (tvTimerRefresh shows that).
     */
    private TextView time;
    private View mPlaceholderView;
    /**
     * The saved-route fields are scratch values that showMyRoutes overwrites for each cursor row
     * before copying them into a new SavedRouteModel.
     */
    private SavedRouteModel saveRoutesName;
    private String saveId;
    private String saveUri;
    private String saveLongName;
    private String saveDescription;
    private String saveShortName;
    private String saveSr_no;
    /**
     * These four are reassigned for every model in the draw loop, so after the loop StopName holds
     * the last row's stop point name, which is what the stopName label shows.
     */
    String StopName;
    String destinationName;
    String publishedLineName;
    String present;
    /**
     * ResponseTimestamp of the last parsed response, set by readStopAlertData. ForMinutes measures
     * each arrival against it, so it must be set before addViewInList runs.
     */
    String strResTime;
    /**
     * Built once in onCreateView; every manual and automatic refresh requests this same URI.
     */
    String stopUri;
    TextView stopName;
    public final String TAG = "StopListFragment";
    /**
     * Progress dialog of GetStopForuriMTANYCT only; the two monitoring tasks keep their own
     * dialogs. onPause, onDetach and onDestroy dismiss it.
     */
    ProgressDialog PDialog;
    public static CustomAutoCompleteView searchBox;
    /**
     * onDetach removes mLocationListener from this manager when it is non-null.
     */
    public LocationManager mLocationManager;
    private Location location;
    private Location mLastLocation;
    TextView route;
    /**
     * Handles to the running initial load and refresh tasks. Starting a new one cancels the old
     * one, the lifecycle callbacks cancel both, and each task clears its handle when it ends.
     */
    private GetStopMonitoringdata currentAsyncTask;
    private GetStopMonitoringdataRefresh currentRefreshTask;
    ListView listAlert;
    LinearLayout llAlert;
    private TextView tvTextBusStop;
    TextView alert;
    String code;
    /**
     * Replaced by each load or refresh with the freshly parsed and sorted vehicles.
     */
    ArrayList<StopMonitoringModel> stopMonitoringModels;
    double lat, lng;
    TextView txt_stopName, txt_stopCode, txt_network;
    LinearLayout llMilesAway;
    Animation rotation;
    ImageView refreshIcon;
    /**
     * Created in onCreateView; showMyRoutes uses the separate DataBase in db instead.
     */
    DataBaseHelper mdatabase;
    private Button homeButton, refreshButton;
    private LinearLayout refresh;
    private ObservableScrollView mObservableScrollView;
     /**
      * Opened and closed inside each showMyRoutes call.
      */
     private DataBase db;
    /**
     * Stores data under ARG_CATEGORY in the fragment arguments. The view setup in onCreateView
     * reads its inputs from the host activity's intent extras, not from these arguments.
     */
    public static StopMonitoringFragment newInstant(String data) {
        StopMonitoringFragment fragment = new StopMonitoringFragment();
        Bundle args = new Bundle();
        args.putString(ARG_CATEGORY, data);
        fragment.setArguments(args);
        return fragment;
    }
    /**
     * Key under which newInstant stores its string argument.
     */
    public static final String ARG_CATEGORY = "category";
    public static ArrayAdapter<SearchObject> myAdapter;


    /**
     * Requires the host activity's intent to carry extras: getExtras() returns null when there are
     * none, and the getString calls would then throw. Button wiring and the initial load happen
     * here, but the countdown starts only in onResume.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View view = inflater.inflate(R.layout.one_stop_monitoring,container, false);
        llMilesAway = (LinearLayout) view.findViewById(R.id.ll_listMilesAway);
        llAlert = (LinearLayout) view.findViewById(R.id.ll_alert);
        refreshIcon = (ImageView) view.findViewById(R.id.refresh_icon);
        route = (TextView) view.findViewById(R.id.tv_route);
        listAlert = (ListView) view.findViewById(R.id.listAlert);
        alert = (TextView) view.findViewById(R.id.tv_alert);
         stopName =(TextView)view.findViewById(R.id.StopName);

        // The alert area stays hidden until readStopAlertData finds at least one situation.
        llAlert.setVisibility(View.GONE);
        // The stop code goes into the request URI and the "Bus Stop" label, and is used in the
        // no-service message when ShortName is null.
        code =getActivity().getIntent().getExtras().getString("Code");
        getActivity().getIntent().getExtras().getString("stopName");
         // The stop code is the MonitoringRef query value, so a code containing spaces is only
         // fixed later by the tasks' replace of spaces with %20.
         stopUri ="https://bustime.mta.info/api/siri/stop-monitoring.json?key=YOUR_API_KEY&MonitoringRef="+code;


        ShortName =getActivity().getIntent().getExtras().getString("ShortName");


        // Cancels any earlier initial load so two tasks never redraw llMilesAway over each other.
        if (currentAsyncTask != null) {
            currentAsyncTask.cancel(true);
        }
        currentAsyncTask = new GetStopMonitoringdata(stopUri);
        currentAsyncTask.execute("");
        // Refresh Time used in the Page
        String refreshTime = new SimpleDateFormat("hh:mm:ss a").format(new Date()).toString();
        (mObservableScrollView = (ObservableScrollView) view.findViewById(R.id.ScrollView)).setCallbacks(this);
        // The refresh layout and the refresh button get identical listeners below, so tapping
        // either starts the same refresh.
        refresh = (LinearLayout) view.findViewById(R.id.refresh);
        refreshButton = (Button) view.findViewById(R.id.refreshButton);


        // Found here so that the first onTick, which comes after onResume, has a view to write
        // into.
        tvTimerRefresh = (TextView) view.findViewById(R.id.tvTimerRefresh);
        countdownTimer = (TextView) view.findViewById(R.id.countdownTimer);



        // Home goes to MainActivity and then finishes the host activity.
        homeButton=(Button) view.findViewById(R.id.home) ;
        // The "recent" view uses the fragment's own onClick, which opens the saved-routes dialog.
        view.findViewById(R.id.recent).setOnClickListener(this);
        // Set Refresh Text
        time = (TextView) view.findViewById(R.id.tv_refresh_time);
        // refreshTime uses hh (hours 1 to 12), so a load just after noon reads like "12:05:30 PM".
        time.setText("REFRESH (UPDATED "+refreshTime+")");
        // Set Text of Bus Stop Layout
        tvTextBusStop = (TextView) view.findViewById(R.id.tvTextBusStop);
        // Only the "MTA_" prefix is removed, and everywhere it occurs; for example the code
        // "MTA_123" shows as "Bus Stop: 123".
        tvTextBusStop.setText("Bus Stop: "+(code.replace("MTA_","")));


        // Runs after every layout pass and reports the current scroll offset to onScrollChanged,
        // whose body is empty in this class.
        mObservableScrollView.getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        onScrollChanged(mObservableScrollView.getScrollY());
                    }
                });


        // home intent to home activity
        homeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // CLEAR_TOP brings an existing MainActivity in the task to the front and removes
                // the activities above it. The two overridePendingTransition(0, 0) calls and
                // NO_ANIMATION suppress the switch animation.
                Intent intent = new Intent(getActivity().getBaseContext(), MainActivity.class);
                getActivity().overridePendingTransition(0, 0);
                intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.putExtra("Activity", "value");
                getActivity().overridePendingTransition(0, 0);
                startActivity(intent);
                getActivity().finish();
            }
        });

        // A refresh starts only when Common reports a network; otherwise a toast is shown and
        // nothing is requested. A pending refresh is cancelled first, so only the newest result
        // draws.
        refreshButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Common.isNetworkAvailable(getActivity().getBaseContext())) {
                    if (currentRefreshTask != null) {
                        currentRefreshTask.cancel(true);
                    }
                    currentRefreshTask = new GetStopMonitoringdataRefresh(stopUri);
                    currentRefreshTask.execute("");
                } else {
                    Toast.makeText(getActivity().getBaseContext(), "Unable to access server. Please check your Internet Connection.", Toast.LENGTH_LONG).show();
                }
            }
        });

        // Same steps as the refresh button's listener.
        refresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Common.isNetworkAvailable(getActivity().getBaseContext())) {
                    if (currentRefreshTask != null) {
                        currentRefreshTask.cancel(true);
                    }
                    currentRefreshTask = new GetStopMonitoringdataRefresh(stopUri);
                    currentRefreshTask.execute("");
                } else {
                    Toast.makeText(getActivity().getBaseContext(), "Unable to access server. Please check your Internet Connection.", Toast.LENGTH_LONG).show();
                }
            }
        });

        // Initialize Database
        mdatabase = new DataBaseHelper(getActivity());

        return view;
    }



    /**
     * tvTimerRefresh shows when the last refresh started, and countdownTimer shows the seconds
     * until the next automatic one.
     */
    private CountDownTimer timer;
    TextView tvTimerRefresh, countdownTimer;
    /**
     * Set by the timer's onFinish just before it starts a refresh; the refresh task reads it and
     * resets it to pick its dialog message.
     */
    private boolean autoRefresh = false;
    /**
     * Remaining milliseconds of the current countdown, updated on every tick. onPause cancels the
     * timer but keeps this value, so onResume continues the countdown where it stopped: paused
     * with 23000 left, it resumes with a 23-second countdown.
     */
    long timeleft = 60000L;


    /**
     * Resumes only while the fragment is attached to a live activity, so a timer is never started
     * for a finishing screen.
     */
    private void timerResume() {
        if (isAdded() && getActivity() != null && !getActivity().isFinishing()) {
            StopMonitoringFragment.this.timerStart(timeleft);
        }
    }



    /**
     * Only one countdown may run: any existing timer is cancelled before the new one replaces it.
     * Ticks come every 1000 ms until refreshAfter has elapsed, and then onFinish starts a refresh
     * and a new 60-second cycle.
     */
    private void timerStart(final long refreshAfter) {
        if (timer != null) {
            timer.cancel();
        }
        // Callbacks run on the thread that created the timer, here the UI thread, so they may
        // touch views directly.
        timer = new CountDownTimer(refreshAfter, 1000) {
            @Override
            public void onTick(long leftTimeInMilliseconds) {

                // Safety check - verify fragment state
                if (!isAdded() || getActivity() == null || getActivity().isFinishing()) {
                    // Cancelling from inside onTick stops further ticks and onFinish, so a
                    // detached fragment never refreshes.
                    cancel();
                    return;
                }

                // Stored so that a pause followed by onResume continues from this value.
                timeleft = leftTimeInMilliseconds;
                if (countdownTimer != null) {
                    // Integer division drops the fraction: 42300 ms left shows "(Next in 42 s)".
                    countdownTimer.setText("(Next in " + leftTimeInMilliseconds / 1000 + " s)");
                }
            }

            @Override
            public void onFinish() {
                // Whether or not the network check passes, a fresh 60-second countdown follows, so
                // automatic refresh keeps cycling while the screen stays open.
                if (isAdded() && getActivity() != null && !getActivity().isFinishing()) {
                    if (Common.isNetworkAvailable(getActivity().getBaseContext())) {

                        // Must be set before execute, because AsyncTask runs onPreExecute during
                        // the execute call, and that is where the flag selects the "Auto
                        // Refreshing" message.
                        StopMonitoringFragment.this.autoRefresh = true;

                        if (currentRefreshTask != null) {
                            currentRefreshTask.cancel(true);
                        }
                        currentRefreshTask = new GetStopMonitoringdataRefresh(stopUri);
                        currentRefreshTask.execute("");


                    } else {
                        Toast.makeText(getActivity().getBaseContext(), "Unable to access server. Please check your Internet Connection.", Toast.LENGTH_LONG).show();
                    }

                    // Set the refresh period to 60,000 ms
                    StopMonitoringFragment.this.timerStart(60000);
                }
            }

        };
        timer.start();
    }



    /**
     * Checks whether the response contains a readable list of monitored stop visits
     */
    public boolean readStopCodeData(String result) {
        // Walks Siri, then ServiceDelivery, then the first StopMonitoringDelivery entry, then
        // MonitoredStopVisit. Any missing key or wrong type throws JSONException, which is caught,
        // so false means "path absent or not valid JSON". true means the path exists, even if the
        // visit array is empty.
        try {
            JSONObject jobj = new JSONObject(result);
            JSONObject jSiri = jobj.getJSONObject("Siri");
            JSONObject jServiceDelivery = jSiri.getJSONObject("ServiceDelivery");
            JSONArray jStopMonitoringDelivery = jServiceDelivery.getJSONArray("StopMonitoringDelivery");
            // An empty StopMonitoringDelivery array throws here and so gives false.
            JSONObject jStopMonitoringDelivery1 = jStopMonitoringDelivery.getJSONObject(0);
            JSONArray jMonitoredStopVisit = jStopMonitoringDelivery1.getJSONArray("MonitoredStopVisit");

            if (jMonitoredStopVisit != null) {
                jMonitoredStopVisit.length();
            }
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }



    /**
     * Fills the alert list from the first SituationExchangeDelivery entry and hides the alert area
     * when there is none. Any exception is only printed, leaving the alert views as they were.
     */
    public void readStopAlertData(String result) {
        try {
            JSONObject jobj = new JSONObject(result);
            JSONObject jSiri = jobj.getJSONObject("Siri");
            JSONObject jServiceDelivery = jSiri.getJSONObject("ServiceDelivery");
            // Read before the alert parsing, so strResTime is updated even when the situation part
            // is missing and parsing stops later with an exception.
            strResTime = jServiceDelivery.getString("ResponseTimestamp");
            JSONArray jSituationExchangeDelivery = jServiceDelivery.getJSONArray("SituationExchangeDelivery");
            // An empty delivery array takes the else branch, which hides the alert area and clears
            // the alert text.
            if (jSituationExchangeDelivery!=null && jSituationExchangeDelivery.length()>0) {
                JSONObject jSituationExchangeDeliveryObject = jSituationExchangeDelivery.getJSONObject(0);
                JSONObject jSituations = jSituationExchangeDeliveryObject.getJSONObject("Situations");
                JSONArray jPtSituationElement = jSituations.getJSONArray("PtSituationElement");
                ArrayList<StopMonitoringModel> alertModels = new ArrayList<StopMonitoringModel>();

                for (int p = 0; p < jPtSituationElement.length(); p++) {
                    JSONObject ptSituationElement = jPtSituationElement.getJSONObject(p);


                    // Each PtSituationElement becomes one StopMonitoringModel through its JSON
                    // constructor, in response order.
                    alertModels.add(new StopMonitoringModel(ptSituationElement));
                }
                //Show adapter list for alerts

                if (getActivity() != null && !getActivity().isFinishing()) {
                    CustomStopAlertAdapter alertAdapter = new CustomStopAlertAdapter(getActivity().getBaseContext(), alertModels);
                    listAlert.setAdapter(alertAdapter);
                    llAlert.setVisibility(View.VISIBLE);
                }


            } else {
                // Null checks let this run even when the views were not inflated.
                if (llAlert != null)
                    llAlert.setVisibility(View.GONE);
                if (alert != null)
                    alert.setText("");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }



    /**
     * Initial load: shows a non-cancelable "Please wait..." dialog, downloads stopUri, then parses
     * and draws the rows and alerts. fragmentRef is checked in every UI-thread callback so nothing
     * is drawn into a detached fragment.
     */
    public class GetStopMonitoringdata extends AsyncTask<String, Integer, String> {

        private ProgressDialog progressDialog;
        private String uri;
        private WeakReference<StopMonitoringFragment> fragmentRef;
        public GetStopMonitoringdata(String uri) {
            this.uri = uri;
            this.fragmentRef = new WeakReference<>(StopMonitoringFragment.this);
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Cancelling here stops the request before it starts: doInBackground checks
            // isCancelled first and returns null, and AsyncTask then calls onCancelled instead of
            // onPostExecute.
            StopMonitoringFragment fragment = fragmentRef.get();
            if (fragment == null || !fragment.isAdded() || fragment.getActivity() == null ||
                    fragment.getActivity().isFinishing()) {
                cancel(true);
                return;
            }

            try {
                progressDialog = ProgressDialog.show(fragment.getActivity(), "", "Please wait...");
                // Non-cancelable, so the back key cannot dismiss the dialog while the request
                // runs.
                progressDialog.setCancelable(false);
            } catch (Exception e) {
                Log.e(TAG, "Error creating dialog", e);
                cancel(true);
            }
        }


        @Override
        protected String doInBackground(String... params) {
            // Stays "-1" when the request throws, and that string is what onPostExecute then hands
            // to the parser.
            String result = "-1";
            if (isCancelled()) return null;
            try {
                // Only spaces are escaped; other characters in the URI are sent as they are.
                uri = uri.replace(" ", "%20");
                result = HttpProcess.postDataOnServer(uri);
            } catch (IOException e) {
                e.printStackTrace();
            } catch (Exception e) {
                Log.e(TAG, "Error in doInBackground", e);
            }
            Logger.errorLog("result :: " + result);
            return result;
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);

            // Check if fragment is still valid
            StopMonitoringFragment fragment = fragmentRef.get();
            // Dismisses the dialog even when nothing is drawn, so a detached fragment never leaves
            // a dialog on screen.
            if (fragment == null || !fragment.isAdded() || fragment.getActivity() == null || fragment.getActivity().isFinishing()) {
                safeDismissProgressDialog(progressDialog);
                return;
            }

            try {
                // Order matters: readStopAlertData sets strResTime, which ForMinutes uses inside
                // addViewInList, so both parse steps run before the draw loop.
                stopMonitoringModels = JsonParser.readStopMoniteringData(result);
                readStopAlertData(result);

                // Holds the previous row's trimmed line name. A header row is added whenever the
                // name changes, so with lines B1, B1, B3 the list reads: header B1, row, row,
                // header B3, row.
                String lastLine = "";
                if (stopMonitoringModels != null && stopMonitoringModels.size() > 0) {
                    Logger.errorLog("stopMonitoringModels.size() :: " + stopMonitoringModels.size());

                    // Sorted before drawing, because headers appear once per run of consecutive
                    // equal line names and do not merge runs that are apart.
                    Collections.sort(stopMonitoringModels, StopMonitoringModel.ShortNameComparator);

                    // Removes the rows of any earlier load before the new ones are added.
                    llMilesAway.removeAllViews();
                    for (int i = 0; i < stopMonitoringModels.size(); i++) {
                        StopName = stopMonitoringModels.get(i).getStopPointName();
                        destinationName = stopMonitoringModels.get(i).getDestinationName();
                        publishedLineName = stopMonitoringModels.get(i).getPublishedLineName();
                        present = stopMonitoringModels.get(i).getPresentableDistance();
                        Logger.errorLog("equals :: " + publishedLineName.trim() + " :: " + lastLine.trim());
                        // Both sides are trimmed, so names differing only in surrounding spaces
                        // share one header.
                        if (!publishedLineName.trim().equals(lastLine.trim())) {
                            Logger.errorLog("equals ::  :: In title is true");
                            lastLine = publishedLineName.trim();
                            addViewInList(stopMonitoringModels.get(i), true);
                        }
                        // Every model gets a detail row whether or not a header was added just
                        // before it.
                        addViewInList(stopMonitoringModels.get(i), false);
                    }

                    // "Buses en-route:" is shown only when at least one vehicle was parsed.
                    if (route != null)
                        route.setText("Buses en-route:");
                    if (stopName != null)
                        stopName.setText(StopName);
                } else {
                    // A null or empty vehicle list shows the no-service message, naming the route
                    // by ShortName when it is non-null and by the raw stop code otherwise.
                    if (route != null) {
                        if (ShortName != null)
                            route.setText(ShortName + " has no scheduled service at this moment. Please check back again later. Thank you!");
                        else
                            route.setText(code + ": No scheduled service at this moment. Please check back again later. Thank you!");
                    }
                }
            } catch (Exception e) {
                Log.e(TAG, "Error processing result", e);
            } finally {
                // Clean up resources
                safeDismissProgressDialog(progressDialog);
                // In finally, so the handle is cleared even when drawing throws and a later start
                // does not cancel a finished task.
                fragment.currentAsyncTask = null;
            }
        }

        @Override
        protected void onCancelled() {
            // Also reached when onPreExecute cancels the task, so any dialog it created is
            // dismissed and the handle cleared.
            super.onCancelled();
            safeDismissProgressDialog(progressDialog);
            StopMonitoringFragment fragment = fragmentRef.get();
            if (fragment != null) {
                fragment.currentAsyncTask = null;
            }
        }

    }

    // helper method to safely dismiss dialog
    private void safeDismissProgressDialog(ProgressDialog dialog) {
        // Dismisses while the fragment's activity is not destroyed, finishing included. Once the
        // fragment is detached, getActivity() is null and the dialog is not dismissed here.
        // IllegalArgumentException is what dismiss() throws when the dialog's window is no longer
        // attached.
        if (dialog != null && dialog.isShowing()) {
            // getActivity() is read inside the try so a failure during the check is logged like a
            // failed dismiss.
            try {
                Activity activity = getActivity();
                if (activity != null && !activity.isDestroyed()) {
                    dialog.dismiss();
                }
            } catch (IllegalArgumentException e) {
                Log.e(TAG, "Error dismissing dialog: " + e.getMessage());
            } catch (Exception e) {
                // Any other failure is logged too, so dismissing never throws out of a lifecycle
                // callback or task callback.
                Log.e(TAG, "Error dismissing dialog: " + e.getMessage());
            }
        }
    }


    /**
     * Written by ForTime and read by the Case 2 texts. HOUR is the 24-hour hour padded to two
     * digits, so a 09:30 departure shows "09:30 AM".
     */
    String HOUR, MINUTE, am_pm;

    /*
    To Set the List of Buses which are en-route to the Stop like MTA Travelling Expected arrival time and Number of Stops Away
     */
    public void addViewInList(StopMonitoringModel value, boolean titleShow) {
        // Inflates either a header row or a vehicle row and appends it to llMilesAway. For a
        // vehicle row the text comes from independent if blocks, one per progress case, so a later
        // matching block overwrites an earlier one. A row matching no block keeps its layout text.
        // Any exception is logged and the row is not added.
        try {
            if(getActivity() != null && !getActivity().isFinishing() && llMilesAway != null) {
                View item = null;
                // The header text is the line name followed by the destination, for example "B1"
                // plus a space plus the destination name.
                if (titleShow) {
                    item = getActivity().getLayoutInflater().inflate(R.layout.item_title_one_stop, llMilesAway, false);
                    TextView tv_stopTitle = (TextView) item.findViewById(R.id.tv_stop_title);
                    if (tv_stopTitle != null)
                        tv_stopTitle.setText(value.getPublishedLineName() + " " + value.getDestinationName());
                } else {
                    item = getActivity().getLayoutInflater().inflate(R.layout.item_list_one_stop, llMilesAway, false);
                    // When the layout has no tv_milesAway view, the method returns below without
                    // adding the row.
                    TextView tv_distance = (TextView) item.findViewById(R.id.tv_milesAway);

                    // Ensure tv_distance is not null
                    if (tv_distance != null) {
                        // Copied into shared fields because ForMinutes and ForTime read their
                        // input from these fields, not from parameters.
                        ExpectedArrivalTime = value.getExpectedArrivalTime();
                        OriginAimedDepartureTime = value.getOriginAimedDepartureTime();

                        String vehicleDetails = "";
                        // The vehicle prefix is matched anywhere in the trimmed ref and every
                        // occurrence is replaced: "MTA NYCT_1234" becomes "  - Vehicle 1234"
                        // inside a grey font tag that runs to the end of the row text. Refs
                        // without either prefix show no vehicle part.
                        if (value.getVehicleRef().trim().contains("MTA NYCT_")) {
                            vehicleDetails = "<font color='#808080'>  - " + (value.getVehicleRef().trim()).replace("MTA NYCT_", "Vehicle ");
                        } else if (value.getVehicleRef().trim().contains("MTABC_")) {
                            vehicleDetails = "<font color='#808080'>  - " + (value.getVehicleRef().trim()).replace("MTABC_", "Vehicle ");
                        } else {
                            vehicleDetails = "";
                        }

                        // Trimmed count: blank shows nothing, "1" shows "1 passenger on vehicle",
                        // and "12" shows "12 passengers on vehicle".
                        String passengers_on_vehicle = "";
                        if (value.getEstimatedPassengerCount().trim().equals("")) {
                            passengers_on_vehicle = "";
                        } else if (value.getEstimatedPassengerCount().trim().equals("1")) {
                            passengers_on_vehicle = value.getEstimatedPassengerCount().trim() + " passenger on vehicle";
                        } else {
                            passengers_on_vehicle = value.getEstimatedPassengerCount().trim() + " passengers on vehicle";
                        }

                        // Case 1
                        if (value.getProgressRate().equalsIgnoreCase("normalProgress")) {
                            // With an arrival time, ForMinutes must run first to set diffmin,
                            // sbArrivalTime and showMinutesColor. An arrival 7 minutes after the
                            // response time reads like "7 minutes, 1.2 miles away (Arrival: 3:45
                            // PM)" with the arrival on a new line.
                            if (!ExpectedArrivalTime.equals("")) {
                                ForMinutes();
                                tv_distance.setText(Html.fromHtml((showMinutesColor) + (diffmin) + " minutes,"
                                        + " </b></font>"
                                        + value.getPresentableDistance().trim()
                                        + "<br> (Arrival: " + sbArrivalTime + ") "
                                        + passengers_on_vehicle
                                        + vehicleDetails));
                            } else {
                                // Without an arrival time, only the distance is shown. The opening
                                // tag is whatever showMinutesColor was last set to by ForMinutes.
                                tv_distance.setText(Html.fromHtml((showMinutesColor) + value.getPresentableDistance().trim()
                                        + "</b></font> " + passengers_on_vehicle + vehicleDetails));
                            }
                        }

                        // Case 2
                        if (value.getProgressRate().equalsIgnoreCase("normalProgress")
                                && value.getProgressStatus().equalsIgnoreCase("prevTrip")) {

                            // Case 2 also matches Case 1's rate, so for a "prevTrip" vehicle both
                            // blocks run and this block's text replaces Case 1's in both of its
                            // branches. ForTime sets HOUR, MINUTE and am_pm for the terminal
                            // departure.
                            if (!OriginAimedDepartureTime.equals("")) {
                                ForTime();
                                int miles = 0;
                                // miles is the first run of digits in the presentable distance.
                                // For example, "2.3 miles away" gives 2 and "approaching" gives 0.
                                // Under 7, with an ExpectedArrivalTime, the minute count is shown
                                // in front of the distance.
                                Pattern p = Pattern.compile("(\\d+)");
                                Matcher m = p.matcher(value.getPresentableDistance());
                                if (m.find()) {
                                    miles = Integer.parseInt(m.group());
                                }
                                // No ForMinutes call is made in this case, so diffmin is whatever
                                // the last call left. For this row that is Case 1's call when
                                // ExpectedArrivalTime is set; otherwise it is the value from an
                                // earlier row, so the minutes are shown only in the first case.
                                if (miles < 7 && !ExpectedArrivalTime.equals("")) {
                                    // With a departure of 09:30 and 4 minutes left, the row reads
                                    // like "4 minutes, 2.3 miles away (+ layover, scheduled to
                                    // depart terminal at 09:30 AM)".
                                    tv_distance.setText(Html.fromHtml((showMinutesColor)
                                            + (diffmin)
                                            + " minutes, </b></font>"
                                            + value.getPresentableDistance().trim()
                                            + " (+ layover, scheduled to depart terminal at "
                                            + HOUR + ":" + MINUTE + " " + am_pm + ") "
                                            + passengers_on_vehicle
                                            + vehicleDetails));
                                } else {
                                    // Reached when the distance has 7 or more leading-digit miles
                                    // or there is no arrival time: the distance and layover
                                    // departure are shown without a minute count.
                                    tv_distance.setText(Html.fromHtml((showMinutesColor)
                                            + value.getPresentableDistance().trim()
                                            + "</b></font> (+ layover, scheduled to depart terminal at "
                                            + HOUR + ":" + MINUTE + " " + am_pm + ") "
                                            + passengers_on_vehicle
                                            + vehicleDetails));
                                }
                            } else if (OriginAimedDepartureTime.equals("")) {
                                // With no scheduled departure, the row shows only that the vehicle
                                // has a layover at the terminal.
                                tv_distance.setText(Html.fromHtml((showMinutesColor)
                                        + value.getPresentableDistance().trim()
                                        + "</b></font>"
                                        + "\n (Scheduled layover at terminal) "
                                        + passengers_on_vehicle
                                        + vehicleDetails));
                            }
                        }

                        // Case 3
                        if (value.getProgressRate().equalsIgnoreCase("noProgress")
                                && value.getProgressStatus().equalsIgnoreCase("layover")) {
                            // Layover with no progress: the four combinations of present or blank
                            // arrival and departure times each get their own text. ForMinutes
                            // supplies diffmin and sbArrivalTime, and ForTime supplies strDate in
                            // "hh:mm a" form such as "09:30 AM".
                            if (!ExpectedArrivalTime.equals("") && !OriginAimedDepartureTime.equals("")) {
                                ForMinutes();
                                ForTime();
                                tv_distance.setText(Html.fromHtml((showMinutesColor) + (diffmin)
                                        + " minutes,"
                                        + " </b></font>"
                                        + value.getPresentableDistance().trim()
                                        + "<br> (At the terminal, expected departure: "
                                        + strDate + ") "
                                        + passengers_on_vehicle
                                        + vehicleDetails));
                            } else if (ExpectedArrivalTime.equals("") && !OriginAimedDepartureTime.equals("")) {
                                // Only the departure is known, so no minute count is shown, only
                                // the terminal status and the expected departure.
                                ForTime();
                                tv_distance.setText(Html.fromHtml((showMinutesColor) + value.getPresentableDistance().trim()
                                        + "</b></font>"
                                        + " (At the terminal)"
                                        + "<br>Expected Departure: " + strDate + ") "
                                        + passengers_on_vehicle
                                        + vehicleDetails));

                            } else if (!ExpectedArrivalTime.equals("") && OriginAimedDepartureTime.equals("")) {
                                // Only the arrival is known: the text matches Case 1's arrival
                                // form.
                                ForMinutes();
                                tv_distance.setText(Html.fromHtml((showMinutesColor) + (diffmin) + " minutes, "
                                        + "</b></font>"
                                        + value.getPresentableDistance().trim()
                                        + "<br>(Arrival: " + sbArrivalTime + ") "
                                        + passengers_on_vehicle
                                        + vehicleDetails));
                            } else if (ExpectedArrivalTime.equals("") && OriginAimedDepartureTime.equals("")) {
                                // Neither time is known: only the distance, passenger count and
                                // vehicle are shown.
                                tv_distance.setText(Html.fromHtml((showMinutesColor) + value.getPresentableDistance().trim()
                                        + "</b></font> "
                                        + passengers_on_vehicle
                                        + vehicleDetails));
                            }
                        }

                        // Case 4
                        if (value.getProgressRate().equalsIgnoreCase("noProgress")
                                && value.getProgressStatus().equalsIgnoreCase("layover,prevTrip")) {
                            // The status must equal "layover,prevTrip" ignoring case, with no
                            // spaces. When both times are blank, no branch sets text and the row
                            // keeps its layout text.
                            if (!ExpectedArrivalTime.equals("") && !OriginAimedDepartureTime.equals("")) {
                                ForMinutes();
                                ForTime();
                                tv_distance.setText(Html.fromHtml((showMinutesColor)
                                        + (diffmin) + " minutes, </b></font>"
                                        + value.getPresentableDistance().trim()
                                        + " (At terminal)"
                                        + "<br>Scheduled Departure: "
                                        + strDate + "<br> " + passengers_on_vehicle
                                        + vehicleDetails));

                            } else if (ExpectedArrivalTime.equals("") && !OriginAimedDepartureTime.equals("")) {
                                ForTime();
                                tv_distance.setText(Html.fromHtml((showMinutesColor) + value.getPresentableDistance().trim()
                                        + "</b></font>"
                                        + " (at terminal) "
                                        + "Scheduled Departure: " + strDate + "  " + passengers_on_vehicle
                                        + vehicleDetails));
                            } else if (!ExpectedArrivalTime.equals("") && OriginAimedDepartureTime.equals("")) {
                                ForMinutes();
                                tv_distance.setText(Html.fromHtml((showMinutesColor) + (diffmin) + " minutes, "
                                        + "</b></font>"
                                        + value.getPresentableDistance().trim()
                                        + "<br>(Arrival: " + sbArrivalTime + ") "
                                        + passengers_on_vehicle
                                        + vehicleDetails));
                            }
                        }

                    } else {
                        // Leaves without adding the row.
                        return;
                    }
                }

                // Header and vehicle rows are appended in call order, which is why the draw loop
                // calls the header first.
                llMilesAway.addView(item);
            }
        } catch (Exception e) {
            // A null value from any getter used above throws inside the try and ends up here, so
            // that vehicle simply has no row.
            Log.e(TAG, "Error in addViewInList", e);
        }
    }


    /**
     * diffmin, sbArrivalTime and showMinutesColor are outputs of ForMinutes. When a parse fails
     * they keep the values from the previous call.
     */
    int diffmin;
    StringBuilder sbArrivalTime;
    /**
     * ExpectedArrivalTime and OriginAimedDepartureTime are set by addViewInList from the current
     * model before ForMinutes or ForTime runs.
     */
    String ExpectedArrivalTime;
    String showMinutesColor = "";
    String OriginAimedDepartureTime;
    /**
     * Computes whole minutes between the vehicle's expected arrival and the server's response
     * time, both parsed as New York local times. It then derives a 12-hour clock time by adding
     * those minutes to the device's current time.
     */
    private void ForMinutes() {
        try {
            String dateStart = ExpectedArrivalTime;
            String dateStop = strResTime;
            String DATE_FORMAT_NOW = "yyyy-MM-dd'T'HH:mm:ss.SSS";
            SimpleDateFormat dateFormat = new SimpleDateFormat(DATE_FORMAT_NOW);

            TimeZone tz = TimeZone.getTimeZone("America/New_York");
            dateFormat.setTimeZone(tz);

            // DateFormat.parse reads only the leading text the pattern matches, so anything after
            // the milliseconds, such as a zone offset, is ignored and both values are taken as New
            // York times.
            Date d1 = dateFormat.parse(dateStart);
            Date d2 = dateFormat.parse(dateStop);
            // The difference is made absolute, so an arrival already before the response time also
            // gives a positive count.
            long diff = d1.getTime() - d2.getTime();
            if (diff < 0 ){
                diff = d2.getTime() - d1.getTime();
            }

            // Integer division truncates: an arrival at 10:12:30.000 against a response at
            // 10:05:00.000 is 450000 ms, which gives 7 minutes.
            diffmin = (int) (diff / (60 * 1000));
            DecimalFormat formatter1 = new DecimalFormat("00");
            // The shown arrival clock is the device's current local time plus diffmin, not the
            // parsed arrival itself: at 15:38 on the device, 7 minutes gives 15:45.
            Calendar cal = Calendar.getInstance();
            cal.add(Calendar.MINUTE, diffmin);
            int pHour = cal.get(Calendar.HOUR_OF_DAY);
            int pMinutes = cal.get(Calendar.MINUTE);
            sbArrivalTime = new StringBuilder();
            // 12-hour clock: noon and midnight are shown as 12
            if (pHour >= 12){
                // 15:45 becomes "3:45 PM", 12:10 stays "12:10 PM", and 00:05 becomes "12:05 AM";
                // minutes are padded to two digits.
                sbArrivalTime.append(pHour == 12 ? 12 : pHour-12).append(":").append(formatter1.format(pMinutes)).append(" PM");
            }else{
                sbArrivalTime.append(pHour == 0 ? 12 : pHour).append(":").append(formatter1.format(pMinutes)).append(" AM");
            }

            // Both branches set the same black bold opening tag, which the row texts close with
            // "</b></font>".
            if (diffmin < 5) {
                showMinutesColor = "<font color='#000000'><b>";
            } else {
                showMinutesColor = "<font color='#000000'><b>";
            }
        } catch (Exception e) {
            // On failure the outputs keep their previous values, so a row may show the minutes of
            // an earlier vehicle.
            Log.e(TAG, "Error in ForMinutes", e);
        }
    }

    /**
     * Output of ForTime in "hh:mm a" form, used by the Case 3 and Case 4 texts.
     */
    String strDate = "";
    /**
     * Converts OriginAimedDepartureTime, read as a New York time, into display strings: strDate in
     * 12-hour form plus HOUR, MINUTE and am_pm for the Case 2 text. On a parse failure all four
     * keep their previous values.
     */
    private void ForTime() {
        try {
            String dateStart = OriginAimedDepartureTime;
            DateFormat newYorkFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS");
            newYorkFormat.setTimeZone(TimeZone.getTimeZone("America/New_York"));
            Date departure = newYorkFormat.parse(dateStart);
            DateFormat localFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS");
            localFormat.setTimeZone(TimeZone.getDefault());
            // Formats the instant in the device's default zone and parses it back in that same
            // zone; the Calendar then reads hour and minute in the device's zone.
            Date localDeparture = localFormat.parse(localFormat.format(departure));
            Calendar cal = Calendar.getInstance();
            cal.setTime(localDeparture);
            SimpleDateFormat dateFormatter = new SimpleDateFormat("hh:mm a");
            // "hh:mm a" gives a 12-hour form, so 14:05 becomes "02:05 PM".
            strDate = dateFormatter.format(cal.getTime());
            DecimalFormat formatter = new DecimalFormat("00");
            // HOUR_OF_DAY runs 0 to 23 and is padded to two digits, for example "09" or "14".
            HOUR = "" + formatter.format(cal.get(Calendar.HOUR_OF_DAY));
            MINUTE = "" + formatter.format(cal.get(Calendar.MINUTE));
            // Hours above 12 and exactly 12 are PM; 0 through 11 are AM.
            if (cal.get(Calendar.HOUR_OF_DAY) > 12) {
                am_pm = "PM";
            } else if (cal.get(Calendar.HOUR_OF_DAY) == 0) {
                am_pm = "AM";
            } else if (cal.get(Calendar.HOUR_OF_DAY) == 12) {
                am_pm = "PM";
            } else {
                am_pm = "AM";
            }

        } catch (Exception e) {
            Log.e(TAG, "Error in ForTime", e);
        }
    }

    /**
     * LODING PREVIOUS SAVED ROUTE TO NAVIGATE IN SAVED ROUTE PAGE
     */
    private ArrayList<SavedRouteModel> saveRoutesNameModels;
    /**
     * Cursor over the saved-route rows, opened and closed within one showMyRoutes call.
     */
    private Cursor c;
    /**
     * Shows a dialog listing saved routes from tbl_saveRoute. The dialog is shown before the
     * query; with no rows it is dismissed again and a toast says the list is empty. The cursor and
     * database are closed at the end on both paths.
     */
    public void showMyRoutes(final Context context) {
        db = new DataBase(context);
        db.open();

        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.save_route_name);
        dialog.show();
        saveRoutesNameModels = new ArrayList<>();
        // Reads the rows of tbl_saveRoute through DataBase.fetchAllAlerts, passing 1 as its second
        // argument.
        c = db.fetchAllAlerts("tbl_saveRoute", 1);
        if (c != null && c.getCount() > 0) {
            if (c.moveToFirst()) {
                do {
                    // Columns are read by the index constants in DatabaseField, so those constants
                    // must match the table's column order.
                    String strSavedRouteName = c.getString(DatabaseField.SaveRoute_SAVEROUTENAME);
                    saveShortName = c.getString(DatabaseField.SaveRoute_SHORTNAME);
                    saveSr_no = c.getString(DatabaseField.SaveRoute_SR_NO);
                    saveLongName = c.getString(DatabaseField.SaveRoute_LONGNAME);
                    saveDescription = c.getString(DatabaseField.SaveRoute_DESCRIPTION);
                    saveUri = c.getString(DatabaseField.SaveRoute_URI);
                    saveId = c.getString(DatabaseField.SaveRoute_ID);
                    saveRoutesName = new SavedRouteModel();
                    saveRoutesName.setSaveRouteName(strSavedRouteName);
                    saveRoutesName.setSr_no(saveSr_no);
                    saveRoutesName.setDescription(saveDescription);
                    saveRoutesName.setLongName(saveLongName);
                    saveRoutesName.setShortName(saveShortName);
                    saveRoutesName.setUri(saveUri);
                    saveRoutesName.setId(saveId);
                    saveRoutesNameModels.add(saveRoutesName);
                } while (c.moveToNext());
            }
            // The adapter is attached only when at least one row was read; the list is looked up
            // inside the dialog's own layout.
            if (saveRoutesNameModels != null && saveRoutesNameModels.size() > 0) {
                SaveRouteAdapter saveRoutesAdapter = new SaveRouteAdapter(context, saveRoutesNameModels);
                saveRouteList = (ListView) dialog.findViewById(R.id.list_routeName);
                saveRouteList.setAdapter(saveRoutesAdapter);
            }
        } else {
            // An empty or null cursor closes the dialog it just opened.
            dialog.dismiss();
            Toast.makeText(context, "Your Route Saved list is Empty", Toast.LENGTH_LONG).show();
        }
        // Closed after the adapter is built, because every value was already copied out of the
        // cursor into the models.
        if (c != null)
            c.close();
        db.close();
    }

    private ListView saveRouteList;

    /**
     * These three scroll callbacks are required by ObservableScrollView.Callbacks and do nothing
     * here.
     */
    @Override
    public void onScrollChanged(int scrollY) {
    }
    @Override
    public void onDownMotionEvent() {
    }
    @Override
    public void onUpOrCancelMotionEvent() {
    }

    /**
     * Stops the countdown but keeps timeleft, so onResume continues from the remaining time.
     * Running load or refresh tasks are not cancelled here.
     */
    @Override
    public void onPause() {
        super.onPause();

        if (timer != null) {
            timer.cancel();
        }

        safeDismissProgressDialog(PDialog);
    }


    /**
     * Called after onCreateView, so on first display the first automatic refresh comes 60 seconds
     * after the screen appears.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (isAdded() && getActivity() != null && !getActivity().isFinishing()) {
            timerResume();
        }

    }


    @Override
    public void onDetach() {
        super.onDetach();

        // Fragment lifecycle calls onDestroy before onDetach, so these handles are usually already
        // null here; the checks cover the cases where they are not.
        if (currentAsyncTask != null) {
            currentAsyncTask.cancel(true);
            currentAsyncTask = null;
        }

        if (currentRefreshTask != null) {
            currentRefreshTask.cancel(true);
            currentRefreshTask = null;
        }

        if (timer != null) {
            timer.cancel();
            timer = null;
        }

        safeDismissProgressDialog(PDialog);

        // Unregisters mLocationListener; a SecurityException is logged instead of thrown out of
        // the lifecycle call.
        if (mLocationManager != null) {
            try {
                mLocationManager.removeUpdates(mLocationListener);
            } catch (SecurityException e) {
                Log.e(TAG, "Security exception removing location updates", e);
            }
        }

        // Stops any animation still running on the refresh icon.
        if (refreshIcon != null && refreshIcon.getAnimation() != null) {
            refreshIcon.clearAnimation();
        }
    }


    /**
     * Cancels the timer and both tasks. Cancelling a task makes AsyncTask call onCancelled instead
     * of onPostExecute, which dismisses that task's dialog.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();

        if (timer != null) {
            timer.cancel();
            timer = null;
        }

        if (currentAsyncTask != null) {
            currentAsyncTask.cancel(true);
            currentAsyncTask = null;
        }

        if (currentRefreshTask != null) {
            currentRefreshTask.cancel(true);
            currentRefreshTask = null;
        }

        safeDismissProgressDialog(PDialog);
    }

    /**
     * Registered only on the "recent" view, so every click here opens the saved-routes dialog.
     */
    @Override
    public void onClick(View v) {
        showMyRoutes(getActivity());
    }


    /**
     * First step of a lookup chain. It requests a route-stops URI; a usable answer with routes
     * opens StopListActivity. A "-1" or blank answer starts GetStopForuriMTABC, which in turn
     * falls back to GetStopCodeUrl. Only this step shows PDialog.
     */
    public class GetStopForuriMTANYCT extends AsyncTask<String, Integer, String> {
        String uriMTNYCT;

        public GetStopForuriMTANYCT(String uri) {
            this.uriMTNYCT = uri;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Shows the dialog only while the fragment is attached to a live activity; otherwise
            // cancels so no request is made.
            if (StopMonitoringFragment.this.isAdded() && StopMonitoringFragment.this.getActivity() != null && !StopMonitoringFragment.this.getActivity().isFinishing()) {
                PDialog = ProgressDialog.show(getActivity(), "", "Please wait...");
                PDialog.setCancelable(false);
            } else {
                cancel(true);
            }

        }

        @Override
        protected String doInBackground(String... params) {

            // Stays "-1" when the request throws; that sentinel is what triggers the fallback in
            // onPostExecute.
            String result = "-1";
            try {
                uriMTNYCT = uriMTNYCT.replace(" ","%20");
                result = HttpProcess.postDataOnServer(uriMTNYCT);
            } catch (IOException e) {
                e.printStackTrace();
            } catch (Exception e) {
                Log.e(TAG, "Error in GetStopForuriMTANYCT", e);
            }
            Logger.errorLog("@Response download :: " + result);
            return result;
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);

            if (StopMonitoringFragment.this.isAdded() && StopMonitoringFragment.this.getActivity() != null && !StopMonitoringFragment.this.getActivity().isFinishing()) {

                // A usable answer is not the "-1" sentinel and has non-whitespace content. A
                // usable answer that parses to no routes ends the chain with no navigation and no
                // fallback.
                if (!result.equals("-1") && result != "" && result.trim().length() > 0) {

                    // Parsed into route models; only the first one is used below.
                    stopsForRoutesModels = JsonParser.readStopRouteData(result);

                    if (stopsForRoutesModels != null && stopsForRoutesModels.size() > 0) {

                        // Every pass reads element 0, so the four fields end up with the first
                        // route's values whatever the list size.
                        for (int j = 0; j < stopsForRoutesModels.size(); j++) {

                            Description = stopsForRoutesModels.get(0).getDescription();
                            Id = stopsForRoutesModels.get(0).getId();
                            LongName = stopsForRoutesModels.get(0).getLongName();
                            ShortName = stopsForRoutesModels.get(0).getShortName();
                        }

                        // The network is checked again just before navigating, since the target
                        // activity needs it.
                        if (Common.isNetworkAvailable(getActivity().getBaseContext())) {
                            Intent intent = new Intent(getActivity().getBaseContext(), StopListActivity.class);
                            getActivity().overridePendingTransition(0, 0);
                            intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                            // Passes the URI as actually requested, with spaces already replaced
                            // by %20.
                            intent.putExtra("Uri", uriMTNYCT);
                            intent.putExtra("Description", Description);
                            intent.putExtra("Id", Id);
                            intent.putExtra("LongName", LongName);
                            intent.putExtra("ShortName", ShortName);
                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            getActivity().overridePendingTransition(0, 0);
                            startActivity(intent);
                        } else {
                            Toast.makeText(getActivity().getBaseContext(), "Unable to access server. Please check your Internet Connection.", Toast.LENGTH_LONG).show();
                        }
                    }
                } else {
                    //try Other Site
                    String mtaNycBusAPI = "https://bustime.mta.info/api/where/stops-for-route/MTABC_" + searchString + ".json?key=YOUR_API_KEY&includePolylines=false&version=2";
                    // Starts the next lookup without waiting. Its onPreExecute runs during
                    // execute, and its request continues after this dialog is dismissed.
                    new GetStopForuriMTABC(mtaNycBusAPI).execute("");
                }
                // Dismissed on both result paths, so the fallback requests run without a dialog.
                safeDismissProgressDialog(PDialog);
            } else {
                // Fragment not attached or activity is finishing, just dismiss the dialog
                safeDismissProgressDialog(PDialog);
            }
        }

        /**
         * Dismisses the dialog when the task is cancelled, including the cancel from onPreExecute.
         */
        @Override
        protected void onCancelled() {
            super.onCancelled();
            safeDismissProgressDialog(PDialog);
        }
    }
    /**
     * Second step of the chain: the same request and parse as the first step with a different
     * route URI, and no dialog. A "-1" or blank answer falls back to GetStopCodeUrl with
     * searchString.
     */
    public class GetStopForuriMTABC extends AsyncTask<String, Integer, String> {

        String uriMTABC;

        public GetStopForuriMTABC(String uri) {
            this.uriMTABC = uri;
        }

        /**
         * No dialog here; the first step dismissed its own dialog right after starting this task.
         */
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(String... params) {

            String result = "-1";
            try {
                uriMTABC = uriMTABC.replace(" ","%20");
                result = HttpProcess.postDataOnServer(uriMTABC);
            } catch (IOException e) {
                e.printStackTrace();
            }
            Logger.errorLog("@Response download :: " + result);
            return result;
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);

            if (StopMonitoringFragment.this.isAdded() && StopMonitoringFragment.this.getActivity() != null && !StopMonitoringFragment.this.getActivity().isFinishing()) {

                // A usable answer is not "-1" and not blank. One that parses to no routes ends the
                // chain here with nothing shown.
                if (!result.equals("-1") && result != "" && result.trim().length() > 0) {

                    stopsForRoutesModels = JsonParser.readStopRouteData(result);

                    // As in the first step, the loop leaves the first route's values in the
                    // fragment fields.
                    if (stopsForRoutesModels != null && stopsForRoutesModels.size() > 0) {

                        for (int j = 0; j < stopsForRoutesModels.size(); j++) {

                            Description = stopsForRoutesModels.get(0).getDescription();
                            Id = stopsForRoutesModels.get(0).getId();
                            LongName = stopsForRoutesModels.get(0).getLongName();
                            ShortName = stopsForRoutesModels.get(0).getShortName();
                        }

                        if (Common.isNetworkAvailable(getActivity().getBaseContext())) {
                            Intent intent = new Intent(getActivity().getBaseContext(), StopListActivity.class);
                            getActivity().overridePendingTransition(0, 0);
                            intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                            intent.putExtra("Uri", uriMTABC);
                            intent.putExtra("Description", Description);
                            intent.putExtra("Id", Id);
                            intent.putExtra("LongName", LongName);
                            intent.putExtra("ShortName", ShortName);
                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            getActivity().overridePendingTransition(0, 0);
                            startActivity(intent);
                        } else {
                            Toast.makeText(getActivity().getBaseContext(), "Unable to access server. Please check your Internet Connection.", Toast.LENGTH_LONG).show();
                        }
                    }
                } else {
                    //try MTA NY third site
                    String mtaNycBusAPI = "https://bustime.mta.info/api/siri/stop-monitoring.json?key=YOUR_API_KEY&MonitoringRef=" + searchString;
                    // Last step: treats searchString as a stop code and asks for stop monitoring
                    // data for it.
                    new GetStopCodeUrl(mtaNycBusAPI, searchString).execute("");
                }
            }
        }
    }
    /**
     * Last step of the chain. When the stop-monitoring answer has the expected JSON path, it opens
     * StopMonitoringActivity with the URI and code. Otherwise nothing happens and no message is
     * shown.
     */
    public class GetStopCodeUrl extends AsyncTask<String, Integer, String> {

        /**
         * This searchString is the task's own copy from the constructor and hides the fragment's
         * field of the same name inside the task.
         */
        String uri, searchString;

        public GetStopCodeUrl(String uri, String SearchString) {
            this.uri = uri;
            this.searchString = SearchString;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(String... params) {

            String result = "-1";
            try {
                uri = uri.replace(" ","%20");
                result = HttpProcess.postDataOnServer(uri);
            } catch (IOException e) {
                e.printStackTrace();
            }
            Logger.errorLog("@Response download :: " + result);
            return result;
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);

            if (StopMonitoringFragment.this.isAdded() && StopMonitoringFragment.this.getActivity() != null && !StopMonitoringFragment.this.getActivity().isFinishing()) {
                if (!result.equals("-1") && result != "" && result.trim().length() > 0) {
                    // readStopCodeData accepts any answer with the visit array present, even an
                    // empty one, so a valid stop with no buses still opens the monitoring screen.
                    if (readStopCodeData(result)) {
                        if (Common.isNetworkAvailable(getActivity().getBaseContext())) {
                            // The "Code" extra is what onCreateView of the opened screen reads to
                            // build its own request.
                            Intent intent = new Intent(getActivity().getBaseContext(), StopMonitoringActivity.class);
                            getActivity().overridePendingTransition(0, 0);
                            intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                            intent.putExtra("StopUri", uri);
                            intent.putExtra("Code", searchString);
                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            getActivity().overridePendingTransition(0, 0);
                            startActivity(intent);
                        } else {
                            Toast.makeText(getActivity().getBaseContext(), "Unable to access server. Please check your Internet Connection.", Toast.LENGTH_LONG).show();
                        }

                    }
                }

            }
        }
    }

    /**
     * Refresh task used by the buttons and the timer: same download, parse and draw as the initial
     * load. In addition it chooses its message from autoRefresh, stamps tvTimerRefresh, and clears
     * the refresh icon's animation. Its onCancelled clears the handle only if it still points to
     * this task.
     */
    public class GetStopMonitoringdataRefresh extends AsyncTask<String, Integer, String> {
        private ProgressDialog progressDialog;
        private String uri;
        private WeakReference<StopMonitoringFragment> fragmentRef;
        public GetStopMonitoringdataRefresh(String uri) {
            this.uri = uri;
            this.fragmentRef = new WeakReference<>(StopMonitoringFragment.this);
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            StopMonitoringFragment fragment = fragmentRef.get();
            if (fragment == null || !fragment.isAdded() || fragment.getActivity() == null ||
                   fragment.getActivity().isFinishing()) {
                cancel(true);
                return;
            }

            try {
                // The flag is reset right after it is read, so a later manual refresh shows
                // "Refreshing..." unless the timer sets it again.
                String message = fragment.autoRefresh ? "Auto Refreshing now ..." : "Refreshing...";
                fragment.autoRefresh = false;

                // Non-cancelable so the back key cannot hide it; onPostExecute or onCancelled
                // dismisses it.
                progressDialog = ProgressDialog.show(fragment.getActivity(), "", message);
                progressDialog.setCancelable(false);

                // Update refresh timestamp
                String refreshTime = new SimpleDateFormat("KK:mma").format(new Date()).toString();
                // "KK" counts hours 0 to 11, so 12:05 in the afternoon formats as "00:05PM", and
                // the replace turns it into "12:05PM".
                if (refreshTime.contains("00:"))
                    refreshTime = refreshTime.replace("00:", "12:");

                // Stamped when the refresh starts, before the answer arrives, so it shows the time
                // of the attempt even if the request then fails.
                if (fragment.tvTimerRefresh != null) {
                    fragment.tvTimerRefresh.setText("Refreshed at " + refreshTime);
                }
            } catch (Exception e) {
                Log.e(TAG, "Error creating refresh dialog", e);
                cancel(true);
            }
        }

        @Override
        protected String doInBackground(String... params) {
            String result = "-1";

            // A task cancelled before it started returns null here; AsyncTask then calls
            // onCancelled and never passes this null to onPostExecute.
            if (isCancelled()) return null;

            try {
                uri = uri.replace(" ","%20");
                result = HttpProcess.postDataOnServer(uri);
            } catch (IOException e) {
                e.printStackTrace();
            } catch (Exception e) {
                Log.e(TAG, "Error in refresh doInBackground", e);
            }
            Logger.errorLog("refresh result :: " + result);
            return result;
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);

            StopMonitoringFragment fragment = fragmentRef.get();
            if (fragment == null || !fragment.isAdded() || fragment.getActivity() == null ||
                    fragment.getActivity().isFinishing()) {
                safeDismissProgressDialog(progressDialog);
                return;
            }

            try {
                // Same order as the initial load: vehicles first, then alerts, which set
                // strResTime before the draw loop uses it.
                stopMonitoringModels = JsonParser.readStopMoniteringData(result);
                readStopAlertData(result);

                String lastLine = "";
                if (stopMonitoringModels != null && stopMonitoringModels.size() > 0) {
                    Logger.errorLog("stopMonitoringModels.size() :: " + stopMonitoringModels.size());
                    Collections.sort(stopMonitoringModels, StopMonitoringModel.ShortNameComparator);

                    // Clears the old rows only once a non-empty list is parsed, so a refresh that
                    // yields no vehicles leaves the previous rows shown below the no-service
                    // message.
                    if (llMilesAway != null) {
                        llMilesAway.removeAllViews();
                    }

                    for (int i = 0; i < stopMonitoringModels.size(); i++) {
                        StopName = stopMonitoringModels.get(i).getStopPointName();
                        destinationName = stopMonitoringModels.get(i).getDestinationName();
                        publishedLineName = stopMonitoringModels.get(i).getPublishedLineName();
                        present = stopMonitoringModels.get(i).getPresentableDistance();

                        if (!publishedLineName.trim().equals(lastLine.trim())) {
                            lastLine = publishedLineName.trim();
                            addViewInList(stopMonitoringModels.get(i), true);
                        }
                        addViewInList(stopMonitoringModels.get(i), false);
                    }

                    if (route != null) {
                        route.setText("Buses en-route:");
                    }
                    if (stopName != null) {
                        stopName.setText(StopName);
                    }
                } else {
                    if (route != null) {
                        if (ShortName != null) {
                            route.setText(ShortName + " has no scheduled service at this moment. Please check back again later. Thank you!");
                        } else {
                            route.setText(code + ": No scheduled service at this moment. Please check back again later. Thank you!");
                        }
                    }
                }

                // Stops any animation on the refresh icon and redraws it, whether or not vehicles
                // were found.
                if (refreshIcon != null) {
                    refreshIcon.clearAnimation();
                    refreshIcon.invalidate();
                }
            } catch (Exception e) {
                Log.e(TAG, "Error processing refresh result", e);
            } finally {
                safeDismissProgressDialog(progressDialog);
                // In finally, so the handle is cleared even when drawing throws.
                fragment.currentRefreshTask = null;
            }
        }

        @Override
        protected void onCancelled() {
            super.onCancelled();
            safeDismissProgressDialog(progressDialog);

            StopMonitoringFragment fragment = fragmentRef.get();
            // A refresh replaced by a newer one is cancelled by the code that starts the new one;
            // this check keeps that newer task's handle in place.
            if (fragment != null && fragment.currentRefreshTask == this) {
                fragment.currentRefreshTask = null;
            }
        }
    }




    /**
     * Its callbacks only print to standard output; onDetach passes it to removeUpdates.
     */
    private final LocationListener mLocationListener = new LocationListener() {
        @Override
        public void onLocationChanged(final Location location) {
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



}
