package com.models;

import org.json.JSONObject;

/**
 * One stop of stops-for-location: the constructor reads a stop object of data.stops, its "name"
 * and, from the first entry of its "routes" array, the route's "id", "shortName", "longName" and
 * "description". So getId and the names are the stop's first route, which is what a tap on the
 * stop opens. A missing key, or a stop without routes, leaves that field as an empty string.
 */
public class StopForLocationModel {

	private String name;
	private String description;
	private String id;
	private String longname;
	private String shortname;

	/**
	 * The stop's own name, shown in its grid cell.
	 */
	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getLongname() {
		return longname;
	}

	public void setLongname(String longname) {
		this.longname = longname;
	}

	public String getShortname() {
		return shortname;
	}

	public void setShortname(String shortname) {
		this.shortname = shortname;
	}

	public StopForLocationModel(JSONObject jsonobject) {

		try {
			setName(jsonobject.getString("name"));
		} catch (Exception e) {

			setName("");
		}

		// Stays null when the stop has no routes; the reads below then fall back to empty strings.
		JSONObject route = null;
		try {
			route = jsonobject.getJSONArray("routes").getJSONObject(0);
		} catch (Exception e) {
		}

		try {
			setDescription(route.getString("description"));
		} catch (Exception e) {

			setDescription("");
		}

		try {
			setId(route.getString("id"));
		} catch (Exception e) {

			setId("");
		}

		try {
			setLongname(route.getString("longName"));
		} catch (Exception e) {

			setLongname("");
		}

		try {
			setShortname(route.getString("shortName"));
		} catch (Exception e) {

			setShortname("");
		}

	}

}
