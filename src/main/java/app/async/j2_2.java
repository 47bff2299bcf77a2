package app.async;

import java.util.concurrent.Future;

/**
 * media3's session implementation under its R8 name: {@code D} is a finished future's result (null
 * when it failed or was cancelled), {@code z} hands a controller the media items it asked for.
 */
public class j2_2 {
    public static Object D(Future<?> future) {
        try {
            return future.isDone() && !future.isCancelled() ? future.get() : null;
        } catch (Exception e) {
            return null;
        }
    }

    public void z(r2_2.e_2 controller, p_2 result) {
        controller.results.add(result);
    }
}
