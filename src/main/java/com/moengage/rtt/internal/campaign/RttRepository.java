/*
 * Joins the remote and local RTT stores behind one object. Most interface methods just forward to
 * one of them, and the extra methods are built from those calls. syncCampaigns2 first checks the
 * app, feature and SDK switches. It then sends the stored campaign ids, last sync time and device
 * timezone, and on a good response it stores the interval, DND window, sync time and campaigns,
 * prunes expired ones and refreshes the shared TriggerEventCache. getCampaignToShow2 picks a
 * locally stored campaign for an event, and getUisData asks the server whether that campaign
 * applies to the user.
 */
package com.moengage.rtt.internal.campaign;

import com.moengage.core.SdkConfig;
import com.moengage.core.manager.config.ConfigManager;
import com.moengage.core.manager.data.event.AttributeUtils;
import com.moengage.core.manager.data.event.EventUtils;
import com.moengage.core.manager.logger.Logger2;
import com.moengage.core.manager.model.BaseRequest;
import com.moengage.core.manager.model.DataPoint;
import com.moengage.core.manager.utils.CoreUtils;
import com.moengage.core.model.FeatureStatus;
import com.moengage.rtt.internal.CampaignFilter;
import com.moengage.rtt.internal.RttSyncState;
import com.moengage.rtt.internal.campaign.local.LocalRepository;
import com.moengage.rtt.internal.campaign.remote.RemoteRepository;
import com.moengage.rtt.internal.sync.Campaign;
import com.moengage.rtt.internal.sync.CampaignState;
import com.moengage.rtt.internal.sync.DndTime;
import com.moengage.rtt.internal.sync.SyncData;
import com.moengage.rtt.internal.sync.model.SyncRequest;
import com.moengage.rtt.internal.sync.model.SyncResponse;
import com.moengage.rtt.internal.sync.model.UisData;
import com.moengage.rtt.internal.sync.model.UisRequest;
import com.moengage.rtt.internal.sync.model.UisResponse;

import app.filter.FilterEvaluator;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;
import java.util.Set;
import java.util.TimeZone;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements both repository interfaces itself, so it can be passed wherever either one is
 * expected; the forwarding methods add only Kotlin null checks on their arguments.
 */
public final class RttRepository implements RemoteRepository, LocalRepository {
    private final String tag = "RTT_1.0.02_RttRepository";
    private final RemoteRepository remoteRepository;
    private final LocalRepository localRepository;
    /**
     * Handed out through getCache; syncCampaigns2 replaces its trigger-event set after each
     * successful sync.
     */
    private final TriggerEventCache cache;

    public RttRepository(RemoteRepository remoteRepository, LocalRepository localRepository, TriggerEventCache cache, SdkConfig sdkConfig) {
        Intrinsics.checkNotNullParameter(remoteRepository, "remoteRepository");
        Intrinsics.checkNotNullParameter(localRepository, "localRepository");
        Intrinsics.checkNotNullParameter(cache, "cache");
        Intrinsics.checkNotNullParameter(sdkConfig, "sdkConfig");
        this.remoteRepository = remoteRepository;
        this.localRepository = localRepository;
        this.cache = cache;
    }

    /**
     * Converts the event attributes to JSON and runs the campaign's trigger condition against them
     * with FilterEvaluator. Any exception thrown while converting or evaluating yields false, so
     * that campaign is skipped and the rest of the lookup continues.
     */
    private final boolean isConditionSatisfied(DataPoint dataPoint, Campaign campaign) {
        try {
            JSONObject attributes = AttributeUtils.transformAttributes(dataPoint.getEventAttributes());
            Logger2.log(this.tag + " hasConditionSatisfied() : condition: " + campaign.getTrigger().getCondition() + " \n attributes: " + attributes);
            return new FilterEvaluator(campaign.getTrigger().getCondition(), attributes).matches();
        } catch (Exception e) {
            Logger2.logError(this.tag + " hasConditionSatisfied() : ", e);
            return false;
        }
    }

    /**
     * Records one display at the given time. It updates the global last-shown time, then the
     * campaign's own last-show time and show count (2 becomes 3), and saves the campaign. The
     * campaign is changed in place before saveCampaign runs, so the save stores the new state.
     */
    public final void markCampaignShown(Campaign campaign, long time) {
        Intrinsics.checkNotNullParameter(campaign, "campaign");
        setLastCampaignShownTime(time);
        campaign.getState().setLastShowTime(time);
        CampaignState state = campaign.getState();
        state.setShowCount(state.getShowCount() + 1L);
        saveCampaign(campaign);
    }

