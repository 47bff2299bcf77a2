package results

import com.google.common.util.concurrent.ListenableFuture

/** A session call's result that arrives later. */
interface PendingResult : ListenableFuture<Any?>
