/*
 * Holds the current set of trigger event names in memory. The set is replaced as a whole by
 * setTriggerEvents, never edited, which RttRepository does after each successful sync.
 */
package com.moengage.rtt.internal.campaign;

import g.h.b0;

import kotlin.jvm.internal.Intrinsics;

import java.util.Set;

public final class TriggerEventCache {
    private Set<String> triggerEvents = b0.b();

    public final Set<String> getTriggerEvents() {
        return this.triggerEvents;
    }

    public final void setTriggerEvents(Set<String> triggerEvents) {
        Intrinsics.checkNotNullParameter(triggerEvents, "<set-?>");
        this.triggerEvents = triggerEvents;
    }
}
