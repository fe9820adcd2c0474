/*
 * Every column is held as a String, sr_no included, and each field stays null until its setter
 * runs. No setter checks its value.
 */
package com.models;

/**
 * One saved route (a tbl_saveRoute row) for the "my routes" list, or, in RemindMe, only the stop
 * code of a tbl_reminder row.
 */
public class SavedRouteModel {

	private String saveRouteName;
	/**
	 * The row key as text; DataBase.updateAlert takes an int rowId, so a caller passing this there
	 * must parse it first.
	 */
	private String sr_no;
	private String longName;
	private String shortName;
	private String description;
	private String uri;
	private String id;
	/**
	 * Only tbl_reminder has a code column; a tbl_saveRoute row leaves this null.
	 */
	private String code;

	public String getSaveRouteName() {
		return saveRouteName;
	}

	public void setSaveRouteName(String saveRouteName) {
		this.saveRouteName = saveRouteName;
	}

	public String getSr_no() {
		return sr_no;
	}

	public void setSr_no(String sr_no) {
		this.sr_no = sr_no;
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

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getUri() {
		return uri;
	}

	public void setUri(String uri) {
		this.uri = uri;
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

}
