// Stands in for the MoEngage core's event helpers (core module, not served): the attributes of a
// tracked event as the in-app module evaluates and sends them.
package com.moengage.core.manager.track.event;

import org.json.JSONException;
import org.json.JSONObject;

public final class EventUtils {
    private EventUtils() {
    }

    /** A copy of the event's attributes (empty when it has none), for filters and payload requests. */
    public static JSONObject transformEventAttributes(JSONObject attributes) {
        if (attributes == null) return new JSONObject();
        try {
            return new JSONObject(attributes.toString());
        } catch (JSONException e) {
            return new JSONObject();
        }
    }
}
