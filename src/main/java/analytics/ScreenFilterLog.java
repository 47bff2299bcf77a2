/*
 * Builds a getWhiteListedScreenNames log line about filtering screen names, prefixed with the
 * logTag of the ScreenNameTracker captured at construction.
 */
package analytics;

import androidx.work.StringBuilders;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

public final class ScreenFilterLog extends Lambda implements Function0 {
    public final ScreenNameTracker this$0;

    public ScreenFilterLog(ScreenNameTracker screenNameTracker) {
        super(0);
        this.this$0 = screenNameTracker;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // logTag is read on each invoke, not when the object is built.
        return StringBuilders.appendAndBuild(new StringBuilder(), this.this$0.logTag, " getWhiteListedScreenNames(): Filtering Screen Names");
    }
}
