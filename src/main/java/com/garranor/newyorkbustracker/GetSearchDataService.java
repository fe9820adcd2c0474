/*
 * Started service that makes sure the search database has been copied. onStartCommand reads the
 * stored flag and, only when it is false, launches AsyncCopySearchDatabase with this service as
 * its callback. onCompleted stores the result again, shows a toast and stops the service.
 */
package com.garranor.newyorkbustracker;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.util.Log;
import android.widget.Toast;

import com.util.SettingStore;

public class GetSearchDataService extends Service implements CallBackGetSearchDataTask {

    public final String TAG = "GetSearchDataService";

    /**
     * Action codes passed back through CallBackGetSearchDataTask.onCompleted so the switch there
     * knows which task finished.
     */
    public static final int ACTION_COPY_SEARCH_DATABASE = 0X01;
    public static final int ACTION_GET_ROUTES = 0x02;

    public GetSearchDataService() {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Log.e(TAG, "in onStartCommand");
        boolean isGotRouteData = SettingStore.getInstance(this).getPRE_IsGotSerachRouteData();
        Log.e(TAG, "isGotRouteData " + isGotRouteData);
        // When the flag is already true no task starts and nothing in this method calls stopSelf;
        // each start while it is false launches another copy task.
        if (isGotRouteData == false) {
            AsyncCopySearchDatabase asyncCopySearchDatabase = new AsyncCopySearchDatabase(this, this);
            asyncCopySearchDatabase.execute();
        }
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public void onDestroy() {
        Log.e(TAG, "in onDestroy");
        super.onDestroy();
    }

    @Override
    public void onCompleted(int actionTaskId, boolean flag) {
        switch (actionTaskId) {
            case ACTION_COPY_SEARCH_DATABASE:
                Log.e("GETSEARCHDATA", "ACTION_COPY_SEARCH_DATABASE " + flag);
                SettingStore.getInstance(this).setPRE_IsGotSerachRouteData(flag);
                if (flag == false) {
                    Toast.makeText(this, "Search database not create properly, you need to reopen application", Toast.LENGTH_LONG).show();
                } else {
                    Toast.makeText(this, "Copy Successed", Toast.LENGTH_LONG).show();
                }
                // The service stops itself after reporting, whether or not the copy succeeded, so
                // a later start retries while the stored flag is false.
                stopSelf();
                break;
            case ACTION_GET_ROUTES:
                stopSelf();
                break;
            default:
                Log.e("GETSEARCHDATA", "IN DEFAULT " + flag);
                break;
        }
    }
}
