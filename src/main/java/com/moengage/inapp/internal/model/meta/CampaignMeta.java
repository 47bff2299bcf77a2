package com.moengage.inapp.internal.model.meta;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * An in-app campaign's meta as the server sends it and the store keeps it: its id and name, when it
 * expires and was last updated (seconds), how it is delivered (priority), its template type, what it
 * is displayed as and what triggers it.
 */
public class CampaignMeta {
    /** How the campaign is delivered: its priority among the campaigns. */
    public static class DeliveryControl {
        public final long priority;

        public DeliveryControl(long priority) {
            this.priority = priority;
        }
    }

    /** What the campaign is displayed as: its in-app type (native, html). */
    public static class DisplayConfig {
        public final String inAppType;

        public DisplayConfig(String inAppType) {
            this.inAppType = inAppType;
        }
    }

    public final String campaignId;
    public final String campaignName;
    public final long expiryTime;
    public final long lastUpdatedTime;
    public final DisplayConfig displayConfig;
    public final String templateType;
    public final DeliveryControl deliveryControl;
    /** The trigger condition (event and filters), as sent. */
    public final CampaignCondition triggerCondition;

    public CampaignMeta(String campaignId, String campaignName, long expiryTime, long lastUpdatedTime,
                        DisplayConfig displayConfig, String templateType, DeliveryControl deliveryControl,
                        CampaignCondition triggerCondition) {
        this.campaignId = campaignId;
        this.campaignName = campaignName;
        this.expiryTime = expiryTime;
        this.lastUpdatedTime = lastUpdatedTime;
        this.displayConfig = displayConfig != null ? displayConfig : new DisplayConfig(null);
        this.templateType = templateType;
        this.deliveryControl = deliveryControl != null ? deliveryControl : new DeliveryControl(0);
        this.triggerCondition = triggerCondition;
    }

    public static CampaignMeta fromJson(JSONObject json) {
        JSONObject delivery = json.optJSONObject("delivery");
        return new CampaignMeta(json.optString("campaign_id"), json.optString("campaign_name", null),
                json.optLong("expiry_time"), json.optLong("updated_time"),
                new DisplayConfig(json.optString("inapp_type", null)), json.optString("template_type", null),
                new DeliveryControl(delivery != null ? delivery.optLong("priority") : 0),
                CampaignCondition.fromJson(json.optJSONObject("trigger")));
    }

    public static JSONObject toJson(CampaignMeta meta) {
        try {
            return new JSONObject().put("campaign_id", meta.campaignId).put("campaign_name", meta.campaignName)
                    .put("expiry_time", meta.expiryTime).put("updated_time", meta.lastUpdatedTime)
                    .put("inapp_type", meta.displayConfig.inAppType).put("template_type", meta.templateType)
                    .put("delivery", new JSONObject().put("priority", meta.deliveryControl.priority))
                    .put("trigger", meta.triggerCondition != null ? meta.triggerCondition.json : null);
        } catch (JSONException e) {
            // only a non-finite number fails; times and priorities are whole numbers
            throw new IllegalStateException(e);
        }
    }
}
