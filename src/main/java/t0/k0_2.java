package t0;

/**
 * CameraX's TakePictureRequest under its R8 name: its in-memory callback {@code d()} or its on-disk
 * callback {@code f()}, one of the two; a callback's {@code a()} is told the capture started.
 */
public class k0_2 {
    /** A capture's callback; {@code a()} the capture started. */
    public interface Callback {
        void a();
    }

    private final Callback inMemory;
    private final Callback onDisk;

    public k0_2(Callback inMemory, Callback onDisk) {
        this.inMemory = inMemory;
        this.onDisk = onDisk;
    }

    public Callback d() {
        return inMemory;
    }

    public Callback f() {
        return onDisk;
    }

    /** Where the request's results are delivered (the main thread unless set). */
    public java.util.concurrent.Executor callbackExecutor = androidx.core.content.ContextCompat.getMainExecutor(
            com.ixtania.music.IxtaniaMusicApp.getInstance());

    public java.util.concurrent.Executor getCallbackExecutor() {
        return callbackExecutor;
    }
}
