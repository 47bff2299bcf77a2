/*
 * Produces, when invoke() is called, the opening log text for setting primary container
 * dimensions, from the stored engine's tag and a fixed suffix.
 */
package inapp.view;

import kotlin.jvm.functions.Function0;
import runtime.Lambda;

public final class PrimaryContainerDimensionsStartLog extends Lambda implements Function0 {
    public final InAppViewEngine engine;

    public PrimaryContainerDimensionsStartLog(InAppViewEngine viewEngine) {
        super(0);
        this.engine = viewEngine;
    }

    @Override
    public Object invoke() {
        return androidx.work.p_2.c(new StringBuilder(), engine.tag, " setPrimaryContainerDimensions() : ");
    }
}
