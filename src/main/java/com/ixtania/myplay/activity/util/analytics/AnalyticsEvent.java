package com.ixtania.myplay.activity.util.analytics;

import java.util.HashMap;

/**
 * Holds an event name and its properties. The map passed in is stored as given, not copied, so
 * later changes by the caller show through getParams.
 */
public class AnalyticsEvent {

    private String eventName;
    private HashMap params;

    /**
     * the constructor
     * @param eventName the name of the event
     * @param params the properties of the event
     */
    public AnalyticsEvent(String eventName,HashMap<String,Object> params){
        this.eventName = eventName;
        this.params = params;
    }

    public HashMap<String, Object> getParams() {
        return params;
    }

    public String getEventName() {
        return eventName;
    }
}
