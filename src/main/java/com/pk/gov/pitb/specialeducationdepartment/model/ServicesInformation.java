/*
 * Holds one name/value row of an institute's services information. Gson fills it from JSON, and
 * SugarRecord stores it. SchoolInformationFragment queries these rows by institution_no and puts
 * them in the first group.
 */
package com.pk.gov.pitb.specialeducationdepartment.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.orm.SugarRecord;

public class ServicesInformation extends SugarRecord {

    /**
     * Links the row to Institute.institutionNo. The fragment's query names the column
     * institution_no, which Sugar derives from this field name, so renaming the field breaks that
     * query.
     */
    @SerializedName("institution_no")
    @Expose
    private String institutionNo;
    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("value")
    @Expose
    private String value;

    public String getInstitutionNo() {
        return institutionNo;
    }

    public String getName() {
        return name;
    }

    public String getValue() {
        return value;
    }

    public void setInstitutionNo(String institutionNo) {
        this.institutionNo = institutionNo;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setValue(String value) {
        this.value = value;
    }

}
