package f1;

import androidx.media3.common.MediaItem;
import com.google.common.util.concurrent.AsyncFunction;
import com.google.common.util.concurrent.ListenableFuture;
import java.util.List;

/**
 * media3's session stub step under its R8 name: once a controller's media items are resolved,
 * hands them to the session's player unless the session is released, and answers success.
 */
public final class c_2 implements AsyncFunction<Object, Object> {
    private final y5.w2_2 session;
    private final y5.r2_2.e_2 controller;
    private final app.async.l4_2.c_2 task;

    public c_2(y5.w2_2 session, y5.r2_2.e_2 controller, app.async.l4_2.c_2 task) {
        this.session = session;
        this.controller = controller;
        this.task = task;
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
