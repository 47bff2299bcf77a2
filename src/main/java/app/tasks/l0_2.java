package app.tasks;

/** CameraX's Camera2 capture pipeline under its R8 name. */
public final class l0_2 {
    private l0_2() {
    }

    /** The auto-exposure precapture task: {@code a.h} its focus control, {@code b.b} whether it triggered. */
    public static final class a_2 {
        public Owner a;
        public Flag b;
    }

    public static final class Owner {
        public b2_2 h;
    }

    public static final class Flag {
        public boolean b;
    }
}
