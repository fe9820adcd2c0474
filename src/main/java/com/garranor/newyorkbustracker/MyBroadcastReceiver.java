/*
 * Runs bus arrival reminders stored in the tbl_reminder table. On a boot broadcast it reads every
 * stored reminder and schedules a repeating alarm for it. That alarm comes back here with the
 * action isFromService and carries the reminder's URI, code, short name and alarm id. On such an
 * alarm, getReminderDataFromDatabase loads the reminder by code and starts GetMiles, which fetches
 * stop monitoring data from the stored URI and passes the first entry's distance text to
 * checkDistance. checkDistance calls notification once the stop or miles threshold is reached,
 * which posts the alert and deletes the row.
 */
package com.garranor.newyorkbustracker;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.os.AsyncTask;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import com.connection.HttpProcess;
import com.connection.JsonParser;
import com.dalletia.DataBase;
import com.dalletia.DatabaseField;
import com.jalrafen.Logger;
import com.models.StopMonitoringModel;

import java.io.IOException;
import java.text.NumberFormat;
import java.util.ArrayList;

public class MyBroadcastReceiver extends BroadcastReceiver {
    private ArrayList<StopMonitoringModel> stopMonitoringModels;
    private String distanceStop;
    private NotificationCompat.Builder builder;
    private Notification note;
    private DataBase db;
    private String UriDatabase;
    /**
     * When stopReminder is non-empty it decides the mode in checkDistance and notification;
     * milesReminder is used only otherwise.
     */
    private String stopReminder;

    private String milesReminder;
    private int reminderStops;
    private int stopsAway;
    /**
     * Set in onReceive and used by notification to reach system services and build intents.
     */
    private Context context;
    private String uriStop;
    private String Id;
    private String ShortName;
    private String code;
    /**
     * Used as the request code for both PendingIntents and as the notification id, so each
     * reminder row keeps its own alarm and its own alert.
     */
    private int alarmId;

    @Override
    public void onReceive(Context context, Intent intent) {

        // A receiver keeps no state from one broadcast to the next, so each value needed later is
        // copied into fields from the intent or the database during this call.
        this.context = context;
        String action = intent.getAction();
        db = new DataBase(context);
        Logger.errorLog("in broadcast", "" + action);
        Logger.errorLog("action", action);

        if (action.equals("android.intent.action.BOOT_COMPLETED")) {
            Logger.errorLog("ACTION_BOOT_COMPLETED", "yes");
            Logger.errorLog("sms recieve first time", "yes");

            // re-create the repeating alarm for every stored reminder
            Logger.errorLog("time interval change 10");
            AlarmManager manager = (AlarmManager) context
                    .getSystemService(Context.ALARM_SERVICE);
            db.open();
            Cursor cursor = db.fetchAllAlerts("tbl_reminder", 0);
            long time = System.currentTimeMillis();
            if (cursor != null && cursor.getCount() > 0) {
                if (cursor.moveToFirst()) {
                    while (!cursor.isAfterLast()) {

                        // Columns are read by the positions in DatabaseField, which must match the
                        // table's column order.
                        alarmId = cursor.getInt(DatabaseField.Reminder_SR_NO);
                        UriDatabase = cursor.getString(DatabaseField.Reminder_URI);
                        Id = cursor.getString(DatabaseField.Reminder_ID);
                        code = cursor.getString(DatabaseField.Reminder_CODE);
                        ShortName = cursor.getString(DatabaseField.Reminder_SHORTNAME);


                        Intent i = new Intent(context,
                                MyBroadcastReceiver.class);
                        i.putExtra("uriStop", UriDatabase);
                        i.putExtra("Code", code);
                        i.putExtra("Id", Id);
                        i.putExtra("ShortName", ShortName);
                        // alarmid is also the request code below, so each row gets its own
                        // PendingIntent, and FLAG_UPDATE_CURRENT refreshes the extras of an
                        // existing one with the same id.
                        i.putExtra("alarmid", alarmId);
                        Logger.errorLog("in start alarm", "yes");
                        i.setAction("isFromService");
                        PendingIntent pendingIntent = PendingIntent.getBroadcast(
                                context, alarmId, i,
                                PendingIntent.FLAG_UPDATE_CURRENT);
                        // Each row's alarm starts 15 ms after the previous row's and then repeats
                        // every 10000 ms (10 seconds).
                        time += 15;
                        manager.setRepeating(AlarmManager.RTC_WAKEUP, time, 10000, pendingIntent);

                        cursor.moveToNext();
                    }

                }
            }
            if (cursor != null) {
                cursor.close();
            }
            db.close();

        } else if (action.equals("isFromService")) {

            // These are the extras put on the alarm intent at boot; alarmid defaults to 0 when
            // absent.
            uriStop = intent.getStringExtra("uriStop");
            Id = intent.getStringExtra("Id");
            ShortName = intent.getStringExtra("ShortName");
            code = intent.getStringExtra("Code");
            alarmId = intent.getIntExtra("alarmid", 0);

            Log.i("Uri", uriStop);
            Logger.errorLog("in broadcast", "yes");
            getReminderDataFromDatabase(uriStop, code);

        }
    }

