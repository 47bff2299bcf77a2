/*
 * Fetches the live-event count for one artist and publishes it through a LiveEventViewModel's
 * liveEventCount LiveData. getLiveEventCount builds the URL from the artist id, posts LOADING and
 * sends the request via ApiClient.fetchFilteredUrl with an empty JSON body. It hands a
 * LiveEventCountCallback the start time, artist id and URL. The callback expects a JSON object: it
 * parses it with Gson, posts SUCCESS, then reports latency through an ApiPerformanceEvent. Any
 * exception in that sequence posts an error state.
 */
package app.repository

import android.content.Context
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
import com.ixtania.music.data.model.LiveEventCountModel
import com.ixtania.music.utils.CommonUtils
import com.ixtania.music.utils.ConnectionUtil
import com.ixtania.myplay.activity.R
import org.json.JSONArray
import org.json.JSONObject
import java.util.Date
import java.util.HashMap
import java.util.concurrent.TimeUnit
import kotlin.math.abs

class LiveEventCountFetcher(
    private val artistId: String,
    private val viewModel: LiveEventViewModel,
    private val context: Context
) {
    suspend fun getLiveEventCount() {
        // The artist id is appended directly, with no separator added here. For id "42", the URL
        // is LIVE_EVENT_COUNT_BASE_URL followed by "42".
        val url = StringBuilder().append(AppConstants.LIVE_EVENT_COUNT_BASE_URL).append(artistId).toString()
        val requestTime = DateUtils2.currentDate()

        viewModel.liveEventCount.postValue(Resource(ResourceStatus.LOADING, null, null, null))

        // If getInstance returns null, no request is made and the state stays at LOADING.
        ApiClient.getInstance(context)?.fetchFilteredUrl(
            url,
            JSONObject(),
            LiveEventCountCallback(viewModel, requestTime, context, artistId,url)
        )
    }

    class LiveEventCountCallback(private val viewModel: LiveEventViewModel,
                                 private val requestTime: Date,
                                 private val context: Context,
                                 private val artistId: String,
                                 private val url: String) : VolleyCallback {

        override fun onObjectResponse(result: JSONObject) {

            // Parsing, the SUCCESS post and analytics share this try with no guard flag. An
            // exception after the SUCCESS post, such as from instance!! or the !! on
            // getSafeString, still posts the error state, and that becomes the latest value
            // observers see.
            try {
                val liveEventCountModel = Gson().fromJson(
                    result.toString(),
                    LiveEventCountModel::class.java
                )

                CommonUtils.logDebugMessage("TAG", "getVolleyRequest: liveEventCountModel:" + liveEventCountModel)

                viewModel.liveEventCount.postValue(Resource(ResourceStatus.SUCCESS, liveEventCountModel, null, null))

                val responseTime = DateUtils2.currentDate()
                // abs keeps the duration non-negative: a request at 5,000 ms answered at 5,240 ms
                // gives 240. The toMillis conversion returns the same number.
                val diffInMillies = abs(requestTime.time - responseTime.time)
                val diff = TimeUnit.MILLISECONDS.toMillis(diffInMillies)


                CommonUtils.logDebugMessage(
                    viewModel.tag,
                    "getHomeListData: diff:" + diff + " diffInMillies:" + diffInMillies + " requestTime: " + requestTime + " responseTime:" + responseTime
                )

                val eventProperty: HashMap<String, String> = java.util.HashMap<String, String>()
                eventProperty["error_code"] = ""
                eventProperty["network_type"] = ConnectionUtil(context).getNetworkType()
                // The event name is fixed, but the source lookup below uses the artist id as its
                // key.
                eventProperty["Name"] = "live_event_count"
                eventProperty["response_code"] = "200"
                // Both source fields get the same string; toString() plus "" only ensures a String
                // value for the map.
                eventProperty["Source Name"] = IxtaniaMusicApp.instance!!
                    .findSource(artistId).getSourceName().toString() + ""
                eventProperty["Source"] = IxtaniaMusicApp.instance!!
                    .findSource(artistId).getSourceName().toString() + ""
                eventProperty["response_time"] = diff.toString() + ""
                eventProperty["url"] = CommonUtils.getSafeString(
                    url
                )!!
                EventManager.getInstance().sendEvent(
                    ApiPerformanceEvent(
                        eventProperty
                    )
                )
            } catch (e: Exception) {
                e.printStackTrace()

                viewModel.liveEventCount.postValue(Resource.error(context.getString(R.string.discover_str_2), null))
            }
        }

        /**
         * Array responses are ignored, so an array reply leaves the state at LOADING.
         */
        override fun onArrayResponse(result: JSONArray) {
            // Not used since we're expecting an object response
        }
    }
}
