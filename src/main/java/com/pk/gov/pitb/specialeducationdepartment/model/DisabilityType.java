/*
 * Holds a disability id and name pair. Gson fills it from the keys disability_id and
 * disability_type, and because it extends SugarRecord it can be saved as a table row.
 */
package com.pk.gov.pitb.specialeducationdepartment.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.orm.SugarRecord;

public class DisabilityType extends SugarRecord {

    /**
     * Kept as a string as it arrives in JSON, and separate from the id that SugarRecord gives each
     * stored row.
     */
    @SerializedName("disability_id")
    @Expose
    private String disabilityId;
    @SerializedName("disability_type")
    @Expose
    private String disabilityType;

    public String getDisabilityId() {
        return disabilityId;
    }

    public String getDisabilityType() {
        return disabilityType;
    }

    public void setDisabilityId(String disabilityId) {
        this.disabilityId = disabilityId;
    }

    public void setDisabilityType(String disabilityType) {
        this.disabilityType = disabilityType;
    }
}
