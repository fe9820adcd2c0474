package com.models;

import java.util.Comparator;

import org.json.JSONObject;

/**
 * One route of routes-for-agency: the constructor reads a route object of data.list ("id",
 * "shortName", "longName", "description"). Each field is read on its own; a missing key, or a
 * null jsonobject, leaves that field as an empty string, never null, so the constructor does not
 * throw.
 */
public class RoutesData {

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

	public RoutesData(JSONObject jsonobject) {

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
	 * Plain, case-sensitive string order of the short names, so "B10" sorts before "B2". A null
	 * entry in the list throws.
	 */
	public static Comparator<RoutesData> ShortNameComparator
	= new Comparator<RoutesData>()
	{

	public int compare(RoutesData obj1, RoutesData obj2)
	{
		String obj1Name = obj1.getShortname();
		String obj2Name = obj2.getShortname();

	   return obj1Name.compareTo(obj2Name);

	}};

}
