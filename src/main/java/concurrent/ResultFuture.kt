package concurrent

import com.google.common.util.concurrent.ListenableFuture

/** A session request's result, as a future. */
interface ResultFuture<T> : ListenableFuture<T>
