// Stands in for the MoEngage core's device add response (core module, not served): whether the
// call carried the FCM and the OEM push tokens.
package com.moengage.core.manager.model;

public class DeviceAddResponse {
    private final boolean fcmTokenSent;
    private final boolean oemTokenSent;

    public DeviceAddResponse(boolean fcmTokenSent, boolean oemTokenSent) {
        this.fcmTokenSent = fcmTokenSent;
        this.oemTokenSent = oemTokenSent;
    }

    public boolean isFcmTokenSent() {
        return fcmTokenSent;
    }

    public boolean isOemTokenSent() {
        return oemTokenSent;
    }
}
