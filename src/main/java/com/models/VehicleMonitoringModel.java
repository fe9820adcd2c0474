/*
 * Holds one stop entry read from a flat JSON object: stop name, stop reference and description
 * come from top-level keys, while the distance text is read from the nested Extensions then
 * Distances object.
 */
package com.models;

import org.json.JSONObject;

public class VehicleMonitoringModel {

	private String StopPointRef;
	private String StopPointName;
	private String Description;
	private String PresentableDistance;

	/**
	 * Each key is read in its own try block, so a missing key leaves "" in that field alone and
	 * the constructor never throws on absent data.
	 */
	public VehicleMonitoringModel(JSONObject jsonobject) {

		try {
			setStopPointName(jsonobject.getString("StopPointName"));
		} catch (Exception e) {

			setStopPointName("");
		}
		
		try {
			setStopPointRef(jsonobject.getString("StopPointRef"));
		} catch (Exception e) {

			setStopPointRef("");
		}
		
		// One try covers the whole Extensions, Distances, PresentableDistance chain, so a gap at
		// any level gives "".
		try {

			setPresentableDistance(jsonobject.getJSONObject("Extensions")
					.getJSONObject("Distances")
					.getString("PresentableDistance"));

		} catch (Exception e) {

			setPresentableDistance("");

		}
		
		try {
			setDescription(jsonobject.getString("Description"));
		} catch (Exception e) {

			setDescription("");
		}

	}

	public String getStopPointRef() {
		return StopPointRef;
	}

	public void setStopPointRef(String stopPointRef) {
		StopPointRef = stopPointRef;
	}

	public String getPresentableDistance() {
		return PresentableDistance;
	}

	public String getStopPointName() {
		return StopPointName;
	}

	public void setPresentableDistance(String presentableDistance) {
		PresentableDistance = presentableDistance;
	}

	public void setStopPointName(String stopPointName) {
		StopPointName = stopPointName;
	}

	public String getDescription() {
		return Description;
	}

	public void setDescription(String description) {
		Description = description;
	}

}
