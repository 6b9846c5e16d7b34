/*
 * Holds one student registration as plain strings. It is both a Sugar ORM record saved to the
 * local database and the "data" object sent to the server. Gson writes only the eleven @Expose
 * fields under their keys, so the id Sugar ORM adds is not sent. Nothing here validates or
 * converts a value, so age, contact number and date reach the server exactly as set.
 */
package com.pk.gov.pitb.specialeducationdepartment.send;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.orm.SugarRecord;

/**
 * This class is used to build student json form value
 */
public class StudentSend extends SugarRecord {

	@Expose
	@SerializedName("institution_no")
	private String institutionNo;
	/**
	 * Unlike the other keys, this one is camelCase; changing either string changes the JSON key
	 * that is sent.
	 */
	@Expose
	@SerializedName("instituteId")
	private String instituteId;
	@Expose
	@SerializedName("institution_name")
	private String institutionName;
	@Expose
	@SerializedName("guardian_cnic")
	private String guardianCnic;
	@Expose
	@SerializedName("guardian_contact_no")
	private String guardianContactNumber;
	@Expose
	@SerializedName("guardian_name")
	private String guardianName;
	@Expose
	@SerializedName("child_disability")
	private String childDisability;
	@Expose
	@SerializedName("child_gender")
	private String childGender;
	/**
	 * Kept as text, so the JSON holds a string such as "7", not a number.
	 */
	@Expose
	@SerializedName("child_age")
	private String childAge;
	/**
	 * Free-form text; the date pattern on ApiClient's Gson applies only to Date fields, not to
	 * this string.
	 */
	@Expose
	@SerializedName("date_time")
	private String dateTime;
	@Expose
	@SerializedName("message")
	private String message;

	public String getChildAge() {
		return childAge;
	}

	public String getChildDisability() {
		return childDisability;
	}

	public String getChildGender() {
		return childGender;
	}

	public String getDateTime() {
		return dateTime;
	}

	public String getGuardianCnic() {
		return guardianCnic;
	}

	public String getGuardianContactNumber() {
		return guardianContactNumber;
	}

	public String getGuardianName() {
		return guardianName;
	}

	public String getInstituteId() {
		return instituteId;
	}

	public String getInstitutionName() {
		return institutionName;
	}

	public String getInstitutionNo() {
		return institutionNo;
	}

	public String getMessage() {
		return message;
	}

	public void setChildAge(String childAge) {
		this.childAge = childAge;
	}

	public void setChildDisability(String childDisability) {
		this.childDisability = childDisability;
	}

	public void setChildGender(String childGender) {
		this.childGender = childGender;
	}

	public void setDateTime(String dateTime) {
		this.dateTime = dateTime;
	}

	public void setGuardianCnic(String guardianCnic) {
		this.guardianCnic = guardianCnic;
	}

	public void setGuardianContactNumber(String guardianContactNumber) {
		this.guardianContactNumber = guardianContactNumber;
	}

	public void setGuardianName(String guardianName) {
		this.guardianName = guardianName;
	}

	public void setInstituteId(String instituteId) {
		this.instituteId = instituteId;
	}

	public void setInstitutionName(String institutionName) {
		this.institutionName = institutionName;
	}

	public void setInstitutionNo(String institutionNo) {
		this.institutionNo = institutionNo;
	}

	public void setMessage(String message) {
		this.message = message;
	}

}
