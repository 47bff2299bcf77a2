package app.concurrent

import com.google.common.util.concurrent.ListenableFuture

/** A session task's result that arrives later (a ListenableFuture). */
interface PendingResult<T> : ListenableFuture<T>
