/*
 * Describes one action-trigger request on /api/v1/action/trigger with request id 1005. The body
 * names the action id and its creation time, and the response parser is seeded with accountKey and
 * pointsValue from this request. Headers are built from the same three ids and log flag as the
 * action-id and points requests. The listener is held weakly, and release clears every non-final
 * field, so getResponseParser, getBody and getListener must all be called before it.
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

import callbacks.SdkCallback;

import countable.Countable;

import org.json.JSONException;
import org.json.JSONObject;

public final class ActionTriggerRequest implements ApiRequest {
    public String apiKey, userId, deviceId, actionId, createdOn;
    public int pointsValue;
    public WeakReference<RequestListener> listener;
    /**
     * Set from the constructor's action argument; because the field is final, release leaves it in
     * place.
     */
    public final String accountKey;
    public final Boolean enableLogs;

    /**
     * publiSd is an SdkCallback stored as a RequestListener, so SdkCallback must be a
     * RequestListener subtype for this to compile.
     */
    public ActionTriggerRequest(SdkCallback publiSd, String apiKey,
                                String userId, String deviceId,
                                String action, String actionId,
                                int pointsToUpdate, String createdOn,
                                String sdkId,
                                Boolean enableLogs) {
        this.apiKey = apiKey;
        this.userId = userId;
        this.deviceId = deviceId;
        this.accountKey = action;
        this.actionId = actionId;
        this.pointsValue = pointsToUpdate;
        this.createdOn = createdOn;
        this.enableLogs = enableLogs;
        listener = new WeakReference<>(publiSd);
    }

    @Override
    public final String getBody() {
        Log.e("GetPathData","GetActionIdsOpe");
        // putOpt skips null values, so a null actionId or createdOn drops that key; with both set,
        // the body reads {"id":"a1","created_on":"t"}.
        JSONObject requestBody = new JSONObject();
        try {
            requestBody.putOpt("id", actionId);
            requestBody.putOpt("created_on", createdOn);
        } catch (JSONException ignored) {
            ignored.printStackTrace();

            // On a JSONException the stack trace is printed and null is returned instead of a
            // partial body.
            return null;
        }
        return requestBody.toString();
    }

    @Override
    public final int getRequestId() {
        return 1005;
    }

    @Override
    public final ResponseParser getResponseParser() {
        // pointsValue is copied at this moment; after release it is 0, so a parser built then
        // would carry 0 points.
        return new ActionTriggerResponse(accountKey,
                pointsValue);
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
        return a_2.b("/api/v1/action/trigger");
    }

    @Override
    public final void release() {
        apiKey = null;
        userId = null;
        deviceId = null;
        actionId = null;
        pointsValue = 0;
        createdOn = null;
        listener.clear();
        listener = null;
    }

    @Override
    public final HashMap getHeaders() {

        return a_2.c(apiKey, userId, deviceId, enableLogs);
    }

    public static final class ActionTriggerResponse implements Countable {

        public final String accountKey;
        public int responseCode = -1;
        public final int points;
        public int pointsAdded = -1;
        public int totalPoints = -1;

        public ActionTriggerResponse(String accountKey, int points) {
            this.accountKey = accountKey;
            this.points = points;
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
                    // For {"code":200,"points_added":5,"total_points":40} this sets pointsAdded to
                    // 5 and totalPoints to 40. A missing key throws, which can leave pointsAdded
                    // set while totalPoints is still -1.
                    responseCode = json.optInt("code", 200);
                    if (responseCode == 200) {
                        pointsAdded = json.getInt("points_added");
                        totalPoints = json.getInt("total_points");
                    }
                    // Returns true for any 200 status; if the code is not 200, both point fields
                    // stay -1.
                    return true;
                } catch (JSONException je) {
                    throw new ApiException(je.getMessage());
                }
            }
            return false;
        }
    }
}
