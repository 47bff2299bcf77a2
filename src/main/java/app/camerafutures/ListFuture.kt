package app.camerafutures

import app.futures.PendingResult
import com.google.common.util.concurrent.Futures
import com.google.common.util.concurrent.ListenableFuture
import java.util.concurrent.Executor

/**
 * The results of several futures as one: done when all are done ([allMustSucceed]: failed when one
 * failed, else the failed ones give null).
 */
class ListFuture(
    futures: List<PendingResult<*>>,
    allMustSucceed: Boolean,
    executor: Executor
) : ListenableFuture<List<Any?>> by (
    if (allMustSucceed) Futures.allAsList(futures) else Futures.successfulAsList(futures)
    ) as ListenableFuture<List<Any?>>
