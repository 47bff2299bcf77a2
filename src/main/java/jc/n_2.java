package jc;

import com.google.common.util.concurrent.ListenableFuture;

/** Guava's ListenableFuture under its R8 name. */
public interface n_2<V> extends ListenableFuture<V> {
}
