/*
 * Sugar ORM record filled by Gson from the JSON keys name and value. It exposes only getters, so
 * rows are created by deserialization and persisted through SugarRecord.
 */
package com.pk.gov.pitb.specialeducationdepartment.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.orm.SugarRecord;

/**
 * One need-based facility as a name/value row. Unlike its siblings it is not tied to an
 * institute: the information screen lists every row for each institute.
 */
public class NeedBasedFacility extends SugarRecord {

    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("value")
    @Expose
    private String value;

    public String getName() {
        return name;
    }

    public String getValue() {
        return value;
    }
}
