package com.ixtania.myplay.activity.util.analytics;

import java.util.HashMap;

/** An event for the engagement tracker: the same as {@link AnalyticsEvent}, a name and its properties. */
public class MoEngageEvent extends AnalyticsEvent {

    public MoEngageEvent(String eventName, HashMap<String, Object> params) {
        super(eventName, params);
    }
}
