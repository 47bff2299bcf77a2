/*
 * Builds the trackEvent log prefix by joining the tag of the AnalyticsTracker captured at
 * construction with fixed text through StringBuilders.appendAndBuild.
 */
package analytics;

import androidx.work.StringBuilders;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

public final class TrackEventLog extends Lambda implements Function0 {
    public final AnalyticsTracker this$0;

    public TrackEventLog(AnalyticsTracker analyticsTracker) {
        super(0);
        this.this$0 = analyticsTracker;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        return StringBuilders.appendAndBuild(new StringBuilder(), this.this$0.tag, " trackEvent() : ");
    }
}
