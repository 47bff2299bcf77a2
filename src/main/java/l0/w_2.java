package l0;

import android.hardware.camera2.CameraCharacteristics;

/** camera2's characteristics under their R8 name: {@code a} reads one. */
public class w_2 {
    private final CameraCharacteristics characteristics;

    public w_2(CameraCharacteristics characteristics) {
        this.characteristics = characteristics;
    }

    public <T> T a(CameraCharacteristics.Key<T> key) {
        return characteristics.get(key);
    }
}
