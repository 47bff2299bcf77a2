/*
 * Holds an engine and a campaign dimension and, when invoked, returns the full-screen dimension
 * log text, reading the engine's tag at that moment rather than at construction.
 */
package inapp.view;

import kotlin.jvm.functions.Function0;
import model.CampaignDimension;
import runtime.Lambda;

public final class PrimaryContainerFullScreenLog extends Lambda implements Function0 {
    public final InAppViewEngine engine;
    public final CampaignDimension dimension;

    public PrimaryContainerFullScreenLog(InAppViewEngine viewEngine, CampaignDimension dimension) {
        super(0);
        this.engine = viewEngine;
        this.dimension = dimension;
    }

    @Override
    public Object invoke() {
        return engine.tag + " setPrimaryContainerDimensions() : fullScreen dimension: " + dimension;
    }
}
