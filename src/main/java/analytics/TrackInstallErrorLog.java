/*
 * Builds the trackInstallOrUpdate log prefix from the captured AnalyticsTracker's tag, which is
 * read each time invoke runs rather than when the object is built.
 */
package analytics;

import androidx.work.StringBuilders;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

public final class TrackInstallErrorLog extends Lambda implements Function0 {
    public final AnalyticsTracker this$0;

    public TrackInstallErrorLog(AnalyticsTracker analyticsTracker) {
        super(0);
        this.this$0 = analyticsTracker;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        return StringBuilders.appendAndBuild(new StringBuilder(), this.this$0.tag, " trackInstallOrUpdate() : ");
    }
}
