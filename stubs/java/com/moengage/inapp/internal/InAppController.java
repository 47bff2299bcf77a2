// Stands in for the MoEngage in-app module's controller (5.x, not served) under the R8 names the
// in-app helper calls. MoEngage's servers are not rebuilt, so the campaigns are the ones handed to
// addSelfHandledCampaign (a test's call); they count as synced. U hands the oldest one not yet
// delivered to the helper's listener; T (a campaign the SDK draws itself) shows nothing, as the
// SDK's view engine is not rebuilt.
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

    /** A pending event's trigger campaigns: the view engine is not rebuilt, so none is shown. */
    public void processPendingEvent(Context context, com.moengage.core.manager.model.TrackedEvent event) {
        Logger2.verbose("InAppController processPendingEvent() : " + event.name);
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

    /** Shows a campaign the SDK draws itself: the view engine is not rebuilt. */
    public void T(Context context) {
        Logger2.verbose("InAppController showInApp() : in-app view engine not available");
    }
}
