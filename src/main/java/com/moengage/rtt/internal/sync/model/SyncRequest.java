/*
 * Immutable value holding what a campaign sync sends: the common base request it extends, the ids
 * of campaigns already stored, the last sync time and the device timezone ID. equals, hashCode and
 * toString use only these four fields.
 */
package com.moengage.rtt.internal.sync.model;

import com.moengage.core.manager.model.BaseRequest;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class SyncRequest extends BaseRequest {
    private final BaseRequest baseRequest;
    private final List<String> campaignIds;
    /**
     * The last stored sync time; RttRepository fills it from getLastSyncTime, which syncCampaigns2
     * sets from CoreUtils.getCurrentTime.
     */
    private final long lastSyncTime;
    private final String timezone;

    public SyncRequest(BaseRequest baseRequest, List<String> campaignIds, long lastSyncTime, String timezone) {
        // The base request is passed to the superclass and also kept as a field, and that field is
        // what equals and hashCode compare.
        super(baseRequest);
        Intrinsics.checkNotNullParameter(baseRequest, "baseRequest");
        Intrinsics.checkNotNullParameter(campaignIds, "campaignIds");
        Intrinsics.checkNotNullParameter(timezone, "timezone");
        this.baseRequest = baseRequest;
        this.campaignIds = campaignIds;
        this.lastSyncTime = lastSyncTime;
        this.timezone = timezone;
    }

    public final BaseRequest getBaseRequest() {
        return baseRequest;
    }

    public final List<String> getCampaignIds() {
        return campaignIds;
    }

    public final long getLastSyncTime() {
        return lastSyncTime;
    }

    public final String getTimezone() {
        return timezone;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj instanceof SyncRequest) {
            SyncRequest syncRequest = (SyncRequest) obj;
            // Equal only when all four fields match. campaignIds uses List.equals, so the same ids
            // in a different order are not equal.
            if (Intrinsics.areEqual(this.baseRequest, syncRequest.baseRequest) && Intrinsics.areEqual(this.campaignIds, syncRequest.campaignIds) && this.lastSyncTime == syncRequest.lastSyncTime && Intrinsics.areEqual(this.timezone, syncRequest.timezone)) {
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
        List<String> campaignIds = this.campaignIds;
        // A 31-multiplier fold over the fields in declaration order; Long.hashCode mixes the high
        // and low 32 bits of lastSyncTime. With field hashes 1, 2, 3 and 4 the result is
        // ((1*31+2)*31+3)*31+4 = 31810, and int overflow simply wraps.
        int withTime = (((hashCode + (campaignIds != null ? campaignIds.hashCode() : 0)) * 31) + Long.valueOf(this.lastSyncTime).hashCode()) * 31;
        String timezone = this.timezone;
        return withTime + (timezone != null ? timezone.hashCode() : 0);
    }

    @Override
    public String toString() {
        return "SyncRequest(baseRequest=" + this.baseRequest + ", campaignIds=" + this.campaignIds + ", lastSyncTime=" + this.lastSyncTime + ", timezone=" + this.timezone + ")";
    }
}
