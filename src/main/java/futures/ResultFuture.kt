package futures

/** A session request's result that arrives later (Guava's ListenableFuture, served). */
typealias ResultFuture<T> = com.google.common.util.concurrent.ListenableFuture<T>
