/*
 * Sugar ORM record whose two fields Gson fills from the JSON keys email and cell_number. There are
 * only getters, so values come from deserialization or the database.
 */
package com.pk.gov.pitb.specialeducationdepartment.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.orm.SugarRecord;

/**
 * The contact details sent with the sync. The table holds one row, read with SugarRecord.first.
 */
public class ContactUs extends SugarRecord {

    @SerializedName("email")
    @Expose
    private String email;
    @SerializedName("cell_number")
    @Expose
    private String cellNumber;

    public String getCellNumber() {
        return cellNumber;
    }

    public String getEmail() {
        return email;
    }
}
