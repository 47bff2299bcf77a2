/*
 * Sends a subscription plan request and reports the result through the view model's
 * subscriptionMessage LiveData. load builds a JSON body with country, product and platform, notes
 * the request time, posts LOADING, then hands a PlanDetailCallback to the API client's
 * postWithVariant. The callback posts the raw response text as SUCCESS, measures the elapsed time
 * from the stored request time and sends an ApiPerformanceEvent. An exception in any of those
 * steps posts an error Resource instead, and array responses are ignored.
 */
package app.repository

import android.content.Context
import androidx.lifecycle.MutableLiveData
import app.analytics.event.ApiPerformanceEvent
import app.analytics2.EventManager
import app.constants.AppConstants
import app.network.ApiClient
import app.network.VolleyCallback
import app.state.Resource
import app.state.ResourceStatus
import app.util2.AdUnitProvider
import app.util2.DateUtils2
import com.ixtania.music.IxtaniaMusicApp
import com.ixtania.music.utils.CommonUtils
import com.ixtania.music.utils.ConnectionUtil
import com.ixtania.myplay.activity.R
import java.util.Date
import java.util.HashMap
import java.util.concurrent.TimeUnit
import kotlin.math.abs
import org.json.JSONArray
import org.json.JSONObject

object PlanDetailFetch {
   suspend fun load(userSubscriptionRepos: SubscriptionViewModel, context: Context) {
        val jsonObject=JSONObject()
        jsonObject.put("country", AdUnitProvider.country)
        CommonUtils.logDebugMessage("CCode",
            AdUnitProvider.country)
        // product_id is put as the string "1" while platform_id is put as the number 1, so the two
        // serialize differently in the body.
        jsonObject.put("product_id", "1")
        jsonObject.put("platform_id",1)
        CommonUtils.logDebugMessage(userSubscriptionRepos.tag, "getUserSubscriptionStatusDetail: request:" + jsonObject.toString())
        // Taken before LOADING is posted and the request is sent, and handed to the callback, so
        // the measured time covers the whole round trip.
        val requestTime = DateUtils2.currentDate()
        // Assigning value rather than calling postValue requires that load runs on the main
        // thread.
        userSubscriptionRepos.subscriptionMessage.value= Resource(ResourceStatus.LOADING, null, null, null)
        // If getInstance returns null, the safe call skips the request and nothing replaces the
        // LOADING value.
        ApiClient.getInstance(context)?.postWithVariant(AppConstants.subscriptionPath,jsonObject,
            PlanDetailCallback(userSubscriptionRepos,requestTime,context, AppConstants.subscriptionPath))

    }

    class PlanDetailCallback(private val userSubscriptionRepos: SubscriptionViewModel, private val requestTime: Date?, private val context: Context, private val path: String) :
        VolleyCallback {
        override fun onObjectResponse(response: JSONObject?) {
            if (userSubscriptionRepos.subscriptionMessage == null) {
                userSubscriptionRepos.subscriptionMessage = MutableLiveData()
            }
            try {
                // The response goes on as its JSON text; a null response becomes the string "null"
                // and is still posted as SUCCESS.
                userSubscriptionRepos.subscriptionMessage.value =
                    Resource(ResourceStatus.SUCCESS, response.toString(), null, null)
                val responseTime = DateUtils2.currentDate()
                // For a request at 1000 ms and a response at 1350 ms this gives 350, which is
                // logged and sent as response_time "350"; the millisecond-to-millisecond
                // conversion leaves it unchanged.
                val diffInMillies = abs(requestTime!!.time - responseTime.time)
                val diff = TimeUnit.MILLISECONDS.toMillis(diffInMillies)
                CommonUtils.logDebugMessage(
                    userSubscriptionRepos.tag,
                    ("getHomeListData: diff:" + diff + " diffInMillies:" + diffInMillies +
                            " requestTime: " + requestTime + " responseTime:" + responseTime)
                )
                val eMap = HashMap<String, String>()
                eMap["error_code"] = ""
                eMap["network_type"] = ConnectionUtil(context).networkType
                eMap["Name"] = "pay_content_plans"
                eMap["response_code"] = "200"
                eMap["Source Name"] = "" + IxtaniaMusicApp.instance!!
                    .getSource("pay_content_plans").sourceName
                eMap["Source"] = "" + IxtaniaMusicApp.instance!!.getSource("pay_content_plans")
                    .sourceName
                eMap["response_time"] = "" + diff
                eMap["url"] = CommonUtils.getSafeString(path)!!
                EventManager.instance.sendEvent(ApiPerformanceEvent(eMap))

            }catch (e: Exception) {
                e.printStackTrace()
                // Also reached when the timing or analytics steps throw after SUCCESS was set, in
                // which case this error value replaces it.
                userSubscriptionRepos.subscriptionMessage.value=Resource.error(context.getString(R.string.discover_str_2))
            }
        }

        override fun onArrayResponse(response: JSONArray?) {

        }


    }

}
