/*
 * Declares the operations the push code needs from a repository: reading a feature status, saving
 * campaign ids and payloads, checking for a campaign, tracking a notification count, storing
 * notification ids and toggling notifications.
 */
package com.moengage.pushbase.internal.repository;

import android.os.Bundle;

import com.moengage.core.model.FeatureStatus;
import app.actions.CampaignPayload;

public interface LocalRepository {
    FeatureStatus getSdkInstance();

    void saveCampaignId(String str);

    int getNotificationCount();

    int storeNotificationId(Bundle bundle);

    void setNotificationCount(int i);

    void setNotificationsEnabled(boolean z);

    void saveCampaignPayload(CampaignPayload campaignPayload);

    boolean hasCampaign(String str);
}
