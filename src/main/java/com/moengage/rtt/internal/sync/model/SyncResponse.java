/*
 * Result of a sync call: a success flag and the SyncData read from the body, which may be null.
 * RttRepository.syncCampaigns2 uses the data only when the flag is true and the data is non-null.
 */
package com.moengage.rtt.internal.sync.model;

import com.moengage.rtt.internal.sync.SyncData;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class SyncResponse {

    private final boolean success;
    private final SyncData syncData;

    public SyncResponse(boolean success, SyncData syncData) {
        this.success = success;
        this.syncData = syncData;
    }

    // Default-argument constructor: bit 2 set in the mask leaves syncData null.
    public SyncResponse(boolean success, SyncData syncData, int defaultsMask, DefaultConstructorMarker marker) {
        // A mask of 2 gives SyncResponse(success, null) whatever syncData is passed, and a mask of
        // 0 keeps it. The value-1 bit is ignored, so success is always taken as passed.
        this(success, (defaultsMask & 2) != 0 ? null : syncData);
    }

    public final SyncData getSyncData() {
        return this.syncData;
    }

    public final boolean isSuccess() {
        return this.success;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj instanceof SyncResponse) {
            SyncResponse syncResponse = (SyncResponse) obj;
            if (this.success == syncResponse.success && Intrinsics.areEqual(this.syncData, syncResponse.syncData)) {
                return true;
            }
            return false;
        }
        return false;
    }

    @Override
    public int hashCode() {
        // true counts as 1 and false as 0, so success true with null data hashes to 31.
        int hashCode = (this.success ? 1 : 0) * 31;
        SyncData syncData = this.syncData;
        return hashCode + (syncData != null ? syncData.hashCode() : 0);
    }

    @Override
    public String toString() {
        return "SyncResponse(isSuccess=" + this.success + ", syncData=" + this.syncData + ")";
    }
}
