// Stands in for the MoEngage core's scheduled job (core module, not served): the job a background
// task runs for, told through its callback when the task is done.
package com.moengage.core.manager.model;

public final class JobTask {
    public final Callback callback;

    public JobTask(Callback callback) {
        this.callback = callback;
    }

    public interface Callback {
        void jobComplete(JobTask jobTask);
    }
}
