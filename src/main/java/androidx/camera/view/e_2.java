package androidx.camera.view;

import java.util.concurrent.atomic.AtomicReference;

/** CameraX's texture view implementation under its R8 name: {@code k} the completer of the next frame. */
public class e_2 {
    public final AtomicReference<k1.b_2.a_2<Object>> k = new AtomicReference<>();
}
