package com.moengage.inapp.internal;

import android.content.Context;
import android.content.SharedPreferences;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The in-app campaigns' delivery statistics: for each campaign, each reason a delivery failed
 * (DLV_…) with the times it happened, kept in the module's preferences.
 */
public final class InAppStatsTracker {
    private static final InAppStatsTracker instance = new InAppStatsTracker();

    private JSONObject stats = new JSONObject();
    private SharedPreferences preferences;

    public static InAppStatsTracker getInstance() {
        return instance;
    }

    public synchronized void loadStats(Context context) {
        preferences = context.getApplicationContext().getSharedPreferences("moe_inapp", Context.MODE_PRIVATE);
        try {
            stats = new JSONObject(preferences.getString("stats", "{}"));
        } catch (JSONException e) {
            stats = new JSONObject();
        }
    }

    public synchronized void updateStatForCampaign(String campaignId, String time, String reason) {
        try {
            JSONObject campaign = stats.optJSONObject(campaignId);
            if (campaign == null) {
                campaign = new JSONObject();
                stats.put(campaignId, campaign);
            }
            JSONArray times = campaign.optJSONArray(reason);
            if (times == null) {
                times = new JSONArray();
                campaign.put(reason, times);
            }
            times.put(time);
            if (preferences != null) {
                preferences.edit().putString("stats", stats.toString()).apply();
            }
        } catch (JSONException e) {
            // a campaign id or reason that is null: nothing to count it under
        }
    }
}
