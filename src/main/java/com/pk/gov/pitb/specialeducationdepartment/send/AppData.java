/*
 * Describes the sending app. It travels as the "app_details" part of sync and nested under
 * "app_data" inside DataSend. Only @Expose fields are written, under their snake_case keys.
 */
package com.pk.gov.pitb.specialeducationdepartment.send;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AppData {

	@Expose
	@SerializedName("source")
	private String source;
	/**
	 * Plain text; no date format is applied or checked here.
	 */
	@Expose
	@SerializedName("date_time")
	private
	String dateTime;
	/**
	 * Sent as false unless setDebug is called.
	 */
	@Expose
	@SerializedName("debug")
	private boolean debug;
	@Expose
	@SerializedName("app_version")
	private
	String appVersion;
	@Expose
	@SerializedName("location")
	private String location;

	public String getAppVersion() {
		return appVersion;
	}

	public String getDateTime() {
		return dateTime;
	}

	public String getLocation() {
		return location;
	}

	public String getSource() {
		return source;
	}

	public boolean isDebug() {
		return debug;
	}

	public void setAppVersion(String appVersion) {
		this.appVersion = appVersion;
	}

	public void setDateTime(String dateTime) {
		this.dateTime = dateTime;
	}

	public void setDebug(boolean debug) {
		this.debug = debug;
	}

	public void setLocation(String location) {
		this.location = location;
	}

	public void setSource(String source) {
		this.source = source;
	}

}
