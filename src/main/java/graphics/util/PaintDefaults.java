package graphics.util;

import android.graphics.PointF;

/**
 * Shared drawing defaults of the paint helpers: the origin point.
 */
public final class PaintDefaults {
    private PaintDefaults() {
    }

    public static final PointF origin = new PointF(0f, 0f);
}
