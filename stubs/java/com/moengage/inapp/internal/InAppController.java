// Stands in for the MoEngage in-app module's controller (5.x, not served) under the R8 names the
// in-app helper calls. MoEngage's servers are not rebuilt: the module's calls go to the backend
// setting (InAppRepository, its API client). The SDK's core, whose app open would start the module's
// campaign sync, is not rebuilt either, so a request that finds the campaigns not yet synced, or a
// sync due (t: the sync interval the server gave has passed), (M, N) starts the sync (FetchMetaTask)
// and waits for it; once synced, U queues the module's self-handled task (its payload reaches the
// helper's listener on the main thread) and T its show task, which shows nothing drawn by the SDK,
// as its view engine is not rebuilt (buildInApp has no view); an event the core tracks waits for
// the sync as a pending event, and a pending event queues its trigger task. Under the module's own
// names: whether the campaigns were synced (the meta fetch's success), and the events that waited
// for it.
package com.moengage.inapp.internal;

import android.content.Context;

import app.inapp.InAppHelper;
import campaign.InAppCampaign;
import com.moengage.core.internal.executor.TaskManager2;
import com.moengage.core.manager.logger.Logger2;
import com.moengage.inapp.internal.repository.api.FetchMetaTask;

public class InAppController {

    private static final InAppController instance = new InAppController();

    public static InAppController o() {
        return instance;
    }

    /** o under the module's own name. */
    public static InAppController getInstance() {
        return instance;
    }

    private final java.util.List<com.moengage.core.manager.model.TrackedEvent> pendingEvents = new java.util.ArrayList<>();
    private boolean synced;
    /** A self-handled request (M) and a show request (N) that wait for the sync. */
    private boolean selfHandledPending;
    private boolean showPending;

    /** Whether the campaigns were synced since the app started. */
    public synchronized boolean isInAppSynced() {
        return synced;
    }

    /** The campaigns are synced: the requests that waited for the sync are served. */
    public void onSyncSuccess(Context context) {
        boolean selfHandled;
        boolean show;
        synchronized (this) {
            synced = true;
            selfHandled = selfHandledPending;
            show = showPending;
            selfHandledPending = false;
            showPending = false;
        }
        if (selfHandled) U(context);
        if (show) T(context);
    }

    /** The events tracked while the sync was pending, for their trigger campaigns. */
    public synchronized java.util.List<com.moengage.core.manager.model.TrackedEvent> getPendingEvents() {
        return new java.util.ArrayList<>(pendingEvents);
    }

    /** A pending event's trigger campaigns: queues the trigger task for it. */
    public void processPendingEvent(Context context, com.moengage.core.manager.model.TrackedEvent event) {
        com.moengage.core.internal.executor.TaskManager2.getInstance()
                .addTaskToQueue2(new com.moengage.inapp.internal.task.ShowTriggerInAppTask(context, event));
    }

    /** An event the SDK's core tracked: kept until the campaigns are synced, else its trigger task is queued. */
    public void showTriggerInAppIfPossible(Context context, com.moengage.core.manager.model.TrackedEvent event) {
        synchronized (this) {
            if (!synced) {
                pendingEvents.add(event);
                return;
            }
        }
        processPendingEvent(context, event);
    }

    public synchronized void clearPendingEvents() {
        pendingEvents.clear();
    }

    /** Whether the in-app module is enabled. */
    public boolean v(Context context) {
        return true;
    }

    /**
     * Whether campaigns are synced and no sync is due by the campaign selector's rule (the stored
     * next and last sync times); the global delay is the selector's check when it picks a campaign.
     */
    public boolean t() {
        if (!isInAppSynced()) return false;
        com.moengage.inapp.internal.repository.InAppStorage storage = com.moengage.inapp.internal.InAppInstanceProvider
                .getInstance().getRepository(com.ixtania.music.IxtaniaMusicApp.getInstance()).storage;
        return !new CampaignSelector().isServerSyncRequired(storage.getLastDelayTime(),
                com.moengage.core.manager.utils.CoreUtils.currentMillis(), storage.getLastSyncTime(), true);
    }

    /** A self-handled request waits for the sync, which starts unless it runs (a unique task). */
    public void M(boolean pending) {
        synchronized (this) {
            selfHandledPending = pending;
        }
        syncCampaigns();
    }

