// Stands in for the real-time trigger module's campaign state (MoEngage Android SDK, not served):
// when a campaign was last shown and how often.
package com.moengage.rtt.internal.sync;

public final class CampaignState {
    private long lastShowTime;
    private long showCount;

    public long getLastShowTime() {
        return lastShowTime;
    }

    public void setLastShowTime(long lastShowTime) {
        this.lastShowTime = lastShowTime;
    }

    public long getShowCount() {
        return showCount;
    }

    public void setShowCount(long showCount) {
        this.showCount = showCount;
    }
}
