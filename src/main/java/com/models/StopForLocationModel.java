package com.models;

import org.json.JSONObject;

/**
 * One stop of stops-for-location (a stop object of data.stops): its "name", and the first route of
 * its "routes" array read as RoutesForLocationModel reads one, so getId and the names are the
 * route that a tap on the stop opens. A stop without routes leaves those empty strings.
 */
public class StopForLocationModel extends RoutesForLocationModel {

	private String name;

	/**
	 * The stop's own name, shown in its grid cell.
	 */
	public String getName() {
		return name;
	}

	public StopForLocationModel(JSONObject jsonobject) {
		super(jsonobject.optJSONArray("routes") == null ? null : jsonobject.optJSONArray("routes").optJSONObject(0));
		name = jsonobject.optString("name");
	}
}
