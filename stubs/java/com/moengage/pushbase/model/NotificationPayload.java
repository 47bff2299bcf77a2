// Stands in for the MoEngage push module's payload model (not served): a push message's data
// bundle and the fields every notification needs (campaign id, title, text; summary optional).
package com.moengage.pushbase.model;

import android.os.Bundle;

import com.moengage.core.manager.utils.CoreUtils;

public class NotificationPayload {

    public final Bundle payloadBundle;
    public final String campaignId;
    public final String title;
    public final String message;
    public final String summary;
    /** The notification stays until the user dismisses it. */
    public final boolean isPersistent;

    private NotificationPayload(Bundle bundle) {
        payloadBundle = bundle;
        campaignId = bundle.getString("gcm_campaign_id");
        title = bundle.getString("gcm_title");
        message = bundle.getString("gcm_alert");
        summary = bundle.getString("gcm_subtext", "");
        isPersistent = "true".equals(bundle.getString("isPersistent"));
    }

    /** The payload, or null when it lacks its campaign id, title or text. */
    public static NotificationPayload from(Bundle bundle) {
        if (CoreUtils.isStringEmpty(bundle.getString("gcm_campaign_id"))
                || CoreUtils.isStringEmpty(bundle.getString("gcm_title"))
                || CoreUtils.isStringEmpty(bundle.getString("gcm_alert"))) {
            return null;
        }
        return new NotificationPayload(bundle);
    }
}
