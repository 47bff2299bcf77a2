/*
 * Stores Push Amp data locally. The last sync time is kept under last_message_sync in the SDK
 * shared-preferences storage for the given SdkConfig. SDK status and feature status come from the
 * stored SdkInfo. Sync interval and account meta are read from ConfigManager's current config on
 * each call. Cached campaigns come from CampaignCache.
 */
package com.moengage.pushamp.internal.repository.local;

import android.content.Context;

import com.moengage.core.SdkConfig;
import com.moengage.core.manager.config.ConfigManager;
import com.moengage.core.manager.config.ConfigSnapshot;
import com.moengage.core.manager.payload.CampaignPayload;
import com.moengage.core.manager.storage.SharedPrefsManager;
import com.moengage.core.manager.utils.CampaignCache;
import com.moengage.core.model.FeatureStatus;

import org.json.JSONException;

public class PushAmpLocalDataSource {

    private Context context;
    private SdkConfig sdkConfig;

    public PushAmpLocalDataSource(Context context, SdkConfig sdkConfig) {
        this.context = context;
        this.sdkConfig = sdkConfig;
    }

    public void clearLastSync() {
        SharedPrefsManager.instance.getStorage(this.context, this.sdkConfig).remove("last_message_sync");
    }


    public CampaignPayload getCachedCampaigns() throws JSONException {
        return CampaignCache.getCampaigns(this.context);
    }

    public FeatureStatus getSdkInstance() {

        return SharedPrefsManager.instance.getSdkInfo(this.context, this.sdkConfig).getFeatureStatus();
    }

    public long getLastSyncTime() {
        // Returns 0 when no sync has been recorded, which includes after clearLastSync, so the
        // time since the last sync equals the full current time.
        return SharedPrefsManager.instance.getStorage(this.context, this.sdkConfig).getLong("last_message_sync", 0L);
    }

    public long getSyncInterval() {
        return ConfigManager.instance.getConfig().getSyncInterval();
    }

    public ConfigSnapshot getAccountMeta() {
        return ConfigManager.instance.getConfig();
    }

    public boolean isSdkEnabled() {
        return SharedPrefsManager.instance.getSdkInfo(this.context, this.sdkConfig).getSdkStatus().enabled;
    }

    /**
     * PushAmpRepository calls this with the current time after a successful fetch.
     */
    public void setLastSyncTime(long time) {
        SharedPrefsManager.instance.getStorage(this.context, this.sdkConfig).putLong("last_message_sync", time);
    }
}
