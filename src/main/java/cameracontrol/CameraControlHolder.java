package cameracontrol;

import java.util.ArrayList;
import java.util.List;

/** Holds the camera control's listener for the capture in progress, if any. */
public class CameraControlHolder {
    private volatile CaptureListener listener;

    public void setListener(CaptureListener value) {
        listener = value;
    }

    public CaptureListener currentListener() {
        return listener;
    }

    /** A capture's listener, which keeps the results it saw until cleared. */
    public static class CaptureListener {
        public final List<Object> results = new ArrayList<>();

        public void clearCache() {
            results.clear();
        }
    }
}
