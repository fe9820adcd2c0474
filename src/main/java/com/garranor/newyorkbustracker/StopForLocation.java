/*
 * Shows, in a grid, the stops returned by the location query URL that the launching Intent passes
 * in its "Uri" extra. onCreate starts one GetStopsNearLocation task, which opens the progress
 * dialog, fetches the response off the UI thread, and then either shows a failure alert or parses
 * the JSON into stopForLocationModels and binds it to the grid. Tapping a cell opens
 * StopListActivity with a stops-for-route URL and the tapped model's id, description and names.
 * The list, adapter and dialog are activity fields shared between the task and the click listener.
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

import com.normelix.CustomStopForLocationAdapter;
import com.connection.HttpProcess;
import com.connection.JsonParser;
import com.jalrafen.Logger;
import com.models.StopForLocationModel;
import com.util.Common;
import com.util.Constants;

import java.io.IOException;
import java.util.ArrayList;

public class StopForLocation extends Activity {
    /**
     * Filled only in onPostExecute and indexed by grid position in the click handler, so it must
     * stay the list handed to the adapter.
     */
    ArrayList<StopForLocationModel> stopForLocationModels;
    /**
     * Created in onPreExecute and dismissed on both the failure and the success path of
     * onPostExecute.
     */
    ProgressDialog PDialog;
    CustomStopForLocationAdapter adapter;
    GridView gridview;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_stop_for_location);
        gridview = (GridView) findViewById(R.id.StopsName);
        Bundle bundle = getIntent().getExtras();
        // getExtras() is null when the activity is started without extras, and the getString call
        // then throws, so the caller must supply "Uri".
        String nearLoactionUri = bundle.getString("Uri");
        // The string passed to execute is ignored; doInBackground works on the URI held by the
        // task.
        new GetStopsNearLocation(nearLoactionUri).execute("");
    }

    public class GetStopsNearLocation extends AsyncTask<String, Integer, String> {
        String uri;

        public GetStopsNearLocation(String uri) {
            this.uri = uri;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            PDialog = ProgressDialog.show(StopForLocation.this, "", "Please wait...");
            PDialog.show();

        }

        @Override
        protected String doInBackground(String... strings) {

            String response;
            try {
                // Only spaces are escaped, e.g. "...?q=5 Av" becomes "...?q=5%20Av"; other
                // reserved characters pass through unchanged.
                uri = uri.replace(" ", "%20");
                response = HttpProcess
                        .postDataOnServer(uri);

            } catch (IOException e) {
                e.printStackTrace();
                // "-1" marks a failed request, for which onPostExecute shows the failure dialog.
                response = "-1";
            }
            Logger.errorLog("@Response download :: " + response);
            return response;
        }

        @Override
        protected void onPostExecute(String response) {
            super.onPostExecute(response);
            // A whitespace-only body trims to length 0 and is handled like the "-1" failure
            // marker.
            if (response.equals("-1") || response.trim().length() == 0) {
                PDialog.dismiss();
                Common.showAlertDialog(StopForLocation.this, Constants.MSG_TITLE_INFO, Constants.MSG_BAD_RESPONSE,
                        false, false);
                return;
            }
            // The parse result is kept in the field so that the click handler below reads the same
            // list the adapter displays.
            stopForLocationModels = JsonParser.readStopForLocationData(response);
            adapter = new CustomStopForLocationAdapter(StopForLocation.this,
                    stopForLocationModels);
            gridview.setAdapter(adapter);
            Log.e("adapter list size=", "" + adapter.getCount());
            gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> arg0, View v,
                                        int position, long arg3) {
                    // Grid positions match list indexes because the adapter was built from this
                    // same list.
                    StopForLocationModel stopForLocationModel = stopForLocationModels.get(position);

                    Log.e("Long name=", stopForLocationModel.getLongname());
                    Log.e("short name=", stopForLocationModel.getShortname());
                    Log.e("description=", stopForLocationModel.getDescription());
                    // getId() is spliced into the path without encoding, so spaces or other
                    // reserved characters in an id are sent as they are.
                    String url = "https://bustime.mta.info/api/where/stops-for-route/" + stopForLocationModel.getId() + ".json?key=YOUR_API_KEY&includePolylines=false&version=2";
                    Log.e("Uri=", url);
                    Intent intent = new Intent(StopForLocation.this, StopListActivity.class);
                    // The stops-for-route URL is built from the tapped stop's route, as are the
                    // other extras.
                    intent.putExtra("Uri", url);
                    // "StopID" and "Id" both carry getId(), the first with its own type and the
                    // second converted by toString().
                    intent.putExtra("StopID", stopForLocationModel.getId());
                    intent.putExtra("Description", stopForLocationModel.getDescription());
                    intent.putExtra("Id", stopForLocationModel.getId().toString());
                    intent.putExtra("LongName", stopForLocationModel.getLongname().toString());
                    intent.putExtra("ShortName", stopForLocationModel.getShortname().toString());
                    startActivity(intent);

                }
            });
            // PDialog is always set here, since onPreExecute runs before onPostExecute on the same
            // task.
            if (PDialog != null) {
                PDialog.dismiss();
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
