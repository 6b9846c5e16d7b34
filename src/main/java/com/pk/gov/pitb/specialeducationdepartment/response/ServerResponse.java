/*
 * Holds the server's reply. Gson fills the five @Expose fields from their snake_case keys, while
 * exception and throwable carry no @Expose and are only set and read through their setters.
 * getStatus and isStatus return the same flag.
 */
package com.pk.gov.pitb.specialeducationdepartment.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Common response class for parsing server data
 */
public class ServerResponse implements Serializable {

	private Exception exception;

	private Throwable throwable;

	/**
	 * A key absent from the reply leaves its field at the default: 0 for numbers, false for
	 * status, null for strings.
	 */
	@Expose
	@SerializedName("request_code")
	private int requestCode;
	@Expose
	@SerializedName("status_code")
	private long statusCode;
	@Expose
	@SerializedName("status")
	private boolean status;
	@Expose
	@SerializedName("next_sync_date")
	private String nextSyncDate;
	@Expose
	@SerializedName("message")
	private String message;

	public Exception getException() {
		return exception;
	}

	public String getMessage() {
		return message;
	}

	public String getNextSyncDate() {
		return nextSyncDate;
	}

	public int getRequestCode() {
		return requestCode;
	}

	public boolean getStatus() {
		return status;
	}

	public long getStatusCode() {
		return statusCode;
	}

	public Throwable getThrowable() {
		return throwable;
	}

	/**
	 * Same value as getStatus, for callers using the boolean getter style.
	 */
	public boolean isStatus() {
		return status;
	}

	public void setException(Exception exception) {
		this.exception = exception;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public void setNextSyncDate(String nextSyncDate) {
		this.nextSyncDate = nextSyncDate;
	}

	public void setRequestCode(int requestCode) {
		this.requestCode = requestCode;
	}

	public void setStatus(boolean status) {
		this.status = status;
	}

	public void setStatusCode(long statusCode) {
		this.statusCode = statusCode;
	}

	public void setThrowable(Throwable throwable) {
		this.throwable = throwable;
	}
}
