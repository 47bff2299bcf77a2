/*
 * Describes the token-regeneration request, id 1002, which posts the current token as {"key":
 * token} to /api/v1/user/regenerate. Its parser implements plain ResponseParser, so it has no
 * getCount, and success means only a 200 status with a "token" field. The listener is held weakly,
 * and release nulls userId, key and the reference, so it must run last.
 */
package app.network2;

import android.util.Log;

import androidx.databinding.a_2;

import java.lang.ref.WeakReference;
import java.util.HashMap;

import api.ApiException;
import api.ApiRequest;
import api.RequestListener;
import api.ResponseParser;

import io.TokenCallback;

import org.json.JSONException;
import org.json.JSONObject;

public final class RegenerateTokenRequest implements ApiRequest {

    /**
     * key holds the token passed to the constructor.
     */
    public String userId, key;
    public final Boolean enableLogs;
    public WeakReference<RequestListener> listener;

    public RegenerateTokenRequest(TokenCallback publiSd,
                                  String userId,
                                  String token,
                                  String sdkId,
                                  Boolean enableLogs) {

        this.userId = userId;
        this.key = token;
        listener = new WeakReference<>(publiSd);
        this.enableLogs = enableLogs;
    }

    @Override
    public final String getBody() {
        Log.e("GetPathData", "RegenerateToken");
        JSONObject requestBody = new JSONObject();
        try {
            // A null token makes putOpt skip the key, so the body becomes "{}".
            requestBody.putOpt("key", key);
        } catch (JSONException ignored) {
            ignored.printStackTrace();
            return null;
        }
        return requestBody.toString();

    }

    @Override
    public final int getRequestId() {
        return 1002;
    }

    @Override
    public final ResponseParser getResponseParser() {
        return new RegenerateTokenResponse();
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
        return a_2.b("/api/v1/user/regenerate");
    }


    @Override
    public final void release() {
        userId = null;
        key = null;
        listener.clear();
        listener = null;
    }

    @Override
    public final HashMap getHeaders() {
        // The header slots differ from the action requests: userId goes where they put apiKey, the
        // token goes where they put userId, and the third slot is null.
        return a_2.c(userId, key, null, enableLogs);

    }

    public static final class RegenerateTokenResponse implements ResponseParser {

        public String token = null;

        @Override
        public final boolean parse(int status, String body) throws ApiException {
            if (status == 200) {
                try {
                    JSONObject json = new JSONObject(body);
                    // A missing token throws and is turned into an ApiException; token stays null
                    // in that case.
                    token = json.getString("token");
                    return true;
                } catch (JSONException je) {
                    throw new ApiException(je.getMessage());
                }
            }
            // Non-200 statuses return false and leave token null.
            return false;
        }
    }
}
