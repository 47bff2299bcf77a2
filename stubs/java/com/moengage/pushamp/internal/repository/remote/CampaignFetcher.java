// Stands in for the MoEngage push-amp module's server client (not served): MoEngage's servers are
// not rebuilt, so a fetch fails.
package com.moengage.pushamp.internal.repository.remote;

import com.moengage.pushamp.internal.repository.model.CampaignRequest;
import com.moengage.pushamp.internal.repository.model.FetchResult;

public class CampaignFetcher {
    public FetchResult fetch(CampaignRequest request) {
        return new FetchResult(false);
    }
}
