package com.moengage.inapp.internal.model.meta;

/**
 * An in-app campaign as the store keeps it: its row id (-1 before it is stored), type, status, when
 * it is to be deleted and when it was last received, its meta and its display state.
 */
public class Campaign {
    public final long id;
    public final String campaignType;
    public final String status;
    public final long deletionTime;
    public final long lastReceivedTime;
    public final CampaignMeta campaignMeta;
    public final CampaignState campaignState;

    public Campaign(long id, String campaignType, String status, long deletionTime, long lastReceivedTime,
                    CampaignMeta campaignMeta, CampaignState campaignState) {
        this.id = id;
        this.campaignType = campaignType;
        this.status = status;
        this.deletionTime = deletionTime;
        this.lastReceivedTime = lastReceivedTime;
        this.campaignMeta = campaignMeta;
        this.campaignState = campaignState;
    }
}
