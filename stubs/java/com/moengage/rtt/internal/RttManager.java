// Stands in for the real-time trigger module's manager (MoEngage Android SDK, not served): hands
// out the module's repository. Its local store keeps the campaigns and sync values in memory; its
// remote side answers every call unsuccessfully, as MoEngage's servers are not rebuilt.
package com.moengage.rtt.internal;

import android.content.Context;

import com.moengage.core.SdkConfig;
import com.moengage.core.manager.model.BaseRequest;
import com.moengage.core.model.FeatureStatus;
import com.moengage.rtt.internal.campaign.RttRepository;
import com.moengage.rtt.internal.campaign.TriggerEventCache;
import com.moengage.rtt.internal.campaign.local.LocalRepository;
import com.moengage.rtt.internal.campaign.remote.RemoteRepository;
import com.moengage.rtt.internal.sync.Campaign;
import com.moengage.rtt.internal.sync.DndTime;
import com.moengage.rtt.internal.sync.model.SyncRequest;
import com.moengage.rtt.internal.sync.model.SyncResponse;
import com.moengage.rtt.internal.sync.model.UisRequest;
import com.moengage.rtt.internal.sync.model.UisResponse;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class RttManager {
    public static final RttManager INSTANCE = new RttManager();
    private RttRepository repository;

    public synchronized RttRepository getRepository(Context context) {
        if (repository == null) {
            repository = new RttRepository(new Remote(), new Local(), new TriggerEventCache(), SdkConfig.getConfig());
        }
        return repository;
    }

    private static final class Remote implements RemoteRepository {
        @Override
        public UisResponse fetchUisResponse(UisRequest uisRequest) {
            return new UisResponse(false, null);
        }

        @Override
        public SyncResponse fetchSyncData(SyncRequest syncRequest) {
            return new SyncResponse(false, null);
        }
    }

    private static final class Local implements LocalRepository {
        private final Map<String, Campaign> campaigns = new LinkedHashMap<>();
        private long lastShownTime;
        private long lastSyncTime;
        private long syncInterval;
        private DndTime dndTime = new DndTime();

        @Override
        public FeatureStatus getSdkStatus() {
            return new FeatureStatus(true);
        }

        @Override
        public BaseRequest getBaseRequest() {
            return new BaseRequest(null);
        }

        @Override
        public boolean isRttEnabled() {
            return true;
        }

        @Override
        public synchronized void deleteAllCampaigns() {
            campaigns.clear();
        }

        @Override
        public long getSyncInterval() {
            return syncInterval;
        }

        @Override
        public synchronized List<Campaign> getCampaignsForEvent(String eventName) {
            return new ArrayList<>(campaigns.values());
        }

        @Override
        public long getLastCampaignShownTime() {
            return lastShownTime;
        }

        @Override
        public synchronized Campaign getCampaign(String campaignId) {
            return campaigns.get(campaignId);
        }

        @Override
        public synchronized List<String> getCampaignIds() {
            return new ArrayList<>(campaigns.keySet());
        }

        @Override
        public synchronized boolean saveCampaign(Campaign campaign) {
            campaigns.put(campaign.getCampaignId(), campaign);
            return true;
        }

        @Override
        public synchronized Set<String> getTriggerEvents() {
            return new HashSet<>();
        }

        @Override
        public void setLastCampaignShownTime(long time) {
            lastShownTime = time;
        }

        @Override
        public void setLastSyncTime(long time) {
            lastSyncTime = time;
        }

        @Override
        public synchronized void saveCampaigns(List<Campaign> list) {
            for (Campaign campaign : list) {
                saveCampaign(campaign);
            }
        }

        @Override
        public DndTime getDndTime() {
            return dndTime;
        }

        @Override
        public void setDndTime(DndTime dndTime) {
            this.dndTime = dndTime;
        }

        @Override
        public void deleteExpiredCampaigns() {
        }

        @Override
        public void setSyncInterval(long interval) {
            syncInterval = interval;
        }

        @Override
        public long getLastSyncTime() {
            return lastSyncTime;
        }
    }
}
