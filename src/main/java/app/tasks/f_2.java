package app.tasks;

/** A camera step under its R8 name: kind 1 answers whether the camera's metering repeat is attached. */
public final class f_2 implements Runnable {
    private final int kind;
    private final d0_2 camera;
    private final k1.b_2.a_2<Object> completer;

    public f_2(int kind, d0_2 camera, k1.b_2.a_2<Object> completer) {
        this.kind = kind;
        this.camera = camera;
        this.completer = completer;
    }

    @Override
    public void run() {
        completer.b(camera.meteringRepeatingAttached);
    }
}
