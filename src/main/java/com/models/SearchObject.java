package com.models;

/**
 * One row of the search database's Search table: a route (type "1") or a stop (type "2"), with
 * the data id the BusTime calls use, e.g. "MTA NYCT_M1" or "MTA_400001".
 */
public class SearchObject {

	private int id;
	private String type;
	private String dataId;
	private String longName;
	private String shortName;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getDataId() {
		return dataId;
	}

	public void setDataId(String dataId) {
		this.dataId = dataId;
	}

	public String getLongName() {
		return longName;
	}

	public void setLongName(String longName) {
		this.longName = longName;
	}

	public String getShortName() {
		return shortName;
	}

	public void setShortName(String shortName) {
		this.shortName = shortName;
	}

}
