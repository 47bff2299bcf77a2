package fenronor.pd.internal;

import fenronor.pd.service.util.Point;

import java.util.LinkedHashSet;
import java.util.List;

/** Keeps the nearby places list fresh: each place once. */
public final class ResourceHelper {
    private ResourceHelper() {
    }

    public static void refresh(List<Point> places) {
        LinkedHashSet<String> seen = new LinkedHashSet<>();
        places.removeIf(place -> !seen.add(place.latitude + "," + place.longitude));
    }
}
