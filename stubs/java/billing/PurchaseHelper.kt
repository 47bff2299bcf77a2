// Stands in for the Facebook SDK's reader of Play Billing purchases (billing is not rebuilt): it asks the
// store's billing service, and no such service is bound here, so no purchase is found (unpaid).
package billing

import android.content.Context

class PurchaseHelper {
    /** The purchases of a kind ("inapp", "subs") the service holds: none without a service. */
    fun queryHistory(context: Context, billingService: Any?, type: String): ArrayList<String> =
        if (billingService == null) ArrayList() else throw IllegalStateException("no billing service is bound here")

    /** Drops the empty entries. */
    fun filterPurchases(purchases: ArrayList<String>): ArrayList<String> =
        purchases.filterTo(ArrayList()) { it.isNotEmpty() }

    companion object {
        val instance = PurchaseHelper()

        /** The in-app purchases the service holds. */
        fun queryPurchases(context: Context, billingService: Any?): ArrayList<String> =
            instance.filterPurchases(instance.queryHistory(context, billingService, "inapp"))
    }
}
