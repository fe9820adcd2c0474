package com.models;

import org.json.JSONObject;

/**
 * The route of a stops-for-route answer: the constructor reads a route object of
 * data.references.routes ("id", "shortName", "longName", "description"). A missing key, or a null
 * jsonobject, leaves that field as an empty string.
 */
public class StopsForRoutesModel {

	private String id;
	private String shortName;
	private String longName;
	private String description;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getShortName() {
		return shortName;
	}

	public void setShortName(String shortName) {
		this.shortName = shortName;
	}

	public String getLongName() {
		return longName;
	}

	public void setLongName(String longName) {
		this.longName = longName;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public StopsForRoutesModel(JSONObject jsonobject) {

		try {
			setId(jsonobject.getString("id"));
		} catch (Exception e) {

			setId("");
		}

		try {
			setShortName(jsonobject.getString("shortName"));
		} catch (Exception e) {

			setShortName("");
		}

		try {
			setLongName(jsonobject.getString("longName"));
		} catch (Exception e) {

			setLongName("");
		}

		try {
			setDescription(jsonobject.getString("description"));
		} catch (Exception e) {

			setDescription("");
		}

	}

}
