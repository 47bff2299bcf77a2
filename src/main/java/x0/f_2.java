package x0;

import com.google.common.util.concurrent.ListenableFuture;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;

/** CameraX's Futures under its R8 name: {@code e} passes a future's outcome to a completer. */
public final class f_2 {
    private f_2() {
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public static void e(boolean propagateCancellation, ListenableFuture<?> future, k1.b_2.a_2 completer, Executor executor) {
        future.addListener(() -> {
            try {
                completer.b(future.get());
            } catch (ExecutionException e) {
                completer.c(e.getCause());
            } catch (Exception e) {
                completer.c(e);
            }
        }, executor);
    }
}
