package com.moengage.inapp.internal.repository.api;

import com.moengage.core.manager.rest.ApiResult;
import com.moengage.inapp.internal.model.CampaignPayload;
import com.moengage.inapp.internal.model.meta.Campaign;
import com.moengage.inapp.internal.model.meta.CampaignMeta;
import com.moengage.inapp.internal.model.meta.CampaignState;
import com.moengage.inapp.internal.model.network.MetaResponse;
import com.moengage.inapp.internal.model.network.PayloadResponse;
import com.moengage.inapp.internal.model.network.TestCampaignResponse;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/** Turns the in-app API's answers into the module's responses; no answer (null) is a failure. */
class ResponseMapper {

    MetaResponse mapSyncResponse(ApiResult result) {
        if (result == null || !result.isSuccess) {
            return new MetaResponse(false, new ArrayList<>(), 0, 0);
        }
        List<Campaign> campaigns = new ArrayList<>();
        JSONArray metas = result.data.optJSONArray("campaigns");
        long now = System.currentTimeMillis() / 1000;
        for (int i = 0; metas != null && i < metas.length(); i++) {
            JSONObject meta = metas.optJSONObject(i);
            if (meta == null) {
                continue;
            }
            CampaignMeta campaignMeta = CampaignMeta.fromJson(meta);
            campaigns.add(new Campaign(-1, meta.optString("campaign_type", "general"), meta.optString("status", "ACTIVE"),
                    campaignMeta.expiryTime, now, campaignMeta, new CampaignState(0, 0, false)));
        }
        return new MetaResponse(true, campaigns, result.data.optLong("sync_interval"),
                result.data.optLong("min_delay_btw_inapps"));
    }

    PayloadResponse mapCampaignPayload(ApiResult result) {
        if (result == null) {
            return new PayloadResponse(false, -1, false, null);
        }
        if (!result.isSuccess) {
            // a bad request: a mandatory parameter is missing
            return new PayloadResponse(false, result.responseCode, result.responseCode == 400, null);
        }
        return new PayloadResponse(true, result.responseCode, false, CampaignPayload.fromJson(result.data));
    }

    /** A self-handled campaign's payload is read as any other. */
    PayloadResponse mapSelfHandledPayload(ApiResult result) {
        return mapCampaignPayload(result);
    }

    TestCampaignResponse mapTestCampaignPayload(ApiResult result) {
        if (result == null || !result.isSuccess) {
            return new TestCampaignResponse(false, null);
        }
        return new TestCampaignResponse(true, CampaignPayload.fromJson(result.data));
    }
}
