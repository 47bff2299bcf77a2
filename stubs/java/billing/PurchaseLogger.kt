// Stands in for the Facebook SDK's purchase auto-logger (billing is not rebuilt): it would log each
// purchase the store reports as a purchase event; no store billing service is bound here (billingClient
// stays null), so it has only the purchases PurchaseHelper found, none, and writes each to the log.
package billing

import android.content.Context
import android.util.Log

class PurchaseLogger {
    companion object {
        val instance = PurchaseLogger()

        /** The store's billing service; none here. */
        var billingClient: Any? = null

        fun log(logger: PurchaseLogger, context: Context, purchases: ArrayList<String>?, isSubscription: Boolean) {
            purchases?.forEach { Log.d("PurchaseLogger", (if (isSubscription) "subscription " else "purchase ") + it) }
        }
    }
}
