/*
 * Produces, when invoke() is called, the log text for the start of showing the media controller,
 * from the stored engine's tag and a fixed suffix.
 */
package inapp.view;

import kotlin.jvm.functions.Function0;
import runtime.Lambda;

public final class ShowMediaControllerBeginLog extends Lambda implements Function0 {
    public final InAppViewEngine engine;

    public ShowMediaControllerBeginLog(InAppViewEngine inAppViewEngine) {
        super(0);
        this.engine = inAppViewEngine;
    }

    @Override
    public Object invoke() {
        return androidx.work.p_2.c(new StringBuilder(),
                engine.tag, " showMediaController(): ");
    }
}
