/*
 * Converts JSON response strings into lists or single instances of model objects, each static
 * reader walking a fixed path of keys. There are two failure styles. The route, route-for-location
 * and stop-for-location readers always return a list: they log a top-level error and insert null
 * where one element's model constructor throws. The agency, stop-route, stop-name, vehicle and
 * stop monitoring readers return null on any failure. The two monitoring readers follow the Siri →
 * ServiceDelivery path and differ in which deliveries they read.
 */
package com.connection;

import android.util.Log;

import com.jalrafen.Logger;
import com.models.AgencyModel;
import com.models.RoutesData;
import com.models.RoutesForLocationModel;
import com.models.StopForLocationModel;
import com.models.StopModel;
import com.models.StopMonitoringModel;
import com.models.StopsForRoutesModel;
import com.models.VehicleMonitoringModel;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class JsonParser {

	public static String status = "";
	public static String msg = "";

	/**
	 * Expects {"data":{"list":[...]}}. The result keeps one slot per element, so index x still
	 * matches list[x], but callers must skip null slots; a failure before the loop leaves the list
	 * empty.
	 */
	public static ArrayList<RoutesData> readRoutesData(String get_data) {
		ArrayList<RoutesData>routeList=new ArrayList<RoutesData>();
		try {
			JSONObject res = new JSONObject(get_data);
			JSONObject data = res.getJSONObject("data");
			JSONArray list = data.getJSONArray("list");
			for (int x = 0; x < list.length(); x++)
			{
				try
				{
					RoutesData mRoutes = new RoutesData(list.getJSONObject(x));
					routeList.add(mRoutes);
				}
				catch (Exception e)
				{
					routeList.add(null);
				}
			}

		} catch (Exception e) {
			Logger.errorLog("Error in readLoginResponse() :" + e.toString());
		}
		return routeList;
	}

	/**
	 * Same contract as readRoutesData, read from data.routes instead of data.list.
	 */
	public static ArrayList<RoutesForLocationModel> readRoutesForLocationData(String get_data) {
		ArrayList<RoutesForLocationModel>routeList=new ArrayList<RoutesForLocationModel>();
		try {
			JSONObject res = new JSONObject(get_data);
			JSONObject data = res.getJSONObject("data");
			JSONArray routes = data.getJSONArray("routes");

			for (int x = 0; x < routes.length(); x++)
			{
				try
				{
					RoutesForLocationModel mRoutes = new RoutesForLocationModel(routes.getJSONObject(x));
					routeList.add(mRoutes);
				}
				catch (Exception e)
				{
					routeList.add(null);
				}
			}
		} catch (Exception e) {
			Logger.errorLog("Error in readLoginResponse() :" + e.toString());
		}
		return routeList;
	}

	/**
	 * Reads data.stops; a failing StopForLocationModel constructor still leaves a null slot, but
	 * see the lookups below.
	 */
	public static ArrayList<StopForLocationModel> readStopForLocationData(String get_data) {
		ArrayList<StopForLocationModel>stopList=new ArrayList<StopForLocationModel>();
		try {
			JSONObject res = new JSONObject(get_data);
			JSONObject data = res.getJSONObject("data");
			JSONArray stops = data.getJSONArray("stops");

			for (int x = 0; x < stops.length(); x++)
			{
				StopForLocationModel stop;
				JSONObject stopObject = stops.getJSONObject(x);
				Log.e("LocationObject", stopObject + "");

				// These lookups sit outside the inner try, so a stop with no routes array, an
				// empty one, or a first route lacking id or shortName aborts the loop via the
				// outer catch and returns only the stops before it; the two values are used only
				// for logging.
				JSONArray routes = stopObject.getJSONArray("routes");
				JSONObject firstRoute = routes.getJSONObject(0);
				String routeId = firstRoute.getString("id");
				String shortname = firstRoute.getString("shortName");
				Log.e("finalid", routeId + shortname);
				try
				{
					stop = new StopForLocationModel(stops.getJSONObject(x));
					stopList.add(stop);
				}
				catch (Exception e)
				{
					stopList.add(null);
				}
			}
		} catch (Exception e) {
			Logger.errorLog("Error in readLoginResponse() :" + e.toString());
		}
		return stopList;
	}

	/**
	 * Expects a top-level data array whose elements each hold an agency object; an empty array
	 * gives an empty list, and any malformed element discards everything and returns null.
	 */
	public static ArrayList<AgencyModel> readAgencyData(String get_data) {
		ArrayList<AgencyModel>response=null;
		try {
			response=new ArrayList<AgencyModel>();
			JSONObject object = new JSONObject(get_data);
			JSONArray jsonArray = object.getJSONArray("data");
			for(int x =0;x<jsonArray.length();x++)
			{
				JSONObject jsonObject = jsonArray.getJSONObject(x);
				JSONObject agency = jsonObject.getJSONObject("agency");
				AgencyModel mAgencyModel = new AgencyModel(agency);
				response.add(mAgencyModel);
			}

		} catch (Exception e) {
			e.printStackTrace();
			response = null;
		}
		return response;
	}

	public static ArrayList<StopsForRoutesModel> readStopRouteData(String get_data) {
		ArrayList<StopsForRoutesModel>response=null;
		try {
			response=new ArrayList<StopsForRoutesModel>();
			JSONObject object = new JSONObject(get_data);
			JSONObject data = object.getJSONObject("data");
			JSONObject references = data.getJSONObject("references");
			JSONArray routes = references.getJSONArray("routes");
			// The bound is 1, so only the first route under data.references.routes is converted;
			// an empty routes array throws and the method returns null.
			for(int x =0;x<1;x++)
			{
				JSONObject route = routes.getJSONObject(x);
				StopsForRoutesModel stopsForRoutesModel = new StopsForRoutesModel(route);
				response.add(stopsForRoutesModel);
			}

		} catch (Exception e) {
			e.printStackTrace();
			response = null;
		}
		return response;

	}

	/**
	 * Builds one StopModel from the data object; returns null when parsing or construction fails,
	 * after printing the stack trace.
	 */
	public static StopModel readStopNameData(String get_data) {
		StopModel stopsNameModel=null;
		try {
			JSONObject object = new JSONObject(get_data);
			JSONObject data = object.getJSONObject("data");
			stopsNameModel = new StopModel(data);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return stopsNameModel;
	}

	public static ArrayList<VehicleMonitoringModel> readVehicleMoniteringData(String get_data) {
		ArrayList<VehicleMonitoringModel>response= null;
		try {
			response = new ArrayList<VehicleMonitoringModel>();
			JSONObject object = new JSONObject(get_data);
			JSONObject siri = object.getJSONObject("Siri");
			 JSONObject serviceDelivery = siri.getJSONObject("ServiceDelivery");
			 JSONArray vehicleMonitoringDelivery = serviceDelivery.getJSONArray("VehicleMonitoringDelivery");
			// Flattens every VehicleActivity of every delivery into one list, one model per
			// MonitoredCall; a single activity lacking MonitoredVehicleJourney or MonitoredCall
			// makes the whole result null.
			for(int x =0;x<vehicleMonitoringDelivery.length();x++)
			{
				JSONObject delivery = vehicleMonitoringDelivery.getJSONObject(x);
				JSONArray vehicleActivities = delivery.getJSONArray("VehicleActivity");
				for(int y =0;y<vehicleActivities.length();y++)
				{
					JSONObject activity = vehicleActivities.getJSONObject(y);
					JSONObject monitoredVehicleJourney = activity.getJSONObject("MonitoredVehicleJourney");
					JSONObject monitoredCall = monitoredVehicleJourney.getJSONObject("MonitoredCall");
					VehicleMonitoringModel vehicleMonitoringModel = new VehicleMonitoringModel(monitoredCall);
					response.add(vehicleMonitoringModel);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			response = null;
		}
		return response;
	}

	public static ArrayList<StopMonitoringModel> readStopMoniteringData(String get_data) {
		ArrayList<StopMonitoringModel>response= null;
		try {
			response = new ArrayList<StopMonitoringModel>();
			JSONObject object = new JSONObject(get_data);
			JSONObject siri = object.getJSONObject("Siri");
			JSONObject serviceDelivery = siri.getJSONObject("ServiceDelivery");
			JSONArray stopMonitoringDelivery = serviceDelivery.getJSONArray("StopMonitoringDelivery");

			// Only the first StopMonitoringDelivery is read; an empty delivery array throws and
			// the method returns null.
			JSONObject delivery = stopMonitoringDelivery.getJSONObject(0);
			JSONArray monitoredStopVisits = delivery.getJSONArray("MonitoredStopVisit");
			// An empty MonitoredStopVisit array leaves the list empty rather than null, so callers
			// can tell "no visits" from a parse failure.
			if(null != monitoredStopVisits && monitoredStopVisits.length() >0)
			{
				for(int y =0;y<monitoredStopVisits.length();y++)
				{
					JSONObject visit = monitoredStopVisits.getJSONObject(y);
					JSONObject monitoredVehicleJourney = visit.getJSONObject("MonitoredVehicleJourney");
					StopMonitoringModel stopMonitoringModel = new StopMonitoringModel(monitoredVehicleJourney);
					response.add(stopMonitoringModel);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			response = null;
		}
		return response;
	}

}
