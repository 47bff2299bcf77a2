package features

import sdk.RequestBatch

/** The Facebook SDK's argument checks. */
object Checks {
    fun requireNotEmpty(batch: RequestBatch) {
        require(batch.requests.isNotEmpty()) { "Container 'requests' cannot be empty" }
    }
}
