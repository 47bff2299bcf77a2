package com.moengage.inapp.internal.model.meta;

import org.json.JSONObject;

/** What triggers a campaign, as sent: the event's name and the filters its attributes must match. */
public class CampaignCondition {
    /** The triggering event: its name and the filters on its attributes (none: any attributes). */
    public static class EventCondition {
        public final String eventName;
        public final JSONObject filters;

        public EventCondition(String eventName, JSONObject filters) {
            this.eventName = eventName;
            this.filters = filters;
        }
    }

    public final EventCondition eventCondition;
    /** The condition as sent, kept for the store. */
    public final JSONObject json;

    public CampaignCondition(JSONObject json) {
        this.json = json;
        this.eventCondition = new EventCondition(json.optString("event_name", null), json.optJSONObject("filters"));
    }

    /** The condition of a campaign's "trigger" JSON; null when it has none (not a trigger campaign). */
    public static CampaignCondition fromJson(JSONObject json) {
        return json != null ? new CampaignCondition(json) : null;
    }
}
