package x0;

import com.google.common.util.concurrent.AsyncFunction;
import com.google.common.util.concurrent.ForwardingListenableFuture;
import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;

import java.util.concurrent.Executor;

/** CameraX's FutureChain under its R8 name: {@code a} starts a chain, {@code c} transforms it asynchronously. */
public final class d_2<V> extends ForwardingListenableFuture.SimpleForwardingListenableFuture<V> {
    private d_2(ListenableFuture<V> delegate) {
        super(delegate);
    }

    public static <V> d_2<V> a(ListenableFuture<V> future) {
        return new d_2<>(future);
    }

    public <T> d_2<T> c(AsyncFunction<? super V, T> function, Executor executor) {
        return new d_2<>(Futures.transformAsync(this, function, executor));
    }
}
