package app.tasks;

import java.util.List;

/** CameraX's focus/metering control under its R8 name: {@code d} whether the camera is active, {@code e} its template, {@code a} the camera control that sends requests. */
public class b2_2 {
    public boolean d;
    public int e;
    public Control a;

    /** Sends capture requests ({@code s}). */
    public interface Control {
        void s(List<u0.f0_2> requests);
    }
}
