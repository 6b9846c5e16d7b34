/*
 * Single-field Sugar ORM record whose content Gson fills from the JSON key content; getContent
 * returns it unchanged.
 */
package com.pk.gov.pitb.specialeducationdepartment.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.orm.SugarRecord;

/**
 * The terms and conditions page, as HTML. The table holds one row, read with SugarRecord.first.
 */
public class TermsCondition extends SugarRecord {

    @SerializedName("content")
    @Expose
    private String content;

    public String getContent() {
        return content;
    }
}
