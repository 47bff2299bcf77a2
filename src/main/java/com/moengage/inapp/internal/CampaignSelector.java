package com.moengage.inapp.internal;

import com.moengage.core.manager.logger.Logger2;
import com.moengage.core.manager.utils.CoreUtils;
import com.moengage.inapp.internal.model.InAppConfig;
import com.moengage.inapp.internal.model.meta.Campaign;

import java.util.List;

/** Picks what the in-app module does next: whether to sync with the server, and which campaign to show. */
public class CampaignSelector {
    /**
     * A sync is due when the module hasn't synced yet, when the next sync time (last sync plus the
     * sync interval) has come, or when the clock is behind the last sync.
     */
    public boolean isServerSyncRequired(long nextSyncTime, long now, long lastSyncTime, boolean isInAppSynced) {
        return !isInAppSynced || now >= nextSyncTime || now < lastSyncTime;
    }

    /**
     * The campaign to show of the app's candidates: none while the global delay since the last
     * in-app runs, else the one of highest priority that has not expired (expiry 0: none).
     */
    public Campaign getEligibleCampaign(List<Campaign> campaigns, InAppConfig inAppStat, String appId) {
        long nowSeconds = CoreUtils.currentSeconds();
        if (inAppStat != null && inAppStat.lastInAppShownTime + inAppStat.globalDelay > nowSeconds) {
            Logger2.verbose("InApp_5.0.01_CampaignSelector getEligibleCampaign() : global delay running for app " + appId);
            return null;
        }
        Campaign selected = null;
        for (Campaign campaign : campaigns) {
            if (campaign.campaignMeta.expiryTime != 0 && campaign.campaignMeta.expiryTime < nowSeconds) continue;
            if (selected == null || campaign.campaignMeta.deliveryControl.priority > selected.campaignMeta.deliveryControl.priority) {
                selected = campaign;
            }
        }
        return selected;
    }
}
