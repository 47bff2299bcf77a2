package jc;

import com.google.common.util.concurrent.ForwardingListenableFuture;
import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;

/** Guava's Futures under its R8 name: {@code h} an already completed future. */
public final class i_2 {
    private i_2() {
    }

    public static <V> n_2<V> h(V value) {
        return wrap(Futures.immediateFuture(value));
    }

    /** Guava's future under the R8 future type. */
    public static <V> n_2<V> wrap(ListenableFuture<V> future) {
        return new Wrapped<>(future);
    }

    private static final class Wrapped<V> extends ForwardingListenableFuture.SimpleForwardingListenableFuture<V>
            implements n_2<V> {
        Wrapped(ListenableFuture<V> future) {
            super(future);
        }
    }

    /** Futures.getDone under its R8 name: a done future's value. */
    public static <V> V g(java.util.concurrent.Future<V> future) throws java.util.concurrent.ExecutionException {
        return com.google.common.util.concurrent.Futures.getDone(future);
    }
}