    /**
     * The uri argument only gates the lookup. Rows are matched by code, and the URI stored in the
     * row replaces the argument before GetMiles starts. A stop reminder is checked before a miles
     * reminder, and with neither, or with no matching row, no request is made.
     */
    public void getReminderDataFromDatabase(String uri, String code) {

        Cursor cursor = null;
        db.open();
        try {

            if (uri != null && uri.length() > 0) {


                String where = codeClause(code);

                cursor = db.fetchAlert("tbl_reminder", 0, where);

                if (cursor != null && cursor.getCount() > 0) {
                    cursor.moveToFirst();
                    stopReminder = cursor.getString(DatabaseField.Reminder_ITEMSTOP);
                    milesReminder = cursor.getString(DatabaseField.Reminder_ITEMMILES);
                    uri = cursor.getString(DatabaseField.Reminder_URI);

                    if (stopReminder != null && stopReminder.length() > 0) {
                        Log.i("In Database Stop Reminder :: ", stopReminder);

                        new GetMiles(uri).execute("");
                    } else if (milesReminder != null
                            && milesReminder.length() > 0) {
                        Log.i("In Database Miles Reminder :: ", milesReminder);
                        new GetMiles(uri).execute("");
                    } else {
                        Log.i("In Database :: ", "null");
                    }
                }
                cursor.close();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        // The database is closed after the lookup; GetMiles runs later without it, and
        // notification reopens it.
        db.close();

    }

    /**
     * Compares the first space-separated token of the distance text with that of the stored
     * reminder. In stop mode, a distance of "2 stops away" against a reminder of "3 stops" gives 2
     * <= 3, so notification runs. A first token of "at" notifies at once.
     */
    public void checkDistance(String stopDistance) {
        if (stopReminder != null && stopReminder.length() > 0) {
            if (stopDistance.contains("stop")
                    || stopDistance.contains("stops")) {
                if (!stopDistance.substring(0, stopDistance.indexOf(" "))
                        .trim().equals("at")) {
                    stopsAway = Integer.parseInt(stopDistance.substring(
                            0, stopDistance.indexOf(" ")).trim());
                    reminderStops = Integer.parseInt(stopReminder.substring(0,
                            stopReminder.indexOf(" ")).trim());
                } else {
                    notification();
                    return;
                }
                Log.i("Distance Vs Stops ::", stopsAway + "::"
                        + reminderStops);
                if (stopsAway <= reminderStops) {
                    notification();
                }
            }
        } else if (milesReminder != null && milesReminder.length() > 0) {
            // Example: "0.8 miles away" against a reminder of "1 miles" gives 0.8 <= 1.0 and
            // notifies; a distance given in stops instead of miles notifies at once.
            if (stopDistance.contains("miles")) {
                float milesAway = Float.parseFloat(stopDistance
                        .substring(0, stopDistance.indexOf(" ")).trim());
                float reminderMiles = Float.parseFloat(milesReminder.substring(
                        0, milesReminder.indexOf(" ")).trim());
                Log.i("Distance Vs Miles ::", milesAway + "::"
                        + reminderMiles);
                if (milesAway <= reminderMiles) {
                    notification();
                }
            } else if (stopDistance.contains("stop")) {

                notification();
            }
        }

    }

    /**
     * Carries the reminder URI into a background request and hands the response to checkDistance
     * on the UI thread.
     */
    public class GetMiles extends AsyncTask<String, Integer, String> {
        String uri;

        public GetMiles(String uri) {
            this.uri = uri;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(String... str) {
            String result = "-1";
            try {
                // Spaces are percent-encoded as %20 before the request; an IOException leaves
                // result at "-1", which is still passed to the JSON parser.
                uri = uri.replace(" ", "%20");
                result = HttpProcess.postDataOnServer(uri);


            } catch (IOException e) {

                e.printStackTrace();
                result = "-1";
            }
            Logger.errorLog("result :: " + result);


            return result;
        }


        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);


            stopMonitoringModels = JsonParser.readStopMoniteringData(result);

            if (stopMonitoringModels != null && stopMonitoringModels.size() > 0) {
                Logger.errorLog("stopMonitoringModels.size() :: " + stopMonitoringModels.size());

                String status = "";

                // Only the first parsed entry is used.
                status = stopMonitoringModels.get(0).getPresentableDistance();

                // When the text contains "<", its first two characters are cut, so "< 0.5 miles"
                // becomes "0.5 miles" and checkDistance sees a number as the first token.
                if (status.contains("<")) {
                    distanceStop = status.substring(2);
                } else {
                    distanceStop = status;
                }

                Log.e("Distance Stop", distanceStop);
                if (status != null && status.length() > 0) {
                    checkDistance(distanceStop);
                }
            }

        }

    }

    /**
     * Posts the alert under alarmId, so alerts for different reminders do not replace each other.
     * Tapping one opens StopMonitoringActivity with the reminder's code and short name.
     */
    public void notification() {
        NotificationManager mNM = (NotificationManager) context
                .getSystemService(Context.NOTIFICATION_SERVICE);

        if (stopReminder != null && stopReminder.length() > 0) {
            note = new Notification(R.drawable.nyc_icon, "Your Bus is "
                    + stopReminder, System.currentTimeMillis());
            builder = new NotificationCompat.Builder(context);

        } else if (milesReminder != null && milesReminder.length() > 0) {
            // In miles mode, the shown distance is the reminder threshold minus 0.2, formatted to
            // one decimal in the device locale and written back into milesReminder. For example,
            // "1 miles" gives 0.8 and the text "Your Bus is 0.8 miles away".
            float mMiles = Float.parseFloat(milesReminder.substring(0,
                    milesReminder.indexOf(" ")).trim());
            Log.i("Miles", Float.toString(mMiles));
            NumberFormat numberFormat = NumberFormat.getNumberInstance();
            numberFormat.setMinimumFractionDigits(1);
            numberFormat.setMaximumFractionDigits(1);

            float mMilesUpdated = (float) (mMiles - 0.2);
            String output = numberFormat.format(mMilesUpdated);
            Log.i("output ::", output + "");
            milesReminder = output + " miles away";
            note = new Notification(R.drawable.nyc_icon, "Your Bus is "
                    + milesReminder, System.currentTimeMillis());
            builder = new NotificationCompat.Builder(context);

        }
        Intent intent = new Intent(context, StopMonitoringActivity.class);
        intent.putExtra("Code", code);
        intent.putExtra("ShortName", ShortName);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        PendingIntent pendingIntent = PendingIntent.getActivity(context,
                alarmId, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        if (stopReminder != null && stopReminder.length() > 0) {
            // This replaces the Notification made by the constructor above with the builder's
            // result, which is the one posted.
            note = builder.setContentIntent(pendingIntent)
                    .setSmallIcon(R.drawable.nyc_icon).setTicker("NYC")
                    .setAutoCancel(true)
                    .setContentTitle("Your Bus is " + stopReminder)
                    .setContentText(stopReminder).build();
        } else if (milesReminder != null && milesReminder.length() > 0) {
            note = builder.setContentIntent(pendingIntent)
                    .setSmallIcon(R.drawable.nyc_icon).setTicker("NYC")
                    .setAutoCancel(true)
                    .setContentTitle("Your Bus is " + milesReminder)
                    .setContentText(milesReminder).build();
        }

        // Vibration and sound defaults are added on top of the builder's settings.
        note.defaults |= Notification.DEFAULT_VIBRATE;
        note.defaults |= Notification.DEFAULT_SOUND;
        note.flags |= Notification.FLAG_AUTO_CANCEL;
        mNM.notify(alarmId, note);
        db.open();
        // After deletion by code, later alarms for this reminder find no row in
        // getReminderDataFromDatabase and start no request.
        db.deleteAlert("tbl_reminder", 0, codeClause(code));
        db.close();
    }

    private static String codeClause(String code) {
        // Quotes the code as an SQL string literal and doubles any single quote, so ab'c becomes
        // 'ab''c'; String.valueOf first turns a null code into the text null.
        return "code=" + DatabaseUtils.sqlEscapeString(String.valueOf(code));
    }

}
