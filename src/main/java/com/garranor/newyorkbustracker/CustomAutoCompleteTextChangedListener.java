/*
 * Refreshes an autocomplete dropdown on every text change. It queries DataBaseHelper with the
 * whole current input and installs a new AutocompleteCustomArrayAdapter over the result on the
 * search box of the screen picked by the flag. Adapters and search boxes live in static fields of
 * HomeFragment, StopListFragment and StopMonitoringFragment, which must be set before typing
 * starts.
 */
package com.garranor.newyorkbustracker;

import android.app.Activity;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;

import com.normelix.AutocompleteCustomArrayAdapter;
import com.dalletia.DataBaseHelper;
import com.models.SearchObject;

public class CustomAutoCompleteTextChangedListener implements TextWatcher {
    public static final String TAG = "CustomAutoCompleteTextChangedListener.java";
    String flag;
    Activity mActivity;
    DataBaseHelper db;

    public CustomAutoCompleteTextChangedListener(Activity _mActivity, String _flag) {
        flag = _flag;
        mActivity = _mActivity;
        db = new DataBaseHelper(mActivity);

    }

    @Override
    public void beforeTextChanged(CharSequence userInput, int start, int before, int count) {
    }

    @Override
    public void onTextChanged(CharSequence userInput, int start, int before, int count) {
        try {
            Log.e(TAG, "User input: " + userInput);
            // This runs whatever the flag is, so a null HomeFragment.myAdapter throws here and the
            // catch below skips the rebuild for all three screens.
            HomeFragment.myAdapter.notifyDataSetChanged();
            SearchObject data[] = null;
            // Each keystroke runs a fresh query with the full text rather than filtering the
            // previous result.
            data = db.readSearchData(userInput.toString());
            if (flag == "home") {
                HomeFragment.myAdapter = new AutocompleteCustomArrayAdapter(mActivity, R.layout.list_view_row, data);
                HomeFragment.searchBox.setAdapter(HomeFragment.myAdapter);
            }

            if (flag == "stopList") {
                StopListFragment.myAdapter = new AutocompleteCustomArrayAdapter(mActivity, R.layout.list_view_row, data);
                StopListFragment.searchBox.setAdapter(StopListFragment.myAdapter);
                StopListFragment.myAdapter.notifyDataSetChanged();
            }
            if (flag == "stopMonitoring") {
                StopMonitoringFragment.myAdapter = new AutocompleteCustomArrayAdapter(mActivity, R.layout.list_view_row, data);
                StopMonitoringFragment.searchBox.setAdapter(StopMonitoringFragment.myAdapter);
                StopMonitoringFragment.myAdapter.notifyDataSetChanged();
            }

        } catch (NullPointerException ne) {
            // Failures are only printed, leaving the previous adapter in place.
            ne.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void afterTextChanged(Editable s) {


    }
}
