/*
 * Turns a finished subscription status result into analytics data, and does nothing when the
 * activity's message is empty or null. For the one-time plan names TVOD, PTVOD and LE, it scans
 * the tvod list for entries whose contentId matches the activity's label. For each match it sends
 * a rent payment option event, and once after the scan it logs an AppsFlyer "purchase" event. Any
 * other message reads the subscription block into local maps. The many non-null assertions throw
 * NullPointerException on missing fields, and execute does not catch it.
 */
package app.payment.plan

import android.text.TextUtils
import app.analytics.event.RentPaymentOptionEvent
import app.analytics2.EventManager
import app.state.Resource
import com.appsflyer.AppsFlyerLib
import com.ixtania.music.IxtaniaMusicApp
import com.ixtania.music.data.model.PlanNames
import com.ixtania.music.data.model.UserSubscriptionModel
import com.ixtania.music.ui.main.view.activity.MainActivity
import com.ixtania.music.ui.main.view.activity.payments.PaymentConfirmationActivity
import com.ixtania.music.utils.ConnectionUtil

class SubscriptionStatusCoroutine(private val activity : PaymentConfirmationActivity, val response : Resource<UserSubscriptionModel>, private val requestTime : Long) {
    suspend fun execute(){
        var tvod = HashMap<String, Any>()
        // TextUtils.isEmpty is true for both null and "", so either value skips all work.
        if(!TextUtils.isEmpty(activity.message)){
            // The status answer holds its data here (a missing one throws, as each read below would).
            response.data!!
            // The names are compared ignoring case, so a message of "tvod" or "Le" takes the
            // one-time purchase branch.
            if(activity.message!!.equals(PlanNames.TVOD.name,true) || activity.message!!.equals(PlanNames.PTVOD.name,true)
                || activity.message!!.equals(PlanNames.LE.name,true)){

                if(response.data.data?.tvod!=null){
                    // An empty list skips the scan and the purchase event.
                    if(response.data.data?.tvod?.size!!>0){

                        response.data.data?.tvod?.forEach {
                            // A null entry or contentId makes the comparison null, and the
                            // assertion then throws.
                            if(it?.contentId?.equals(activity.label!!,true)!!){
                                // When several entries match, each one overwrites these keys, so
                                // the purchase event carries the last match.
                                tvod["af_content_id"] = it.contentId!!
                                tvod["af_revenue"] = it.planPrice!!
                                tvod["af_currency"] = it.currency!!
                                tvod["purchase_method"] = it.paymentSource!!

                                var map = HashMap<String, String>()
                                map["payment_mode"] = it.paymentSource!!
                                map["network_type"] = ConnectionUtil(activity).networkType()
                                // toString on a null planName or couponCode gives the text "null"
                                // rather than throwing, unlike the asserted fields.
                                map["plan_selected"] = it.planName.toString()
                                map["promo"] = it.couponCode.toString()
                                map["response_code"] = "200"
                                map["response_time"] = requestTime.toString()

                                // Source event for the TVOD purchase
                                var sourceEvent = HashMap<String, String>()
                                sourceEvent["Mode"] = it.paymentSource!!
                                sourceEvent["method"] = it.paymentSourceDetails!!
                                // Joins the screen name and source title with an underscore; for
                                // example, "Home" and "Top" give "Home_Top".
                                sourceEvent["Source Name"] = "${MainActivity.screenName}_${MainActivity.sourceTitle}"

                                EventManager.instance.sendEvent(RentPaymentOptionEvent(sourceEvent))
                            }
                        }

                        // Logged once after the scan whenever the list is non-empty, even when
                        // nothing matched and tvod is still empty.
                        AppsFlyerLib.getInstance()
                            .logEvent(IxtaniaMusicApp.instance!!.applicationContext!!, "purchase", tvod)
                    }

                }

            }else{
                var af_subscription = HashMap<String, String>()
                // A missing subscription block skips this branch entirely. Inside it, each
                // asserted field that is null throws.
                if(response.data.data?.subscription!=null){
                    af_subscription["af_revenue"] = response.data.data?.subscription?.planPrice!!
                    af_subscription["af_currency"] = response.data.data?.subscription?.currency!!
                    af_subscription["start_date"] = response.data.data?.subscription?.subscriptionStartDate!!
                    af_subscription["expiration_date"] = response.data.data?.subscription?.subscriptionEndDate!!
                    af_subscription["subscription_period"] = response.data.data?.subscription?.planValidityName!!
                    af_subscription["subscription_method"] = response.data.data?.subscription?.paymentSource!!


                    var map = HashMap<String, String>()
                    map["payment_mode"] = response.data.data?.subscription?.paymentSource!!
                    map["network_type"] = ConnectionUtil(activity).networkType()
                    // As in the tvod branch, a null plan name or coupon becomes the text "null".
                    map["plan_selected"] = response.data.data?.subscription?.planName.toString()
                    map["promo"] = response.data.data?.subscription?.couponCode.toString()
                    map["response_code"] = "200"
                    map["response_time"] = requestTime.toString()
                }

            }

        }




    }
}
