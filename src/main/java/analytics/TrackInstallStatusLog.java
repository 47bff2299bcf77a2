/*
 * Builds a trackInstallOrUpdate log line holding the captured AnalyticsTracker's tag and the
 * InstallKind given at construction.
 */
package analytics;

import account.InstallKind;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

public final class TrackInstallStatusLog extends Lambda implements Function0 {
    public final AnalyticsTracker this$0;
    public final InstallKind $status;

    public TrackInstallStatusLog(AnalyticsTracker analyticsTracker, InstallKind installKind) {
        super(0);
        this.this$0 = analyticsTracker;
        this.$status = installKind;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Plain concatenation renders the status through its toString, and a null tag or status
        // prints as null.
        return this.this$0.tag + " trackInstallOrUpdate() : Status: " + this.$status;
    }
}
