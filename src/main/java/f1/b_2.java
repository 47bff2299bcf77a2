package f1;

import com.google.common.util.concurrent.AsyncFunction;
import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;

/**
 * CameraX's preview stream observer's next step under its R8 name (o_2 kind 3): the wait for the
 * preview's next frame, which no preview implementation reports here, so it is done at once.
 */
public final class b_2 implements AsyncFunction<Object, Object> {
    private final androidx.camera.view.a_2 streamObserver;

    public b_2(androidx.camera.view.a_2 streamObserver) {
        this.streamObserver = streamObserver;
    }

    @Override
    public ListenableFuture<Object> apply(Object input) {
        return Futures.immediateFuture(null);
    }
}
