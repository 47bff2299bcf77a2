/*
 * Builds the getBackgroundSyncInterval log line from the EventTiming given to the constructor.
 */
package analytics;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;
import rp.EventTiming;

public final class SyncIntervalLog extends Lambda implements Function0 {
    public final EventTiming $config;

    public SyncIntervalLog(EventTiming eventTiming) {
        super(0);
        this.$config = eventTiming;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // interval is read only when invoke runs, so a null config throws NullPointerException
        // here.
        return "Core_DataUtils getBackgroundSyncInterval() : Sync Interval: " + this.$config.interval;
    }
}
