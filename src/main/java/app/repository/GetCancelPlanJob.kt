/*
 * Asks the server to cancel the subscription for one order and reports the state through
 * repo.cancelSubscription: LOADING, then SUCCESS with a CancelSubscriptionModel or ERROR with the
 * discover_str_2 text. The request body is built here from the order id, the stored country code
 * and the stored user id, then posted to AppConstants.cancelPlanUrl. A parsed reply also sends an
 * unsubscription ApiPerformanceEvent with the round-trip time.
 */
package app.repository

import android.content.Context
import androidx.lifecycle.MutableLiveData
import app.analytics.event.ApiPerformanceEvent
import app.analytics2.EventManager
import app.network.ApiClient
import app.network.VolleyCallback
import app.state.Resource
import app.state.ResourceStatus
import app.util2.AdUnitProvider
import app.util2.DateUtils2
import app.constants.AppConstants
import com.google.gson.Gson
import com.ixtania.music.IxtaniaMusicApp
import com.ixtania.music.data.model.CancelSubscriptionModel
import com.ixtania.music.utils.CommonUtils
import com.ixtania.music.utils.ConnectionUtil
import com.ixtania.myplay.activity.R
import java.util.Date
import java.util.HashMap
import java.util.concurrent.TimeUnit
import org.json.JSONArray
import org.json.JSONObject
import app.data.preference.SharedPrefHelper

suspend fun getCancelPlanJob(orderId: String,repo: SubscriptionViewModel, context: Context){
    val data = JSONObject()
    data.put("country", AdUnitProvider.countryCode)
    CommonUtils.logDebugMessage("CCode", AdUnitProvider.countryCode)
    // product_id is sent as the JSON string "1", while platform_id is sent as the JSON number 1.
    data.put("product_id", "1")
      data.put("platform_id", 1)
    data.put("order_id",orderId)
    // identity is read from SharedPrefHelper when this runs, so the user id stored at that moment
    // is the one sent.
    data.put("identity", SharedPrefHelper.getInstance().getUserId())
    CommonUtils.logDebugMessage(repo.tag,"getUserSubscriptionStatusDetail: request:$data")
    // Taken just before LOADING and the request, so the measured time covers the whole network
    // call.
    var requestTime: Date = DateUtils2.now()
    repo.cancelSubscription.postValue(Resource(ResourceStatus.LOADING))
    ApiClient.getInstance(context)?.postWithVariant(AppConstants.cancelPlanUrl, data, object : VolleyCallback {
        override fun onObjectResponse(response: JSONObject?) {
            if(repo.cancelSubscription==null){
                repo.cancelSubscription = MutableLiveData()
            }
            try {
                val model = Gson().fromJson(response.toString(), CancelSubscriptionModel::class.java)
                repo.cancelSubscription.postValue(Resource(ResourceStatus.SUCCESS, model))

                val nowDate= DateUtils2.now()
                // Math.abs keeps the difference non-negative even if the clock moved backwards
                // between the two readings.
                var diff = Math.abs(requestTime.time - nowDate.time)
                val seconds = TimeUnit.MILLISECONDS.toMillis(diff)
                CommonUtils.logDebugMessage(repo.tag, "getHomeListData: diff:${seconds} diffInMillies:${diff} requestTime: ${requestTime} responseTime:${nowDate}")
                val tempMap = HashMap<String, String>()
                tempMap["error_code"] = ""
                tempMap["network_type"] = ConnectionUtil(context).networkType
                tempMap["Name"] = "unsubscription"
                tempMap["response_code"] = "200"
                tempMap["Source Name"] =
                    "${IxtaniaMusicApp.getInstance()!!.getSource("contentplans").sourceName}"
                tempMap["Source"] =
                    "${IxtaniaMusicApp.getInstance()!!.getSource("contentplans").sourceName}"
                tempMap["response_time"] = "$seconds"
                tempMap["url"] = CommonUtils.getSafeString(AppConstants.cancelPlanUrl)!!
                // EventManager is created on first use, so getInstance()!! below finds an
                // instance.
                if (EventManager.instance == null) {
                    EventManager.setInstance(EventManager())
                }
                EventManager.getInstance()!!.sendEvent(ApiPerformanceEvent(tempMap))

            }
            catch (e: Exception){
                e.printStackTrace()
                // Any exception in the try, from parsing or from the metrics code, lands here. No
                // ApiPerformanceEvent is sent for failures.
                repo.cancelSubscription.postValue(Resource(ResourceStatus.ERROR, errMsg = context.getString(R.string.discover_str_2)))
            }
        }
        // Array replies are dropped with no change of state.
        override fun onArrayResponse(response: JSONArray?) {
        }
    })
}
