// Stands in for the MoEngage push-amp module's campaign request (not served): for the app's user,
// since the last sync.
package com.moengage.pushamp.internal.repository.model;

public class CampaignRequest {
    public final long lastSyncTime;

    public CampaignRequest(long lastSyncTime) {
        this.lastSyncTime = lastSyncTime;
    }
}
