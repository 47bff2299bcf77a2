package fenronor.pd.service.poi;

/** A point of interest the user enters or leaves, as PoiListener hands it on. */
public class POI {
}
