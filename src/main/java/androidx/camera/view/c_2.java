package androidx.camera.view;

import android.util.Size;
import android.view.Surface;

/**
 * The surface-view preview's request state under its R8 name: {@code b} the request it serves,
 * {@code a} its size, {@code d} who is told when the surface is ready, {@code g} whether a request
 * is to be dropped, {@code f} whether the surface was handed over; {@code this$0} its preview.
 */
public class c_2 {
    public final d_2 this$0;
    public Size a;
    public cameracore.SurfaceRequest b;
    public a_2 d;
    public boolean f;
    public boolean g;

    public c_2(d_2 preview) {
        this.this$0 = preview;
    }

    /** Clears the request it served. */
    public void a() {
        b = null;
        a = null;
    }

    /** Hands the view's surface to the request if it is there and of the request's size. */
    public boolean b() {
        Surface surface = this$0.e.getHolder().getSurface();
        if (b == null || a == null || surface == null || !surface.isValid()) {
            return false;
        }
        b.completer.set(surface);
        f = true;
        if (d != null) {
            d.a();
        }
        return true;
    }

    /** Told once the surface was handed over. */
    public interface a_2 {
        void a();
    }
}
