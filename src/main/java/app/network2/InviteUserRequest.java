/*
 * Describes the invite reward request, id 1006, whose whole input travels in the URL query as
 * userId and appKey, with no body. Unlike the other requests here, it uses fixed headers with no
 * credentials, and its parser only checks the reply's shape. The listener is held weakly, and
 * release nulls both fields and the reference, so it must run last.
 */
package app.network2;

import android.util.Log;

import androidx.fragment.app.n_2;
import androidx.lifecycle.p0_2;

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

public final class InviteUserRequest implements ApiRequest {
    public String userId, appKey;
    public WeakReference<RequestListener> listener;

    /**
     * appKey is fixed here rather than passed in, so every instance sends the same id.
     */
    public InviteUserRequest(SdkCallback publiSd, String inviteUserId) {
        userId=inviteUserId;
        appKey="YOUR_APP_ID";
        listener = new WeakReference<>(publiSd);
    }

    @Override
    public final String getBody() {
        Log.e("GetPathData","InviteUser");
        return null;
    }

    @Override
    public final int getRequestId() {
        return 1006;
    }

    @Override
    public final ResponseParser getResponseParser() {
        return new InviteUserResponse();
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
        // The query is built from userId and appKey at call time, so this must be called before
        // release.
        return n_2.o("https://rewards.example/action/trigger/on/invite?userId=", userId, "&id=", appKey);
    }

    @Override
    public final void release() {
        userId = null;
        appKey = null;
        listener.clear();
        listener = null;
    }

    @Override
    public final HashMap getHeaders() {
        // Passes two constant header pairs, the JSON content type and sdk-vn 1.0, to p0_2.u; no
        // per-user values are included.
        return p0_2.u("Content-Type","application/json","sdk-vn", "1.0");

    }

    public static final class InviteUserResponse  implements Countable {

        public int responseCode = -1;

        @Override
        public final int getCount() {
            return responseCode;
        }

        @Override
        public final boolean parse(int statusCode, String s) throws ApiException {
            if (statusCode == 200) {
                try {
                    JSONObject json = new JSONObject(s);
                    responseCode = json.optInt("code", 200);
                    if (responseCode == 200) {
                        // Both values are read and then dropped. When code is 200 the reply must
                        // hold total_points and points_added as ints, or getInt throws and an
                        // ApiException follows.
                        json.getInt("total_points");
                        json.getInt("points_added");
                    }
                    return true;
                } catch (JSONException e) {
                    throw new ApiException(e.getMessage());
                }
            }
            return false;
        }
    }
}
