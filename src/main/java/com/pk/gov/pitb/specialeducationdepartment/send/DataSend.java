/*
 * Pairs one student record with app details so both travel in one JSON part, shaped as {"data":
 * {...}, "app_data": {...}}.
 */
package com.pk.gov.pitb.specialeducationdepartment.send;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * This class is used to build student json form value
 */
public class DataSend {

	/**
	 * A null field is left out of the JSON, since ApiClient's Gson does not serialize nulls.
	 */
	@Expose
	@SerializedName("data")
	private StudentSend data;

	@Expose
	@SerializedName("app_data")
	private AppData appData;

	public AppData getAppData() {
		return appData;
	}

	public StudentSend getData() {
		return data;
	}

	public void setAppData(AppData appData) {
		this.appData = appData;
	}

	public void setData(StudentSend studentSend) {
		this.data = studentSend;
	}

}
