/*
 * Builds one arrival record from a JSON object: top-level keys give vehicle, destination, line,
 * timing, progress and description, while the nested MonitoredCall object and its Extensions give
 * stop name, expected arrival, distance and passenger count. Every field falls back to "" when its
 * key or a parent object is missing, so getters never return null after construction.
 * ShortNameComparator sorts records by published line name.
 */
package com.models;

import java.util.Comparator;

import org.json.JSONException;
import org.json.JSONObject;

public class StopMonitoringModel implements Comparable {

	/**
	 * Compares published line names with String.compareTo; a record whose PublishedLineName was
	 * missing holds "" and sorts before all others, and "M15" sorts before "M5" because '1' < '5'.
	 */
	public static Comparator<StopMonitoringModel> ShortNameComparator = new Comparator<StopMonitoringModel>() {

		public int compare(StopMonitoringModel obj1, StopMonitoringModel obj2) {
			String obj1Name = obj1.getPublishedLineName();
			String obj2Name = obj2.getPublishedLineName();

			return obj1Name.compareTo(obj2Name);

		}
	};

	private String VehicleRef;
	private String DestinationName;
	private String PublishedLineName;
	private String OriginAimedDepartureTime;
	private String ExpectedArrivalTime;
	private String ProgressRate;
	private String PresentableDistance;
	private String EstimatedPassengerCount;
	private String StopPointName;
	private String Description;

	private String ProgressStatus;

	public String getVehicleRef() {
		return VehicleRef;
	}

	public void setVehicleRef(String vehicleRef) {
		VehicleRef = vehicleRef;
	}

	public String getDestinationName() {
		return DestinationName;
	}

	public void setDestinationName(String destinationName) {
		DestinationName = destinationName;
	}

	public String getPublishedLineName() {
		return PublishedLineName;
	}

	public void setPublishedLineName(String publishedLineName) {
		PublishedLineName = publishedLineName;
	}

	public String getOriginAimedDepartureTime() {
		return OriginAimedDepartureTime;
	}

	public String getProgressStatus() {
		return ProgressStatus;
	}

	public void setProgressStatus(String progressStatus) {
		ProgressStatus = progressStatus;
	}

	public String getProgressRate() {
		return ProgressRate;
	}

	public void setProgressRate(String progressRate) {
		ProgressRate = progressRate;
	}

	public String getExpectedArrivalTime() {
		return ExpectedArrivalTime;
	}

	public void setExpectedArrivalTime(String expectedArrivalTime) {
		ExpectedArrivalTime = expectedArrivalTime;
	}

	public void setOriginAimedDepartureTime(String originAimedDepartureTime) {
		OriginAimedDepartureTime = originAimedDepartureTime;
	}

	public String getPresentableDistance() {
		return PresentableDistance;
	}

	public String getEstimatedPassengerCount() {
		return EstimatedPassengerCount;
	}

	public String getStopPointName() {
		return StopPointName;
	}

	public void setPresentableDistance(String presentableDistance) {
		PresentableDistance = presentableDistance;
	}

	public void setEstimatedPassengerCount(String estimatedPassengerCount) {
		EstimatedPassengerCount = estimatedPassengerCount;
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

	/**
	 * Each field has its own try block, so one bad or missing key changes only that field.
	 */
	public StopMonitoringModel(JSONObject jsonobject) {


		try {
			setVehicleRef(jsonobject.getString("VehicleRef"));
		} catch (Exception e) {

			setVehicleRef("");
		}
		

		try {
			setDestinationName(jsonobject.getString("DestinationName"));
		} catch (Exception e) {

			setDestinationName("");
		}
		
		try {
			setPublishedLineName(jsonobject.getString("PublishedLineName"));
		} catch (Exception e) {

			setPublishedLineName("");
		}
		
		
		// These three catch only JSONException, which covers a missing key; the blocks above and
		// below catch any Exception.
		try {
			setOriginAimedDepartureTime(jsonobject
					.getString("OriginAimedDepartureTime"));
		} catch (JSONException e) {

			setOriginAimedDepartureTime("");
		}
		
		try {
			setProgressRate(jsonobject.getString("ProgressRate"));
		} catch (JSONException e) {

			setProgressRate("");
		}
		
		try {
			setProgressStatus(jsonobject.getString("ProgressStatus"));
		} catch (JSONException e) {

			setProgressStatus("");
		}
		
		// Kept outside the try so the later blocks can reuse the parsed object.
		JSONObject MonitoredCall = null;
		try {
		MonitoredCall = jsonobject
				.getJSONObject("MonitoredCall");
		
				setStopPointName(MonitoredCall.getString("StopPointName"));
		} catch (Exception e) {

			setStopPointName("");
		}
		
		// MonitoredCall may be null here if it was missing
		try {
			// When MonitoredCall was missing, this call throws NullPointerException, which the
			// Exception catch turns into "".
			setExpectedArrivalTime(MonitoredCall
					.getString("ExpectedArrivalTime"));
		} catch (Exception e) {

			setExpectedArrivalTime("");
		}
		
		// Walks MonitoredCall, then Extensions, then Distances; a missing level at any point, or a
		// null MonitoredCall, leaves PresentableDistance as "".
		try {
			JSONObject Extensions = MonitoredCall
					.getJSONObject("Extensions");

			JSONObject subDistanceJsonObject = null;

		
				subDistanceJsonObject = Extensions
						.getJSONObject("Distances");

				setPresentableDistance(subDistanceJsonObject
						.getString("PresentableDistance"));
			} catch (Exception e) {

				setPresentableDistance("");
			}
			try {
				JSONObject SubCapacitiesJsonObject = null;

				// Reads Extensions again from MonitoredCall, so a missing Capacities object
				// affects only the passenger count, not the distance set above.
				SubCapacitiesJsonObject = MonitoredCall
						.getJSONObject("Extensions").getJSONObject("Capacities");

				 setEstimatedPassengerCount(SubCapacitiesJsonObject
							.getString("EstimatedPassengerCount"));
					} catch (Exception e) {

						setEstimatedPassengerCount("");
					}		
			
			// Read from the top-level object, not from MonitoredCall, so it is filled even when
			// MonitoredCall is missing.
			try {
				setDescription(jsonobject.getString("Description"));
			    } catch (Exception e) {
			
				setDescription("");

			}

	}

	/**
	 * Always returns 0; use ShortNameComparator to sort by line name.
	 */
	@Override
	public int compareTo(Object another) {
		return 0;
	}

}
