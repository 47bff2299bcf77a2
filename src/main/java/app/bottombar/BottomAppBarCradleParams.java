/*
 * Holds the horizontal and vertical offsets, margin and corner radius as edge-treatment values,
 * with no methods of its own.
 */
package app.bottombar;

import com.google.android.material.shape.EdgeTreatment;

public final class BottomAppBarCradleParams extends EdgeTreatment implements Cloneable {
    public float horizontalOffset;
    public float verticalOffset;

    public float cradleMargin;
    public float cornerRadius;
}
