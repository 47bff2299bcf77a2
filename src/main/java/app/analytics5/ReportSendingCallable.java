/*
 * Callable that, when its flag is set, builds a v_2 from the Crashlytics core and the
 * data-collection object and runs it through m0_2 on the core's l executor with a fresh completion
 * source.
 */
package app.analytics5;

import com.google.android.gms.tasks.TaskCompletionSource;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;

import gd.e_2;
import zc.m0_2;
import zc.n0_2;
import zc.v_2;
import zc.x;

public final class ReportSendingCallable implements Callable {
    public final boolean shouldSend;

    public final x crashlytics;
    public final e_2 dataCollection;

    public ReportSendingCallable(boolean shouldSend, x controller, e_2 dataCollection) {
        this.shouldSend = shouldSend;
        this.crashlytics = controller;
        this.dataCollection = dataCollection;
    }

    @Override
    public final Object call() throws Exception {
        // With the flag clear, nothing runs.
        if (shouldSend) {
            v_2 reportSender = new v_2(crashlytics, dataCollection);
            ExecutorService executor = n0_2.a;

            TaskCompletionSource taskCompletionSource = new TaskCompletionSource();
            crashlytics.l.execute(new m0_2(reportSender, taskCompletionSource));
            // The task is obtained but not waited on, so call() returns null as soon as the work
            // is queued.
            taskCompletionSource.getTask();
        }

        return null;
    }
}
