// Stands in for the real-time trigger module's API client (MoEngage Android SDK, not served; its
// servers are not rebuilt): the calls RttRepository hands on to it.
package com.moengage.rtt.internal.campaign.remote;

import com.moengage.rtt.internal.sync.model.SyncRequest;
import com.moengage.rtt.internal.sync.model.SyncResponse;
import com.moengage.rtt.internal.sync.model.UisRequest;
import com.moengage.rtt.internal.sync.model.UisResponse;

public interface RemoteRepository {
    UisResponse fetchUisResponse(UisRequest uisRequest);

    SyncResponse fetchSyncData(SyncRequest syncRequest);
}
