package concurrent

/** Guava's SettableFuture under the name the session runnables set it by. */
typealias SettablePendingFuture<V> = com.google.common.util.concurrent.SettableFuture<V>
