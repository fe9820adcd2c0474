/*
 * Persists app flags and a few small values in the default SharedPreferences, one key per setting,
 * with paired getters that fall back to fixed defaults and setters that write through at once.
 * getInstance keeps one shared instance, but the public constructor allows other instances, all
 * reading and writing the same preference file.
 */
package com.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public class SettingStore
{
    /**
     * These strings are the stored keys; renaming one leaves values saved under the old key
     * unreachable.
     */
    private String PRE_IsSave = "is_save";
    private String PRE_IsStop = "is_stop";
    private String PRE_IsMiles = "is_miles";
    private String PRE_DrawerLearned = "drawer_learned";
    private String Spinner_itemPosition = "position";
    private String PRE_IsFirst = "is_first";
    private String PRE_IsGotSerachRouteData = "is_got_serach_route_data";
    private String PRE_IsGotSerachStopData = "is_got_serach_stop_data";
    private String App_Version = "app_version";
    private SharedPreferences pref;
    public static SettingStore store;

    /**
     * Builds the store on the first call and returns that same object afterwards, so the context
     * passed on later calls is ignored.
     */
    public static SettingStore getInstance(Context context)
    {
        if(store == null)
            store = new SettingStore(context);
        return store;
    }

    public SettingStore(Context context)
    {
        pref = PreferenceManager.getDefaultSharedPreferences(context);
    }

    public boolean getPreIsSave()
    {
        return pref.getBoolean(PRE_IsSave, false);
    }

    /**
     * Falls back to true, so it reads true on a fresh install until setPRE_IsFirst(false) is
     * stored.
     */
    public boolean getPRE_IsFirst(){
        return pref.getBoolean(PRE_IsFirst, true);
    }
    public boolean getPRE_IsGotSerachStopData(){
        return pref.getBoolean(PRE_IsGotSerachStopData, false);
    }

    public boolean getPRE_IsGotSerachRouteData(){
        return pref.getBoolean(PRE_IsGotSerachRouteData, false);
    }

    public String getApp_Version(){
        // Returns "0" when no version has been saved yet.
        return pref.getString(App_Version, "0");
    }

    public boolean getPreDrawerLearned(){
        return pref.getBoolean(PRE_DrawerLearned, false);
    }

    public int getSpinner_itemPosition(){
        // Falls back to 0, the first position, when nothing has been stored.
        return pref.getInt(Spinner_itemPosition, 0);
    }

    public boolean getPRE_IsStop(){
        return pref.getBoolean(PRE_IsStop, false);
    }

    public boolean getPRE_IsMiles(){
        return pref.getBoolean(PRE_IsMiles, false);
    }

    /**
     * commit() writes synchronously and blocks the calling thread until the write finishes; as in
     * the other Boolean setters, a null value throws NullPointerException when unboxed for
     * putBoolean.
     */
    public void setPRE_IsFirst(Boolean value)
    {
        pref.edit().putBoolean(PRE_IsFirst, value).commit();
    }

    public void setPRE_IsGotSerachRouteData(Boolean value)
    {
        pref.edit().putBoolean(PRE_IsGotSerachRouteData, value).commit();
    }

    public void setPRE_IsGotSerachStopData(Boolean value)
    {
        pref.edit().putBoolean(PRE_IsGotSerachStopData, value).commit();
    }

    public void setApp_Version(String value)
    {
        // A null value is accepted here and stored through putString, unlike the Boolean setters.
        pref.edit().putString(App_Version, value).commit();
    }

    public void setPRE_IsStop(Boolean value)
    {
        pref.edit().putBoolean(PRE_IsStop, value).commit();
    }

    public void setPRE_IsMiles(Boolean value)
    {
        pref.edit().putBoolean(PRE_IsMiles, value).commit();
    }

    public void setSpinner_itemPosition(int value)
    {
        pref.edit().putInt(Spinner_itemPosition, value).commit();
    }

    public void setPreIsSave(Boolean value)
    {
        pref.edit().putBoolean(PRE_IsSave, value).commit();
    }

    public void setPreDrawerLearned(Boolean value)
    {
        pref.edit().putBoolean(PRE_DrawerLearned, value).commit();
    }
}
