// Stands in for the MoEngage core's tracked event (core module, not served): its name and payload.
package com.moengage.core.manager.model;

import org.json.JSONObject;

public class TrackedEvent {
    public final String name;
    public final JSONObject payload;
    /** The payload under the in-app module's name: the attributes the event was tracked with. */
    public final JSONObject attributes;

    public TrackedEvent(String name, JSONObject payload) {
        this.name = name;
        this.payload = payload;
        this.attributes = payload;
    }
}
