/*
 * Turns POI listener callbacks into broker events. Entering posts POI_ENTER with the reported
 * confidence and the POI. Exiting posts POI_EXIT with a fixed confidence of 1.0, so both events
 * share the same argument layout.
 */
package fenronor.pd.service;

import fenronor.pd.internal.EventManager;
import fenronor.pd.internal.PoiListener;
import fenronor.pd.service.poi.POI;
import fenronor.pd.service.userstate.EventSource;

public final class MobilityService$19 implements PoiListener {
    private MobilityService this$0;

    MobilityService$19(MobilityService service) {
        this.this$0 = service;
    }

    @Override
    public final void onPoiEnter(POI poi, float confidence) {
        EventManager events = this.this$0.eventManager;
        EventSource source = EventSource.POI_ENTER;
        Object[] args = {confidence, poi};
        events.broker.post(source, args);
    }

    @Override
    public final void onPoiExit(POI poi) {
        EventManager events = this.this$0.eventManager;
        EventSource source = EventSource.POI_EXIT;
        // The argument order is float first and POI second, matching onPoiEnter, so consumers can
        // read both events the same way.
        Object[] args = {1.0F, poi};
        events.broker.post(source, args);
    }
}
