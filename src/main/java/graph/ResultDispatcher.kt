package graph

/** A batch of Graph requests (the Facebook SDK's GraphRequestBatch): its callbacks hear the batch done. */
class ResultDispatcher {
    val callbacks = ArrayList<CallbackAdapter>()

    fun interface CallbackAdapter {
        fun onBatchCompleted(dispatcher: ResultDispatcher)
    }
}
