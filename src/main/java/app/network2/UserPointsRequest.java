/*
 * Describes the points lookup, id 1003, a bodiless request to /api/v1/action/points whose headers
 * take the API key, the user and device ids and the log flag. UserPointsResponse keeps the reply's
 * code and point total, both -1 until a 200 reply is parsed. The listener is held weakly, and
 * release nulls the ids and the reference, so it must run last.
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

import countable.Countable;

import org.json.JSONException;
import org.json.JSONObject;

public final class UserPointsRequest implements ApiRequest {
    public final Boolean enableLogs;
    public String apiKey, userId, deviceId;
    public WeakReference<RequestListener> listener;

    public UserPointsRequest(RequestListener publiSd,
                             String apiKey,
                             String userId,
                             String deviceId,
                             String sdkId,
                             Boolean enableLogs) {
        this.apiKey = apiKey;
        this.userId = userId;
        this.deviceId = deviceId;
        listener = new WeakReference<>(publiSd);
        this.enableLogs = enableLogs;
    }

    @Override
    public final String getBody() {
        // Logs at error level and returns null, because this request has no body.
        Log.e("GetPathData","GetUserAction");
        return null;
    }

    @Override
    public final int getRequestId() {
        return 1003;
    }

    @Override
    public final ResponseParser getResponseParser() {
        return new UserPointsResponse();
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
        return 1;
    }

    @Override
    public final String getUrl() {
        return a_2.b("/api/v1/action/points");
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
        return a_2.c(apiKey, userId, deviceId, enableLogs);

    }

    public static final class UserPointsResponse implements Countable {

        public int responseCode = -1;
        public int points = -1;

        public UserPointsResponse() {
        }

        @Override
        public final int getCount() {
            return responseCode;
        }

        @Override
        public final boolean parse(int statusCode, String s) throws ApiException {
            if (statusCode == 200) {
                try {
                    JSONObject json = new JSONObject(s);
                    // For {"code":200,"points":12}, responseCode becomes 200 and points becomes
                    // 12. For {"code":401}, parse still returns true, points stays -1 and getCount
                    // returns 401. A missing "code" counts as 200.
                    responseCode = json.optInt("code", 200);
                    if (responseCode == 200) {
                        // With code 200, a missing or non-numeric points value throws and surfaces
                        // as an ApiException.
                        points = json.getInt("points");
                    }
                    return true;
                } catch (JSONException je) {
                    throw new ApiException(je.getMessage());
                }
            }
            // Other statuses return false and leave both fields at -1.
            return false;
        }
    }
}
