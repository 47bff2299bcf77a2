// Stands in for the MoEngage core's event helper (core module, not served): an event as the JSON
// data point a request carries (its name and attributes).
package com.moengage.core.manager.data.event;

import org.json.JSONException;
import org.json.JSONObject;

public final class EventUtils {
    public static JSONObject getDataPointJson(String eventName, JSONObject attributes) throws JSONException {
        return new JSONObject().put("e", eventName).put("a", attributes == null ? new JSONObject() : attributes);
    }
}
