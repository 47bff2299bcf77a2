package app.futures

import com.google.common.util.concurrent.ListenableFuture

/** A result that arrives later (a ListenableFuture). */
interface PendingResult<T> : ListenableFuture<T>
