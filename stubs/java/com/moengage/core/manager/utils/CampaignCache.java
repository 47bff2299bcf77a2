// Stands in for the MoEngage core's campaign cache (core module, not served): the campaigns kept in
// the SDK's preferences; none are fetched (MoEngage's servers are not rebuilt), so it starts empty.
package com.moengage.core.manager.utils;

import android.content.Context;

import com.moengage.core.manager.payload.CampaignPayload;

import org.json.JSONException;
import org.json.JSONObject;

public final class CampaignCache {
    private CampaignCache() {
    }

    public static CampaignPayload getCampaigns(Context context) throws JSONException {
        String json = context.getApplicationContext().getSharedPreferences("moe_core", Context.MODE_PRIVATE)
                .getString("campaign_cache", "{}");
        return new CampaignPayload(new JSONObject(json));
    }
}
