/*
 * Lets the user pick a stop on a bus route and save a reminder for it, then schedules a repeating
 * broadcast that carries that stop's monitoring URL. onCreate opens the local database and starts
 * GetStopForRoute, which downloads the route's stops. On success, readStopRouteData fills two
 * direction lists and maps, and GetDistance then adds each vehicle's presentable distance to the
 * stop it is approaching before setList inflates the rows. Tapping a stop row opens a dialog with
 * two spinners, one for a stop count and one for a mileage; saving writes or updates a
 * tbl_reminder row keyed by stop code and then calls startAlert. The database, the progress dialog
 * and the running task are fields shared by all these steps, and onDestroy releases them.
 */
package com.garranor.newyorkbustracker;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Dialog;
import android.app.PendingIntent;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.style.ImageSpan;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.connection.HttpProcess;
import com.dalletia.DataBase;
import com.dalletia.DatabaseField;
import com.jalrafen.Logger;
import com.models.SavedRouteModel;
import com.models.StopModel;
import com.util.Common;

import java.io.IOException;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;

public class RemindMe extends Activity{
	
	/**
	 * Shown from the first download until GetDistance finishes or a download fails.
	 */
	private ProgressDialog PDialog;
	/**
	 * Stop ids of the direction group whose id is "0", in the order the route lists them; setList
	 * walks them to draw that direction's rows.
	 */
	private ArrayList<String> Left_values;
	private ArrayList<String> Right_values;
	/**
	 * Maps a left-direction stop id to its model, filled first with ids, then with codes and names
	 * from the references, then with distances from vehicle data.
	 */
	private HashMap<String, StopModel> hashStopLeft;
	private HashMap<String, StopModel> hashStopRight;
	private LinearLayout llList;
	/**
	 * Set as the tags of the two title rows; nothing here changes them from empty.
	 */
	private String Stop_right="";
	private String Stop_left="";
	private String titleLeft;
	private String titleRight;
	private String ShortName="";
	private String Id="";
	/**
	 * Set from the reply's "code" field, or 0 when that field cannot be parsed as an integer.
	 */
	private int responsCode=0;
	private String databaseCode;
	private String tagCode;
	private SavedRouteModel saveRoutesName;
	/**
	 * Rebuilt for each stop row in addViewInList from the reminders saved for this route; only
	 * their codes are read.
	 */
	private ArrayList<SavedRouteModel> arrayCircleMark;
	private String Uri;
	private String UriStop;
	/**
	 * Stop code of the row last tapped; the save handler and startAlert use it as the key of the
	 * reminder row.
	 */
	private String code;
	private Spinner remindBymilesSpinner;
	private Spinner remindBystopSpinner;
	private String itemStop;
	private String itemMiles;
	private DataBase db;
	/**
	 * Plain and checked markers of the row being drawn or last tapped; saving a reminder swaps
	 * which of the two is visible.
	 */
	private View circle;
	private View circleMark;
	/**
	 * tbl_reminder row number of the saved reminder, reused as the PendingIntent request code; if
	 * no row is found it keeps its previous value, 0 at first.
	 */
	private int alarmId;
	/**
	 * Holds GetStopForRoute first, then GetDistance, so onDestroy can cancel whichever is active.
	 */
	private AsyncTask<String, Integer, String> loading;
	
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		db.close();
		// A load still running would fill the list from the closed database and dismiss PDialog
		// after its window is gone, so it is cancelled and PDialog dismissed here.
		loading.cancel(false);
		if (PDialog != null) {
			PDialog.dismiss();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		setContentView(R.layout.remind_me);
		
		db= new DataBase(getBaseContext());
		db.open();
		llList=(LinearLayout) findViewById(R.id.ll_list);
		// getExtras() is dereferenced directly, so this screen must be started with both the
		// "ShortName" and "Id" extras present.
		ShortName=getIntent().getExtras().getString("ShortName");
		Id=getIntent().getExtras().getString("Id");
		
		// The route id goes into the path of the stops-for-route request; polylines are turned
		// off, and only stop ids, names and codes are read from the reply.
		Uri = "https://bustime.mta.info/api/where/stops-for-route/" + Id
				+ ".json?key=YOUR_API_KEY&includePolylines=false&version=2";
		
		Log.i( "Get remind Uri", Uri);
	 // Storing the task lets onDestroy cancel it; this task's onPostExecute later replaces the
	 // field with the GetDistance task.
	 loading = new GetStopForRoute(Uri).execute("");
	}
	
	
	//read route data from API
	public class GetStopForRoute extends AsyncTask<String, Integer, String> {
		/**
		 * Request URL; doInBackground rewrites each space in it as %20 before sending.
		 */
		String uri;