    @Override
    public FeatureStatus getSdkStatus() {
        return this.localRepository.getSdkStatus();
    }

    @Override
    public BaseRequest getBaseRequest() throws JSONException {
        return this.localRepository.getBaseRequest();
    }

    @Override
    public boolean isRttEnabled() {
        return this.localRepository.isRttEnabled();
    }

    @Override
    public void deleteAllCampaigns() {
        this.localRepository.deleteAllCampaigns();
    }

    @Override
    public long getSyncInterval() {
        return this.localRepository.getSyncInterval();
    }

    @Override
    public List<Campaign> getCampaignsForEvent(String eventName) {
        Intrinsics.checkNotNullParameter(eventName, "eventName");
        return this.localRepository.getCampaignsForEvent(eventName);
    }

    @Override
    public UisResponse fetchUisResponse(UisRequest uisRequest) {
        Intrinsics.checkNotNullParameter(uisRequest, "uisRequest");
        return this.remoteRepository.fetchUisResponse(uisRequest);
    }

    @Override
    public long getLastCampaignShownTime() {
        return this.localRepository.getLastCampaignShownTime();
    }

    @Override
    public Campaign getCampaign(String campaignId) {
        Intrinsics.checkNotNullParameter(campaignId, "campaignId");
        return this.localRepository.getCampaign(campaignId);
    }

    @Override
    public List<String> getCampaignIds() {
        return this.localRepository.getCampaignIds();
    }

    @Override
    public boolean saveCampaign(Campaign campaign) {
        Intrinsics.checkNotNullParameter(campaign, "campaign");
        return this.localRepository.saveCampaign(campaign);
    }

    @Override
    public Set<String> getTriggerEvents() {
        return this.localRepository.getTriggerEvents();
    }

    @Override
    public void setLastCampaignShownTime(long time) {
        this.localRepository.setLastCampaignShownTime(time);
    }

    @Override
    public void setLastSyncTime(long time) {
        this.localRepository.setLastSyncTime(time);
    }

    @Override
    public void saveCampaigns(List<Campaign> campaigns) {
        Intrinsics.checkNotNullParameter(campaigns, "campaigns");
        this.localRepository.saveCampaigns(campaigns);
    }

    @Override
    public DndTime getDndTime() {
        return this.localRepository.getDndTime();
    }

    @Override
    public void setDndTime(DndTime dndTime) {
        Intrinsics.checkNotNullParameter(dndTime, "dndTime");
        this.localRepository.setDndTime(dndTime);
    }

    @Override
    public void deleteExpiredCampaigns() {
        this.localRepository.deleteExpiredCampaigns();
    }

    @Override
    public void setSyncInterval(long interval) {
        this.localRepository.setSyncInterval(interval);
    }

    @Override
    public SyncResponse fetchSyncData(SyncRequest syncRequest) {
        Intrinsics.checkNotNullParameter(syncRequest, "syncRequest");
        return this.remoteRepository.fetchSyncData(syncRequest);
    }

    @Override
    public long getLastSyncTime() {
        return this.localRepository.getLastSyncTime();
    }

    public final TriggerEventCache getCache() {
        return this.cache;
    }

    /**
     * Asks the server whether this campaign applies to the user. It sends the common request
     * fields, the campaign id, the event as data-point JSON and the default timezone ID (for
     * example "Asia/Kolkata"). Returns the UisData only when the response reports success,
     * otherwise null. A JSONException from getBaseRequest is passed to the caller.
     */
    public final UisData getUisData(Campaign campaign, DataPoint dataPoint) throws JSONException {
        Intrinsics.checkNotNullParameter(campaign, "campaign");
        Intrinsics.checkNotNullParameter(dataPoint, "dataPoint");
        BaseRequest baseRequest = getBaseRequest();
        String campaignId = campaign.getCampaignId();
        JSONObject dataPointJson = EventUtils.getDataPointJson(dataPoint.getEventName(), dataPoint.getEventAttributes());
        Intrinsics.checkNotNullExpressionValue(dataPointJson, "EventUtils.getDataPointJ\u2026ataPoint.eventAttributes)");
        TimeZone timeZone = TimeZone.getDefault();
        Intrinsics.checkNotNullExpressionValue(timeZone, "TimeZone.getDefault()");
        String id = timeZone.getID();
        Intrinsics.checkNotNullExpressionValue(id, "TimeZone.getDefault().id");
        UisResponse fetchUisResponse = fetchUisResponse(new UisRequest(baseRequest, campaignId, dataPointJson, id));
        if (fetchUisResponse.isSuccess()) {
            return fetchUisResponse.getUisData();
        }
        return null;
    }

