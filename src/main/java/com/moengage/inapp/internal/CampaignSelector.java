package com.moengage.inapp.internal;

/** Picks what the in-app module does next; here, whether the campaigns are to be synced with the server. */
public class CampaignSelector {
    /**
     * A sync is due when the module hasn't synced yet, when the next sync time (last sync plus the
     * sync interval) has come, or when the clock is behind the last sync.
     */
    public boolean isServerSyncRequired(long nextSyncTime, long now, long lastSyncTime, boolean isInAppSynced) {
        return !isInAppSynced || now >= nextSyncTime || now < lastSyncTime;
    }
}
