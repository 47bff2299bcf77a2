/*
 * Implements LocalRepository as a pass-through, where each method calls the same method on one
 * delegate fixed at construction and returns its result unchanged, adding no state or call-order
 * rules of its own.
 */
package com.moengage.pushbase.internal.repository;

import android.os.Bundle;

import com.moengage.core.SdkConfig;
import com.moengage.core.model.FeatureStatus;
import app.actions.CampaignPayload;

// Forwards every call to the wrapped local repository.
public final class LocalRepositoryWrapper implements LocalRepository {
    /**
     * Final, so the delegate cannot change after construction; the constructor does no null check,
     * so a null delegate only fails with a NullPointerException on the first call.
     */
    private final LocalRepository localRepository;

    public LocalRepositoryWrapper(LocalRepository localRepository, SdkConfig sdkConfig) {
        this.localRepository = localRepository;
    }

    @Override
    public FeatureStatus getSdkInstance() {
        return this.localRepository.getSdkInstance();
    }

    @Override
    public void saveCampaignId(String campaignId) {
        this.localRepository.saveCampaignId(campaignId);
    }

    @Override
    public int getNotificationCount() {
        return this.localRepository.getNotificationCount();
    }

    @Override
    public int storeNotificationId(Bundle pushPayload) {
        // The returned int comes straight from the delegate, with no checks or changes made here.
        return this.localRepository.storeNotificationId(pushPayload);
    }

    @Override
    public void setNotificationCount(int i) {
        this.localRepository.setNotificationCount(i);
    }

    @Override
    public void setNotificationsEnabled(boolean z) {
        this.localRepository.setNotificationsEnabled(z);
    }

    @Override
    public void saveCampaignPayload(CampaignPayload campaignPayload) {
        this.localRepository.saveCampaignPayload(campaignPayload);
    }

    @Override
    public boolean hasCampaign(String campaignId) {
        // The answer comes only from the delegate, so the wrapper keeps no cache that could
        // disagree with it.
        return this.localRepository.hasCampaign(campaignId);
    }
}
