package androidx.camera.view;

import androidx.camera.core.SurfaceRequest;

import camera.preview.SurfaceReleaseListener;

/**
 * The package-private state of camera-view's TextureViewImplementation (its surface request, the
 * request's release future and its not-in-use listener) for the runnable that clears them
 * (DispatchRunnable2 kind 4), which stands outside this package.
 */
public final class TextureViewRequests {
    private TextureViewRequests() {}

    public static SurfaceRequest getSurfaceRequest(Object implementation) {
        return ((TextureViewImplementation) implementation).mSurfaceRequest;
    }

    public static void clearSurfaceRequest(Object implementation) {
        TextureViewImplementation view = (TextureViewImplementation) implementation;
        view.mSurfaceRequest = null;
        view.mSurfaceReleaseFuture = null;
    }

    public static SurfaceReleaseListener getOnSurfaceNotInUseListener(Object implementation) {
        PreviewViewImplementation.OnSurfaceNotInUseListener listener =
                ((TextureViewImplementation) implementation).mOnSurfaceNotInUseListener;
        return listener == null ? null : listener::onSurfaceNotInUse;
    }

    public static void clearOnSurfaceNotInUseListener(Object implementation) {
        ((TextureViewImplementation) implementation).mOnSurfaceNotInUseListener = null;
    }
}
