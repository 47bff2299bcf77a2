// Stands in for the real-time trigger module's campaign filter (MoEngage Android SDK, not served):
// whether a campaign may be shown now. Its delivery rules come from MoEngage's server, which is not
// rebuilt, so a campaign with no rules passes.
package com.moengage.rtt.internal;

import com.moengage.rtt.internal.sync.Campaign;

public final class CampaignFilter {
    public boolean canShowCampaign(Campaign campaign, long lastSyncTime, long currentTime) {
        return campaign != null;
    }
}
