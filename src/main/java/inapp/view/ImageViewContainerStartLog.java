/*
 * Produces, when invoke() is called, the log text announcing that the resizable image view's
 * container is about to be built, from the engine's tag and a fixed suffix.
 */
package inapp.view;

import kotlin.jvm.functions.Function0;
import runtime.Lambda;

public final class ImageViewContainerStartLog extends Lambda implements Function0 {
    public final InAppViewEngine engine;

    public ImageViewContainerStartLog(InAppViewEngine viewEngine) {
        super(0);
        this.engine = viewEngine;
    }

    @Override
    public Object invoke() {
        return androidx.work.p_2.c(new StringBuilder(), engine.tag,
                " createContainerForResizeableImageView() : will create image view");
    }
}
