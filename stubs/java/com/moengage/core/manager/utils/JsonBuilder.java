// Stands in for the MoEngage core's JSON builder (core module, not served).
package com.moengage.core.manager.utils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JsonBuilder {
    private final JSONObject json = new JSONObject();

    public JsonBuilder putString(String key, String value) throws JSONException {
        json.put(key, value);
        return this;
    }

    public JsonBuilder putJsonObject(String key, JSONObject value) throws JSONException {
        json.put(key, value);
        return this;
    }

    public JsonBuilder putJsonArray(String key, JSONArray value) throws JSONException {
        json.put(key, value);
        return this;
    }

    public JSONObject build() {
        return json;
    }
}
