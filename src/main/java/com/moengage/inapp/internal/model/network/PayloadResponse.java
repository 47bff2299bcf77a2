package com.moengage.inapp.internal.model.network;

import com.moengage.inapp.internal.model.CampaignPayload;

/** A campaign payload answer: success, the HTTP status, whether a mandatory parameter was missing, the payload. */
public class PayloadResponse {
    public final boolean isSuccess;
    public final int responseCode;
    public final boolean isMandatoryParamMissing;
    public final CampaignPayload campaignPayload;

    public PayloadResponse(boolean isSuccess, int responseCode, boolean isMandatoryParamMissing, CampaignPayload campaignPayload) {
        this.isSuccess = isSuccess;
        this.responseCode = responseCode;
        this.isMandatoryParamMissing = isMandatoryParamMissing;
        this.campaignPayload = campaignPayload;
    }
}
