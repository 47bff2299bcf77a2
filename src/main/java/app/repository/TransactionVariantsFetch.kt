/*
 * Fetches the transaction variants from a fixed URL and reports progress through the view model's
 * transactionVariants LiveData. It publishes LOADING first, then SUCCESS with a Gson-parsed
 * TransactionVariantsModel, or ERROR with the discover_str_2 string if anything in the response
 * handler throws. A successful parse also sends an ApiPerformanceEvent tagged "splash" with the
 * elapsed time, network type and URL. The request goes through the shared API client with an empty
 * JSON body, and only object responses are handled.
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
import com.ixtania.music.data.model.TransactionVariantsModel
import com.ixtania.music.utils.CommonUtils
import com.ixtania.music.utils.ConnectionUtil
import com.ixtania.myplay.activity.R
import java.util.HashMap
import java.util.concurrent.TimeUnit
import kotlin.math.abs
import org.json.JSONArray
import org.json.JSONObject

class TransactionVariantsFetch(
    private val viewModel: TransactionViewModel,
    private val context: Context
) {
    suspend fun fetch() {
        // Captured before LOADING is published and before the request is queued; the elapsed time
        // reported in the callback starts here.
        val requestTime = DateUtils2.getCurrentDate()

        viewModel.transactionVariants.value = Resource(
            status = ResourceStatus.LOADING,
        )

        val url = AppConstants.transactionVariantsUrl
        // A null client instance means no request is sent and LOADING stays published.
        ApiClient.factory.getInstance(context)?.fetchFilteredUrl(
            url = url,
            jsonBody = JSONObject(),
            callback = object : VolleyCallback {
                override fun onObjectResponse(response: JSONObject) {
                    if (viewModel.transactionVariants == null) {
                        viewModel.transactionVariants =
                            MutableLiveData<Resource<TransactionVariantsModel?>>()
                    }
                    // The whole handler sits in one try, so an exception from the analytics code
                    // after SUCCESS is set still overwrites it with ERROR.
                    try {
                        val result: TransactionVariantsModel = Gson().fromJson(
                            response.toString(),
                            TransactionVariantsModel::class.java
                        )
                        viewModel.transactionVariants.value = Resource(
                            status = ResourceStatus.SUCCESS,
                            data = result
                        )

                        val responseTime = DateUtils2.getCurrentDate()
                        // diff ends up equal to this value, since converting milliseconds to
                        // milliseconds changes nothing; 2_000 and 2_480 ms give 480.
                        val diffInMillies: Long = abs(requestTime.time - responseTime.time)
                        val diff: Long = TimeUnit.MILLISECONDS.toMillis(diffInMillies)
                        CommonUtils.logDebugMessage(
                            viewModel.tag,
                            "getHomeListData: diff:$diff diffInMillies:$diffInMillies requestTime: $requestTime responseTime:$responseTime"
                        )

                        val params: MutableMap<String, Any?> = HashMap()
                        params.put("error_code", "")
                        params.put("network_type", ConnectionUtil(context).getNetworkType())

                        // The event uses the splash screen name, and its source is looked up under
                        // "splash" rather than under any id.
                        params["Name"] = "splash"

                        params["response_code"] = "200"
                        params["Source Name"] =
                            "" + IxtaniaMusicApp.instance!!.getEventSource("splash")
                                .getSourceName()
                        params["Source"] =
                            "" + IxtaniaMusicApp.instance!!.getEventSource("splash")
                                .getSourceName()
                        // Here the duration goes under the literal key "response_time".
                        params["response_time"] = "" + diff

                        // The !! throws if getSafeString returns null, which sends control to the
                        // catch and replaces SUCCESS with ERROR.
                        params["url"] = CommonUtils.getSafeString(url)!!

                        // The EventManager singleton is created on first use and reused after
                        // that.
                        if (EventManager.instance == null) {
                            EventManager.instance = EventManager()
                        }
                        (EventManager.instance as EventManager).sendEvent(
                            ApiPerformanceEvent(
                                params
                            )
                        )
                    } catch (e: Exception) {
                        e.printStackTrace()
                        viewModel.transactionVariants.value = Resource(
                            status = ResourceStatus.ERROR,
                            message = context.getString(R.string.discover_str_2)
                        )
                    }
                }

                // Array responses are ignored, leaving LOADING in place.
                override fun onArrayResponse(response: JSONArray) {

                }
            }
        )
    }
}