    /**
     * Returns the first campaign, in the order getCampaignsForEvent lists them, that passes
     * CampaignFilter.canShowCampaign and whose trigger condition matches the event attributes.
     * Returns null when the event has no campaigns, when none qualify, or when any exception
     * occurs.
     */
    public final Campaign getCampaignToShow2(DataPoint dataPoint) {
        Intrinsics.checkNotNullParameter(dataPoint, "dataPoint");
        try {
            List<Campaign> campaignsForEvent = getCampaignsForEvent(dataPoint.getEventName());
            if (campaignsForEvent.isEmpty()) {
                return null;
            }
            Logger2.log(this.tag + " getCampaignToShow() : Campaigns for event " + campaignsForEvent);
            CampaignFilter campaignFilter = new CampaignFilter();
            // Read once before the loop, so every campaign is judged against the same last sync
            // time and the same clock reading.
            long lastSyncTime = getLastSyncTime();
            long currentTime = CoreUtils.getCurrentTime();
            for (Campaign campaign : campaignsForEvent) {
                // The && short-circuits, so the trigger condition is evaluated only for campaigns
                // the filter has already accepted.
                if (campaignFilter.canShowCampaign(campaign, lastSyncTime, currentTime) && isConditionSatisfied(dataPoint, campaign)) {
                    return campaign;
                }
            }
            Logger2.log(this.tag + " getCampaignToShow() : Did not find a valid campaign.");
        } catch (Exception e) {
            Logger2.logError(this.tag + " getCampaignToShow() : ", e);
        }
        return null;
    }

    /**
     * The request is built before the try block, so a JSONException from getBaseRequest reaches
     * the caller instead of being logged here; CampaignSyncTask catches it.
     */
    public final void syncCampaigns2() throws JSONException {
        BaseRequest baseRequest = getBaseRequest();
        List<String> campaignIds = getCampaignIds();
        long lastSyncTime = getLastSyncTime();
        TimeZone timeZone = TimeZone.getDefault();
        Intrinsics.checkNotNullExpressionValue(timeZone, "TimeZone.getDefault()");
        String id = timeZone.getID();
        Intrinsics.checkNotNullExpressionValue(id, "TimeZone.getDefault().id");
        SyncRequest syncRequest = new SyncRequest(baseRequest, campaignIds, lastSyncTime, id);
        try {
            // The config switches are checked first. If the app or RTT is disabled, no request is
            // sent and no local state changes.
            if (!ConfigManager.INSTANCE.getConfig().isAppEnabled() || !ConfigManager.INSTANCE.getConfig().isRttEnabled()) {
                Logger2.log(this.tag + " syncCampaigns() : Account or feature blocked will not make api call.");
                return;
            } else if (!getSdkStatus().getSdkEnabled()) {
                Logger2.log(this.tag + " syncCampaigns() : SDK disabled.");
                return;
            } else {
                Logger2.log(this.tag + " syncCampaigns() : Will sync campaigns");
                SyncResponse fetchSyncData = fetchSyncData(syncRequest);
                // A failed response, or one with no data, leaves all stored state untouched,
                // including the last sync time, so the next sync sends the same lastSyncTime.
                if (fetchSyncData.isSuccess() && fetchSyncData.getSyncData() != null) {
                    SyncData syncData = fetchSyncData.getSyncData();
                    setSyncInterval(syncData.getSyncInterval());
                    setDndTime(syncData.getDndTime());
                    // The stored sync time is the local clock when the response arrives, not a
                    // value taken from the server.
                    setLastSyncTime(CoreUtils.getCurrentTime());
                    RttSyncState.INSTANCE.setSyncComplete(true);
                    saveCampaigns(syncData.getCampaigns());
                    // Runs after saveCampaigns, so it acts on the stored set that includes the new
                    // campaigns; trigger events are read only after both steps.
                    deleteExpiredCampaigns();
                    // Replaces the cache's whole set with the trigger events now read from local
                    // storage.
                    this.cache.setTriggerEvents(getTriggerEvents());
                    Logger2.log(this.tag + " syncCampaigns() : Trigger Events: " + this.cache.getTriggerEvents());
                } else {
                    return;
                }
            }
        } catch (Exception e) {
            Logger2.logError(this.tag + " syncCampaigns() : ", e);
        }
    }
}
