/*
 * Background task that refreshes in-app campaigns when a sync is due. It asks CampaignSelector
 * whether a server sync is needed, using the stored delay and sync times, the current time and the
 * controller's synced flag. If one is needed, it fetches meta through the repository; on success
 * it resets storage caches, re-syncs the repository, notifies the controller and replays queued
 * events. The controller's pending events are cleared whether or not the sync worked.
 */
package com.moengage.inapp.internal.repository.api;

import android.content.Context;

import com.moengage.core.internal.executor.BaseTask;
import com.moengage.core.internal.executor.TaskResult;
import com.moengage.core.manager.logger.Logger;
import com.moengage.core.manager.model.TrackedEvent;
import com.moengage.core.manager.utils.CoreUtils;
import com.moengage.inapp.internal.CampaignSelector;
import com.moengage.inapp.internal.InAppInstanceProvider;
import com.moengage.inapp.internal.InAppController;
import com.moengage.inapp.internal.repository.InAppRepository;

import java.util.Iterator;

/**
 * Queries the server for the in-app campaigns targeted to the user when a sync is due
 * and stores them.
 */
public class FetchMetaTask extends BaseTask {

    public FetchMetaTask(Context context) {
        super(context);
    }

    @Override
    public boolean isUnique() {
        return true;
    }

    @Override
    public String getTaskTag() {
        return "FETCH_IN_APP_META_TASK";
    }

    /**
     * Runs the campaign meta sync.
     *
     * @return {@link TaskResult} containing the success status of completing the task.
     */
    @Override
    public TaskResult execute() {
        try {
            Logger.verbose("InApp_5.0.01_FetchMetaTask execute() : Fetching InApp Meta");

            CampaignSelector selector = new CampaignSelector();
            InAppRepository repository = InAppInstanceProvider.getInstance().getRepository(context);
            InAppController controller = InAppController.getInstance();

            // result is the BaseTask field; when no sync is needed it is returned without
            // setIsSuccess being called.
            if (!selector.isServerSyncRequired(repository.storage.getLastDelayTime(), CoreUtils.currentMillis(), repository.storage.getLastSyncTime(), controller.isInAppSynced())) {
                Logger.verbose("InApp_5.0.01_FetchMetaTask execute() : Serve sync not required. Next Sync will happen at: " + CoreUtils.formatTime(repository.storage.getLastDelayTime()));
                return result;
            }

            boolean isSyncComplete = repository.fetchCampaignMeta();
            if (isSyncComplete) {
                // Caches are cleared before sync() so the repository cache is rebuilt from the
                // newly saved campaigns.
                repository.storage.resetStorage();
                repository.sync();
                controller.onSyncSuccess(context);
                // Pending events are replayed only after onSyncSuccess, so they are matched
                // against the fresh campaigns.
                Iterator<TrackedEvent> trackedEventIterator = controller.getPendingEvents().iterator();
                while (trackedEventIterator.hasNext()) {
                    controller.processPendingEvent(context, trackedEventIterator.next());
                }
            }

            // Runs on failure too, so events queued before a failed sync are dropped without being
            // processed.
            controller.clearPendingEvents();

            // If an exception is thrown before this line, result keeps whatever state it already
            // had.
            result.setIsSuccess(isSyncComplete);
            Logger.verbose("InApp_5.0.01_FetchMetaTask execute() : Task Complete");
        } catch (Exception e) {
            Logger.errorWithThrowable("InApp_5.0.01_FetchMetaTask execute() : Exception ", e);
        }
        return result;
    }
}
