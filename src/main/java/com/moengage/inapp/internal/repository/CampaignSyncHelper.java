package com.moengage.inapp.internal.repository;

/**
 * Brings the stored campaigns in line after a sync: campaigns past their deletion time, and
 * self-handled ones not received again within a day, are dropped.
 */
public class CampaignSyncHelper {
    /** How long a self-handled campaign is kept after it was last received, in seconds. */
    static final long SELF_HANDLED_EXPIRY = 24 * 60 * 60;

    public void syncCampaigns(InAppStorage storage) {
        storage.deleteExpired(SELF_HANDLED_EXPIRY);
    }
}
