/*
 * Gives the in-app module one entry point to its local store and its network client. Each fetch
 * method first checks the stored feature status and the account-enabled flag from ConfigManager,
 * then calls InAppApiClient and turns any failure into null or false. Failed payload calls also
 * record delivery stats through InAppStatsTracker. A successful meta fetch writes campaigns, sync
 * time, sync interval and global delay into InAppStorage; sync() then lets CampaignSyncHelper work
 * on that storage and rebuilds the in-memory cache from it. initialise must run first: it loads
 * stats, runs the onInit hook, clears storage and does the first sync.
 */
package com.moengage.inapp.internal.repository;

import android.content.Context;

import com.moengage.core.manager.config.ConfigManager;
import com.moengage.core.manager.logger.Logger;
import com.moengage.core.manager.model.UserState;
import com.moengage.core.manager.utils.CoreUtils;
import com.moengage.inapp.internal.InAppStatsTracker;
import com.moengage.inapp.internal.model.CampaignPayload;
import com.moengage.inapp.internal.model.network.MetaResponse;
import com.moengage.inapp.internal.model.network.PayloadRequest;
import com.moengage.inapp.internal.model.network.PayloadResponse;
import com.moengage.inapp.internal.model.network.MetaRequest;
import com.moengage.inapp.internal.model.network.TestCampaignResponse;
import com.moengage.inapp.internal.repository.api.InAppApiClient;

/**
 * Entity which required data from network and local storage.
 */
public class InAppRepository {

    /**
     * Store for campaigns and sync settings; the same object as localRepository.
     */
    public final InAppStorage storage;
    /**
     * Network client that every fetch method calls once both enabled checks pass.
     */
    public final InAppApiClient apiClient;
    /**
     * Runs the campaign sync over storage in sync(), before the cache is refreshed.
     */
    public final CampaignSyncHelper syncHelper;
    /** The storage under the show tasks' name. */
    public final InAppStorage localRepository;
    /** The active campaigns as of the last sync. */
    public final InAppCache cache = new InAppCache();

    public InAppRepository(InAppStorage storage, InAppApiClient apiClient, CampaignSyncHelper syncHelper) {
        this.storage = storage;
        this.apiClient = apiClient;
        this.syncHelper = syncHelper;
        // Both fields hold one instance, so a change made through either is seen through the
        // other.
        this.localRepository = storage;
    }

    /**
     * Order matters: stats are loaded and onInit runs while storage still holds old data, then
     * deleteAll empties storage before sync() runs the helper and reloads the cache from it.
     */
    public void initialise(Context context) {
        InAppStatsTracker.getInstance().loadStats(context);
        onInit();
        storage.deleteAll();
        sync();
    }

    public void sync() {
        // The helper works on storage first so that the cache read which follows sees its result;
        // swapping these two lines would leave the cache one sync behind.
        syncHelper.syncCampaigns(storage);
        cache.update(storage);
    }

    /** A campaign's payload for an in-app of the given type: an HTML in-app has no primary widget to need. */
    public CampaignPayload fetchCampaignPayload2(PayloadRequest payloadRequest, String inAppType) {
        // For "HTML" the flag is true, so fetchCampaignPayload keeps a payload whose primaryWidget
        // is -1; for any other type, including null, such a payload is dropped.
        return fetchCampaignPayload(payloadRequest, "HTML".equals(inAppType));
    }

    /** A self-handled campaign's payload; null on any failure, which is logged. */
    public CampaignPayload fetchSelfHandledPayload2(PayloadRequest payloadRequest) {
        // Needed because fetchSelfHandledPayload has no try block of its own; any runtime
        // exception from it or from the client becomes null here.
        try {
            return fetchSelfHandledPayload(payloadRequest);
        } catch (Exception e) {
            Logger.errorWithThrowable("InApp_5.0.01_InAppRepository fetchSelfHandledPayload2() : Exception ", e);
            return null;
        }
    }

