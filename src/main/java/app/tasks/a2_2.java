package app.tasks;

/** CameraX's capture callback under its R8 name: completes the precapture future when the capture ends. */
public class a2_2 {
    public final k1.b_2.a_2<Object> completer;

    public a2_2(k1.b_2.a_2<Object> completer) {
        this.completer = completer;
    }

    public void onCaptureCompleted() {
        completer.b(null);
    }
}
