package com.moengage.inapp.internal.model.network;

import com.moengage.inapp.internal.model.meta.Campaign;

import java.util.List;

/** The campaigns' meta sync answer: the campaigns, how often to sync and the delay between in-apps (seconds). */
public class MetaResponse {
    public final boolean isSyncSuccess;
    public final List<Campaign> campaigns;
    public final long syncInterval;
    public final long globalDelay;

    public MetaResponse(boolean isSyncSuccess, List<Campaign> campaigns, long syncInterval, long globalDelay) {
        this.isSyncSuccess = isSyncSuccess;
        this.campaigns = campaigns;
        this.syncInterval = syncInterval;
        this.globalDelay = globalDelay;
    }
}
