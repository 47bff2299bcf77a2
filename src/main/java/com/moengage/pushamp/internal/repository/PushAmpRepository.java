/*
 * Gives access to Push Amp campaign data. Most methods pass straight through to
 * PushAmpLocalDataSource. fetchCampaigns checks the stored SDK feature status and the account flag
 * in the current config before asking CampaignFetcher for campaigns. After a successful fetch it
 * stores the current time as the last sync time, and clearLastSync removes that time.
 */
package com.moengage.pushamp.internal.repository;

import com.moengage.core.manager.config.ConfigManager;
import com.moengage.core.manager.config.ConfigSnapshot;
import com.moengage.core.manager.logging.InternalLogger;
import com.moengage.core.manager.payload.CampaignPayload;
import com.moengage.core.manager.utils.CoreUtils;
import com.moengage.core.model.FeatureStatus;
import com.moengage.pushamp.internal.repository.model.CampaignRequest;
import com.moengage.pushamp.internal.repository.model.FetchResult;
import com.moengage.pushamp.internal.repository.remote.CampaignFetcher;
import com.moengage.pushamp.internal.repository.local.PushAmpLocalDataSource;

import org.json.JSONException;

public class PushAmpRepository {
    private final PushAmpLocalDataSource localRepository;
    private final CampaignFetcher remoteRepository;

    public PushAmpRepository(PushAmpLocalDataSource localRepository, CampaignFetcher remoteRepository) {
        this.localRepository = localRepository;
        this.remoteRepository = remoteRepository;

    }

    public void clearLastSync() {
        this.localRepository.clearLastSync();
    }

    /**
     * There are three outcomes: FetchResult(false) when the SDK is disabled, null when the account
     * is blocked, and otherwise whatever the fetcher returns, so callers must handle null.
     */
    public FetchResult fetchCampaigns(CampaignRequest request) {
        if (!this.localRepository.getSdkInstance().getSdkEnabled()) {
            InternalLogger.info("PushAmp_3.0.01_PushAmpRepository fetchCampaignsFromServer() : SDK disabled");
            return new FetchResult(false);
        } else if (!ConfigManager.instance.getConfig().isAccountEnabled()) {  //Account blocked will not make api call.
            InternalLogger.info("PushAmp_3.0.01_PushAmpRepository fetchCampaignsFromServer() : Account blocked will not make api call.");
            return null;
        } else {
            FetchResult result = this.remoteRepository.fetch(request);
            // Only a successful fetch updates the last sync time; after a failed fetch the
            // previous time stays in place.
            if (result.success) {
                this.localRepository.setLastSyncTime(CoreUtils.currentTimeMillis());
            }
            return result;
        }
    }


    /**
     * Any JSONException from the campaign cache is passed on to the caller instead of being
     * handled here.
     */
    public CampaignPayload getCachedCampaigns() throws JSONException {
        return this.localRepository.getCachedCampaigns();
    }

    public FeatureStatus getSdkInstance() {
        return this.localRepository.getSdkInstance();
    }

    public long getLastSyncTime() {
        return this.localRepository.getLastSyncTime();
    }

    public long getSyncInterval() {
        return this.localRepository.getSyncInterval();
    }

    public ConfigSnapshot getAccountMeta() {
        return this.localRepository.getAccountMeta();
    }

    public boolean isSdkEnabled() {
        return this.localRepository.isSdkEnabled();
    }
  
}
