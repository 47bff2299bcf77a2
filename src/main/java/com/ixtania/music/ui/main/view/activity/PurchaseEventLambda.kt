/*
 * Sends analytics events after a payment, choosing the path by plan name. A plan whose name
 * contains none of TVOD, PTVOD or LE, ignoring case, is treated as a subscription: fields from the
 * response's subscription object go into maps, and a SubscriptionSuccessfulEvent is sent through
 * EventManager. Otherwise, each TVOD entry whose content id contains contentId produces a
 * SubscriptionSuccessfulEvent and a RentPaymentOptionEvent, and the collected map is logged at the
 * end. Call execute once the response and its timing are known.
 */
package com.ixtania.music.ui.main.view.activity

import app.analytics2.EventManager
import android.support.v4.media.session.e_2
import android.text.TextUtils
import androidx.fragment.app.n_2
import com.ixtania.music.data.model.PlanNames
import com.ixtania.music.data.model.UserSubscriptionModel
import com.ixtania.music.utils.CommonUtils
import com.ixtania.music.utils.ConnectionUtil
import com.newrelic.com.google.gson.stream.yxnf.WUdTibhAHwKtj
import app.analytics.event.RentPaymentOptionEvent
import app.analytics.event.SubscriptionSuccessfulEvent
import app.data.preference.SharedPrefHelper
import app.state.Resource

/**
 * responseTime is sent as text under response_time, contentId selects which TVOD entries are
 * reported, and activity is used only to build a ConnectionUtil for the network type.
 */
class PurchaseEventLambda(private val planName: String?, private val subscriptionResponse: Resource<UserSubscriptionModel>?, private val activity: PaymentWebViewActivity, private val responseTime: Long, private val contentId: String?) {
    fun execute() {
        // A null or zero-length plan name sends nothing at all.
        if (!TextUtils.isEmpty(planName)) {
            // The match is a case-insensitive substring test, so a name such as
            // "monthly_tvod_pack" takes the TVOD branch.
            if (!planName!!.contains(PlanNames.TVOD.name, true) &&
                !planName.contains(PlanNames.PTVOD.name, true) &&
                !planName.contains(PlanNames.LE.name, true)
            ) {
                val hashMap = HashMap<String, String>()
                // The subscription block runs only when the response, both data levels and the
                // subscription are all non-null; otherwise this branch sends nothing.
                subscriptionResponse?.data?.data?.subscription?.let {
                    hashMap["af_revenue"] = subscriptionResponse?.data?.data?.subscription?.planPrice!!
                    hashMap["af_currency"] = subscriptionResponse?.data?.data?.subscription?.currency!!
                    hashMap["start_date"] = subscriptionResponse?.data?.data?.subscription?.subscriptionStartDate!!
                    hashMap["expiration_date"] = subscriptionResponse?.data?.data?.subscription?.subscriptionEndDate!!
                    hashMap["subscription_period"] = subscriptionResponse?.data?.data?.subscription?.planValidityName!!
                    hashMap["subscription_method"] = subscriptionResponse?.data?.data?.subscription?.paymentSource!!
                    hashMap["CUID"] = "${SharedPrefHelper.getInstance().cuid}"


                    val hashMap2 = HashMap<String, String>()
                    hashMap2["af_revenue"] = subscriptionResponse?.data?.data?.subscription?.planPrice!!
                    hashMap2["af_currency"] = subscriptionResponse?.data?.data?.subscription?.currency!!
                    hashMap2["start_date"] = subscriptionResponse?.data?.data?.subscription?.subscriptionStartDate!!
                    hashMap2["expiration_date"] = subscriptionResponse?.data?.data?.subscription?.subscriptionEndDate!!
                    hashMap2["subscription_period"] = subscriptionResponse?.data?.data?.subscription?.planValidityName!!
                    hashMap2["subscription_method"] = subscriptionResponse?.data?.data?.subscription?.paymentSource!!
                    hashMap2["CUID"] = "${SharedPrefHelper.getInstance().cuid}"


                    val hashsub = HashMap<String, String>()
                    hashsub["payment_mode"] = subscriptionResponse?.data?.data?.subscription?.paymentSource!!
                    // A new ConnectionUtil is built from the activity each time the network type
                    // is read.
                    hashsub["network_type"] = ConnectionUtil(activity).networkType()
                    // String templates turn a null plan name or coupon code into the text "null"
                    // instead of failing.
                    hashsub["plan_selected"] = "${subscriptionResponse?.data?.data?.subscription?.planName}"
                    hashsub["promo"] = "${subscriptionResponse?.data?.data?.subscription?.couponCode}"
                    // The response code is fixed at "200" and is not read from the response.
                    hashsub["response_code"] = "200"
                    hashsub["response_time"] = "$responseTime"
                    EventManager.getInstance().sendEvent(SubscriptionSuccessfulEvent(hashsub))
                }
            } else {
                val hashMap = HashMap<String, String>()
                // Each TVOD entry is checked separately, so several matching entries each send
                // their own pair of events, and later matches overwrite the same keys in hashMap.
                subscriptionResponse?.data?.data?.tvod?.let { tvodPlanData ->
                    if (tvodPlanData.size > 0) {
                        tvodPlanData.forEach { tvodPlanData ->
                            if (tvodPlanData?.contentId?.contains(contentId!!, true)!!) {
                                hashMap["af_content_id"] = tvodPlanData?.contentId!!
                                hashMap["af_revenue"] = tvodPlanData?.planPrice!!
                                hashMap["af_currency"] = tvodPlanData?.currency!!
                                hashMap["purchase_method"] = tvodPlanData?.paymentSource!!
                                hashMap["CUID"] = "${SharedPrefHelper.getInstance().cuid}"

                                val hashMap2 = HashMap<String, String>()
                                hashMap2["af_content_id"] = tvodPlanData?.contentId!!
                                hashMap2["af_revenue"] = tvodPlanData?.planPrice!!
                                hashMap2["af_currency"] = tvodPlanData?.currency!!
                                hashMap2["purchase_method"] = tvodPlanData?.paymentSource!!
                                hashMap2["CUID"] = "${SharedPrefHelper.getInstance().cuid}"


                                val hashtvod = HashMap<String, String>()
                                hashtvod["payment_mode"] = tvodPlanData?.paymentSource!!
                                hashtvod["network_type"] = ConnectionUtil(activity).networkType()
                                hashtvod["plan_selected"] = "${tvodPlanData?.planName}"
                                hashtvod["promo"] = "${tvodPlanData?.couponCode}"
                                hashtvod["response_code"] = "200"
                                hashtvod["response_time"] = "$responseTime"
                                EventManager.getInstance().sendEvent(SubscriptionSuccessfulEvent(hashtvod))

                                val map = HashMap<String, String>()
                                map["Mode"] = tvodPlanData?.paymentSource!!
                                map["method"] = tvodPlanData?.paymentSourceDetails!!
                                // The map is passed to this call, together with
                                // MainActivity.sourcePrefix followed by '_' and
                                // MainActivity.subSourceName, before it is sent as the
                                // RentPaymentOptionEvent.
                                n_2.r(StringBuilder("").append(MainActivity.sourcePrefix).append('_'), MainActivity.subSourceName, map, WUdTibhAHwKtj.mbQGNEE)
                                EventManager.getInstance().sendEvent(RentPaymentOptionEvent(map))
                            }
                        }
                    }
                }
                // This runs once after the loop whether or not any entry matched, so hashMap holds
                // either the fields of the last matching entry or nothing.
                e_2.j("AppsFlyerLib eventName:purchase eventProperties:", hashMap, CommonUtils, "TAG")
            }
        }
    }
}
