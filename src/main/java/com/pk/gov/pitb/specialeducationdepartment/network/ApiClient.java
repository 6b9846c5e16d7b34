/*
 * Builds one Retrofit service for the app's HTTP API and logs its traffic through OkHttp. The
 * constructor chains three pieces: an OkHttp client with 120-second timeouts and a logging
 * interceptor, a Gson that reads and writes only @Expose fields, and a Retrofit rooted at the
 * configured URL plus "api/". It then creates the ApiService proxy, which callers fetch with
 * getService. Every request passes through LoggingInterceptor, which logs it, adds the body via
 * describeRequestBody for POSTs, and buffers the reply body before handing it on.
 */
package com.pk.gov.pitb.specialeducationdepartment.network;

import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.pk.gov.pitb.specialeducationdepartment.Keys;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import okio.Buffer;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class ApiClient {

	private ApiService service;

	/**
	 * If any step throws, the trace is printed and service stays null, so getService then returns
	 * null.
	 */
	public ApiClient() {
		try {
			OkHttpClient.Builder client = new OkHttpClient.Builder()
					.readTimeout(120, TimeUnit.SECONDS)
					.connectTimeout(120, TimeUnit.SECONDS)
					.retryOnConnectionFailure(true)
					.addInterceptor(new LoggingInterceptor());

			OkHttpClient okHttpClient = client.build();
			Gson gson = new GsonBuilder()
					.excludeFieldsWithoutExposeAnnotation()
					.setDateFormat("'yyyy'-'MM'-'dd' 'HH':'mm':'ss'")
					.create();

			// Retrofit needs a base URL ending in a slash; a relative @Url value from ApiService
			// resolves under api/.
			Retrofit retrofit = new Retrofit.Builder()
					.baseUrl(Keys.getUrlValue() + "api/")
					.client(okHttpClient)
					.addConverterFactory(GsonConverterFactory.create(gson))
					.build();

			service = retrofit.create(ApiService.class);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public ApiService getService() {
		return service;
	}

	/**
	 * Non-static so it can call describeRequestBody on the enclosing client.
	 */
	public class LoggingInterceptor implements Interceptor {

		@Override
		public Response intercept(Chain chain) throws IOException {
			Request request = chain.request();

			long t1 = System.nanoTime();
			String requestLog = String.format("Sending request %s on %s%n%s",
					request.url(),
					chain.connection(),
					request.headers());
			// The method check ignores case, so "POST" and "post" both add the body text to the
			// log.
			Log.d("Retrofit", "request" + "\n" + (request.method().compareToIgnoreCase("post") == 0 ? "\n" + requestLog + "\n" + describeRequestBody(request) : requestLog));

			Response response = chain.proceed(request);

			long t2 = System.nanoTime();
			String.format("Received response for %s in %.1fms%n%s",
					response.request().url(),
					(t2 - t1) / 1e6d,
					response.headers());

			String bodyString = response.body().string();

			// The body stream has been consumed, so rebuild the response with the read content
			return response.newBuilder().body(
					ResponseBody.create(
							response.body().contentType(),
							bodyString
					)).build();
		}
	}

	/**
	 * Writes the body into an in-memory Buffer and decodes it as UTF-8; an IOException yields the
	 * fixed text instead.
	 */
	public String describeRequestBody(Request request) {
		try {
			Request copy = request.newBuilder().build();
			Buffer buffer = new Buffer();
			copy.body().writeTo(buffer);
			return buffer.readUtf8();
		} catch (IOException e) {
			return "did not work";
		}
	}
}
