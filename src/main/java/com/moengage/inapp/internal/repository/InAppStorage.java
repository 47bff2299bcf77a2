/*
 * Wraps two stores for the in-app module: InAppDataStore holds campaign rows and sync values, and
 * the core SharedPrefsManager holds feature status and the last in-app shown time. The
 * package-private setters are the write path InAppRepository uses after a meta sync, while the
 * public getters serve readers elsewhere. getAllDisplayedCampaigns and getCampaignsForEvent filter
 * the active campaigns in memory by template type or trigger event.
 */
package com.moengage.inapp.internal.repository;

import android.content.Context;

import com.moengage.core.SdkConfig;
import com.moengage.core.manager.model.UserState;
import com.moengage.core.manager.storage.SharedPrefsManager;
import com.moengage.core.manager.utils.CoreUtils;
import com.moengage.core.model.FeatureStatus;
import com.moengage.inapp.internal.model.InAppConfig;
import com.moengage.inapp.internal.model.meta.Campaign;
import com.moengage.inapp.internal.model.meta.CampaignState;

import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;

/**
 * Defines contract for methods that are needed by InApp module for local storage.
 */
public class InAppStorage {

    /**
     * Built once in the constructor from the same context and config that are kept below.
     */
    private InAppDataStore dataStore;
    private final Context context;
    /**
     * Passed with the context to SharedPrefsManager on every prefs read or write.
     */
    private final SdkConfig sdkInstance;


    public InAppStorage(Context mContext, SdkConfig sdkInstance) {
        this.dataStore = new InAppDataStore(mContext, sdkInstance);
        this.context = mContext;
        this.sdkInstance = sdkInstance;
    }

    void saveCampaigns(List<Campaign> campaignList) {
        dataStore.addOrUpdateCampaigns(campaignList);
    }

    public UserState getUserState() throws JSONException {
        return dataStore.getUserState();
    }

    void deleteAll() {
        dataStore.deleteAll();
    }

    /**
     * Clears the data store's campaign and stat caches; FetchMetaTask calls this right before
     * repository.sync() after a successful meta fetch.
     */
    public void resetStorage() {
        dataStore.clearCampaignCache();
        dataStore.clearStatCache();
    }

    public Map<String, Campaign> getCampaigns() {
        return dataStore.getCampaignsMap();
    }

    List<Campaign> getCampaignList() {
        return dataStore.getAllCampaigns();
    }

    public long getLastSyncTime() {
        return dataStore.getLastSyncTime();
    }

    public Campaign getCampaign(String campaignId) {
        return dataStore.getCampaignById(campaignId);
    }

    public List<Campaign> getCampaignsByStatus(String status) {
        return dataStore.getCampaignsByStatus(status);
    }

    /**
     * Read from shared prefs on each call, not from the data store, so it reflects the core's
     * current feature status.
     */
    public FeatureStatus getConfig() {
        return SharedPrefsManager.Companion.getInstance(context, sdkInstance).getFeatureStatus();
    }

    public InAppConfig getInAppConfig() {
        // Builds a fresh InAppConfig per call from three parts: the global delay from the data
        // store, the last shown time from prefs, and the clock at the moment of the call.
        return new InAppConfig(dataStore.getGlobalDelay(), SharedPrefsManager.Companion.getInstance(context, sdkInstance).getLastInAppShownTime(), CoreUtils.currentMillis());
    }

    /** When an in-app was last delivered (seconds), kept with the core's in-app shown time. */
    public void storeLastDeliveryAttemptTime(long time) {
        // getInAppConfig reads this value back as its last shown time.
        SharedPrefsManager.Companion.getInstance(context, sdkInstance).storeLastInAppShownTime(time);
    }

    public long getLastDelayTime() {
        return dataStore.getLastDelayTime();
    }

    Set<String> getCampaignIds() {
        return dataStore.getCampaignIds();
    }

    void setSyncInterval(long syncInterval) {
        dataStore.setSyncInterval(syncInterval);
    }

    void setGlobalDelay(long globalDelay) {
        dataStore.setGlobalDelay(globalDelay);
    }

    void setLastSyncTime(long lastSyncTime) {
        dataStore.setLastSyncTime(lastSyncTime);
    }

    List<Campaign> getSelfHandledCampaigns() {
        return dataStore.getSelfHandledCampaigns();
    }

    public int updateState(CampaignState campaignState, String campaignId) {
        return dataStore.updateState(campaignState, campaignId);
    }

    public void deleteExpired(long selfHandledExpiryDuration) {
        dataStore.deleteExpired(selfHandledExpiryDuration);
    }

    /**
     * Status value matched by both filters below.
     */
    static final String STATUS_ACTIVE = "ACTIVE";
    static final String TEMPLATE_SELF_HANDLED = "SELF_HANDLED";
    /** The template of a nudge: a view the app places itself. */
    static final String TEMPLATE_NUDGE = "NON_INTRUSIVE";

    /** getInAppConfig under the tasks' name: the global delay and when an in-app was last shown. */
    public InAppConfig getInAppStat() {
        return getInAppConfig();
    }

    /** The user's unique id on this device. */
    public String getDeviceId() {
        return dataStore.getDeviceId();
    }

    /** The active nudge campaigns, by campaign id. */
    public Map<String, Campaign> getAllDisplayedCampaigns() {
        // A LinkedHashMap keeps the order that getCampaignsByStatus returned; when two rows share
        // one campaign id, the later one is kept.
        Map<String, Campaign> campaigns = new java.util.LinkedHashMap<>();
        for (Campaign campaign : getCampaignsByStatus(STATUS_ACTIVE)) {
            // With the constant on the left, a null templateType is simply skipped.
            if (TEMPLATE_NUDGE.equals(campaign.campaignMeta.templateType)) {
                campaigns.put(campaign.campaignMeta.campaignId, campaign);
            }
        }
        return campaigns;
    }

    /** The active campaigns that the named event triggers. */
    public List<Campaign> getCampaignsForEvent(String eventName) {
        List<Campaign> campaigns = new java.util.ArrayList<>();
        for (Campaign campaign : getCampaignsByStatus(STATUS_ACTIVE)) {
            // Campaigns without a trigger condition are skipped. eventName must be non-null, and a
            // present trigger condition must carry an eventCondition, or a NullPointerException is
            // thrown.
            if (campaign.campaignMeta.triggerCondition != null
                    && eventName.equals(campaign.campaignMeta.triggerCondition.eventCondition.eventName)) {
                campaigns.add(campaign);
            }
        }
        return campaigns;
    }
}
