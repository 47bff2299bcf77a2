// Stands in for the real-time trigger module's local store (MoEngage Android SDK, not served): the
// calls RttRepository hands on to it.
package com.moengage.rtt.internal.campaign.local;

import com.moengage.core.manager.model.BaseRequest;
import com.moengage.core.model.FeatureStatus;
import com.moengage.rtt.internal.sync.Campaign;
import com.moengage.rtt.internal.sync.DndTime;

import java.util.List;
import java.util.Set;

import org.json.JSONException;

public interface LocalRepository {
    FeatureStatus getSdkStatus();

    BaseRequest getBaseRequest() throws JSONException;

    boolean isRttEnabled();

    void deleteAllCampaigns();

    long getSyncInterval();

    List<Campaign> getCampaignsForEvent(String eventName);

    long getLastCampaignShownTime();

    Campaign getCampaign(String campaignId);

    List<String> getCampaignIds();

    boolean saveCampaign(Campaign campaign);

    Set<String> getTriggerEvents();

    void setLastCampaignShownTime(long time);

    void setLastSyncTime(long time);

    void saveCampaigns(List<Campaign> campaigns);

    DndTime getDndTime();

    void setDndTime(DndTime dndTime);

    void deleteExpiredCampaigns();

    void setSyncInterval(long interval);

    long getLastSyncTime();
}
