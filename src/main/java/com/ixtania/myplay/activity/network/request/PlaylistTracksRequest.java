package com.ixtania.myplay.activity.network.request;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * Reads a stored lyrics-card backgrounds answer into the result a screen gets for it: the
 * answer's text under "response", once it is seen to be a JSON object.
 */
public class PlaylistTracksRequest {

    /** The result for a stored answer, or null when it is not a JSON object. */
    public Map<String, Object> parseMap(String stored) {
        if (TextUtils.isEmpty(stored)) {
            return null;
        }
        try {
            new JSONObject(stored);
        } catch (JSONException e) {
            return null;
        }
        Map<String, Object> data = new HashMap<>();
        data.put("response", stored);
        return data;
    }
}
