package fenronor.pd.internal;

import fenronor.pd.service.poi.POI;

/** Told when the user enters or leaves a point of interest. */
public interface PoiListener {
    void onPoiEnter(POI poi, float confidence);

    void onPoiExit(POI poi);
}
