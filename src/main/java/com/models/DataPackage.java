/*
 * Turns the "list" array of a JSON object into a list of RoutesData, one entry per array element,
 * kept in array order.
 */
package com.models;

import android.util.Log;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class DataPackage {
	
	private ArrayList<RoutesData> Arraylistrouts;
	

	public ArrayList<RoutesData> getArraylistrouts() {
		return Arraylistrouts;
	}

	public DataPackage(JSONObject jsonobject) {
		
		
		
		// If "list" is missing, the exception is swallowed and getArraylistrouts returns null.
		try
		{
			
			JSONArray jsonarray = jsonobject.getJSONArray("list");
			Log.e("data lenght = ", jsonarray.length() + "");
			Arraylistrouts = new ArrayList<RoutesData>();
			for (int i = 0; i < jsonarray.length(); i++) {

				try {
					Arraylistrouts.add(new RoutesData(jsonarray.getJSONObject(i)));
				} catch (Exception e) {

					// A null placeholder keeps each list index equal to its JSON array index.
					Arraylistrouts.add(null);
				}
			}
		}
		catch (Exception e) {
			
		}	
		
		
		
	}
}
