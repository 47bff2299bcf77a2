/*
 * Produces, when invoke() is called, the completion log text for building the resizable image
 * view's container, from the stored engine's tag and a fixed suffix.
 */
package inapp.view;

import kotlin.jvm.functions.Function0;
import runtime.Lambda;

public final class ImageViewContainerCompletedLog extends Lambda implements Function0 {
    public final InAppViewEngine engine;

    public ImageViewContainerCompletedLog(InAppViewEngine viewEngine) {
        super(0);
        this.engine = viewEngine;
    }

    @Override
    public Object invoke() {
        return androidx.work.p_2.c(new StringBuilder(), engine.tag,
                " createContainerForResizeableImageView() : completed");
    }
}
