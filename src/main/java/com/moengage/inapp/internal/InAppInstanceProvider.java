package com.moengage.inapp.internal;

import android.content.Context;

import com.moengage.core.SdkConfig;
import com.moengage.inapp.internal.repository.CampaignSyncHelper;
import com.moengage.inapp.internal.repository.InAppRepository;
import com.moengage.inapp.internal.repository.InAppStorage;
import com.moengage.inapp.internal.repository.api.InAppApiClient;

/** The in-app module's one repository: its storage, API client and sync helper. */
public final class InAppInstanceProvider {
    private static final InAppInstanceProvider instance = new InAppInstanceProvider();

    private InAppRepository repository;

    public static InAppInstanceProvider getInstance() {
        return instance;
    }

    public synchronized InAppRepository getRepository(Context context) {
        if (repository == null) {
            repository = new InAppRepository(new InAppStorage(context.getApplicationContext(), SdkConfig.getConfig()),
                    new InAppApiClient(), new CampaignSyncHelper());
        }
        return repository;
    }
}
