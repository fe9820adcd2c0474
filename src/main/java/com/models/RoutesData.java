package com.models;

import org.json.JSONObject;

/**
 * One route of routes-for-agency (a route object of data.list): the same route object, read the
 * same way and ordered by the same ShortNameComparator, as RoutesForLocationModel.
 */
public class RoutesData extends RoutesForLocationModel {

	public RoutesData(JSONObject jsonobject) {
		super(jsonobject);
	}
}
