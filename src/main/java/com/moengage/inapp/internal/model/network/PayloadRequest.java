package com.moengage.inapp.internal.model.network;

import com.moengage.core.manager.utils.JsonBuilder;

import org.json.JSONObject;

import java.util.List;

/**
 * An in-app campaign's payload request: the campaign, the user, the SDK and platform, the app, the
 * default query parameters, and what it is shown for (the triggering event, the screen, the contexts).
 */
public class PayloadRequest {
    /** The event that triggers a campaign: its name, time and attributes. */
    public static class Event {
        public final String name;
        public final String time;
        public final JSONObject attributes;

        public Event(String name, String time, JSONObject attributes) {
            this.name = name;
            this.time = time;
            this.attributes = attributes;
        }
    }

    public final String campaignId;
    public final String uniqueId;
    public final int sdkVersion;
    public final String platform;
    public final String appId;
    public final JsonBuilder defaultParams;
    public final Event event;
    public final String screenName;
    public final List<String> contexts;

    public PayloadRequest(String campaignId, String uniqueId, int sdkVersion, String platform, String appId,
                          JsonBuilder defaultParams, Event event, String screenName, List<String> contexts) {
        this.campaignId = campaignId;
        this.uniqueId = uniqueId;
        this.sdkVersion = sdkVersion;
        this.platform = platform;
        this.appId = appId;
        this.defaultParams = defaultParams;
        this.event = event;
        this.screenName = screenName;
        this.contexts = contexts;
    }
}
