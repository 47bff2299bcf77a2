/*
 * Runs one of four jobs in the background, chosen by the integer kind given at construction. Kind
 * 0 does nothing and kind 1 flushes metrics. Kind 2 collects purchase data for the application
 * context and logs it twice: first the purchase query, then the subscription history. Every other
 * kind runs the ANR check through the system ActivityManager. For purchase history and the ANR
 * check, CrashShieldRegistry is asked first whether the class is blocked, and it receives the
 * failures that are caught.
 */
package app.tasks

import android.app.ActivityManager
import anr.reports.AnrDetector
import billing.PurchaseHelper
import billing.PurchaseLogger
import app.crash.CrashShieldRegistry
import metrics.MetricsFlusher
import sdk.ShieldSettings

class BackgroundTask(val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            0 -> {}
            1 -> {
                MetricsFlusher.flush()
            }
            2 -> {
                val context = ShieldSettings.applicationContext()

                val installedPackages: ArrayList<String> = PurchaseHelper.queryPurchases(context, PurchaseLogger.billingClient)
                // The purchase list is logged with flag false, and the subscription list below is
                // logged with flag true.
                PurchaseLogger.log(PurchaseLogger.instance, context, installedPackages, false)

                val inAppPurchase = PurchaseLogger.billingClient
                // A blocked PurchaseHelper and a thrown query both leave subscriptions null, so
                // the log call at the end of this branch always runs.
                val subscriptions: ArrayList<String>? = if (CrashShieldRegistry.isBlocked(PurchaseHelper::class.java)) {
                    null
                } else {
                    try {
                        val helper = PurchaseHelper.instance
                        helper.filterPurchases(
                            helper.queryHistory(
                                context,
                                inAppPurchase,
                                "subs"
                            )
                        )
                    } catch (throwable: Throwable) {
                        CrashShieldRegistry.handleThrowable(PurchaseHelper::class.java, throwable)
                        null
                    }
                }
                PurchaseLogger.log(PurchaseLogger.instance, context, subscriptions, true)
            }
            else -> {
                // This branch covers every kind except 0, 1 and 2, for example 3 or -1.
                if (CrashShieldRegistry.isBlocked(AnrDetector::class.java)) {
                    return
                }
                try {
                    val activityManager = ShieldSettings.applicationContext()
                        .getSystemService("activity")
                            as ActivityManager
                    // The first catch drops every Exception without reporting it, so only
                    // Throwables that are not Exceptions, such as Errors, reach handleThrowable.
                    AnrDetector.check(activityManager)
                } catch (exception: Exception) {
                } catch (th: Throwable) {
                    CrashShieldRegistry.handleThrowable(AnrDetector::class.java, th)
                }
            }
        }
    }
}
