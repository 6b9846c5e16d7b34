/*
 * Gson-mapped body of a sync response, built on ServerResponse. It carries the institutes, each
 * institute's general, facilities and services rows, need-based facilities, disability types, and
 * one contact-us object and one terms object. Each field's @SerializedName fixes its JSON key, and
 * @Expose marks it for a Gson instance that includes only exposed fields. The accessors are plain
 * gets and sets of the fields.
 */
package com.pk.gov.pitb.specialeducationdepartment.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.pk.gov.pitb.specialeducationdepartment.response.ServerResponse;

import java.util.List;

public class DataSync extends ServerResponse {

    /**
     * The lists start as null, so a response that omits a key leaves null, not an empty list, and
     * callers must check before iterating.
     */
    @SerializedName("institutes")
    @Expose
    private List<Institute> institutes = null;
    @SerializedName("generalInformation")
    @Expose
    private List<GeneralInformation> generalInformation = null;
    @SerializedName("facilitiesInformation")
    @Expose
    private List<FacilitiesInformation> facilitiesInformation = null;
    @SerializedName("servicesInformation")
    @Expose
    private List<ServicesInformation> servicesInformation = null;
    /**
     * The keys mix snake_case and camelCase, and each must match the server's JSON exactly, or
     * that field stays null.
     */
    @SerializedName("need_based_facilities")
    @Expose
    private List<NeedBasedFacility> needBasedFacilities = null;
    @SerializedName("disability_types")
    @Expose
    private List<DisabilityType> disabilityTypes = null;
    /**
     * These two are single objects, not lists, and they also stay null when their key is absent.
     */
    @SerializedName("contact_us")
    @Expose
    private ContactUs contactUs;
    @SerializedName("terms_condition")
    @Expose
    private TermsCondition termsCondition;


    public ContactUs getContactUs() {
        return contactUs;
    }

    public List<DisabilityType> getDisabilityTypes() {
        return disabilityTypes;
    }

    public List<FacilitiesInformation> getFacilitiesInformation() {
        return facilitiesInformation;
    }

    public List<GeneralInformation> getGeneralInformation() {
        return generalInformation;
    }

    /**
     * Returns the list Gson built, not a copy, so changes the caller makes affect this response.
     */
    public List<Institute> getInstitutes() {
        return institutes;
    }

    public List<NeedBasedFacility> getNeedBasedFacilities() {
        return needBasedFacilities;
    }

    public List<ServicesInformation> getServicesInformation() {
        return servicesInformation;
    }

    public TermsCondition getTermsCondition() {
        return termsCondition;
    }

    public void setContactUs(ContactUs contactUs) {
        this.contactUs = contactUs;
    }

    public void setDisabilityTypes(List<DisabilityType> disabilityTypes) {
        this.disabilityTypes = disabilityTypes;
    }

    public void setFacilitiesInformation(List<FacilitiesInformation> facilitiesInformation) {
        this.facilitiesInformation = facilitiesInformation;
    }

    public void setGeneralInformation(List<GeneralInformation> generalInformation) {
        this.generalInformation = generalInformation;
    }

    public void setInstitutes(List<Institute> institutes) {
        this.institutes = institutes;
    }

    public void setNeedBasedFacilities(List<NeedBasedFacility> needBasedFacilities) {
        this.needBasedFacilities = needBasedFacilities;
    }

    public void setServicesInformation(List<ServicesInformation> servicesInformation) {
        this.servicesInformation = servicesInformation;
    }

    public void setTermsCondition(TermsCondition termsCondition) {
        this.termsCondition = termsCondition;
    }
}
