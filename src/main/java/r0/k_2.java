package r0;

/** CameraX's camera control under its R8 name. */
public final class k_2 {
    private k_2() {
    }

    /** The operation was cancelled (the camera is not active). */
    public static final class a_2 extends Exception {
        public a_2(String message) {
            super(message);
        }
    }
}
