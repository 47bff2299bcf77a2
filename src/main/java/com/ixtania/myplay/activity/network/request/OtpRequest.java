package com.ixtania.myplay.activity.network.request;

import android.content.Context;

import com.ixtania.music.IxtaniaMusicApp;
import com.ixtania.myplay.activity.communication.ApiClient;
import com.ixtania.myplay.activity.communication.HttpMethod;
import com.ixtania.myplay.activity.communication.exceptions.CommunicationException;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Map;

/**
 * Signs the user in with a mobile number and the one-time password sent to it. A wrong or
 * expired password is refused by the backend (the listener's failure); a right one makes the
 * number's user the signed-in one.
 */
public class OtpRequest extends BaseRequest {

    private final String baseUrl;
    private final String userId;
    private final String mobile;
    private final String otp;
    private final String countryCode;

    public OtpRequest(String baseUrl, String authKey, String userId, String mobile, String otp, String countryCode) {
        this.baseUrl = baseUrl;
        this.userId = userId;
        this.mobile = mobile;
        this.otp = otp;
        this.countryCode = countryCode;
    }

    @Override
    public int getRequestId() {
        return 200038;
    }

    @Override
    public HttpMethod getHttpMethod() {
        return HttpMethod.POST;
    }

    @Override
    public String getUrl(Context context) {
        return baseUrl + "user/login";
    }

    @Override
    public String getRequestBody() {
        try {
            return new JSONObject().put("method", "mobile_otp").put("mobile", mobile).put("otp", otp)
                    .put("country_code", countryCode).put("silent_user_id", userId).toString();
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    public Map<String, Object> parseResponse(ApiClient.ApiResponse response) throws CommunicationException {
        return SocialLoginRequest.signedIn(IxtaniaMusicApp.getAppContext(), json(response));
    }
}
