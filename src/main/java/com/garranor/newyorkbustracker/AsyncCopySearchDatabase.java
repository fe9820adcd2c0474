/*
 * Copies the search database in the background by calling DataBaseHelper.createDataBase. It saves
 * whether the copy succeeded in SettingStore, then reports that result to the listener under
 * GetSearchDataService.ACTION_COPY_SEARCH_DATABASE. The listener is called on the UI thread, after
 * the setting is stored.
 */
package com.garranor.newyorkbustracker;

import android.content.Context;
import android.os.AsyncTask;

import com.dalletia.DataBaseHelper;
import com.util.SettingStore;

import java.io.IOException;

public class AsyncCopySearchDatabase extends AsyncTask<String, Integer, Boolean> {

    Context mContext;

    CallBackGetSearchDataTask listner;

    AsyncCopySearchDatabase(Context _context, CallBackGetSearchDataTask _listner) {
        mContext = _context;
        listner = _listner;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }

    @Override
    protected Boolean doInBackground(String... params) {
        DataBaseHelper searchDb = new DataBaseHelper(mContext);

        // Only an IOException is turned into a false result; any other exception thrown by
        // createDataBase is not caught here.
        try {
            searchDb.createDataBase();
            return true;
        } catch (IOException e) {
            e.printStackTrace();

        }
        return false;
    }

    @Override
    protected void onPostExecute(Boolean isCopy) {
        super.onPostExecute(isCopy);
        SettingStore.getInstance(mContext).setPRE_IsGotSerachRouteData(isCopy);
        if (isCopy) {
            listner.onCompleted(GetSearchDataService.ACTION_COPY_SEARCH_DATABASE, true);
        } else {
            listner.onCompleted(GetSearchDataService.ACTION_COPY_SEARCH_DATABASE, false);
        }
    }
}
