/*
 * Fetches the signed-in user's profile by GET, decodes the name, email and phone fields, and
 * pushes them to analytics as user attributes the first time a profile is parsed. getUrl must run
 * before parseResponse, because it stores the Context that the analytics calls there use. The
 * reply's "response" object is mapped onto UserProfileResponse. With code 200 the decoded result
 * is returned under "response_key_user_detail"; any other code returns null, and an empty reply
 * returns an empty map. Parse failures become ParsingException, while failures inside the
 * analytics step are only printed.
 */
package com.ixtania.myplay.activity.network.request;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.JsonSyntaxException;
import com.ixtania.myplay.activity.communication.ApiClient;
import com.ixtania.myplay.activity.communication.HttpMethod;
import com.ixtania.myplay.activity.communication.exceptions.InterruptedRequestException;
import com.ixtania.myplay.activity.communication.exceptions.InvalidRequestException;
import com.ixtania.myplay.activity.communication.exceptions.InvalidResponseException;
import com.ixtania.myplay.activity.communication.exceptions.ParsingException;
import com.ixtania.myplay.activity.datamanager.DataManager;
import com.ixtania.myplay.activity.datamanager.settings.DeviceInfo;
import com.ixtania.myplay.activity.datamanager.preferences.UserPreferences;
import com.ixtania.myplay.activity.data.dao.ixtania.UserProfileResponse;
import com.ixtania.myplay.activity.util.AppUtils2;
import com.ixtania.myplay.activity.util.AppboyEvents;
import com.ixtania.myplay.activity.util.JsonUtils;
import com.ixtania.myplay.activity.util.analytics.AmplitudeTracker;
import com.ixtania.myplay.activity.util.analytics.CommonAnalytics;
import com.ixtania.myplay.activity.util.analytics.UserProfileAttributes;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * Get user profile request
 */
public class UserProfileRequest extends BaseRequest {

	/**
	 * Must already end where the query string starts, because getUrl appends "user_id=" directly
	 * after it.
	 */
	private final String baseUrl;
	protected DataManager settings;
    /**
     * Holds the flag that limits sending profile attributes to a single time.
     */
    protected UserPreferences userPreferences;
	private final String userId;
	/**
	 * Assigned in getUrl and read by the analytics calls in parseResponse.
	 */
	private Context context;
	public UserProfileRequest(String baseUrl, String userId) {
		this.baseUrl = baseUrl;
		this.userId = userId;
		settings = DataManager.getInstance(context);
		userPreferences = settings.getPreferences();
	}

	@Override
	public int getRequestId() {
		return 200077;
	}

	@Override
	public String getRequestBody() {
		return null;
	}

	@Override
	public HttpMethod getHttpMethod() {
		return HttpMethod.GET;
	}

	@Override
	public String getUrl(final Context context) {
		StringBuilder stringBuilder = new StringBuilder();
		stringBuilder.append("user_id=");
		stringBuilder.append(userId);
		stringBuilder.append(DeviceInfo.getCommonParams(context));
		// Remembered so parseResponse, which receives no Context, can pass it to the analytics
		// helpers.
		this.context=context;

		final String url = stringBuilder.toString();
		return baseUrl + url;
	}

	@Override
	public String getFormBody() {
		return null;
	}

