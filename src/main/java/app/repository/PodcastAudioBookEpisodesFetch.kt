/*
 * Loads the episode list of one audiobook in a show and reports progress through the view model's
 * playlistDynamic LiveData. fetch publishes LOADING, then passes the URL and an empty JSON body to
 * the shared API client. The callback parses an object response with Gson into a
 * PlaylistDynamicModel and publishes SUCCESS, or ERROR with the discover_str_2 string if anything
 * in the handler throws. After a successful parse it times the round trip and sends an
 * ApiPerformanceEvent carrying that time, the network type and the show's event source.
 */
package app.repository

import android.content.Context
import androidx.lifecycle.MutableLiveData
import app.analytics.event.ApiPerformanceEvent
import app.analytics2.EventManager
import app.constants.AppConstants
import app.keys.AnalyticsKeys
import app.network.ApiClient
import app.network.VolleyCallback
import app.state.Resource
import app.state.ResourceStatus
import app.util2.DateUtils2
import com.google.gson.Gson
import com.ixtania.music.IxtaniaMusicApp
import com.ixtania.music.data.model.PlaylistDynamicModel
import com.ixtania.music.utils.CommonUtils
import com.ixtania.music.utils.ConnectionUtil
import com.ixtania.myplay.activity.R
import java.util.HashMap
import java.util.concurrent.TimeUnit
import kotlin.math.abs
import org.json.JSONArray
import org.json.JSONObject

class PodcastAudioBookEpisodesFetch(
    private val showId: String,
    private val audioBookId: Int,
    private val viewModel: PodcastViewModel,
    private val context: Context,
) {
    suspend fun fetch() {
        // The ids are concatenated as they are, with no encoding; show "s1" and book 7 give
        // podcastBaseUrl + "s1/audiobook/episodes/7".
        val url =
            AppConstants.podcastBaseUrl + showId + "/audiobook/episodes/" + audioBookId
        // Taken before LOADING is published and the request is queued, so the duration measured in
        // the callback starts here.
        val requestTime = DateUtils2.getCurrentDate()

        viewModel.playlistDynamic.value = Resource(
            status = ResourceStatus.LOADING,
        )


        // If getInstance returns null, the safe call skips the request and nothing ever replaces
        // LOADING.
        ApiClient.factory.getInstance(context)?.fetchFilteredUrl(
            url = url,
            jsonBody = JSONObject(),
            callback = object : VolleyCallback {
                override fun onObjectResponse(response: JSONObject) {
                    if (viewModel.playlistDynamic == null) {
                        viewModel.playlistDynamic = MutableLiveData<Resource<PlaylistDynamicModel?>>()
                    }
                    // Gson throws if the JSON does not fit PlaylistDynamicModel. That error, or
                    // any later one in this block, including from the analytics steps after
                    // SUCCESS is published, ends in the ERROR state below.
                    try {
                        val result: PlaylistDynamicModel = Gson().fromJson(
                            response.toString(),
                            PlaylistDynamicModel::class.java
                        )
                        viewModel.playlistDynamic.value = Resource(
                            status = ResourceStatus.SUCCESS,
                            data = result
                        )

                        val responseTime = DateUtils2.getCurrentDate()
                        // abs keeps the value positive even if the clock moved backwards.
                        // Converting milliseconds to milliseconds returns the same count, so diff
                        // equals diffInMillies; a request at 10_000 ms and a response at 10_350 ms
                        // give 350.
                        val diffInMillies: Long = abs(requestTime.time - responseTime.time)
                        val diff: Long = TimeUnit.MILLISECONDS.toMillis(diffInMillies)
                        CommonUtils.logDebugMessage(
                            viewModel.tag,
                            "getHomeListData: diff:$diff diffInMillies:$diffInMillies requestTime: $requestTime responseTime:$responseTime"
                        )

                        val params: MutableMap<String, Any?> = HashMap()
                        params.put("error_code", "")
                        params.put("network_type", ConnectionUtil(context).getNetworkType())

                        params["Name"] = "podcast_detailsscreen"

                        params["response_code"] = "200"
                        // Both source keys get the same name, looked up by showId. instance!!
                        // throws if the application object is unset, and that lands in the catch.
                        params["Source Name"] =
                            "" + IxtaniaMusicApp.instance!!.getEventSource(showId)
                                .getSourceName()
                        params["Source"] =
                            "" + IxtaniaMusicApp.instance!!.getEventSource(showId)
                                .getSourceName()
                        params[AnalyticsKeys.durationKey] = "" + diff

                        params["url"] = CommonUtils.getSafeString(url)!!

                        // EventManager is created on first use and then shared through its
                        // instance field.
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
                        viewModel.playlistDynamic.value = Resource(
                            status = ResourceStatus.ERROR,
                            message = context.getString(R.string.discover_str_2)
                        )
                    }
                }

                // Array responses are ignored, so such a reply leaves the state at LOADING.
                override fun onArrayResponse(response: JSONArray) {

                }
            }
        )
    }
}
