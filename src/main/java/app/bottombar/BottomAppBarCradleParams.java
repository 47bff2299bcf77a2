package app.bottombar;

/**
 * Four public mutable floats. Nothing here enforces a range, so callers must keep them consistent.
 */
public final class BottomAppBarCradleParams extends rb.f_2 implements Cloneable {
    public float horizontalOffset;
    public float verticalOffset;

    public float cradleMargin;
    public float cornerRadius;
}