	@Override
	public Map<String, Object> parseResponse(ApiClient.ApiResponse apiResponse) throws ParsingException, InvalidRequestException, InvalidResponseException, InterruptedRequestException {
		Gson gSon = JsonUtils.getInstance().getGson(JsonUtils.GSON_DEFAULT);
		Map<String, Object> data = new HashMap<String, Object>();

		if (Thread.currentThread().isInterrupted()) {
			//stop before doing actual parsing
			throw new InterruptedRequestException();
		}
		try {
			// An empty body skips parsing and leaves the empty map, which differs from the null
			// returned for a non-200 code. A null body throws here and becomes ParsingException.
			if (!apiResponse.response.equalsIgnoreCase("")) {
				JSONObject json = new JSONObject(apiResponse.response);

				// getJSONObject throws when "response" is missing or is not an object; the outer
				// catch turns that into ParsingException.
				UserProfileResponse result = gSon.fromJson(json.getJSONObject("response").toString(), UserProfileResponse.class);
				if(result.getCode() ==200) {
					// Failures while decoding or reporting are printed and swallowed, so the
					// result is still returned, possibly only partly decoded.
					try {
						HashMap<String, Object> attributes = new HashMap<String, Object>();
						JSONObject eventProperties = new JSONObject();
						String firstName="", lastName="", email="", phone="";
						long identity=0;
						firstName=result.getFirstName();
						if (!TextUtils.isEmpty(firstName)) {
							// The decoded value is written back into the result and also kept
							// locally, so callers and analytics see the same text.
							result.setFirstName(DeviceInfo.decode(firstName));
							firstName = DeviceInfo.decode(firstName);
							eventProperties.put(AppboyEvents.FIRST_NAME, firstName);
						} else {
							firstName = "";
						}

						lastName = result.getLastName();
						if (!TextUtils.isEmpty(lastName)) {
							result.setLastName(DeviceInfo.decode(lastName));
							lastName = DeviceInfo.decode(lastName);
							eventProperties.put(AppboyEvents.LAST_NAME, lastName);
						} else {
							lastName = "";
						}

						email = result.getEmail();
						// The email is decoded before the emptiness check, unlike the names and
						// phone. It goes to analytics only when it passes the email validity
						// check.
						email = DeviceInfo.decode(email);
						if (!TextUtils.isEmpty(email)) {
							result.setEmail(email);
							if(AppUtils2.isValidEmail(email)) {
								attributes.put(UserProfileAttributes.attrEmail, email);
								eventProperties.put(AppboyEvents.EMAIL, email);
							}
						}

						phone = result.getPhone();
						if (!TextUtils.isEmpty(phone)) {
							result.setPhone(DeviceInfo.decode(phone));
							phone = DeviceInfo.decode(phone);
							// The same formatted number feeds both the attribute map and the event
							// properties.
							attributes.put(UserProfileAttributes.attrPhone, AppUtils2.formatPhoneNumber(phone));
							eventProperties.put(AppboyEvents.PHONE, AppUtils2.formatPhoneNumber(phone));
						}

						identity = result.getIdentity();
						// An identity of 0 is treated as absent and not sent.
						if (identity != 0) {
							attributes.put(UserProfileAttributes.attrIdentity, identity);
						}

						// Always at least " ", so the check ignores surrounding whitespace and the
						// name attribute is sent only when a first or last name is present.
						String name = firstName + " " + lastName;
						if (!TextUtils.isEmpty(name.trim())) {
							attributes.put(UserProfileAttributes.attrName, name);
						}

						String addedOn = result.getAddedOn();
						if (!TextUtils.isEmpty(addedOn)) {
							// The sign-up date is sent on every successful parse, unlike the
							// attributes below, which are gated by the flag.
							CommonAnalytics.setUserAttribute(context, AppboyEvents.ADDED_ON, AppUtils2.formatDate(addedOn));
						}

						// The flag is set only after both sends succeed. If either throws, the
						// flag stays false and the next parse tries again.
						if(!userPreferences.isProfileAttributesSent()) {
							UserProfileAttributes.sendAttributes(context, attributes);
							AmplitudeTracker.setUserProperties(eventProperties);
							userPreferences.setProfileAttributesSent(true);
						}

					}catch (Exception e) {
						e.printStackTrace();
					}
					// Stored after decoding, so callers receive readable names, email and phone.
					data.put("response_key_user_detail", result);

				} else
					data = null;
			}
		} catch (JsonSyntaxException e) {
			throw new ParsingException();
		} catch (JsonParseException e) {
			throw new ParsingException();
		} catch (Exception e) {
			// Also covers JSONException and NullPointerException, so any failure before the
			// analytics step reaches the caller as ParsingException.
			throw new ParsingException();
		}
		return data;
	}

}
