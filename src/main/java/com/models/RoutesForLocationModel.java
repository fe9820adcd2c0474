/*
 * Builds a route record from the JSON keys description, id, longName and shortName, and offers a
 * comparator that orders records by short name.
 */
package com.models;

import java.util.Comparator;

import org.json.JSONObject;

public class RoutesForLocationModel implements Comparable {

	private String description;
	private String id;
	private String longname;
	private String shortname;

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

	/**
	 * Each key is read on its own, so one missing key leaves "" in its field without affecting the
	 * others.
	 */
	public RoutesForLocationModel(JSONObject jsonobject) {
		
		
		try {
			setDescription(jsonobject.getString("description"));
		} catch (Exception e) {

			setDescription("");
		}
		
		try {
			setId(jsonobject.getString("id"));
		} catch (Exception e) {

			setId("");
		}
		
		try {
			setLongname(jsonobject.getString("longName"));
		} catch (Exception e) {

			setLongname("");
		}
		
		try {
			setShortname(jsonobject.getString("shortName"));
		} catch (Exception e) {

			setShortname("");
		}
		
		

	}

	/**
	 * Orders by String.compareTo on the short names, which is case-sensitive and compares
	 * character by character: "10" sorts before "9" because '1' < '9'.
	 */
	public static Comparator<RoutesForLocationModel> ShortNameComparator 
	= new Comparator<RoutesForLocationModel>() 
	{

	public int compare(RoutesForLocationModel obj1, RoutesForLocationModel obj2) 
	{
		String obj1Name = obj1.getShortname();
		String obj2Name = obj2.getShortname();

	   return obj1Name.compareTo(obj2Name);
	   
	}};

	/**
	 * Returns 0 for any argument, so sorting by natural order keeps the input order;
	 * ShortNameComparator is the ordering that compares by name.
	 */
	@Override
	public int compareTo(Object arg0) {
		return 0;
	}

}
