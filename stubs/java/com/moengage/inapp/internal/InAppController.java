// Stands in for the MoEngage in-app module's controller (5.x, not served) under the R8 names the
// in-app helper calls. MoEngage's servers are not rebuilt, so the campaigns are the ones handed to
// addSelfHandledCampaign (a test's call); they count as synced. U hands the oldest one not yet
// delivered to the helper's listener; T (a campaign the SDK draws itself) queues the module's show
// task, and a pending event its trigger task; they show nothing drawn by the SDK, as its view engine
// is not rebuilt (buildInApp has no view), but a self-handled trigger campaign reaches the listener.
// Under the module's own names: whether the campaigns were synced (the meta fetch's success), and the
// events that waited for it.
package com.moengage.inapp.internal;

import android.content.Context;

import java.util.ArrayDeque;

import app.inapp.InAppHelper;
import campaign.InAppCampaign;
import com.moengage.core.manager.logger.Logger2;

public class InAppController {

    private static final InAppController instance = new InAppController();

    private final ArrayDeque<InAppCampaign> selfHandled = new ArrayDeque<>();

    public static InAppController o() {
        return instance;
    }

    /** o under the module's own name. */
    public static InAppController getInstance() {
        return instance;
    }

    private final java.util.List<com.moengage.core.manager.model.TrackedEvent> pendingEvents = new java.util.ArrayList<>();
    private boolean synced;

    /** Whether the campaigns were synced since the app started. */
    public synchronized boolean isInAppSynced() {
        return synced;
    }

    public synchronized void onSyncSuccess(Context context) {
        synced = true;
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

    public synchronized void clearPendingEvents() {
        pendingEvents.clear();
    }

    public synchronized void addSelfHandledCampaign(InAppCampaign campaign) {
        selfHandled.add(campaign);
    }

    /** Whether the in-app module is enabled. */
    public boolean v(Context context) {
        return true;
    }

    /** Whether campaigns are synced and no global delay applies. */
    public boolean t() {
        return true;
    }

    /** A self-handled request that waits for the sync: there is no sync here, so none waits. */
    public void M(boolean pending) {
    }

    /** A show request that waits for the sync: none waits. */
    public void N(boolean pending) {
    }

    /** Hands the next self-handled campaign to the helper's listener. */
    public void U(Context context) {
        InAppCampaign campaign;
        synchronized (this) {
            campaign = selfHandled.poll();
        }
        if (campaign == null) {
            Logger2.verbose("InAppController showSelfHandled() : no self-handled campaign");
            return;
        }
        InAppHelper.getInstance().getInAppModule().onSelfHandledAvailable(campaign);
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

    /** Hands a self-handled campaign's payload to the helper's listener. */
    public void onSelfHandledAvailable(com.moengage.inapp.internal.model.CampaignPayload payload) {
        InAppHelper.getInstance().getInAppModule().onSelfHandledAvailable(new InAppCampaign(
                new InAppCampaign.CampaignData(payload.campaignId, payload.payload.toString(), "", "")));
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
