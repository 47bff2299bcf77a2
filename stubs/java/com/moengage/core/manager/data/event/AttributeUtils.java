// Stands in for the MoEngage core's attribute helper (core module, not served): an event's
// attributes in the form a trigger condition is evaluated against (a copy of them).
package com.moengage.core.manager.data.event;

import org.json.JSONException;
import org.json.JSONObject;

public final class AttributeUtils {
    public static JSONObject transformAttributes(JSONObject attributes) throws JSONException {
        return attributes == null ? new JSONObject() : new JSONObject(attributes.toString());
    }
}
