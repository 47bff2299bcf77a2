/*
 * Describes one request for an action-id map on the /api/v1/action/ids path, sent with no body and
 * with request id 1004. The API key, ids and log flag feed the headers, and getResponseParser
 * hands out a fresh ActionIdsResponse on every call. The listener is held weakly, so getListener
 * returns null once the listener has been garbage-collected. release must run last, because it
 * clears the three ids and leaves listener itself null, after which getListener would throw.
 */
package app.network2;

import android.util.Log;

import androidx.databinding.a_2;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Iterator;

import api.ApiException;
import api.ApiRequest;
import api.RequestListener;
import api.ResponseParser;

import countable.Countable;

import org.json.JSONException;
import org.json.JSONObject;

public final class ActionIdsRequest implements ApiRequest {
    public String apiKey, userId, deviceId;
    public WeakReference<RequestListener> listener;
    public final Boolean enableLogs;

    /**
     * publiSd is wrapped in a WeakReference, so this request does not keep the listener alive.
     */
    public ActionIdsRequest(RequestListener publiSd, String apiKey, String userId, String deviceId, String sdkId, Boolean enableLogs) {
        this.apiKey = apiKey;
        this.userId = userId;
        this.deviceId = deviceId;
        listener = new WeakReference<>(publiSd);
        this.enableLogs = enableLogs;
    }

    @Override
    public final String getBody() {
        Log.e("GetPathData","GetActionIdsOpe");
        return null;
    }

    @Override
    public final int getRequestId() {
        return 1004;
    }

    @Override
    public final ResponseParser getResponseParser() {
        return new ActionIdsResponse();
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
        return a_2.b("/api/v1/action/ids");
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
        // Reads the current fields, so if it is called after release it passes three nulls to
        // a_2.c.
        return a_2.c(apiKey, userId, deviceId, enableLogs);

    }

    public static final class ActionIdsResponse implements Countable {

        /**
         * Stays -1 until a 200 reply is parsed, then holds the body's code; getCount returns it.
         */
        public int responseCode = -1;
        public HashMap<String, String> actionIds = null;

        @Override
        public final int getCount() {
            return responseCode;
        }

        @Override
        public final boolean parse(int statusCode, String s) throws ApiException {
            if (statusCode == 200) {
                try {
                    JSONObject json = new JSONObject(s);
                    // A body with no "code" key is treated as code 200, so {"x":"y"} still fills
                    // the map.
                    responseCode = json.optInt("code", 200);
                    if (responseCode == 200) {
                        actionIds = new HashMap<>();
                        // Every top-level key except "code" is copied; for
                        // {"code":200,"a":"x"} the map holds only a→"x".
                        Iterator<String> keys = json.keys();
                        String key, value;
                        while (keys.hasNext()) {
                            key = keys.next();
                            if ("code".equals(key)) {
                                continue;
                            }
                            value = json.getString(key);
                            actionIds.put(key, value);
                        }
                    }
                    // Returns true for every 200 status, even when code is not 200 and actionIds
                    // stays null, so callers must use getCount to tell whether the request
                    // succeeded.
                    return true;
                } catch (JSONException je) {
                    // Malformed JSON reaches the caller as an ApiException that carries the JSON
                    // error's message.
                    throw new ApiException(je.getMessage());
                }
            }
            // Any other status returns false and leaves responseCode at -1.
            return false;
        }
    }
}
