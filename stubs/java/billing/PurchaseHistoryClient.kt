// Stands in for the analytics SDK's purchase history client over Play Billing (billing, not
// rebuilt): it holds the purchase ids still to look up, finds no details for them (unpaid) and
// then runs the completion step.
package billing

class PurchaseHistoryClient {
    val pendingIds: MutableSet<String> = HashSet()

    fun queryDetails(ids: List<String>, onDone: Runnable) {
        onDone.run()
    }
}
