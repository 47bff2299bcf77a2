// Stands in for the real-time trigger module's sync result (MoEngage Android SDK, not served; its
// servers are not rebuilt): SyncResponse carries it, RttRepository stores its interval, do-not-disturb
// window and campaigns.
package com.moengage.rtt.internal.sync;

import java.util.List;

public final class SyncData {
    private final long syncInterval;
    private final DndTime dndTime;
    private final List<Campaign> campaigns;

    public SyncData(long syncInterval, DndTime dndTime, List<Campaign> campaigns) {
        this.syncInterval = syncInterval;
        this.dndTime = dndTime;
        this.campaigns = campaigns;
    }

    public long getSyncInterval() {
        return syncInterval;
    }

    public DndTime getDndTime() {
        return dndTime;
    }

    public List<Campaign> getCampaigns() {
        return campaigns;
    }
}
