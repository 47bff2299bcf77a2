package v0;

import android.os.Looper;

/** CameraX's thread checks under their R8 name: {@code a()} fails off the main thread. */
public final class n_2 {
    private n_2() {
    }

    public static void a() {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            throw new IllegalStateException("Not in application's main thread");
        }
    }
}
