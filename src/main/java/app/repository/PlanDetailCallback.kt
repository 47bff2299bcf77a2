/*
 * Passes the plan detail's object response to the payment view model's paymentMessage as a raw
 * JSON string and reports the call's timing. planDetailRentCoroutine posts LOADING, sends the
 * request and hands over this callback. Nothing is parsed here, so a failure in the timing or
 * analytics steps is what reaches the ERROR branch.
 */
package app.repository

import android.content.Context
import app.analytics.event.ApiPerformanceEvent
import app.analytics2.EventManager
import app.network.VolleyCallback
import app.state.Resource
import app.state.ResourceStatus
import app.util2.DateUtils2
import com.ixtania.music.IxtaniaMusicApp
import com.ixtania.music.utils.CommonUtils
import com.ixtania.music.utils.ConnectionUtil
import com.ixtania.myplay.activity.R
import androidx.lifecycle.MutableLiveData
import java.util.Date
import java.util.HashMap
import java.util.concurrent.TimeUnit
import kotlin.math.abs
import org.json.JSONArray
import org.json.JSONObject

class PlanDetailCallback(private val viewModel: PaymentViewModel,
                         private val requestTime: Date,
                         private val context: Context,
                         private val url: String
) : VolleyCallback {

    override fun onObjectResponse(response: JSONObject?) {
        if (viewModel.paymentMessage == null) {
            viewModel.paymentMessage = MutableLiveData()
        }
        try {
            // The JSON text is posted unparsed, so readers of paymentMessage must parse it. A null
            // response is posted as the text "null".
            viewModel.paymentMessage.postValue(Resource(ResourceStatus.SUCCESS, response.toString(), null, null))

            val responseTime = DateUtils2.getCurrentDate()
            // The absolute gap between request and response: 500 ms to 820 ms gives 320.
            val diffInMillies = abs(requestTime.time - responseTime.time)
            val diff = TimeUnit.MILLISECONDS.toMillis(diffInMillies)
            CommonUtils.logDebugMessage(viewModel.tag, "getHomeListData: diff:" + diff + " diffInMillies:" + diffInMillies.toString() + " requestTime: " + requestTime.toString() + " responseTime:" + responseTime.toString())
            val error_code = ""

            val networkParams: HashMap<String, String> = HashMap()
            networkParams.put("error_code", error_code)
            networkParams.put("network_type", ConnectionUtil(context).getNetworkType())
            networkParams.put("Name", "pay_content_plans")
            networkParams.put("response_code", "200")
            // The source is looked up under the fixed key "pay_content_plans". A null name becomes
            // "null".
            networkParams.put("Source Name", "" + IxtaniaMusicApp.instance!!.getSourceInfo("pay_content_plans").sourceName)
            networkParams.put("Source", "" + IxtaniaMusicApp.instance!!.getSourceInfo("pay_content_plans").sourceName)
            networkParams.put("response_time", "" + diff)
            networkParams.put("url", CommonUtils.getSafeString(url)!!)

            EventManager.getInstance().sendEvent(ApiPerformanceEvent(networkParams))
        } catch (e: Exception) {
            // Because SUCCESS is posted first, an exception here leaves ERROR following SUCCESS.
            e.printStackTrace()
            viewModel.paymentMessage.postValue(
                Resource(
                    ResourceStatus.ERROR,
                    null,
                    context.getString(R.string.discover_str_2),
                    null
                )
            )
        }
    }
    /**
     * Array responses are ignored.
     */
    override fun onArrayResponse(response: JSONArray?) {
    }
}
