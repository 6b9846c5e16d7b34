/*
 * Holds an institute as it arrives in the sync JSON and as SugarRecord stores it. It implements
 * Serializable, so it can travel in a Bundle or an intent extra under "data_institute", where
 * SchoolInformationFragment reads it. institutionNo is the key that joins it to the general,
 * facilities and services rows. institutionName is the text the list search matches against.
 */
package com.pk.gov.pitb.specialeducationdepartment.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.orm.SugarRecord;

import java.io.Serializable;

public class Institute extends SugarRecord implements Serializable {

    /**
     * Separate from institutionNo. The fragments query only by institutionNo.
     */
    @SerializedName("instituteId")
    @Expose
    private String instituteId;
    /**
     * Must equal the institution_no of an institute's detail rows for them to appear in
     * SchoolInformationFragment.
     */
    @SerializedName("institution_no")
    @Expose
    private String institutionNo;
    /**
     * SchoolListFragment lower-cases this value on every search, so it must be non-null for any
     * stored institute.
     */
    @SerializedName("institution_name")
    @Expose
    private String institutionName;
    @SerializedName("location")
    @Expose
    private String location;
    /**
     * The counts stay strings as they arrive in JSON, so they must be parsed before any
     * arithmetic.
     */
    @SerializedName("totalNumberOfStudents")
    @Expose
    private String totalNumberOfStudents;
    @SerializedName("totalNumberOfStaff")
    @Expose
    private String totalNumberOfStaff;
    @SerializedName("totalNumberOfVehicles")
    @Expose
    private String totalNumberOfVehicles;

    public String getInstituteId() {
        return instituteId;
    }

    public String getInstitutionName() {
        return institutionName;
    }

    public String getInstitutionNo() {
        return institutionNo;
    }

    public String getLocation() {
        return location;
    }

    public String getTotalNumberOfStaff() {
        return totalNumberOfStaff;
    }

    public String getTotalNumberOfStudents() {
        return totalNumberOfStudents;
    }

    public String getTotalNumberOfVehicles() {
        return totalNumberOfVehicles;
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

    public void setLocation(String location) {
        this.location = location;
    }

    public void setTotalNumberOfStaff(String totalNumberOfStaff) {
        this.totalNumberOfStaff = totalNumberOfStaff;
    }

    public void setTotalNumberOfStudents(String totalNumberOfStudents) {
        this.totalNumberOfStudents = totalNumberOfStudents;
    }

    public void setTotalNumberOfVehicles(String totalNumberOfVehicles) {
        this.totalNumberOfVehicles = totalNumberOfVehicles;
    }
}
