package com.moengage.inapp.internal.model;

import org.json.JSONObject;

/** An in-app campaign's payload: its id, template type, the widget it opens with (-1: none) and the whole JSON. */
public class CampaignPayload {
    public final String campaignId;
    public final String templateType;
    public final int primaryWidget;
    public final JSONObject payload;

    public CampaignPayload(String campaignId, String templateType, int primaryWidget, JSONObject payload) {
        this.campaignId = campaignId;
        this.templateType = templateType;
        this.primaryWidget = primaryWidget;
        this.payload = payload;
    }

    public static CampaignPayload fromJson(JSONObject json) {
        return new CampaignPayload(json.optString("campaign_id"), json.optString("template_type", null),
                json.optInt("primary_widget", -1), json);
    }
}
