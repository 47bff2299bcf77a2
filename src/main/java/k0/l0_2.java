package k0;

import android.hardware.camera2.CaptureResult;
import android.hardware.camera2.TotalCaptureResult;

/** camera2's focus-metering control under its R8 name. */
public final class l0_2 {
    private l0_2() {
    }

    /** Whether the capture result finished a focus scan (with {@code locked}, a locked focus). */
    public static boolean a(TotalCaptureResult result, boolean locked) {
        Integer state = result.get(CaptureResult.CONTROL_AF_STATE);
        if (state == null) {
            return false;
        }
        if (locked) {
            return state == CaptureResult.CONTROL_AF_STATE_FOCUSED_LOCKED;
        }
        return state != CaptureResult.CONTROL_AF_STATE_ACTIVE_SCAN && state != CaptureResult.CONTROL_AF_STATE_PASSIVE_SCAN;
    }

    /** The control's result checks. */
    public static final class e_2 {
        private e_2() {
        }

        /** Checks a capture result. */
        public interface a_2 {
            boolean b(TotalCaptureResult partialResult);
        }
    }
}
