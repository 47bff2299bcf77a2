/*
 * Builds a getWhiteListedScreenNames log line saying no screen names will be tracked, prefixed
 * with the captured ScreenNameTracker's logTag.
 */
package analytics;

import androidx.work.StringBuilders;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

public final class ScreenNoneLog extends Lambda implements Function0 {
    public final ScreenNameTracker this$0;

    public ScreenNoneLog(ScreenNameTracker screenNameTracker) {
        super(0);
        this.this$0 = screenNameTracker;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // StringBuilders.appendAndBuild joins the tag and fixed text, and the tag is read at each
        // invoke.
        return StringBuilders.appendAndBuild(new StringBuilder(), this.this$0.logTag, " getWhiteListedScreenNames(): No Screen names will be tracked.");
    }
}
