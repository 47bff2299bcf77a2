package j0;

import android.hardware.camera2.CaptureRequest;

/** CameraX's Camera2 options under their R8 name: {@code K} the option for a capture request key. */
public class a_2 {
    public final u0.j1_2 config;

    public a_2(u0.j1_2 config) {
        this.config = config;
    }

    public static Object K(CaptureRequest.Key<?> key) {
        return "camera2.captureRequest.option." + key.getName();
    }
}
