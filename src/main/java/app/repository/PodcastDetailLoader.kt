/*
 * Loads the detail of one podcast, identified by sourceKey, and publishes it on the view model's
 * playlistDynamic LiveData. load posts LOADING and sends the URL with an empty JSON object through
 * ApiClient.fetchFilteredUrl. The object reply is parsed by Gson into a PlaylistDynamicModel and
 * posted as SUCCESS. After that the round-trip time is logged and sent as an API performance
 * event. A local flag decides whether a later exception may still post ERROR, so each reply yields
 * at most one final state.
 */
package app.repository

import android.content.Context
import androidx.lifecycle.MutableLiveData
import app.analytics2.EventManager
import com.google.gson.Gson
import com.ixtania.music.IxtaniaMusicApp
import com.ixtania.music.data.model.PlaylistDynamicModel
import com.ixtania.music.utils.CommonUtils
import com.ixtania.music.utils.ConnectionUtil
import com.ixtania.myplay.activity.R
import app.constants.AppConstants
import app.analytics.event.ApiPerformanceEvent
import kotlinx.coroutines.CoroutineScope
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

class PodcastDetailLoader(
    private val sourceKey: String,
    private val viewModel: PlaylistDynamicCarouselViewModel,
    private val context: Context
) {
    /**
     * Returns once the request is handed off; observers learn the result from the callback.
     */
    suspend fun load(scope: CoroutineScope) {
        val baseUrl = buildString { append(AppConstants.podcastBaseUrl) }
        // With base URL B and sourceKey "p7" the request goes to Bp7/podcast/detail, with the key
        // inserted unencoded.
        val url = baseUrl.plus(sourceKey.plus("/podcast/detail"))
        // Taken before LOADING is posted, so the measured time includes the full request.
        val requestTime: Date = DateUtils2.getCurrentDateTime()
        val liveData = viewModel.playlistDynamic
        liveData.postValue(Resource(ResourceStatus.LOADING, null, null, null))
        // When getInstance returns null the safe call sends nothing and playlistDynamic stays at
        // LOADING.
        val apiClient = ApiClient.getInstance(context)
        // An empty JSONObject is passed as the body argument. Only object replies are handled;
        // array replies fall to the empty override.
        apiClient?.fetchFilteredUrl(
            url,
            JSONObject(),
            object : VolleyCallback {
                override fun onArrayResponse(response: JSONArray) {}

                override fun onObjectResponse(response: JSONObject) {
                    if (viewModel.playlistDynamic == null) viewModel.playlistDynamic =
                        MutableLiveData()
                    // Becomes true right after SUCCESS is posted. If Gson throws, it is still
                    // false and the catch posts ERROR; if getEventUrl later returns null, it is
                    // true and the catch only logs.
                    var posted = false
                    try {
                        val playlistDynamicModel =
                            Gson().fromJson(response.toString(), PlaylistDynamicModel::class.java) as PlaylistDynamicModel
                        // SUCCESS is posted before the timing and analytics work, and a failure
                        // below it does not override the success.
                        viewModel.playlistDynamic.postValue(
                            Resource(
                                ResourceStatus.SUCCESS,
                                playlistDynamicModel,
                                null,
                                null
                            )
                        )
                        posted = true
                        val responseTime = DateUtils2.getCurrentDateTime()

                        val diffInMillies =
                            Math.abs(requestTime.time - responseTime.time)
                        // toMillis on a millisecond value leaves it unchanged, so diff equals
                        // diffInMillies: sent at 2000 ms and answered at 2480 ms gives 480.
                        val diff: Long = TimeUnit.MILLISECONDS.toMillis(diffInMillies)
                        CommonUtils.logDebugMessage(
                            viewModel.TAG, "getHomeListData: diff:" + diff + " diffInMillies:" + diffInMillies + " requestTime: " + requestTime + " responseTime:" + responseTime
                        )
                        // Report the API response time to analytics
                        val apiDataMap = HashMap<String, String>()
                        apiDataMap["error_code"] = ""
                        apiDataMap["network_type"] =
                            ConnectionUtil(context).getNetworkType()
                        apiDataMap["Name"] =
                            "podcast_detailsscreen"
                        // Fixed at 200 because this code runs only for a delivered object reply;
                        // error_code is likewise a constant.
                        apiDataMap["response_code"] = "200"
                        // Both source fields repeat the name from getEventData(sourceKey). A null
                        // name becomes the text "null" through the string prefix, and a null app
                        // instance throws into the catch after posted is already true.
                        apiDataMap["Source Name"] =
                            "" + IxtaniaMusicApp.instance!!.getEventData(sourceKey).getSourceName()
                        apiDataMap["Source"] =
                            "" + IxtaniaMusicApp.instance!!.getEventData(sourceKey)
                                .getSourceName()
                        apiDataMap["response_time"] = "" + diff
                        // The !! turns a null event URL into an exception, which is caught below
                        // without replacing the success.
                        apiDataMap["url"] = CommonUtils.getEventUrl(url)!!
                        EventManager.Companion.getInstance().sendEvent(
                            ApiPerformanceEvent(apiDataMap)
                        )
                    } catch (ex: Exception) {
                        // A parse failure is reported to observers as a generic error string; a
                        // later analytics failure leaves the success in place.
                        ex.printStackTrace()
                        if (!posted) viewModel.playlistDynamic.postValue(
                            Resource(
                                ResourceStatus.ERROR,
                                null,
                                context.getString(R.string.discover_str_2),
                                null
                            )
                        )
                    }
                }
            })
    }
}
