/*
 * Produces, only when invoke() is called, the completion log text for resizable-nudge
 * background-image handling, built from the stored engine's tag and a fixed suffix.
 */
package inapp.view;

import kotlin.jvm.functions.Function0;
import runtime.Lambda;

public final class BgImageNudgeCompletedLog extends Lambda implements Function0 {
    public final InAppViewEngine engine;

    public BgImageNudgeCompletedLog(InAppViewEngine viewEngine) {
        super(0);
        this.engine = viewEngine;
    }

    @Override
    public Object invoke() {
        return androidx.work.p_2.c(new StringBuilder(), engine.tag,
                " handleBackgroundImageForResizeableNudge() : completed");
    }
}
