// Stands in for the real-time trigger module's sync state (MoEngage Android SDK, not served):
// whether a campaign sync has completed in this process.
package com.moengage.rtt.internal;

public final class RttSyncState {
    public static final RttSyncState INSTANCE = new RttSyncState();
    private volatile boolean syncComplete;

    public void setSyncComplete(boolean syncComplete) {
        this.syncComplete = syncComplete;
    }
}
