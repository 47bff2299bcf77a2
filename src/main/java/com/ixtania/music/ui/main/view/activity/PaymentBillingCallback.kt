/*
 * Handles billing callbacks for the payment screen. b only logs the error code and throwable, and
 * c calls the processor's l with the stored store_payment_id. d passes the given purchaseInfo to
 * PaymentWebViewActivity.handlePurchase, and a fetches purchaseInfo for store_payment_id through
 * xh.f_2.e and passes it to the same handler. Both c and a read plan_type from
 * googleBillingPaysplitArray to choose the subscription or the other path. Both go on only while
 * billingProcessor exists and its i() returns true.
 */
package com.ixtania.music.ui.main.view.activity

class PaymentBillingCallback(val activity: PaymentWebViewActivity) : xh.f_2.i_2 {

    override fun b(errorCode: Int, error: Throwable?) {
        activity.printLog("onBillingError: errorCode$errorCode error:$error")
    }

    override fun c() {
        val billingProcessor = activity.billingProcessor
        // All checks must pass; if either key is missing only a log line is written. If i()
        // returns null the !! throws, and nothing in this method catches it.
        if (billingProcessor != null && billingProcessor.i()!! && activity.productIdsList.containsKey("store_payment_id") && activity.googleBillingPaysplitArray.containsKey("plan_type")) {
            activity.printLog("onBillingInitialized plan_type:${activity.googleBillingPaysplitArray["plan_type"]} store_payment_id:${activity.productIdsList["store_payment_id"]}")
            when {
                // The match ignores case, so "Subscription" or "SUBSCRIPTION" pass "subs", while
                // any other plan_type such as "one_time" passes "inapp".
                activity.googleBillingPaysplitArray["plan_type"]?.equals("subscription", true)!! -> {
                    activity.billingProcessor?.l(activity, activity.productIdsList["store_payment_id"], "subs")
                }

                else -> {
                    activity.billingProcessor?.l(activity, activity.productIdsList["store_payment_id"], "inapp")
                }
            }
        } else {
            activity.printLog("callInApp is null")
        }
    }

    override fun d(productId: String, purchaseInfo: xh.l_2?) {
        activity.printLog("onProductPurchased productId: $productId --> purchaseInfo:$purchaseInfo")
        PaymentWebViewActivity.handlePurchase(activity, purchaseInfo)
    }

    override fun a() {
        activity.printLog("onPurchaseHistoryRestored bp connected:${activity.billingProcessor?.i()} productIdsList:${activity.productIdsList} googleBillingPaysplitArray:${activity.googleBillingPaysplitArray}")
        var purchaseInfo: xh.l_2? = null
        try {
            val billingProcessor = activity.billingProcessor
            // Every failure in this block, including a null from i() or from a lookup under !!,
            // ends in the catch below, and handlePurchase is then skipped.
            if (billingProcessor != null && billingProcessor.i()!! && activity.productIdsList.size > 0) {

                if (activity.googleBillingPaysplitArray.containsKey("plan_type")) {
                    // subscriptions and one-time products are looked up in separate caches
                    when {
                        activity.googleBillingPaysplitArray["plan_type"]?.equals(
                            "subscription",
                            true
                        )!! -> {
                            purchaseInfo = activity.billingProcessor?.let {
                                xh.f_2.e(activity.productIdsList["store_payment_id"], it.f)
                            }!!
                        }

                        else -> {
                            purchaseInfo = activity.billingProcessor?.let {
                                xh.f_2.e(activity.productIdsList["store_payment_id"], it.e)
                            }!!
                        }
                    }
                }
                // purchaseInfo is still null here only when plan_type is absent, because a null
                // lookup has already thrown above.
                if (purchaseInfo != null) {
                    PaymentWebViewActivity.handlePurchase(activity, purchaseInfo)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
