/*
 * Builds the getPeriodicSyncInterval log line from the EventTiming handed to the constructor.
 */
package analytics;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;
import rp.EventTiming;

public final class PeriodicSyncIntervalLog extends Lambda implements Function0 {
    public final EventTiming $config;

    public PeriodicSyncIntervalLog(EventTiming eventTiming) {
        super(0);
        this.$config = eventTiming;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Reads $config.interval only when invoke runs, and a null config makes this line throw
        // NullPointerException.
        return "Core_DataUtils getPeriodicSyncInterval() : Sync Interval: " + this.$config.interval;
    }
}
