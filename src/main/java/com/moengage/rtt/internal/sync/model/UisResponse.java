/*
 * Result of a user-in-segment call: a success flag and optional UisData. RttRepository.getUisData
 * returns the data only when the flag is true; otherwise it returns null even if data is present.
 */
package com.moengage.rtt.internal.sync.model;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class UisResponse {

    private final boolean success;
    private final UisData uisData;

    public UisResponse(boolean success, UisData uisData) {
        this.success = success;
        this.uisData = uisData;
    }

    // Default-argument constructor: bit 2 set in the mask leaves uisData null.
    public UisResponse(boolean success, UisData uisData, int defaultsMask, DefaultConstructorMarker marker) {
        // A mask of 2 gives UisResponse(success, null) whatever uisData is passed, and a mask of 0
        // keeps it. Other bits are ignored, so success is always taken as passed.
        this(success, (defaultsMask & 2) != 0 ? null : uisData);
    }

    public final UisData getUisData() {
        return this.uisData;
    }

    public final boolean isSuccess() {
        return this.success;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj instanceof UisResponse) {
            UisResponse uisResponse = (UisResponse) obj;
            if (this.success == uisResponse.success && Intrinsics.areEqual(this.uisData, uisResponse.uisData)) {
                return true;
            }
            return false;
        }
        return false;
    }

    @Override
    public int hashCode() {
        // success false with null data hashes to 0; success true with null data hashes to 31.
        int hashCode = (this.success ? 1 : 0) * 31;
        UisData uisData = this.uisData;
        return hashCode + (uisData != null ? uisData.hashCode() : 0);
    }

    @Override
    public String toString() {
        return "UisResponse(isSuccess=" + this.success + ", uisData=" + this.uisData + ")";
    }
}
