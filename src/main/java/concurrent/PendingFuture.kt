package concurrent

/** Guava's ListenableFuture under the name the session runnables take it by. */
typealias PendingFuture<V> = com.google.common.util.concurrent.ListenableFuture<V>
