package o0;

import android.hardware.camera2.CameraCharacteristics;

/** camera2 interop's characteristics source under its R8 name. */
public interface c_2 {
    void f();

    <T> T m(CameraCharacteristics.Key<T> key);
}
