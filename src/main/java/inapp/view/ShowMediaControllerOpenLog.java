/*
 * Produces the same text as ShowMediaControllerBeginLog: the engine's tag and the
 * showMediaController prefix with no extra detail, built when invoke() runs.
 */
package inapp.view;

import kotlin.jvm.functions.Function0;
import runtime.Lambda;

public final class ShowMediaControllerOpenLog extends Lambda implements Function0 {
    public final InAppViewEngine engine;

    public ShowMediaControllerOpenLog(InAppViewEngine inAppViewEngine) {
        super(0);
        this.engine = inAppViewEngine;
    }

    @Override
    public Object invoke() {
        return androidx.work.p_2.c(new StringBuilder(),
                engine.tag, " showMediaController(): ");
    }
}
