/*
 * Holds shared string constants: user-facing message texts, dialog title labels, and request
 * addresses for a bus-time web service. The addresses under DOMAIN are built by concatenation when
 * the interface loads, while the two monitoring addresses are written out in full.
 */
package com.util;

public interface Constants {

	public final static String MSG_CONNECTION_ERROR = "Unable to access server. Please check your Internet Connection.";
	public final static String MSG_BAD_RESPONSE = "Failed connecting to the server. Please try again and check your internet connection.";
	public final static String MSG_USER_NOT_ACTIVE = "User Not Active. Contact to Admin";
	public final static String MSG_NULL = "result is null";
	public final static String MSG_SEARCH_DATABASE_ERROR = "Search database not create properly, you need to reopen application";
	public final static String  MSG_WAIT = "Searching...";
	
	/**
	 * Base for the addresses below it; each is DOMAIN plus a path, so changing it moves them
	 * together.
	 */
	public static final String DOMAIN = "https://bustime.mta.info/api/where/";
	public static final String API_KEY = "YOUR_API_KEY";
	
	/**
	 * Ends with a question mark and carries no key, so callers append the query parameters
	 * themselves.
	 */
	public static final String URL_GET_AGENCY = DOMAIN + "agencies-with-coverage.json?";
	public static final String URL_ROUTESDATA = DOMAIN + "routes-for-agency/MTA%20NYCT.json?key=YOUR_BUSTIME_KEY";
	public static final String URL_ROUTESDATA1 = DOMAIN + "routes-for-agency/MTABC.json?key=YOUR_BUSTIME_KEY";
	/**
	 * Location, span and key are fixed inside the string, so this always asks about the same area.
	 */
	public static final String URL_STOPS_FOR_LOCATION = DOMAIN + "stops-for-location.json?lat=40.748433&lon=-73.985656&latSpan=0.005&lonSpan=0.005&key=YOUR_BUSTIME_KEY";
	public static final String URL_STOPS_FOR_ROUTE = DOMAIN + "stops-for-route/MTA%20NYCT_M1.json?key=YOUR_BUSTIME_KEY&includePolylines=false&version=2";
	public static final String URL_GET_STOP = "https://bustime.mta.info/api/siri/stop-monitoring";
	public static final String URL_GET_VEHICLE_MONITORING = "https://bustime.mta.info/api/siri/vehicle-monitoring.json?key=YOUR_BUSTIME_KEY";		
	
	public static final String MSG_TITLE_ERROR = "Error";
	public static final String MSG_TITLE_WARNING = "Warning";
	public static final String MSG_TITLE_INFO = "Info";
	public static final String MSG_TITLE_SUCCESS = "Success";
}
