package androidx.camera.view;

import android.view.SurfaceView;

/** CameraX's surface-view preview under its R8 name: {@code e} its view, {@code f} the surface's request state. */
public class d_2 {
    public final SurfaceView e;
    public final c_2 f;

    public d_2(SurfaceView view) {
        this.e = view;
        this.f = new c_2(this);
    }
}
