/*
 * Builds a paged GET request for a bucket view filtered by a genre or tag, and parses the reply
 * into a map. getUrl fills the stored template from user preferences and app settings at call
 * time, so changes to those values between construction and sending take effect. parseResponse
 * maps the whole reply onto a BucketViewResponse and puts only its inner response object into the
 * map, under "response".
 */
package com.ixtania.myplay.activity.network.request;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ixtania.myplay.activity.communication.ApiClient;
import com.ixtania.myplay.activity.communication.HttpMethod;
import com.ixtania.myplay.activity.communication.exceptions.ContentUnavailableException;
import com.ixtania.myplay.activity.communication.exceptions.InterruptedRequestException;
import com.ixtania.myplay.activity.communication.exceptions.InvalidRequestException;
import com.ixtania.myplay.activity.communication.exceptions.InvalidResponseException;
import com.ixtania.myplay.activity.communication.exceptions.NoConnectionException;
import com.ixtania.myplay.activity.communication.exceptions.ParsingException;
import com.ixtania.myplay.activity.datamanager.DataManager;
import com.ixtania.myplay.activity.datamanager.preferences.UserPreferences;
import com.ixtania.myplay.activity.data.dao.ixtania.BucketViewResponse;
import com.ixtania.myplay.activity.util.AppLogger;
import com.ixtania.myplay.activity.util.JsonUtils;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

public class BucketViewRequest extends BaseRequest
{
	/**
	 * Template text; each of its @...@ placeholders is replaced wherever it occurs.
	 */
	private final String urlTemplate;
	private final int page;
	private String genreOrTag;
	
	public BucketViewRequest(final String urlTemplate, final int page, final String genre)
	{
		this.urlTemplate = urlTemplate;
		this.page = page;
		this.genreOrTag = genre;
	}
	
	@Override
	public int getRequestId()
	{
		return 200405;
	}
	
	@Override
	public String getRequestBody()
	{
		return null;
	}
	
	@Override
	public HttpMethod getHttpMethod()
	{
		return HttpMethod.GET;
	}
	
	@Override
	public String getUrl(Context context)
	{
		
		/**
		 * Substituting the template parameters with user and device parameters.
		 */
		
		final UserPreferences userPrefs = UserPreferences.getInstance(context);
		final DataManager settings = DataManager.getInstance(context);
		String languageId = settings.getLanguageCodes();
		int personalizationEnabled = userPrefs.getUserPersonalisation();
		String userId = userPrefs.getUserId();
		String storeId = String.valueOf(userPrefs.getStoreId());
		String countryId = userPrefs.getCountryId();
		String url = urlTemplate;
		// Both placeholders receive the same value, so a template can use whichever one it
		// contains. Replacing an absent placeholder changes nothing.
		url = url.replace("@GENRE@", genreOrTag);
		url = url.replace("@TAG@", genreOrTag);
		url = url.replace("@USER_ID@", userId);
		url = url.replace("@LANGUAGE_ID@", languageId);
		// The personalisation setting is an int; a value of 1, for example, is written as "1".
		url = url.replace("@USER_PERSONALISATION@", String.valueOf(personalizationEnabled));
		url = url.replace("@STORE_ID@", storeId);
		url = url.replace("@COUNTRY_ID@", countryId);
		url = url.replace("@PAGE@", String.valueOf(page));
		return url;
	}
	
	@Override
	public String getFormBody()
	{
		return null;
	}
	
	@Override
	public Map<String, Object> parseResponse(ApiClient.ApiResponse apiResponse) throws ParsingException, InvalidRequestException, InvalidResponseException, InterruptedRequestException, NoConnectionException, ContentUnavailableException
	{
		try {
			final Gson gSon = JsonUtils.getInstance().getGson(JsonUtils.GSON_CONTENT);
			BucketViewResponse artistChartDetailsResponse;
            // TextUtils.isEmpty is true for null as well as "". Turning both into "" makes Gson
            // return null instead of throwing, so an empty reply ends as an empty map.
            if(TextUtils.isEmpty(apiResponse.response))
            {
				apiResponse.response ="";
			}
			// The anonymous TypeToken subclass captures the target type; for this non-generic
			// class it gives the same type as BucketViewResponse.class.
			Type responseType = new TypeToken<BucketViewResponse>()
			{}.getType();
			artistChartDetailsResponse = gSon.fromJson(apiResponse.response, responseType);
			
			final Map<String, Object> data = new HashMap<String, Object>();
			// The "response" key is added only when both the parsed object and its inner response
			// exist. Callers must therefore treat a missing key as no content.
			if (artistChartDetailsResponse != null
					&& artistChartDetailsResponse.getResponse() != null)
			{
				
				data.put("response", artistChartDetailsResponse.getResponse());
			}
			return data;
		}catch(Exception e){
			// The exception is reported through the app logger before it is replaced by the
			// ParsingException below.
			AppLogger.reportException(e);
		}
		throw new ParsingException();
	}
	
}
