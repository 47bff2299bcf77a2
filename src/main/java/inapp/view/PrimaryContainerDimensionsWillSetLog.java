/*
 * Produces, when invoke() is called, the log text saying that the nudge's primary container
 * dimensions are about to be set, from the engine's tag and a fixed suffix.
 */
package inapp.view;

import kotlin.jvm.functions.Function0;
import runtime.Lambda;

public final class PrimaryContainerDimensionsWillSetLog extends Lambda implements Function0 {
    public final InAppViewEngine engine;

    public PrimaryContainerDimensionsWillSetLog(InAppViewEngine viewEngine) {
        super(0);
        this.engine = viewEngine;
    }

    @Override
    public Object invoke() {
        return androidx.work.p_2.c(new StringBuilder(), engine.tag,
                " setPrimaryContainerDimensions() : will set primary container dimensions for nudges.");
    }
}
