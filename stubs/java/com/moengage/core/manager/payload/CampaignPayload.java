// Stands in for the MoEngage core's cached campaigns payload (core module, not served): the JSON of
// the campaigns push-amp has fetched.
package com.moengage.core.manager.payload;

import org.json.JSONObject;

public class CampaignPayload {
    public final JSONObject campaigns;

    public CampaignPayload(JSONObject campaigns) {
        this.campaigns = campaigns;
    }
}
