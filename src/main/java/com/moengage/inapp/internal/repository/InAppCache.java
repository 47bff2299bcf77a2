package com.moengage.inapp.internal.repository;

import com.moengage.inapp.internal.model.meta.Campaign;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * The active campaigns, read from the store after each sync: the general ones the SDK shows, the
 * self-handled ones the app draws, and the events that trigger campaigns. Null until the first sync.
 */
public class InAppCache {
    public volatile List<Campaign> generalCampaigns;
    public volatile List<Campaign> selfHandledCampaigns;
    public volatile Set<String> triggerEvents;

    void update(InAppStorage storage) {
        List<Campaign> general = new ArrayList<>();
        List<Campaign> selfHandled = new ArrayList<>();
        Set<String> events = new HashSet<>();
        for (Campaign campaign : storage.getCampaignsByStatus(InAppStorage.STATUS_ACTIVE)) {
            if (campaign.campaignMeta.triggerCondition != null) {
                if (campaign.campaignMeta.triggerCondition.eventCondition.eventName != null) {
                    events.add(campaign.campaignMeta.triggerCondition.eventCondition.eventName);
                }
            } else if (InAppStorage.TEMPLATE_SELF_HANDLED.equals(campaign.campaignMeta.templateType)) {
                selfHandled.add(campaign);
            } else if (!InAppStorage.TEMPLATE_NUDGE.equals(campaign.campaignMeta.templateType)) {
                general.add(campaign);
            }
        }
        generalCampaigns = general;
        selfHandledCampaigns = selfHandled;
        triggerEvents = events;
    }
}