    public CampaignPayload fetchCampaignPayload(PayloadRequest payloadRequest, boolean isPrimaryWidgetNecessary) {
        try {
            // Feature status comes from the core's shared preferences via storage; when disabled,
            // no request is made and no stat is recorded.
            if (!storage.getConfig().getSdkEnabled()) {
                Logger.verbose("InApp_5.0.01_InAppRepository fetchCampaignPayload() : SDK disabled");
                return null;
            }
            Logger.verbose("InApp_5.0.01_InAppRepository fetchCampaignPayload() : Will try to fetch campaign payload.");
            // Second gate, on the global app config; a blocked account also returns null with no
            // call and no stat.
            if (!ConfigManager.Companion.getConfig().isAppEnabled()) {
                Logger.verbose("$tag fetchCampaignPayload() : Account blocked will not make api call.");
                return null;
            }
            // make an api call for the campaign payload.

            PayloadResponse payloadResponse = apiClient.fetchCampaignPayload(payloadRequest);
            // Failure can record two stats for the same campaign. Example: code 400 with a missing
            // mandatory param records DLV_MAND_PARM_MIS and DLV_API_FLR; code 409 records only the
            // first, and only if the flag is set.
            if (!payloadResponse.isSuccess) {
                if (payloadResponse.isMandatoryParamMissing) {
                    InAppStatsTracker.getInstance().updateStatForCampaign(payloadRequest.campaignId, CoreUtils.currentISOTime(), "DLV_MAND_PARM_MIS");
                }
                // 409 and 200 are not counted as API failures.
                if (payloadResponse.responseCode != 409 && payloadResponse.responseCode != 200) {
                    InAppStatsTracker.getInstance().updateStatForCampaign(payloadRequest.campaignId, CoreUtils.currentISOTime(), "DLV_API_FLR");
                }
                return null;
            }
            CampaignPayload campaignPayload = payloadResponse.campaignPayload;
            // A null campaignPayload passes this check and is returned as null; rejection happens
            // only when primaryWidget is -1 and the caller passed false.
            if (campaignPayload != null && campaignPayload.primaryWidget == -1 && !isPrimaryWidgetNecessary) {
                Logger.error("InApp_5.0.01_InAppRepository fetchCampaignPayload() : Primary widget missing for a campaign, which isn't persistent. Cannot show campaign. ");
                return null;
            }
            return campaignPayload;
        } catch (Exception e) {
            Logger.errorWithThrowable("InApp_5.0.01_InAppRepository fetchCampaignPayload() : Exception ", e);
        }
        return null;
    }

    /**
     * Returns true only when the server reports a successful sync and every save completes. A
     * false result can still leave earlier writes in place; for example, the last sync time stays
     * set if saveCampaigns throws. A JSONException from getUserState also ends here as false.
     */
    public boolean fetchCampaignMeta() {
        try {
            Logger.verbose("InApp_5.0.01_InAppRepository fetchCampaignMeta() : Fetching in-app campaign meta");
            if (!storage.getConfig().getSdkEnabled()) {
                Logger.verbose("InApp_5.0.01_InAppRepository fetchInAppCampaignMeta() : SDK disabled");
                return false;
            }
            if (!ConfigManager.Companion.getConfig().isAppEnabled()) {
                Logger.verbose("InApp_5.0.01_InAppRepository fetchInAppCampaignMeta() : Account blocked will not make api call.");
                return false;
            }
            // Build user state.
            UserState userState = storage.getUserState();
            // build request
            MetaRequest metaRequest = new MetaRequest(userState);
            // make api request.
            MetaResponse metaResponse = apiClient.fetchCampaignMeta(metaRequest);
            Logger.verbose("InApp_5.0.01_InAppRepository fetchInAppCampaignMeta() : Sync Success: " + metaResponse.isSyncSuccess);
            Logger.verbose("InApp_5.0.01_InAppRepository fetchInAppCampaignMeta() : Sync Interval: " + metaResponse.syncInterval);
            Logger.verbose("InApp_5.0.01_InAppRepository fetchInAppCampaignMeta() : Global Delay: " + metaResponse.globalDelay);
            // The time is taken once, after the response arrives, and is stored as the last sync
            // time only if the sync succeeded.
            long currentTime = CoreUtils.currentMillis();

            if (!metaResponse.isSyncSuccess)
                return false;
            // save meta response.
            storage.setLastSyncTime(currentTime);
            storage.saveCampaigns(metaResponse.campaigns);

            // A zero or negative interval keeps the stored one.
            if (metaResponse.syncInterval > 0)
                storage.setSyncInterval(metaResponse.syncInterval);

            // Zero is a valid global delay and is stored; only a negative value, such as -1,
            // leaves the previous delay.
            if (metaResponse.globalDelay >= 0)
                storage.setGlobalDelay(metaResponse.globalDelay);

            return true;
        } catch (Exception e) {
            Logger.errorWithThrowable("InApp_5.0.01_InAppRepository fetchCampaignMeta() : Exception ", e);
        }
        return false;
    }

