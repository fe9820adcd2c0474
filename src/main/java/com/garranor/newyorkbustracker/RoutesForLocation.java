/*
 * Shows, in a grid, the routes returned by the location query URL that the launching Intent passes
 * in its "Uri" extra. onCreate starts one GetRoutesNearLocation task, which opens the progress
 * dialog, fetches the response off the UI thread and then either shows a failure alert or parses
 * the JSON into routesForLocationModels and binds it to the grid. Tapping a cell opens
 * StopListActivity with a stops-for-route URL and that route's names. The list, adapter and dialog
 * are activity fields, so the click listener reads the same list the adapter shows.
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

import com.normelix.CustomRoutesForLocationAdapter;
import com.connection.HttpProcess;
import com.connection.JsonParser;
import com.jalrafen.Logger;
import com.models.RoutesForLocationModel;
import com.util.Common;
import com.util.Constants;

import java.io.IOException;
import java.util.ArrayList;

public class RoutesForLocation extends Activity {
    /**
     * Filled only in onPostExecute; the click handler indexes it by grid position, so it must stay
     * the list handed to the adapter.
     */
    ArrayList<RoutesForLocationModel> routesForLocationModels;
    /**
     * Created in onPreExecute and dismissed on both the failure and the success path of
     * onPostExecute.
     */
    ProgressDialog PDialog;
    CustomRoutesForLocationAdapter adapter;
    GridView gridview;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.routes);
        gridview = (GridView) findViewById(R.id.RoutesName);
        Bundle bundle = getIntent().getExtras();
        // getExtras() is null when the activity is started without extras, and the getString call
        // then throws, so the caller must supply "Uri".
        String nearLoactionUri = bundle.getString("Uri");
        // The string passed to execute is ignored; doInBackground works on the URI held by the
        // task.
        new GetRoutesNearLocation(nearLoactionUri).execute("");
    }

    public class GetRoutesNearLocation extends AsyncTask<String, Integer, String> {
        String uri;

        public GetRoutesNearLocation(String uri) {
            this.uri = uri;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            PDialog = ProgressDialog.show(RoutesForLocation.this, "", "Please wait...");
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
                // "-1" marks a failed request. It is logged, and onPostExecute shows the failure
                // dialog instead of parsing it.
                response = "-1";
            }
            Logger.errorLog("@Response download :: " + response);
            return response;
        }

        @Override
        protected void onPostExecute(String response) {
            super.onPostExecute(response);
            // A whitespace-only body such as "  " trims to length 0 and is handled like the "-1"
            // failure marker.
            if (response.equals("-1") || response.trim().length() == 0) {
                PDialog.dismiss();
                Common.showAlertDialog(RoutesForLocation.this, Constants.MSG_TITLE_INFO, Constants.MSG_BAD_RESPONSE,
                        false, false);
                return;
            }
            routesForLocationModels=JsonParser.readRoutesForLocationData(response);
            adapter = new CustomRoutesForLocationAdapter(RoutesForLocation.this,
                    routesForLocationModels);
            gridview.setAdapter(adapter);
            Log.e("adapter list size=", "" + adapter.getCount());
            gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> arg0, View v,
                                        int position, long arg3) {
                    // Grid positions match list indexes because the adapter was built from this
                    // same list.
                    RoutesForLocationModel routesForLocationModel = routesForLocationModels.get(position);
                    // Same stops-for-route URL shape as in RoutesListActivity, so StopListActivity
                    // gets one format from both screens.
                    String url = "https://bustime.mta.info/api/where/stops-for-route/" + routesForLocationModel.getId() + ".json?key=YOUR_API_KEY&includePolylines=false&version=2";
                    Log.e("Long name=", routesForLocationModel.getLongname());
                    Log.e("short name=", routesForLocationModel.getShortname());
                    Log.e("description=", routesForLocationModel.getDescription());
                    Log.e("Uri=", url);
                    Intent intent = new Intent(RoutesForLocation.this, StopListActivity.class);
                    intent.putExtra("Uri", url);
                    // "StopID" and "Id" both carry the route id, the first with getId()'s own type
                    // and the second converted by toString().
                    intent.putExtra("StopID", routesForLocationModel.getId());
                    intent.putExtra("Description", routesForLocationModel.getDescription());
                    intent.putExtra("Id", routesForLocationModel.getId().toString());
                    intent.putExtra("LongName", routesForLocationModel.getLongname().toString());
                    intent.putExtra("ShortName", routesForLocationModel.getShortname().toString());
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
