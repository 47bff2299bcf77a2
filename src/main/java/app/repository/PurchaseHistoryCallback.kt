/*
 * Handles the purchase history response. It parses the JSON object into an OfflineEventRespModel,
 * posts it as SUCCESS on offlineEvent, and reports timing through an ApiPerformanceEvent. That
 * event uses the fixed name and source "purchasehistory". All steps after the LiveData check sit
 * in one try block, so an exception from parsing, from the network type lookup or from sending the
 * event leads the catch to pass offlineEvent to n_2.p.
 */
package app.repository

import android.content.Context
import androidx.fragment.app.n_2
import androidx.lifecycle.MutableLiveData
import com.google.gson.Gson
import com.ixtania.music.data.model.OfflineEventRespModel
import com.ixtania.music.utils.CommonUtils
import com.ixtania.music.utils.ConnectionUtil
import com.ixtania.myplay.activity.R
import app.network.VolleyCallback
import app.state.Resource
import app.state.ResourceStatus
import app.analytics2.EventManager
import app.util2.DateUtils2
import app.analytics.event.ApiPerformanceEvent
import org.json.JSONArray
import org.json.JSONObject
import java.util.Date
import java.util.HashMap
import java.util.concurrent.TimeUnit
import kotlin.math.abs

class PurchaseHistoryCallback(private val repository: SubscriptionViewModel,
                              private val requestTime: Date,
                              private val context: Context,
                              private val URL: String) : VolleyCallback {

    override fun onObjectResponse(response: JSONObject) {
        // The LiveData is created if it is absent, so that the post and the error path both have a
        // target.
        if (repository.offlineEvent == null) {
            repository.offlineEvent = MutableLiveData()
        }

        try {
            val respModel = Gson().fromJson(response.toString(), OfflineEventRespModel::class.java) as OfflineEventRespModel

            repository.offlineEvent.postValue(Resource(ResourceStatus.SUCCESS, respModel, null, null))

            val responseTime = DateUtils2.now()

            // A request at 2,000 ms answered at 2,275 ms gives 275. abs keeps the result
            // non-negative even if the clock moves backwards.
            val diffInMillies = abs(requestTime.time - responseTime.time)
            // This converts milliseconds to milliseconds, so diff is the same number as
            // diffInMillies.
            val diff = TimeUnit.MILLISECONDS.toMillis(diffInMillies)
            CommonUtils.logDebugMessage(repository.TAG, "getHomeListData: diff:$diff diffInMillies:$diffInMillies requestTime: $requestTime responseTime:$responseTime")

            var eventParams = HashMap<String, Any>().apply {
                put("error_code", "")
                put("network_type", ConnectionUtil(context).getNetworkType())
                put("Name", "purchasehistory")
                put("response_code", "200")
                // Unlike the OTP and playlist callbacks, the source is a fixed literal rather than
                // a lookup, so no source can be missing here.
                put("Source Name", "purchasehistory")
                put("Source", "purchasehistory")
                put("response_time", "$diff")
                put("url", CommonUtils.getSafeString(URL)!!)
            }

            if (EventManager.instance == null) {
                EventManager.instance = EventManager()
            }
            (EventManager.instance as EventManager).sendEvent(ApiPerformanceEvent(eventParams))
        } catch (e: Exception) {
            e.printStackTrace()
            // Report the failure with the generic error message
            n_2.p(context, R.string.discover_str_2, "context.getString(R.string.discover_str_2)", null, repository.offlineEvent)
        }
    }

    override fun onArrayResponse(response: JSONArray) {

    }
}
