/*
 * Sends a JSON POST to the endpoint in streamId and reports the outcome through the view model's
 * baseSuccessLiveData. invoke records the start time, posts a LOADING resource and hands a
 * VolleyCallback1 to ApiClient. On an object response the callback parses it into
 * BaseSuccessRespModel, posts SUCCESS, measures the elapsed time and sends an ApiPerformanceEvent.
 * Any failure while doing this goes to n_2.p with the same LiveData. The callback reads
 * request_time, so it depends on invoke having run first.
 */
package app.repository

import android.content.Context
import androidx.fragment.app.n_2
import androidx.lifecycle.MutableLiveData
import com.google.gson.Gson
import com.ixtania.music.IxtaniaMusicApp
import com.ixtania.music.data.model.BaseSuccessRespModel
import com.ixtania.music.utils.CommonUtils
import com.ixtania.music.utils.ConnectionUtil
import com.ixtania.myplay.activity.R
import app.analytics.event.ApiPerformanceEvent
import app.analytics2.EventManager
import app.network.ApiClient
import app.network.VolleyCallback
import org.json.JSONArray
import org.json.JSONObject
import app.state.Resource
import app.state.ResourceStatus
import app.util2.DateUtils2
import java.util.Date
import java.util.HashMap
import java.util.concurrent.TimeUnit
import kotlin.math.abs

class UpdateStreamCoroutine(
    private val repos: PlayableViewModel,
    private val streamId: String,
    val context: Context,
    val requestBody: String
) {
    /**
     * Set by invoke before the request goes out; the callback reads it to measure elapsed time.
     */
    private lateinit var request_time: Date
    suspend operator fun invoke() {
        CommonUtils.logDebugMessage(repos.TAG, "url:${streamId}")
        request_time = DateUtils2.getCurrentDate()
        // Posted before the request so observers show the loading state while waiting.
        repos.baseSuccessLiveData.postValue(Resource(ResourceStatus.LOADING, null, null, null))
        val apiClient = ApiClient.getInstance(context)
        // When no client is returned, nothing is sent and the LiveData stays LOADING.
        if (apiClient != null) {
            // An invalid requestBody makes the JSONObject constructor throw here, out of invoke,
            // before any request is sent.
            apiClient.post(streamId,
                JSONObject(requestBody),
                VolleyCallback1(this))
        }
    }

    // Publishes the response and reports the request timing as an analytics event
    class VolleyCallback1(private val coroutine: UpdateStreamCoroutine) : VolleyCallback {
        override fun onObjectResponse(response: JSONObject?) {
            if (coroutine.repos.baseSuccessLiveData == null) {
                coroutine.repos.baseSuccessLiveData = MutableLiveData()
            }
            try {
                // A null response becomes the text "null", which Gson turns into null, so the cast
                // throws and control goes to the catch block.
                val model = Gson().fromJson(response.toString(), BaseSuccessRespModel::class.java) as BaseSuccessRespModel
                coroutine.repos.baseSuccessLiveData.postValue(Resource(ResourceStatus.SUCCESS, model, null, null))
                val stop = DateUtils2.getCurrentDate()
                // abs keeps the value non-negative: a start at 1000 ms and a stop at 1350 ms give
                // 350.
                val diffInMillies = abs(coroutine.request_time.time - stop.time)
                // Converting milliseconds to milliseconds leaves the value unchanged.
                val diff = TimeUnit.MILLISECONDS.toMillis(diffInMillies)
                CommonUtils.logDebugMessage(
                    coroutine.repos.TAG,
                    "getHomeListData: diff:${diff} diffInMillies:${diffInMillies} requestTime: ${coroutine.request_time} responseTime:$stop"
                )
                val properties: MutableMap<String, String> = HashMap()
                // These fixed values hold because this code is only reached after a successful
                // parse.
                properties["error_code"] = ""
                properties["network_type"] = ConnectionUtil(coroutine.context).networkType
                properties["Name"] = "stream"
                properties["response_code"] = "200"
                properties["Source Name"] = "" + IxtaniaMusicApp.instance!!
                    .findSource("stream").sourceName
                properties["Source"] = "" + IxtaniaMusicApp.instance!!
                    .findSource("stream").sourceName
                properties["response_time"] = "" + diff
                properties["url"] = CommonUtils.getSafeString(coroutine.streamId)!!
                // The EventManager singleton is created here on first use.
                if (EventManager.instance == null) {
                    EventManager.instance = EventManager()
                }
                (EventManager.instance as EventManager).sendEvent(ApiPerformanceEvent(properties))
            } catch (e: Exception) {
                e.printStackTrace()
                n_2.p(
                    coroutine.context,
                    R.string.discover_str_2,
                    "context.getString(R.string.discover_str_2)",
                    null,
                    coroutine.repos.baseSuccessLiveData
                )
            }
        }

        /**
         * Array responses are ignored, so the LiveData stays LOADING.
         */
        override fun onArrayResponse(response: JSONArray?) {

        }
    }
}
