package bridge

import futures.CallbackFutures
import jobs.AsyncJob

/** Hands an async job's end to the future's completer. */
class CompletionForwarder(private val completer: CallbackFutures.Completer, private val job: AsyncJob) : AsyncJob.Callback {
    override fun onResult(value: Any?) {
        completer.set(value)
    }

    override fun onFailure(error: Throwable) {
        completer.setException(error)
    }
}
