/*
 * Server answer to a user-in-segment check for one campaign. It holds whether the user is in the
 * segment, whether a notification should be shown, and the notification payload JSON.
 * RttRepository.getUisData returns it from a successful UisResponse. Payloads are compared with
 * org.json's JSONObject equals, which is identity-based, so two payloads with equal content count
 * as equal only if they are the same object.
 */
package com.moengage.rtt.internal.sync.model;

import kotlin.jvm.internal.Intrinsics;

import org.json.JSONObject;

public final class UisData {

    private final boolean isUserInSegment;
    private final boolean shouldShowNotification;
    private final JSONObject notificationPayload;

    public UisData(boolean isUserInSegment, boolean shouldShowNotification, JSONObject notificationPayload) {
        // A null payload throws at construction.
        Intrinsics.checkNotNullParameter(notificationPayload, "notificationPayload");
        this.isUserInSegment = isUserInSegment;
        this.shouldShowNotification = shouldShowNotification;
        this.notificationPayload = notificationPayload;
    }

    public final JSONObject getNotificationPayload() {
        return this.notificationPayload;
    }

    public final boolean getShouldShowNotification() {
        return this.shouldShowNotification;
    }

    public final boolean isUserInSegment() {
        return this.isUserInSegment;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj instanceof UisData) {
            UisData uisData = (UisData) obj;
            if (this.isUserInSegment == uisData.isUserInSegment && this.shouldShowNotification == uisData.shouldShowNotification && Intrinsics.areEqual(this.notificationPayload, uisData.notificationPayload)) {
                return true;
            }
            return false;
        }
        return false;
    }

    @Override
    public int hashCode() {
        int hashCode = (this.isUserInSegment ? 1 : 0) * 31;
        // With isUserInSegment true, shouldShowNotification false and payload hash h, the result
        // is ((1*31)+0)*31 + h = 961 + h.
        int withNotification = (hashCode + (this.shouldShowNotification ? 1 : 0)) * 31;
        JSONObject notificationPayload = this.notificationPayload;
        return withNotification + (notificationPayload != null ? notificationPayload.hashCode() : 0);
    }

    @Override
    public String toString() {
        return "UisData(isUserInSegment=" + this.isUserInSegment + ", shouldShowNotification=" + this.shouldShowNotification + ", notificationPayload=" + this.notificationPayload + ")";
    }
}
