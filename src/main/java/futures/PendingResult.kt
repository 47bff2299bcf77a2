package futures

/** Guava's ListenableFuture under the name the session runnables take it by. */
typealias PendingResult<V> = com.google.common.util.concurrent.ListenableFuture<V>
