package com.moengage.inapp.internal.model.network;

import com.moengage.inapp.internal.model.CampaignPayload;

/** A test campaign answer: success and the payload. */
public class TestCampaignResponse {
    public final boolean isSuccess;
    public final CampaignPayload campaignPayload;

    public TestCampaignResponse(boolean isSuccess, CampaignPayload campaignPayload) {
        this.isSuccess = isSuccess;
        this.campaignPayload = campaignPayload;
    }
}
