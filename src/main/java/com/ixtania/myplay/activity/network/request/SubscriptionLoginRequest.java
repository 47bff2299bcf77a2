package com.ixtania.myplay.activity.network.request;

import android.content.Context;

import com.ixtania.myplay.activity.communication.ApiClient;
import com.ixtania.myplay.activity.communication.HttpMethod;
import com.ixtania.myplay.activity.communication.exceptions.CommunicationException;
import com.ixtania.myplay.activity.data.dao.ixtania.IxtaniaLoginType;
import com.ixtania.myplay.activity.datamanager.settings.AppInfo;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * Signs the user in the way {@code loginType} names (mobile, e-mail and password, device ...),
 * with the fields in {@code params}. The answer says who is signed in, and with what login type.
 */
public class SubscriptionLoginRequest extends BaseRequest {

    private final Context context;
    private final Map<String, Object> params;
    private final IxtaniaLoginType loginType;

    public SubscriptionLoginRequest(Context context, Map<String, Object> params, IxtaniaLoginType loginType) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.params = params != null ? params : new HashMap<String, Object>();
        this.loginType = loginType;
    }

    @Override
    public int getRequestId() {
        return 200043;
    }

    @Override
    public HttpMethod getHttpMethod() {
        return HttpMethod.POST;
    }

    @Override
    public String getUrl(Context context) {
        return AppInfo.getInstance(this.context).getBaseUrl() + "user/login";
    }

    @Override
    public String getRequestBody() {
        JSONObject body = new JSONObject(params);
        try {
            body.put("method", loginType.toString());
        } catch (org.json.JSONException e) {
            throw new IllegalStateException(e);
        }
        return body.toString();
    }

    @Override
    public Map<String, Object> parseResponse(ApiClient.ApiResponse response) throws CommunicationException {
        Map<String, Object> data = SocialLoginRequest.signedIn(context, json(response));
        data.put("response_key_object_login_type", loginType);
        return data;
    }
}
