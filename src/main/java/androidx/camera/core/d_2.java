package androidx.camera.core;

/** CameraX's captured image under its R8 name: the image a capture delivers. */
public class d_2 {
    public final Object image;

    public d_2(Object image) {
        this.image = image;
    }
}
