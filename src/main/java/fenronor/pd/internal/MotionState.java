package fenronor.pd.internal;

import fenronor.pd.service.util.Point;

import java.util.ArrayList;
import java.util.List;

/** When the phone last moved, as sleep detection reads it; the places nearby and the sleeps detected. */
public final class MotionState {
    public long lastMotionTime;
    public int poiCount;
    public final List<Point> poiData = new ArrayList<>();
    public int sleepCount;
}
