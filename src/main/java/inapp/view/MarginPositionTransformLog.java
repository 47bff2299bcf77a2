/*
 * Captures an engine and an in-app position and, when invoked, returns the margin-transform log
 * text: the engine's tag followed by the position, with a null position printed as null.
 */
package inapp.view;

import kotlin.jvm.functions.Function0;
import position.InAppPosition;
import runtime.Lambda;

public final class MarginPositionTransformLog extends Lambda implements Function0 {
    public final InAppViewEngine engine;
    public final InAppPosition position;

    public MarginPositionTransformLog(InAppViewEngine viewEngine, InAppPosition position) {
        super(0);
        this.engine = viewEngine;
        this.position = position;
    }

    @Override
    public Object invoke() {
        return engine.tag + " transformMarginForInAppPosition() : Position: " + position;
    }
}
