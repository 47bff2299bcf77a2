/*
 * Holds the three views of the camera_preview layout, found once by inflate so callers need not
 * look them up again.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.camera.view.PreviewView;

import com.ixtania.myplay.activity.R;

public final class CameraPreviewBinding {
    public final FrameLayout cameraContainer;
    public final FrameLayout overlayContainer;
    public final PreviewView previewView;

    public CameraPreviewBinding(FrameLayout frameLayout, FrameLayout frameLayout2, PreviewView previewView2) {
        this.cameraContainer = frameLayout;
        this.overlayContainer = frameLayout2;
        this.previewView = previewView2;
    }

    /** The scanner's camera screen (layout camera_preview). */
    public static CameraPreviewBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attach) {
        // With attach true, LayoutInflater returns parent rather than the inflated root, so the
        // FrameLayout cast and both lookups then run on parent.
        View root = inflater.inflate(R.layout.camera_preview, parent, attach);
        return new CameraPreviewBinding((FrameLayout) root, root.findViewById(R.id.overlayContainer), root.findViewById(R.id.previewView));
    }

    /**
     * The container is the view inflate cast to FrameLayout, so this is the binding's root.
     */
    public FrameLayout getRoot() {
        return cameraContainer;
    }
}
