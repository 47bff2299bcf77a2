/*
 * Sends a billing notification body to the subscription notify endpoint and reports the outcome
 * through viewModel.cancelSubscription as a Resource. The function marks the LiveData as loading,
 * builds a VolleyCallback, and passes the url, body and callback to ApiClient.postWithVariant. The
 * result reaches the view model only through that callback, never through the return value. On an
 * object response it first records an API performance event and then parses the JSON into
 * CancelSubscriptionModel.
 */
package app.repository

import android.content.Context
import androidx.fragment.app.n_2
import androidx.lifecycle.MutableLiveData
import app.analytics.event.ApiPerformanceEvent
import app.analytics2.EventManager
import app.constants.AppConstants
import app.network.ApiClient
import app.network.VolleyCallback
import app.state.Resource
import app.util2.DateUtils2
import com.google.gson.Gson
import com.ixtania.music.IxtaniaMusicApp
import com.ixtania.music.data.model.CancelSubscriptionModel
import com.ixtania.music.utils.CommonUtils
import com.ixtania.music.utils.ConnectionUtil
import com.ixtania.myplay.activity.R
import java.util.HashMap
import java.util.concurrent.TimeUnit
import org.json.JSONArray
import org.json.JSONObject

suspend fun BillingNotifyCoroutine(
    context: Context,
    viewModel: SubscriptionViewModel,
    body : JSONObject
) {
    // Taken before the request so the callback, which captures it, can compute the round-trip
    // time.
    val requestTime = DateUtils2.now()
    // MutableLiveData.setValue must run on the main thread, so callers must invoke this from it.
    // If getInstance returns null, nothing else runs and the LiveData stays in loading.
    viewModel.cancelSubscription.value = Resource.loading()
    ApiClient.getInstance(context)?.let {
        val url = AppConstants.SUBSCRIPTION_NOTIFY_URL
        val callback=object : VolleyCallback {
            override fun onObjectResponse(response: JSONObject?) {
                if (viewModel.cancelSubscription == null){
                    viewModel.cancelSubscription = MutableLiveData()
                }

                try {
                    val responseTime = DateUtils2.now()
                    // Math.abs keeps the duration non-negative; for example, a request at 1000 ms
                    // and a response at 1350 ms gives 350. toMillis on a millisecond value returns
                    // it unchanged.
                    val diffInMillies: Long = Math.abs(requestTime.time - responseTime.time)
                    val diff = TimeUnit.MILLISECONDS.toMillis(diffInMillies)
                    CommonUtils.logDebugMessage(
                        viewModel.tag,
                        "getHomeListData: diff:$diff diffInMillies:$diffInMillies requestTime: $requestTime responseTime:$responseTime"
                    )
                    // API performance event
                    val params = HashMap<String, String>()
                    // The event is sent before parsing, so a body that later fails to parse still
                    // records response_code 200.
                    params["error_code"] = ""
                    params["network_type"] =
                        ConnectionUtil(context).getNetworkType()
                    params["Name"] = "notifybilling"
                    params["response_code"] = "200"
                    // The "" + concatenation turns a null sourceName into the text "null"; both
                    // source keys carry the same value.
                    params["Source Name"] = "" + IxtaniaMusicApp.instance!!.getSourceInfo(
                        "notifybilling"
                    ).sourceName
                    params["Source"] = "" + IxtaniaMusicApp.instance!!.getSourceInfo(
                        "notifybilling"
                    ).sourceName
                    params["response_time"] = "" + diff
                    params["url"] = CommonUtils.getSafeString(url)!!
                    EventManager.instance.sendEvent(ApiPerformanceEvent(params))

                    // A null response becomes the string "null", which Gson parses to null; the
                    // cast then throws and lands in the catch block, as do JSON syntax errors and
                    // failed !! checks above.
                    val dataModel =
                        Gson().fromJson(response.toString(), CancelSubscriptionModel::class.java) as CancelSubscriptionModel
                    viewModel.cancelSubscription.value = Resource.success(dataModel)

                }catch (e:java.lang.Exception){
                    e.printStackTrace()
                    n_2.p(
                        context, R.string.discover_str_2, "context.getString(R.string.discover_str_2)",
                        null, viewModel.cancelSubscription
                    )
                }
            }

            override fun onArrayResponse(response: JSONArray) {
            }
        }

        // Posts the body to the url; the callback above runs when the client delivers a response.
        it.postWithVariant(url,body,callback)
    }
}
