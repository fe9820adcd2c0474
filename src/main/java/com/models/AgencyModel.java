package com.models;

import org.json.JSONObject;

/**
 * One agency of agencies-with-coverage: the constructor reads the "agency" object of data[i]
 * (its "id"). A missing key, or a null jsonobject, leaves the id as an empty string.
 */
public class AgencyModel {

	private String id;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public AgencyModel(JSONObject jsonobject) {

		try {
			setId(jsonobject.getString("id"));
		} catch (Exception e) {

			setId("");
		}

	}

}