    /** A show request waits for the sync, which starts unless it runs. */
    public void N(boolean pending) {
        synchronized (this) {
            showPending = pending;
        }
        syncCampaigns();
    }

    private void syncCampaigns() {
        android.app.Application app = com.ixtania.music.IxtaniaMusicApp.getInstance();
        TaskManager2.getInstance().addTaskToQueue2(new FetchMetaTask(app));
    }

    /** Serves a self-handled campaign: queues the module's self-handled task. */
    public void U(Context context) {
        TaskManager2.getInstance().addTaskToQueue2(
                new com.moengage.inapp.internal.task.ShowSelfHandledInAppTask(context.getApplicationContext()));
    }

    /** Shows a campaign the SDK draws itself: queues the show task. */
    public void T(Context context) {
        com.moengage.core.internal.executor.TaskManager2.getInstance()
                .addTaskToQueue2(new com.moengage.inapp.internal.task.ShowInAppTask(context));
    }

    /** Whether the in-app module is enabled (v under the module's own name). */
    public boolean isModuleEnabled(Context context) {
        return v(context);
    }

    /** The class name of the activity on screen; null when none is. */
    public String getCurrentActivityName() {
        android.app.Activity activity = com.ixtania.music.IxtaniaMusicApp.getCurrentActivity();
        return activity != null ? activity.getClass().getName() : null;
    }

    /** An in-app can be shown over the app's screen: an activity is on screen and there are candidates. */
    public boolean canShowInApp(Context context, java.util.List<com.moengage.inapp.internal.model.meta.Campaign> campaigns) {
        if (getCurrentActivityName() == null || campaigns.isEmpty()) {
            Logger2.verbose("InAppController canShowInApp() : no screen or no campaign to show in-app on");
            return false;
        }
        return true;
    }

    /** Builds a campaign's view: the SDK's view engine is not rebuilt, so there is none. */
    public android.view.View buildInApp(com.moengage.inapp.internal.model.CampaignPayload payload, InAppViewParams params) {
        Logger2.verbose("InAppController buildInApp() : in-app view engine not available for " + payload.campaignId);
        return null;
    }

    /** Builds and shows a campaign the SDK draws itself: nothing to show without a view (buildInApp). */
    public void buildAndShowInApp(Context context, com.moengage.inapp.internal.model.meta.Campaign campaign,
                                  com.moengage.inapp.internal.model.CampaignPayload payload) {
        if (buildInApp(payload, new InAppViewParams(InAppStateHelper.getScreenDimensions(context),
                InAppStateHelper.getStatusBarHeight(context))) == null) {
            Logger2.verbose("InAppController buildAndShowInApp() : cannot show " + campaign.campaignMeta.campaignId);
        }
    }

    /** Hands a self-handled campaign (its id and the payload the app reads) to the helper's listener, on the main thread. */
    public void onSelfHandledAvailable(com.moengage.inapp.internal.model.CampaignPayload payload) {
        InAppCampaign campaign = new InAppCampaign(new InAppCampaign.CampaignData(payload.campaignId,
                payload.payload.optString("payload", payload.payload.toString()), "", ""));
        new android.os.Handler(android.os.Looper.getMainLooper()).post(
                () -> InAppHelper.getInstance().getInAppModule().onSelfHandledAvailable(campaign));
    }

    private final java.util.Set<String> processingNudges = new java.util.HashSet<>();

    /** The nudge to build: the one of highest priority not being built already. */
    public synchronized com.moengage.inapp.internal.model.meta.Campaign getNudgeCampaign(Context context,
            java.util.Map<String, com.moengage.inapp.internal.model.meta.Campaign> campaigns) {
        java.util.List<com.moengage.inapp.internal.model.meta.Campaign> candidates = new java.util.ArrayList<>();
        for (com.moengage.inapp.internal.model.meta.Campaign campaign : campaigns.values()) {
            if (!processingNudges.contains(campaign.campaignMeta.campaignId)) candidates.add(campaign);
        }
        return new CampaignSelector().getEligibleCampaign(candidates, null, null);
    }

    public synchronized void addProcessingNudge(String campaignId) {
        processingNudges.add(campaignId);
    }

    public synchronized void removeProcessingNudge(String campaignId) {
        processingNudges.remove(campaignId);
    }
}
