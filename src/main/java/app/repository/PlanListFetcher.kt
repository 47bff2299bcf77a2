/*
 * Requests the list of subscription plans and publishes it through a SubscriptionViewModel's
 * planList LiveData. getPlanList assembles the query URL, posts LOADING and sends the request
 * through ApiClient.fetchFilteredUrl with an empty JSON body. It passes a PlanListCallback the
 * start time and URL. The callback acts only on object responses: it parses the body into a
 * PlanListModel, posts SUCCESS, logs the model and sends an ApiPerformanceEvent with the elapsed
 * time. Any exception posts an error state.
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
import app.util2.DateUtils2
import com.google.gson.Gson
import com.ixtania.music.IxtaniaMusicApp
import com.ixtania.music.ui.main.view.fragment.shorts.PlanListModel
import com.ixtania.music.utils.CommonUtils
import com.ixtania.music.utils.ConnectionUtil
import com.ixtania.myplay.activity.R
import org.json.JSONArray
import org.json.JSONObject
import java.util.Date
import java.util.HashMap
import java.util.concurrent.TimeUnit
import kotlin.math.abs

class PlanListFetcher(
    private val viewModel: SubscriptionViewModel,
    private val context: Context
) {
    suspend fun getPlanList() {
        // Both ids are fixed at 1, so the URL is always PLAN_LIST_URL followed by
        // "?&product_id=1&platform_id=1".
        val url = StringBuilder().append(AppConstants.PLAN_LIST_URL)
            .append("?&product_id=")
            .append(1)
            .append("&platform_id=")
            .append(1)
            .toString()
        val requestTime = DateUtils2.currentDate()
        viewModel.planList.postValue(Resource(ResourceStatus.LOADING, null, null, null))

        // A null client skips the request and leaves observers at LOADING.
        ApiClient.getInstance(context)?.fetchFilteredUrl(
            url,
            org.json.JSONObject(),
            PlanListCallback(viewModel, requestTime, context,url)
        )
    }


    class PlanListCallback(private val viewModel: SubscriptionViewModel,
                           private val requestTime: Date,
                           private val context: Context,
                           private val url: String) :
        VolleyCallback {
        /**
         * Array responses are ignored and produce no state change.
         */
        override fun onArrayResponse(result: JSONArray) {
            // Do nothing in this case
        }

        override fun onObjectResponse(result: JSONObject) {
            // Creates the LiveData when the field is null so the posts below have a target.
            // Observers need to read the field after this to receive them.
            if (viewModel.planList == null) {
                viewModel.planList = MutableLiveData<Resource<PlanListModel>>()
            }
            // The SUCCESS post and the analytics share this try. An exception after SUCCESS, for
            // example from a !! below, still posts the error state as the latest value.
            try {
                val planListModel = Gson().fromJson(
                    result.toString(),
                    PlanListModel::class.java
                )
                viewModel.planList.postValue(Resource(ResourceStatus.SUCCESS, planListModel, null, null))
                val responseTime = DateUtils2.currentDate()
                // Elapsed time as a non-negative millisecond count: 2,000 ms to 2,410 ms gives
                // 410, and toMillis leaves it unchanged.
                val diffInMillies = abs(requestTime.time - responseTime.time)
                val diff = TimeUnit.MILLISECONDS.toMillis(diffInMillies)
                CommonUtils.logDebugMessage(
                    "API_response",
                    planListModel.toString()
                )
                // This is built only after a successful parse, so error_code is empty and
                // response_code is the fixed "200". Failures send no performance event.
                val eventProperty: HashMap<String, String> = java.util.HashMap<String, String>()
                eventProperty.put("error_code", "")
                eventProperty.put(
                    "network_type",
                    ConnectionUtil(context).getNetworkType()
                )
                eventProperty.put("Name", "pay_content_plans")
                eventProperty.put("response_code", "200")
                // The source lookup uses the same fixed key as Name, and "Source Name" and
                // "Source" get identical values.
                eventProperty.put(
                    "Source Name",
                    IxtaniaMusicApp.instance!!.findSource("pay_content_plans").getSourceName() + ""
                )
                eventProperty.put("Source", IxtaniaMusicApp.instance!!.findSource("pay_content_plans").getSourceName() + "")
                eventProperty.put("response_time", diff.toString() + "")
                eventProperty.put(
                    "url",
                    CommonUtils.getSafeString(url)!!
                )
                EventManager.getInstance().sendEvent(
                    ApiPerformanceEvent(
                        eventProperty
                    )
                )
            } catch (e: Exception) {
                e.printStackTrace()
                // Logs the exception text under the same API_response tag as the model log, then
                // posts the message from the discover_str_2 resource with no data.
                CommonUtils.logDebugMessage("API_response","catch $e")
                viewModel.planList.postValue(Resource.error(context.getString(R.string.discover_str_2), null))
            }
        }


    }
}