    /**
     * Uses the same gates and failure stats as fetchCampaignPayload, but has no try block and no
     * primary-widget check. The payload comes back as the mapper built it, and exceptions reach
     * the caller.
     */
    public CampaignPayload fetchSelfHandledPayload(PayloadRequest payloadRequest) {
        if (!storage.getConfig().getSdkEnabled()) {
            Logger.verbose("InApp_5.0.01_InAppRepository fetchSelfHandledPayload() : SDK disabled");
            return null;
        }
        if (!ConfigManager.Companion.getConfig().isAppEnabled()) {
            Logger.verbose("InApp_5.0.01_InAppRepository fetchSelfHandledPayload() : Account blocked will not make api call.");
            return null;
        }
        PayloadResponse payloadResponse = apiClient.fetchSelfHandledPayload(payloadRequest);
        // On success the payload is returned as is, possibly null.
        if (payloadResponse.isSuccess) return payloadResponse.campaignPayload;

        if (payloadResponse.isMandatoryParamMissing) {
            InAppStatsTracker.getInstance().updateStatForCampaign(payloadRequest.campaignId, CoreUtils.currentISOTime(), "DLV_MAND_PARM_MIS");
        }

        // 409 and 200 are not counted as API failures.
        if (payloadResponse.responseCode != 409 && payloadResponse.responseCode != 200) {
            InAppStatsTracker.getInstance().updateStatForCampaign(payloadRequest.campaignId, CoreUtils.currentISOTime(), "DLV_API_FLR");
        }
        return null;
    }

    /**
     * Test campaigns record no stats. The request is built from the current user state and the id,
     * and any exception, including a JSONException from getUserState, gives null.
     */
    public TestCampaignResponse fetchTestCampaignPayload(String campaignId) {
        try {
            if (!storage.getConfig().getSdkEnabled()) {
                Logger.verbose("InApp_5.0.01_InAppRepository fetchTestCampaignPayload() : SDK disabled");
                return null;
            }
            if (!ConfigManager.Companion.getConfig().isAppEnabled()) {
                Logger.verbose("InApp_5.0.01_InAppRepository fetchTestCampaignPayload() : Account blocked will not make api call.");
                return null;
            }
            // build request
            PayloadRequest payloadRequest = new PayloadRequest(storage.getUserState(), campaignId);
            return apiClient.fetchTestCampaign(payloadRequest);
        } catch (Exception e) {
            Logger.errorWithThrowable("InApp_5.0.01_InAppRepository fetchTestCampaignPayload() : Exception ", e);
        }
        return null;
    }

    /**
     * Hook called by initialise before storage is cleared; empty here, and overridable because the
     * class and the method are public and non-final.
     */
    public void onInit() {
        // NO-OP
    }

}
