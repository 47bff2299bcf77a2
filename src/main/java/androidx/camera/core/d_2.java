package androidx.camera.core;

/** CameraX's captured image under its R8 name: the image a capture delivers. */
public class d_2 {
    public final Object image;

    public d_2(Object image) {
        this.image = image;
    }

    /** Closes the image (its buffer goes back to the camera's reader). */
    public void close() {
        if (image instanceof AutoCloseable) {
            try {
                ((AutoCloseable) image).close();
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        }
    }
}
