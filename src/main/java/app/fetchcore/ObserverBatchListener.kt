package app.fetchcore

/** Told of the requests observed, each with its observer. */
fun interface ObserverBatchListener {
    fun onRequestsChanged(requestsWithObservers: List<Pair<Any?, Any?>>)
}
