package f1;

import com.google.common.util.concurrent.FutureCallback;

import java.util.List;

/**
 * CameraX's preview stream observer's end of the first-frame wait under its R8 name (o_2 kind 3):
 * either way the wait is no longer pending; on a failure the surfaces it waited on are let go.
 */
public final class d_2 implements FutureCallback<Object> {
    private final androidx.camera.view.a_2 streamObserver;
    private final List<Object> surfaces;
    private final Object camera;

    public d_2(androidx.camera.view.a_2 streamObserver, List<Object> surfaces, Object camera) {
        this.streamObserver = streamObserver;
        this.surfaces = surfaces;
        this.camera = camera;
    }

    @Override
    public void onSuccess(Object result) {
        streamObserver.e = null;
    }

    @Override
    public void onFailure(Throwable t) {
        streamObserver.e = null;
        surfaces.clear();
    }
}
