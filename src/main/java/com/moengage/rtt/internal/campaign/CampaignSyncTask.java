/*
 * Runs a background job that asks the RTT repository to sync campaigns with the server, then tells
 * the optional scheduler job that it has finished. The work happens in execute. Any exception from
 * the sync is caught and logged, so the finally block still reports completion. getTaskTag returns
 * a fixed tag and isUnique returns true; both are reported to the BaseTask machinery.
 */
package com.moengage.rtt.internal.campaign;

import android.content.Context;

import com.moengage.core.internal.executor.BaseTask;
import com.moengage.core.internal.executor.TaskResult;
import com.moengage.core.manager.logger.Logger2;
import com.moengage.core.manager.model.JobTask;
import com.moengage.rtt.internal.RttManager;

import kotlin.jvm.internal.Intrinsics;

public final class CampaignSyncTask extends BaseTask {
    private final String tag = "RTT_1.0.02_CampaignSyncTask";
    /**
     * May be null when the task is created without a scheduled job; in that case no completion
     * callback is sent.
     */
    private final JobTask jobTask;

    public CampaignSyncTask(Context context, JobTask jobTask) {
        super(context);
        Intrinsics.checkNotNullParameter(context, "context");
        this.jobTask = jobTask;
    }

    @Override
    public boolean isUnique() {
        return true;
    }

    @Override
    public String getTaskTag() {
        return "RTT_CAMPAIGN_SYNC";
    }

    @Override
    public TaskResult execute() {
        try {
            Logger2.log(tag + " execute() : Executing Task");
            // The repository is fetched from the shared RttManager singleton for this context, so
            // it is the same one other RTT code uses.
            RttManager rttManager = RttManager.INSTANCE;
            Context context = this.context;
            Intrinsics.checkNotNullExpressionValue(context, "context");
            // The job is reported complete whether or not the sync returns normally; an exception
            // is logged.
            rttManager.getRepository(context).syncCampaigns2();
            Logger2.log(tag + " execute() : Completed Task");
        } catch (Exception e) {
            Logger2.logError(tag + " execute() : ", e);
        } finally {
            JobTask jobTask = this.jobTask;
            if (jobTask != null) {
                jobTask.callback.jobComplete(jobTask);
            }
        }
        // Returns the result field inherited from BaseTask as it stands; nothing in this method
        // sets it, so it does not reflect whether the sync succeeded.
        TaskResult taskResult = this.result;
        Intrinsics.checkNotNullExpressionValue(taskResult, "taskResult");
        return taskResult;
    }
}
