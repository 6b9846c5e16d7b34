/*
 * Declares two multipart POST calls; each takes caller-supplied headers and a full URL, and Gson
 * turns the object argument into the JSON body of the named part.
 */
package com.pk.gov.pitb.specialeducationdepartment.network;

import com.pk.gov.pitb.specialeducationdepartment.model.DataSync;
import com.pk.gov.pitb.specialeducationdepartment.response.ServerResponse;
import com.pk.gov.pitb.specialeducationdepartment.send.AppData;
import com.pk.gov.pitb.specialeducationdepartment.send.DataSend;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.HeaderMap;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Url;

public interface ApiService {

	/**
	 * Sends one student record, wrapped in DataSend, as the "data" part.
	 */
	@Multipart
	@POST
	Call<ServerResponse> postStudentRequest(@HeaderMap Map<String, String> headers, @Url String fullUrl, @Part("data") DataSend data);

	@Multipart
	@POST
	Call<DataSync> sync(@HeaderMap() Map<String, String> headers,
	                    @Url String fullUrl,
	                    @Part("app_details") AppData details);


}
