/*
 * Builds a trackWhitelistedEventIfRequired log line saying the named event cannot be tracked
 * because it is not whitelisted, using the captured tracker's tag.
 */
package analytics;

import androidx.work.StringBuilders;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

public final class TrackWhitelistLog extends Lambda implements Function0 {
    public final AnalyticsTracker this$0;
    public final String $eventName;

    public TrackWhitelistLog(AnalyticsTracker analyticsTracker, String str) {
        super(0);
        this.this$0 = analyticsTracker;
        this.$eventName = str;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Tag and fixed text go through plain StringBuilder appends, then appendAndBuild adds the
        // event name and the closing phrase.
        return StringBuilders.appendAndBuild(new StringBuilder().append(this.this$0.tag)
                .append(" trackWhitelistedEventIfRequired() : Cannot track event "), this.$eventName, ", not whitelisted.");
    }
}
