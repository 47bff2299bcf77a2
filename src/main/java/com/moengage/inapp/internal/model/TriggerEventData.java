package com.moengage.inapp.internal.model;

import org.json.JSONObject;

/** The event that triggered an in-app, as its payload request sends it: name, attributes and time (ISO). */
public class TriggerEventData {
    public final String name;
    public final JSONObject attributes;
    public final String time;

    public TriggerEventData(String name, JSONObject attributes, String time) {
        this.name = name;
        this.attributes = attributes;
        this.time = time;
    }
}
