/*
 * Describes user registration, id 1001, which posts the user and device ids to
 * /api/v1/user/register with only the API key in the headers. A 200 reply must carry both "key"
 * and "token", and RegisterUserResponse stores them for the caller. The listener is held weakly,
 * and release nulls the ids and the reference, so every getter must be used before it.
 */
package app.network2;

import androidx.databinding.a_2;

import java.lang.ref.WeakReference;
import java.util.HashMap;

import api.ApiException;
import api.ApiRequest;
import api.RequestListener;
import api.ResponseParser;

import org.json.JSONException;
import org.json.JSONObject;

public final class RegisterUserRequest implements ApiRequest {

    public String apiKey, userId, deviceId;
    public WeakReference<RequestListener> listener;
    public final Boolean enableLogs;

    public RegisterUserRequest(RequestListener publiSd,
                               String apiKey,
                               String userId,
                               String deviceId,
                               String sdkId,
                               Boolean enableLogs) {
        this.apiKey = apiKey;
        this.userId = userId;
        this.deviceId = deviceId;
        // publiSd is held only through a WeakReference, so getListener can return null once the
        // listener is collected.
        listener = new WeakReference<>(publiSd);
        this.enableLogs = enableLogs;
    }

    @Override
    public final String getBody() {
        JSONObject requestBody = new JSONObject();
        try {
            // putOpt drops null values, so a null deviceId sends only {"user":"u1"}.
            requestBody.putOpt("user", userId);
            requestBody.putOpt("device", deviceId);
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
        return requestBody.toString();
    }

    @Override
    public final int getRequestId() {
        return 1001;
    }

    @Override
    public final ResponseParser getResponseParser() {
        return new RegisterUserResponse();
    }

    @Override
    public final RequestListener getListener() {
        return listener.get();
    }

    @Override
    public final void prepare() {

    }

    @Override
    public final int getMethod() {
        return 2;
    }

    @Override
    public final String getUrl() {
        return a_2.b("/api/v1/user/register");
    }

    @Override
    public final void release() {
        apiKey = null;
        userId = null;
        deviceId = null;
        listener.clear();
        listener = null;
    }

    @Override
    public final HashMap getHeaders() {
        // Only apiKey is passed to a_2.c; the user and device slots are null.
        return a_2.c(apiKey, null, null, enableLogs);

    }

    public static final class RegisterUserResponse implements ResponseParser {

        public String key;
        public String token;

        @Override
        public final boolean parse(int status, String body) throws ApiException {
            if (status == 200) {
                try {
                    JSONObject json = new JSONObject(body);
                    // For {"key":"k1","token":"t1"} both fields are filled. If token is missing,
                    // key is already set when the ApiException is thrown, so check the return
                    // value rather than the fields.
                    key = json.getString("key");
                    token = json.getString("token");
                    return true;
                } catch (JSONException je) {
                    throw new ApiException(je.getMessage());
                }
            }
            // Any other status returns false and leaves both fields null.
            return false;
        }
    }
}
