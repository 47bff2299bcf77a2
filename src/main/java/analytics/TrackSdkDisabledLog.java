/*
 * Builds the trackInstallOrUpdate log line for the case the text names as sdk disabled or user not
 * registered, prefixed with the captured AnalyticsTracker's tag.
 */
package analytics;

import androidx.work.StringBuilders;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

public final class TrackSdkDisabledLog extends Lambda implements Function0 {
    public final AnalyticsTracker this$0;

    public TrackSdkDisabledLog(AnalyticsTracker analyticsTracker) {
        super(0);
        this.this$0 = analyticsTracker;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        return StringBuilders.appendAndBuild(new StringBuilder(), this.this$0.tag,
                " trackInstallOrUpdate() : sdk disabled or user not registered.");
    }
}
