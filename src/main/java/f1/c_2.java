package f1;

import androidx.media3.common.MediaItem;
import com.google.common.util.concurrent.AsyncFunction;
import com.google.common.util.concurrent.ListenableFuture;
import java.util.List;

/**
 * R8's merged lambda class of this package: media3's session stub step (once a controller's media
 * items are resolved, hands them to the session's player unless the session is released, and
 * answers success), and CameraX's preview stream observer's wait for the camera's first capture
 * (o_2 kind 3: a resolver; no capture callback reaches it here, so it resolves at once).
 */
public final class c_2 implements AsyncFunction<Object, Object>, futures.CallbackFutures.Resolver {
    private final y5.w2_2 session;
    private final y5.r2_2.e_2 controller;
    private final app.async.l4_2.c_2 task;
    private final androidx.camera.view.a_2 streamObserver;
    private final Object camera;
    private final List<Object> surfaces;

    public c_2(androidx.camera.view.a_2 streamObserver, Object camera, List<Object> surfaces) {
        this.session = null;
        this.controller = null;
        this.task = null;
        this.streamObserver = streamObserver;
        this.camera = camera;
        this.surfaces = surfaces;
    }

    @Override
    public Object attachCompleter(futures.CallbackFutures.Completer completer) {
        completer.set(null);
        return "waitForCaptureResult";
    }

    public c_2(y5.w2_2 session, y5.r2_2.e_2 controller, app.async.l4_2.c_2 task) {
        this.session = session;
        this.controller = controller;
        this.task = task;
        this.streamObserver = null;
        this.camera = null;
        this.surfaces = null;
    }

    @SuppressWarnings("unchecked")
    @Override
    public ListenableFuture<Object> apply(Object items) {
        if (!session.k()) {
            task.a(session.s, controller, (List<MediaItem>) items);
        }
        return (ListenableFuture<Object>) (ListenableFuture<?>) jc.i_2.h(new app.async.z4_2(0));
    }
}
