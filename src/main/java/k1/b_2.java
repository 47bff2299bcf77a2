package k1;

import androidx.concurrent.futures.CallbackToFutureAdapter;

import com.google.common.util.concurrent.ListenableFuture;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import futures.CallbackFutures;

/** androidx's CallbackToFutureAdapter under its R8 name. */
public final class b_2 {
    private b_2() {
    }

    /** The completer a resolver finishes: {@code c} fails the future. */
    public static final class a_2<T> {
        private final CallbackToFutureAdapter.Completer<T> completer;

        public a_2(CallbackToFutureAdapter.Completer<T> completer) {
            this.completer = completer;
        }

        public boolean b(T value) {
            return completer.set(value);
        }

        public boolean c(Throwable error) {
            return completer.setException(error);
        }
    }

    /** Attaches the completer to the work that finishes it; answers a label for the future. */
    public interface c_2<T> {
        Object attachCompleter(a_2<T> completer) throws Exception;
    }

    /** getFuture: the future that the resolver's completer finishes. */
    public static d_2 a(CallbackFutures.Resolver resolver) {
        return new d_2(CallbackToFutureAdapter.getFuture(
                completer -> resolver.attachCompleter(new CallbackFutures.Completer(completer))));
    }

    /** The future getFuture answers. */
    public static final class d_2 implements ListenableFuture<Object> {
        private final ListenableFuture<Object> future;

        d_2(ListenableFuture<Object> future) {
            this.future = future;
        }

        @Override
        public void addListener(Runnable listener, Executor executor) {
            future.addListener(listener, executor);
        }

        @Override
        public boolean cancel(boolean mayInterruptIfRunning) {
            return future.cancel(mayInterruptIfRunning);
        }

        @Override
        public boolean isCancelled() {
            return future.isCancelled();
        }

        @Override
        public boolean isDone() {
            return future.isDone();
        }

        @Override
        public Object get() throws InterruptedException, ExecutionException {
            return future.get();
        }

        @Override
        public Object get(long timeout, TimeUnit unit) throws InterruptedException, ExecutionException, TimeoutException {
            return future.get(timeout, unit);
        }
    }
}
