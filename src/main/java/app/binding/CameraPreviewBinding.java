package app.binding;

import android.widget.FrameLayout;

import androidx.camera.view.PreviewView;

/**
 * Plain holder for the three camera views; it does no inflation or dirty tracking.
 */
public final class CameraPreviewBinding {
    public final FrameLayout cameraContainer;
    public final FrameLayout overlayContainer;
    public final PreviewView previewView;

    /**
     * Argument order sets which FrameLayout becomes the camera container and which the overlay;
     * swapping them swaps the roles.
     */
    public CameraPreviewBinding(FrameLayout frameLayout, FrameLayout frameLayout2, PreviewView previewView2) {
        this.cameraContainer = frameLayout;
        this.overlayContainer = frameLayout2;
        this.previewView = previewView2;
    }
}
