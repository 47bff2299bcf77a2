package com.moengage.inapp.internal.model.network;

import com.moengage.core.manager.model.UserState;
import com.moengage.core.manager.utils.JsonBuilder;
import com.moengage.inapp.internal.model.TriggerEventData;
import com.moengage.inapp.internal.repository.InAppDataStore;

import org.json.JSONException;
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

    public PayloadRequest(UserState userState, String campaignId, Event event, String screenName, List<String> contexts) {
        this.campaignId = campaignId;
        this.uniqueId = userState.uniqueId;
        this.sdkVersion = userState.sdkVersion;
        this.platform = userState.platform;
        this.appId = userState.appId;
        this.defaultParams = userState.defaultParams;
        this.event = event;
        this.screenName = screenName;
        this.contexts = contexts;
    }

    /** A request for a campaign shown on a screen, for the user (unique id) of the app. */
    public PayloadRequest(String uniqueId, String campaignId, String screenName, String appId) throws JSONException {
        this(uniqueId, campaignId, screenName, appId, null);
    }

    /** A request for a campaign that an event triggered (null: none) on a screen. */
    public PayloadRequest(String uniqueId, String campaignId, String screenName, String appId, TriggerEventData eventData)
            throws JSONException {
        this(InAppDataStore.userState(uniqueId, appId), campaignId,
                eventData != null ? new Event(eventData.name, eventData.time, eventData.attributes) : null, screenName, null);
    }

    /** A request for the campaign alone (a test campaign). */
    public PayloadRequest(UserState userState, String campaignId) {
        this(userState, campaignId, null, null, null);
    }
}
