// Stands in for the MoEngage core's tracked data point (core module, not served): an event's name
// and its attributes.
package com.moengage.core.manager.model;

import org.json.JSONObject;

public final class DataPoint {
    private final String eventName;
    private final JSONObject eventAttributes;

    public DataPoint(String eventName, JSONObject eventAttributes) {
        this.eventName = eventName;
        this.eventAttributes = eventAttributes;
    }

    public String getEventName() {
        return eventName;
    }

    public JSONObject getEventAttributes() {
        return eventAttributes;
    }
}
