/*
 * Reacts to Resource updates for MainActivity, but only on SUCCESS, and the constructor's type
 * picks how the data is read. With type 0 the data is a subscription model. When auto-renewal
 * status is 0, subscription status is 1, five or fewer days remain and the cached ads config
 * enables the nudge, it fills the banner text views, schedules a delayed activity task and sends a
 * banner-viewed event. Any other type reads shorts data, hands it to the activity and, from the
 * second session on, sets the tab menu head image.
 */
package com.ixtania.music.ui.main.view.activity

import android.os.Handler
import android.os.Looper
import android.widget.TextView
import androidx.lifecycle.Observer
import app.analytics.event.NpayFomoBannerViewedEvent
import app.dispatch.DelayedActivityTask
import app.state.Resource
import app.state.ResourceStatus as Status
import com.ixtania.music.data.model.UserSubscriptionModel
import app.analytics2.EventManager
import com.ixtania.music.ui.main.view.fragment.shorts.ShortsDataModel
import com.ixtania.music.utils.CommonUtils
import com.ixtania.music.utils.customview.CustomTabView
import app.data.preference.SharedPrefHelper
import com.ixtania.myplay.activity.R
import java.util.HashMap

class MainActivityObserver(val activity: MainActivity, val type: Int) :
    Observer<Any> {

    override fun onChanged(it: Any) {
        when (type) {
            0 -> {
                // Each emitted value must be a Resource, because this cast sits outside any try
                // and throws for any other type.
                when ((it as Resource<*>).status) {
                    Status.SUCCESS -> {
                        val response = it.data
                        // Runs on every success, before the model is checked, so it still runs
                        // when the data is null or parsing below fails.
                        activity.onSubscriptionDataLoaded()
                        try {
                            val model = response as UserSubscriptionModel?
                            if (model != null && model.data != null) {
                                if (model.data!=null&&model.data!!.autoRenewal?.status!=null && model.data!!.autoRenewal?.status == 0){
                                    if (model.data?.subscription?.subscriptionStatus == 1){
                                        val currentRemainingDays = model.data?.subscription?.daysRemaining
                                        // A null order id makes the !! throw, and the outer catch
                                        // then skips the whole banner.
                                        MainActivity.currentOrderId = model.data?.subscription?.orderId!!
                                        CommonUtils.logDebugMessage("currentRemainingDays", "currentRemainingDays : $currentRemainingDays")
                                        // For example, 3 days with the nudge on shows the banner,
                                        // while 6 days does not. A null day count throws here and
                                        // the outer catch handles it.
                                        if (currentRemainingDays!! <= 5 && CommonUtils.getAdsConfigFromCache().npay_discount_fomo_nudge) {
                                            val npayDiscountFomoContent = CommonUtils.getAdsConfigFromCache().npay_discount_fomo_content
                                            activity.findViewById<TextView>(R.id.txtJoinNow).text = npayDiscountFomoContent.primary_text
                                            activity.findViewById<TextView>(R.id.txtOffer).text = npayDiscountFomoContent.offer_text
                                            activity.findViewById<TextView>(R.id.txtBuyPlan).text = npayDiscountFomoContent.cta_text
                                            // Days are zero-padded, e.g. "03 Days Left"
                                            activity.findViewById<TextView>(R.id.txtDaysLeft).text = "0" + model.data?.subscription?.daysRemaining + " Days Left"
                                            // Posts to the main looper with a 1000 ms delay, so
                                            // the task runs after the banner text has been set.
                                            Handler(Looper.getMainLooper()).postDelayed(
                                                DelayedActivityTask(activity, 15), 1000)

                                            // A separate try keeps an analytics failure from
                                            // undoing the banner text that was already applied.
                                            try {
                                                val npayDiscountFomoInvokeUrl = CommonUtils.getAdsConfigFromCache().npay_discount_fomo_invoke_url
                                                val mHashMap = HashMap<String, String>()
                                                mHashMap["primary_text"] = npayDiscountFomoContent.primary_text
                                                mHashMap["offer_text"] = npayDiscountFomoContent.offer_text
                                                mHashMap["cta_text"] = npayDiscountFomoContent.cta_text
                                                // The plan id is read from the callback URL of the
                                                // cached invoke-URL config.
                                                mHashMap["plan_id"] = MainActivity.getPlanIdFromUrl(npayDiscountFomoInvokeUrl.callback_url)
                                                EventManager.getInstance().sendEvent(NpayFomoBannerViewedEvent(mHashMap))
                                            } catch (e: Exception) {
                                                e.printStackTrace()
                                            }
                                        }
                                    }else{
                                        // Reached when auto-renewal status is 0 but subscription
                                        // status is not 1.
                                        CommonUtils.logDebugMessage("currentRemainingDays", "user subscription free : ")
                                    }
                                }
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                    else -> {}
                }
            }
            else -> {
                when ((it as Resource<*>).status) {
                    Status.SUCCESS -> {
                        // Null data returns early. A non-shorts payload makes the next cast throw,
                        // and no catch covers it here.
                        val response = it.data ?: return
                        val res = response as ShortsDataModel
                        activity.setShortsData(res,false)
                        // For example, a session count of 1 skips the head image, while 2 or more
                        // sets it.
                        if (SharedPrefHelper.getInstance().sessionCount() >= 2){
                            val customTabMenu = activity.findViewById<CustomTabView>(R.id.tabMenu)
                            // The safe call skips the image when the layout has no tab menu view.
                            customTabMenu?.setHeadImage(res.data.head.image)
                        }
                    }
                    else -> {}
                }
            }
        }
    }
}
