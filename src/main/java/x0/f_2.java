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

    /** Futures.transform under its R8 name. */
    public static <I, O> ListenableFuture<O> f(ListenableFuture<I> input, com.google.common.base.Function<? super I, ? extends O> function, Executor executor) {
        return com.google.common.util.concurrent.Futures.transform(input, function, executor);
    }

    /** The listener that hands a done future's value or failure to its callback (Futures' CallbackListener). */
    public static final class b_2<V> implements Runnable {
        private final java.util.concurrent.Future<V> future;
        private final com.google.common.util.concurrent.FutureCallback<? super V> callback;

        public b_2(java.util.concurrent.Future<V> future, com.google.common.util.concurrent.FutureCallback<? super V> callback) {
            this.future = future;
            this.callback = callback;
        }

        @Override
        public void run() {
            V value;
            try {
                value = com.google.common.util.concurrent.Futures.getDone(future);
            } catch (ExecutionException e) {
                callback.onFailure(e.getCause());
                return;
            } catch (RuntimeException | Error e) {
                callback.onFailure(e);
                return;
            }
            callback.onSuccess(value);
        }
    }
}
