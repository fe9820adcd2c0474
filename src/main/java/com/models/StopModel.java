package com.models;

import org.json.JSONObject;

/**
 * One stop of a route's direction. The route screens build it empty and fill the id from
 * stopGroups, code and name from data.references.stops, and the distance from vehicle-monitoring.
 * The JSON constructor reads a stop object ("id", "code", "name"); a missing key leaves that field
 * as an empty string. The distance stays null until a bus is placed at the stop.
 */
public class StopModel {

	private String id;
	private String code;
	private String name;
	private String presentableDistance;

	public StopModel() {
	}

	public StopModel(JSONObject jsonobject) {

		try {
			setId(jsonobject.getString("id"));
		} catch (Exception e) {

			setId("");
		}

		try {
			setCode(jsonobject.getString("code"));
		} catch (Exception e) {

			setCode("");
		}

		try {
			setName(jsonobject.getString("name"));
		} catch (Exception e) {

			setName("");
		}

	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getPresentableDistance() {
		return presentableDistance;
	}

	public void setPresentableDistance(String presentableDistance) {
		this.presentableDistance = presentableDistance;
	}

}