		public GetStopForRoute(String uri) {
			this.uri = uri;
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			// ProgressDialog.show already displays the dialog; it is stored in PDialog so later
			// steps and onDestroy can dismiss it.
			PDialog = ProgressDialog.show(RemindMe.this, "", "Please wait...");
			PDialog.show();
		}
		protected String doInBackground(String... params) {
			// "-1" marks a failed request; onPostExecute tests for it along with an empty reply.
			String result = "-1";

			try {
				uri = uri.replace(" ", "%20");
				Logger.errorLog("@uri :: " + uri);
				result = HttpProcess.postDataOnServer(uri);

			} catch (IOException e) {
				e.printStackTrace();
			}
			Logger.errorLog("@Response download :: " + result);
			return result;
		}

		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			// A non-empty reply that parses starts GetDistance; a reply that fails to parse, or an
			// empty or failed one, dismisses the dialog and shows a connection alert.
			if (result.equals("-1") == false && result != null && result.trim().length() > 0) {
				if (readStopRouteData(result) == true) {
					// The dialog stays up here; GetDistance dismisses it after the list is drawn.
					loading = new GetDistance().execute("");

				} else {
					PDialog.dismiss();
					Common.showAlertDialog2(RemindMe.this, "Info", "Failed connecting to the server. Please try again and check your internet connection.",true,false);
				}
			} else {
				PDialog.dismiss();
				Common.showAlertDialog(RemindMe.this, "Info", "Failed connecting to the server. Please try again and check your internet connection.", false, false);
			}

		}
	}

	/**
	 * get current distance data from API.
	 * 
	 */
	public class GetDistance extends AsyncTask<String, Integer, String> {
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}

		@Override
		protected String doInBackground(String... params) {
			// Vehicle monitoring for the whole line, keyed by route id; each vehicle's monitored
			// call names the stop it is heading to and its distance from it.
			String uri = "https://bustime.mta.info/api/siri/vehicle-monitoring.json?key=YOUR_API_KEY&LineRef="+Id.trim();
			String result;

			try {
				uri = uri.replace(" ", "%20");
				result = HttpProcess.postDataOnServer(uri);
			} catch (IOException e) {
				
				e.printStackTrace();
				// Same "-1" failure marker as GetStopForRoute uses.
				result = "-1";
			}
			Logger.errorLog("@Response download :: " + result);

			return result;

		}

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			// Neither an empty reply nor a failure skips drawing: setList still runs, and the rows
			// then show names without distances.
			if (!result.equals("")) {
				if (!result.equals("-1")) {
					readVehicleMoniteringData(result);
				}
			}
			
			// The rows come from stop-route data already parsed, so the list appears even when
			// vehicle data is missing.
			setList();
			if (PDialog != null) {
				PDialog.dismiss();
			}

		}

	}
	
	/**
	 * method to read stop-route data and set in StopModel.
	 */
	public boolean readStopRouteData(String data) {
		JSONObject entry = null;
		JSONObject data2 = null;
		JSONArray stopGroups = null;
		JSONObject stopGroup = null;
		int i = 0;
		String stopId = "";
		JSONObject references = null;
		JSONArray stops = null;
		JSONObject stopObj = null;
		boolean status = true;
		JSONObject jObj = null;

		try {
			jObj = new JSONObject(data);
			if (jObj.has("code")) {
				try {
					// Trimmed before parsing, so " 200" gives 200; any non-numeric text falls back
					// to 0.
					responsCode = Integer.parseInt(jObj.getString("code").trim());
				} catch (Exception e) {
					responsCode = 0;
				}
			}
			data2 = jObj.getJSONObject("data");
			entry = data2.getJSONObject("entry");
			// Only the first stop grouping is read; each of its stopGroups is one travel
			// direction.
			stopGroups = entry.getJSONArray("stopGroupings");
			
			if(stopGroups!=null && stopGroups.length()>0){
				stopGroups=stopGroups.getJSONObject(0).getJSONArray("stopGroups");
				for (i = 0; i < stopGroups.length(); i++) {
					stopGroup = stopGroups.getJSONObject(i);
					// Each call replaces the map and list of its side, so if two groups land on
					// the same side, only the later one is kept.
					genStopHash(stopGroup);
				}
			}
			
			references = data2.getJSONObject("references");

			// The references list holds codes and names for the stops; only ids already placed in
			// a map are updated, and the rest are ignored.
			stops = references.getJSONArray("stops");
			for (i = 0; i < stops.length(); i++) {
				stopObj = stops.getJSONObject(i);
				stopId = stopObj.getString("id").trim();
				// A stop shared by both directions is found in both maps and gets its code and
				// name in each.
				if (hashStopLeft.containsKey(stopId)) {
					StopModel sModel = hashStopLeft.get(stopId);
					sModel.setCode(stopObj.getString("code"));
					sModel.setName(stopObj.getString("name"));
					hashStopLeft.put(stopId, sModel);
				}
				if (hashStopRight.containsKey(stopId)) {
					StopModel sModel = hashStopRight.get(stopId);
					sModel.setCode(stopObj.getString("code"));
					sModel.setName(stopObj.getString("name"));
					hashStopRight.put(stopId, sModel);
				}
			}
		} catch (Exception e) {
			// A missing key ends up here, as does a map still null because no group had id "0" or
			// none had another id; the false result makes the caller show the connection alert.
			status = false;
			e.printStackTrace();
		}
		return status;
	}
	
	/**
	 * Builds the left (direction "0") or right stop list and map from a stop group.
	 */
	public void genStopHash(JSONObject jObj) {

		String direction = "";
		JSONObject nameObj = null;
		JSONArray stopIds = null;

		try {
			// The group id decides the side: "0", with case ignored, goes left and any other id
			// goes right. A missing field stops the method quietly, and a side whose loop was
			// under way keeps the stops added so far.
			direction = jObj.getString("id");
			nameObj = jObj.getJSONObject("name");
			stopIds = jObj.getJSONArray("stopIds");
			StopModel sModel;

			if (direction.equalsIgnoreCase("0")) {
				titleLeft = nameObj.getString("name");
				hashStopLeft = new HashMap<String, StopModel>();
				Left_values = new ArrayList<String>();
				for (int j = 0; j < stopIds.length(); j++) {
					sModel = new StopModel();
					// Each id is trimmed wherever it is used, so list entries, model ids and map
					// keys all match the trimmed ids compared later.
					Left_values.add(stopIds.getString(j).trim());
					sModel.setId(stopIds.getString(j).trim());
					hashStopLeft.put(stopIds.getString(j).trim(), sModel);
				}
			} else {
				titleRight = nameObj.getString("name");
				hashStopRight = new HashMap<String, StopModel>();
				Right_values = new ArrayList<String>();
				for (int j = 0; j < stopIds.length(); j++) {
					sModel = new StopModel();
					Right_values.add(stopIds.getString(j).trim());
					sModel.setId(stopIds.getString(j).trim());
					hashStopRight.put(stopIds.getString(j).trim(), sModel);
				}
			}

		} catch (Exception e) {

		}
	}
	
	/**
	 * read distance data from vehicle-Monitoring call.
	 */
	public void readVehicleMoniteringData(String data) {
		JSONObject jObj;
		try {
			jObj = new JSONObject(data);
			// Reads the path Siri → ServiceDelivery → VehicleMonitoringDelivery[0] →
			// VehicleActivity; a missing key anywhere throws, and since the catch covers the whole
			// loop, distances already set stay and the rest are skipped.
			JSONObject siri = jObj.getJSONObject("Siri");
			JSONObject sd = siri.getJSONObject("ServiceDelivery");
			JSONArray vmd = sd.getJSONArray("VehicleMonitoringDelivery");
			if(vmd!=null && vmd.length()>0){
				vmd=vmd.getJSONObject(0).getJSONArray("VehicleActivity");
				for (int i = 0; i < vmd.length(); i++) {
					JSONObject jsonObjVma = vmd.getJSONObject(i);
					JSONObject mvj = jsonObjVma.getJSONObject("MonitoredVehicleJourney");
					JSONObject mc = mvj.getJSONObject("MonitoredCall");
					
					// Trimmed so it matches the trimmed stop ids used as map keys.
					String StopPointReff = mc.getString("StopPointRef").trim();
					JSONObject mcExtentions = mc.getJSONObject("Extensions");
					JSONObject mcDistances = mcExtentions.getJSONObject("Distances");
					String presentableDistance = mcDistances.getString("PresentableDistance");

					// When several vehicles approach the same stop, the last one in the reply sets
					// its distance.
					if (hashStopLeft != null && hashStopLeft.containsKey(StopPointReff)) {
						StopModel mModel = hashStopLeft.get(StopPointReff);
						mModel.setPresentableDistance(presentableDistance);
						hashStopLeft.put(StopPointReff, mModel);
						
					}
					if (hashStopRight != null && hashStopRight.containsKey(StopPointReff)) {
						StopModel mModel = hashStopRight.get(StopPointReff);
						mModel.setPresentableDistance(presentableDistance);
						hashStopRight.put(StopPointReff, mModel);
					}

				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	public void setList() {
		// The right-direction section goes first, then the left; each begins with a title row
		// reading "ShortName to" plus that direction's name.
		if (Right_values != null && Right_values.size() > 0) {
			addViewInList(null, true, true, ShortName + " to " + titleRight,false,false);
			for (int i = 0; i < Right_values.size(); i++) {
				// The first row clears its upper connector and the last row its lower one; a
				// one-stop list takes only the first branch, so only the upper connector is
				// cleared.
				if (i == 0) {
					addViewInList(hashStopRight.get(Right_values.get(i)), false, true, "", true, false);
				} else {
					if (i == Right_values.size() - 1) {
						addViewInList(hashStopRight.get(Right_values.get(i)), false, true, "", false, true);
					} else {
						addViewInList(hashStopRight.get(Right_values.get(i)), false, true, "", false, false);
					}
				}

			}
		}
		if (Left_values != null && Left_values.size() > 0) {
			addViewInList(null, true, false, ShortName + " to " + titleLeft,false,false);
			for (int i = 0; i < Left_values.size(); i++) {
				if (i == 0) {
					addViewInList(hashStopLeft.get(Left_values.get(i)), false, false, "", true, false);
				} else {
					if (i == Left_values.size() - 1) {
						addViewInList(hashStopLeft.get(Left_values.get(i)), false, false, "", false, true);
					} else {
						addViewInList(hashStopLeft.get(Left_values.get(i)), false, false, "", false, false);
					}
				}
			}
		}
	}
	
	
	/**
	 * method to add data in to the layout list.
	 */
	public void addViewInList(StopModel mModel, boolean isTitle, boolean isRight, String title, boolean isFirst, boolean isLast) {
		View view = null;

		// Title rows get a tag and no listener; stop rows get their stop code as tag, a reminder
		// check mark and the click listener.
		if (isTitle) {
			if (isRight) {
				view = getLayoutInflater().inflate(R.layout.item_list_stop_title_right, llList, false);
				view.setTag(Stop_right);

			} else {
				view = getLayoutInflater().inflate(R.layout.item_list_stop_title_left, llList, false);
				view.setTag(Stop_left);

			}
		} else {

			
			// The bold name is followed by two non-breaking spaces and is used only when a
			// distance is present; otherwise the plain trimmed name is shown.
			String htmlname = "<b>" + mModel.getName().trim() + "&nbsp;&nbsp;</b>";
			String presentableDistance = "<font color='#000000'><b>" + mModel.getPresentableDistance() + "</b></font>";
			
			if (isRight) {
				view = getLayoutInflater().inflate(R.layout.item_list_stop_right, llList, false);
				
				TextView name= (TextView) view.findViewById(R.id.tv_name);
				if (mModel != null) {
					SpannableStringBuilder builder = new SpannableStringBuilder();


					// With a distance, a space is appended and the ImageSpan over that last
					// character draws the bus icon in its place, then a space and the bold black
					// distance follow: "Main St", "0.3 miles" becomes "Main St  [icon] 0.3 miles".
					if (mModel.getPresentableDistance()!= null && mModel.getPresentableDistance().trim().length() > 0) {
						builder.append(Html.fromHtml(htmlname));
					} else {
						builder.append(mModel.getName().trim());
					}

					if (mModel.getPresentableDistance() != null && mModel.getPresentableDistance().trim().length() > 0) {
						builder.append(" ");
						builder.setSpan(new ImageSpan(RemindMe.this, R.drawable.bus_iconsmall2), builder.length() - 1,
								builder.length(), 0);
						builder.append(" ");
						builder.append(Html.fromHtml(presentableDistance));
					}

					if (isFirst) {
						view.findViewById(R.id.view_up).setBackgroundResource(android.R.color.transparent);
					}
					if (isLast) {
						view.findViewById(R.id.view_down).setBackgroundResource(android.R.color.transparent);
						
					}
					name.setText(builder);
					// The click listener reads this tag back as the stop code, and so does the
					// check-mark loop below.
					view.setTag(mModel.getCode());
				}
			} else {

				view = getLayoutInflater().inflate(R.layout.item_list_stop_left, llList, false);
				TextView name= (TextView) view.findViewById(R.id.tv_name);
				if (mModel != null) {
					SpannableStringBuilder builder = new SpannableStringBuilder();

					if (mModel.getPresentableDistance() != null && mModel.getPresentableDistance().trim().length() > 0) {
						// The left layout differs from the right by an extra space after the name.
						builder.append(Html.fromHtml(htmlname)).append(" ");
					} else {
						builder.append(mModel.getName().trim() + " ");
					}

					if (mModel.getPresentableDistance() != null && mModel.getPresentableDistance().trim().length() > 0) {
						builder.append(" ");
						builder.setSpan(new ImageSpan(RemindMe.this, R.drawable.bus_iconsmall2), builder.length() - 1,
								builder.length(), 0);
						builder.append(" ");
						builder.append(Html.fromHtml(presentableDistance));
					}
					name.setText(builder);
					view.setTag(mModel.getCode());

					if (isFirst) {
						view.findViewById(R.id.view_up).setBackgroundResource(android.R.color.transparent);
					}
					if (isLast) {
						view.findViewById(R.id.view_down).setBackgroundResource(android.R.color.transparent);
					}
				}
			}

			/**
			 * Layout to add green check mark on details
			 */
			Cursor c = db.fetchAlert("tbl_reminder", 0, "shortName='" + escapeSql(ShortName)+"'");
			// Every stop row queries all reminders saved under this route's short name; the row
			// shows its check mark when its stop code equals any of their codes.
			circle	=	view.findViewById(R.id.view);
			circleMark=	view.findViewById(R.id.checkView);
			arrayCircleMark = new ArrayList<SavedRouteModel>();
			if(c!=null && c.getCount()>0){
				Log.i("C size :: ",""+c.getCount());
				if(c.moveToFirst()){
					do {
								
						// tagCode is the same on every pass; only the codes collected from the
						// cursor differ.
						tagCode = view.getTag().toString();
						databaseCode = c.getString(DatabaseField.Reminder_CODE);	
						
						Log.i("StopCode :: ",databaseCode);
							
							saveRoutesName = new SavedRouteModel();
							saveRoutesName.setCode(databaseCode);
							arrayCircleMark.add(saveRoutesName);
							
					}while (c.moveToNext());
						
				}
				Log.i("size",""+arrayCircleMark.size());
					// For example, reminders saved for codes 400123 and 400456 make only the rows
					// tagged with those codes swap the circle for the check.
					for (int i = 0; i < arrayCircleMark.size(); i++) {
						if (tagCode.equals(arrayCircleMark.get(i).getCode())) {
						circle.setVisibility(View.GONE);
						circleMark.setVisibility(View.VISIBLE);								
					}									
				}
					
			}if(c!=null){
				c.close();
			}
			// Only stop rows get the listener; title rows do nothing when tapped.
			view.setOnClickListener(clickListenerOnListItem);
		}
		// Rows are appended in call order, so setList's order is the on-screen order.
		llList.addView(view);
	}
	
	View.OnClickListener clickListenerOnListItem = new View.OnClickListener() {
		public void onClick(View v) {

			
			// The arrays are copied into lists so that a saved value can be turned into a spinner
			// position with indexOf.
			final String[] milesArray=getResources().getStringArray(R.array.miles_array);
			final String[] stopArray=getResources().getStringArray(R.array.stops_array);
			 code = v.getTag().toString();
			
			// Stop-monitoring request for the tapped stop; it is stored with the reminder and
			// passed to the alarm.
			UriStop ="https://bustime.mta.info/api/siri/stop-monitoring.json?key=YOUR_API_KEY&MonitoringRef="+code;

			ArrayList<String>listStop=new ArrayList<String>();
			for(int i=0;i<stopArray.length;i++){
				listStop.add(stopArray[i]);
				
			}
			ArrayList<String>listMiles=new ArrayList<String>();
			for(int i=0;i<milesArray.length;i++){
				listMiles.add(milesArray[i]);
				
			}
			
			Log.i("Uri", UriStop);

			 // The tapped row's markers replace the field values, so a save marks this row.
			 circle	=	v.findViewById(R.id.view);
			 circleMark=	v.findViewById(R.id.checkView);
			final Dialog dialog = new Dialog(RemindMe.this);
			dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
			dialog.setContentView(R.layout.dialogroute);
	        dialog.show();
	        
	         remindBystopSpinner= (Spinner) dialog.findViewById(R.id.remindBystopSpinner);
	         remindBymilesSpinner= (Spinner) dialog.findViewById(R.id.remindBymilesSpinner);
	        
	         // An existing reminder for this stop preselects its saved choices.
	         Cursor cursor = db.fetchAlert("tbl_reminder", 0,  "code='"+ escapeSql(code)+"'");
	   		
	   		if(cursor!=null && cursor.getCount()>0){
	   			
	   		String stop=cursor.getString(DatabaseField.Reminder_ITEMSTOP);
	   		String miles=cursor.getString(DatabaseField.Reminder_ITEMMILES);
	   		
	   		if(stop!=null && stop.length()>0){
	   			Log.i("stop", stop);
	   			if(listStop.contains(stop.trim()))  //use for check database value is contain into spinner list
	   			{
	   		remindBystopSpinner.setSelection(listStop.indexOf(stop.trim()));  // use for set into spinner
	   			} }
	   		if(miles!=null && miles.length()>0){
	   			
	   			// Stored miles carry 0.2 added at save time, so it is subtracted before looking up
	   			// the spinner entry: "0.7 miles away" parses the text before the first space, and
	   			// 0.7 - 0.2 formats with one decimal as "0.5", giving "0.5 miles away". The stored
	   			// value must contain a space.
	   			float spinnerMiles=(float)(Float.parseFloat(miles.substring(0,miles.indexOf(" ")).trim()) - 0.2);
	   			NumberFormat numberFormat = NumberFormat.getNumberInstance(Locale.US); 
		   		numberFormat.setMinimumFractionDigits(1);
				numberFormat.setMaximumFractionDigits(1);
				String output = numberFormat.format(spinnerMiles);
	   			 itemMiles = output+" miles away";
	   			Log.i("itemMiles", itemMiles);
	   			if(listMiles.contains(itemMiles.trim()))  //use for check database value is contain into spinner list
	   			{
	   				Log.i("itemMiles", itemMiles);
	 		remindBymilesSpinner.setSelection(listMiles.indexOf(itemMiles.trim()));  // use for set into spinner

	   			} }
	   		}
	   		if(cursor!=null){
	   			cursor.close();
	   		}
	        
			// The two spinners exclude each other: choosing any entry past the first in one resets
			// the other to position 0, so only one kind of reminder is chosen at a time.
			remindBystopSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

				@Override
				public void onItemSelected(AdapterView<?> parent, View v, int pos, long l) {
					if(pos!=0){
				 remindBymilesSpinner.setSelection(0);
				}}

				@Override
				public void onNothingSelected(AdapterView<?> arg0) {
				}});
			
			remindBymilesSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

				@Override
				public void onItemSelected(AdapterView<?> parent, View v, int pos,long l) {
				 if(pos!=0){
				 remindBystopSpinner.setSelection(0);
				}}
				@Override
				public void onNothingSelected(AdapterView<?> arg0) {
				}
			});
			
			Button btnsave=(Button)dialog.findViewById(R.id.btnsave);
			
			View.OnClickListener save=new View.OnClickListener() {
				

				@Override
				public void onClick(View v) {
					// A spinner still on its "Select Stop" or "Select Miles" entry counts as no
					// choice and gives an empty string.
					if(remindBystopSpinner.getSelectedItem().toString().equalsIgnoreCase("Select Stop")){
						itemStop="";
					}else{
					 itemStop=remindBystopSpinner.getSelectedItem().toString();
					}
					if(remindBymilesSpinner.getSelectedItem().toString().equalsIgnoreCase("Select Miles")){
						itemMiles="";
					}
					
					else{
				// The saved distance is the chosen one plus 0.2, formatted US style with exactly
				// one decimal, so picking "0.5 miles away" stores "0.7 miles away".
				float storedMiles=(float)(Float.parseFloat(remindBymilesSpinner.getSelectedItem().toString().substring(0,remindBymilesSpinner.getSelectedItem().toString().indexOf(" ")).trim())+0.2);
				 
				NumberFormat numberFormat = NumberFormat.getNumberInstance(Locale.US); 
		   		numberFormat.setMinimumFractionDigits(1);
				numberFormat.setMaximumFractionDigits(1);
				String output = numberFormat.format(storedMiles);
				Log.i("output Miles ::", output+" miles away");
				
				itemMiles=output+" miles away";
					}
					
			
			// At least one choice is needed; otherwise a toast asks for one and nothing is written
			// or scheduled.
			if((itemStop !=null && itemStop.length()>0) || (itemMiles!=null && itemMiles.length()>0))
			{
				// One reminder per stop code: an existing row is updated in place through its
				// serial number, otherwise a new row is inserted that also holds the route id.
				Cursor c = db.fetchAlert("tbl_reminder", 0,  "code='"+ escapeSql(code)+"'");
				
        		if(c!=null && c.getCount()>0){
        			
					c.moveToFirst();
					int rowId = c.getInt(DatabaseField.Reminder_SR_NO);
					Log.i("Id", "" + rowId);
					// The update passes the same values as an insert, minus the route id.
					String[] values = { itemStop, itemMiles, UriStop, code, ShortName };
					db.updateAlert("tbl_reminder", 0, rowId, values);
			} else {
				addReminderDataInDatabase(itemStop, itemMiles, UriStop, code);
			} c.close();
			
			dialog.dismiss();
			
			circle.setVisibility(View.GONE);
			circleMark.setVisibility(View.VISIBLE);
			// Called after the row exists, so startAlert can read its serial number for the
			// request code.
			startAlert(UriStop,code);
			}
						else{
							Toast.makeText(RemindMe.this, "Please enter Stop or Miles", Toast.LENGTH_LONG).show();
						}
				}
			};btnsave.setOnClickListener(save);
			
}};
	
	/**
	 * storing data from activity to database.
	 */
	public void addReminderDataInDatabase(String Stop, String Miles, String url, String code) {
		// Values go in the order stop, miles, URL, stop code, short name, route id.
		String[] values = { Stop, Miles, url, code, ShortName, Id };
		db.createAlert("tbl_reminder", 0, values);
	}

	/**
	 * Escapes single quotes so a value can be placed inside a quoted SQL literal.
	 */
	private static String escapeSql(String value) {
		// Doubling each single quote keeps a value such as a'b as the literal 'a''b' inside the
		// WHERE clauses built here; a null value becomes the text "null" through String.valueOf.
		return String.valueOf(value).replace("'", "''");
	}

	public void startAlert(String UriStop, String code) {

		Toast.makeText(getBaseContext(), "Alarm is set successfully", Toast.LENGTH_SHORT).show();
		Logger.errorLog("time interval change 10");
		AlarmManager am = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
		// The receiver gets the monitoring URL, stop code, route id and short name, and later the
		// row number as "alarmid".
		Intent intent = new Intent(RemindMe.this, MyBroadcastReceiver.class);
		intent.putExtra("uriStop", UriStop);
		intent.putExtra("Code", code);
		intent.putExtra("Id", Id);
		intent.putExtra("ShortName", ShortName);
		Logger.errorLog("in start alarm", "yes");
		intent.setAction("isFromService");
		Cursor cursor = db.fetchAlert("tbl_reminder", 0, "code='"+ escapeSql(code)+"'");
		if(cursor!= null ){
			if(cursor.getCount()>0){
				cursor.moveToFirst();
				alarmId=cursor.getInt(DatabaseField.Reminder_SR_NO);
			}
		}
		cursor.close();
		
		intent.putExtra("alarmid", alarmId);
		// Using the row number as the request code gives each stop its own pending intent; saving
		// the same stop again replaces that intent's extras through FLAG_UPDATE_CURRENT instead of
		// adding a second alarm.
		PendingIntent pIntent = PendingIntent.getBroadcast(RemindMe.this, alarmId, intent,
				PendingIntent.FLAG_UPDATE_CURRENT);
		// First fires at once, then every 1000 * 10 = 10 000 ms, and RTC_WAKEUP wakes the device
		// for each firing.
		am.setRepeating(AlarmManager.RTC_WAKEUP, System.currentTimeMillis(), 1000 * 10, pIntent);
		

	}
	

	
	
	public boolean onKeyDown(int keyCode, KeyEvent event) {
           	// Back returns RESULT_OK with a message extra when any reminder exists for this route,
           	// and RESULT_CANCELED otherwise; returning true stops the default back handling from
           	// running as well.
           	if(keyCode == KeyEvent.KEYCODE_BACK)
           	{
           		
           		Cursor cursor = db.fetchAlert("tbl_reminder",0, "shortName='" + escapeSql(ShortName)+"'");
           		if(cursor!=null && cursor.getCount()>0){
          
           		Intent intent_BackScreen = new Intent();
           		intent_BackScreen.putExtra("MESSAGE", "this is retrun intent");
           		setResult(Activity.RESULT_OK, intent_BackScreen);
           		finish();
           		
           		}
           		else{
           			setResult(Activity.RESULT_CANCELED, new Intent());
           				finish();
   
           		}
           		if(cursor!=null){
           			cursor.close();
           		}
   
           		return true;              
           	}
           	return super.onKeyDown(keyCode, event);
        }
	
}
