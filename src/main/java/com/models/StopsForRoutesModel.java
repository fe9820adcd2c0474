package com.models;

import org.json.JSONObject;

/**
 * The route of a stops-for-route answer (a route object of data.references.routes), read as
 * RoutesForLocationModel reads one; its callers name the names in this form.
 */
public class StopsForRoutesModel extends RoutesForLocationModel {

	public StopsForRoutesModel(JSONObject jsonobject) {
		super(jsonobject);
	}

	public String getShortName() {
		return getShortname();
	}

	public String getLongName() {
		return getLongname();
	}
}
