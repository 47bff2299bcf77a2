/*
 * Immutable request for a user-in-segment check. It extends BaseRequest with the campaign id, the
 * triggering event as data-point JSON and the device timezone ID. RttRepository.getUisData builds
 * one for each check and passes it to the remote repository. All four arguments are checked for
 * null, and equals, hashCode and toString use only these four fields.
 */
package com.moengage.rtt.internal.sync.model;

import com.moengage.core.manager.model.BaseRequest;

import kotlin.jvm.internal.Intrinsics;

import org.json.JSONObject;

public final class UisRequest extends BaseRequest {
    private final BaseRequest baseRequest;
    private final String campaignId;
    /**
     * Built by EventUtils.getDataPointJson from the event's name and attributes.
     */
    private final JSONObject dataPoint;
    private final String timezone;

    public UisRequest(BaseRequest baseRequest, String campaignId, JSONObject dataPoint, String timezone) {
        // As in SyncRequest, the base request is passed to the superclass and also kept as a field
        // for equals and hashCode.
        super(baseRequest);
        Intrinsics.checkNotNullParameter(baseRequest, "baseRequest");
        Intrinsics.checkNotNullParameter(campaignId, "campaignId");
        Intrinsics.checkNotNullParameter(dataPoint, "dataPoint");
        Intrinsics.checkNotNullParameter(timezone, "timezone");
        this.baseRequest = baseRequest;
        this.campaignId = campaignId;
        this.dataPoint = dataPoint;
        this.timezone = timezone;
    }

    public final BaseRequest getBaseRequest() {
        return this.baseRequest;
    }

    public final String getCampaignId() {
        return this.campaignId;
    }

    public final JSONObject getDataPoint() {
        return this.dataPoint;
    }

    public final String getTimezone() {
        return this.timezone;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj instanceof UisRequest) {
            UisRequest uisRequest = (UisRequest) obj;
            // dataPoint is compared with JSONObject.equals, which is identity-based, so two
            // requests built from separate JSON instances are unequal even when their content
            // matches.
            if (Intrinsics.areEqual(this.baseRequest, uisRequest.baseRequest) && Intrinsics.areEqual(this.campaignId, uisRequest.campaignId) && Intrinsics.areEqual(this.dataPoint, uisRequest.dataPoint) && Intrinsics.areEqual(this.timezone, uisRequest.timezone)) {
                return true;
            }
            return false;
        }
        return false;
    }

    @Override
    public int hashCode() {
        BaseRequest baseRequest = this.baseRequest;
        int hashCode = (baseRequest != null ? baseRequest.hashCode() : 0) * 31;
        String campaignId = this.campaignId;
        int withCampaignId = (hashCode + (campaignId != null ? campaignId.hashCode() : 0)) * 31;
        JSONObject dataPoint = this.dataPoint;
        // The same 31-multiplier fold as in SyncRequest: with field hashes 1, 2, 3 and 4 it gives
        // ((1*31+2)*31+3)*31+4 = 31810, and int overflow wraps.
        int withDataPoint = (withCampaignId + (dataPoint != null ? dataPoint.hashCode() : 0)) * 31;
        String timezone = this.timezone;
        return withDataPoint + (timezone != null ? timezone.hashCode() : 0);
    }

    @Override
    public String toString() {
        // Prints the dataPoint JSON in full, so logging this request also logs the event
        // attributes it carries.
        return "UisRequest(baseRequest=" + this.baseRequest + ", campaignId=" + this.campaignId + ", dataPoint=" + this.dataPoint + ", timezone=" + this.timezone + ")";
    }
}
