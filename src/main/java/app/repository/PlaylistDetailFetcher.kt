/*
 * Loads one playlist by id and publishes its state through the view model's playlist LiveData.
 * LOADING is posted before the request. The object callback then posts either SUCCESS with the
 * Gson-parsed PlaylistModel or ERROR with a localized message. After a successful parse it
 * measures the time since the request date and sends an ApiPerformanceEvent.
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
import com.ixtania.music.data.model.PlaylistModel
import com.ixtania.music.utils.CommonUtils
import com.ixtania.music.utils.ConnectionUtil
import com.ixtania.myplay.activity.R
import java.util.concurrent.TimeUnit
import org.json.JSONArray
import org.json.JSONObject

class PlaylistDetailFetcher(
    private val context: Context,
    private val viewModel: PlaylistViewModel,
    private val playlistId: String
) {

    /**
     * Only LOADING is posted here; SUCCESS or ERROR come from the callback. If
     * ApiClient.factory.getInstance returns null, no request is made and the state stays LOADING.
     */
    suspend fun fetchDetail() {
        val url: String =
            AppConstants.CONTENT_BASE_URL + "playlist/" + playlistId
        val requestDate = DateUtils2.getCurrentDate()
        with(viewModel) {
            playlist.postValue(Resource(ResourceStatus.LOADING, null, null, null))
        }
        ApiClient.factory.getInstance(context)?.fetchFilteredUrl(url, JSONObject(), object :
            VolleyCallback {
            override fun onObjectResponse(response: JSONObject?) {
                try {
                    // A null response becomes the string "null", which Gson parses to null.
                    // Assigning that to the non-null PlaylistModel type throws, so the catch posts
                    // ERROR.
                    val playlistDetailResponse: PlaylistModel =
                        Gson().fromJson(response.toString(), PlaylistModel::class.java)
                    viewModel.playlist.postValue(Resource(ResourceStatus.SUCCESS, playlistDetailResponse, null, null))

                    // end time
                    val responseDate = DateUtils2.getCurrentDate()

                    //Get difference between time (in milli seconds, using getTime() method)
                    val diffInMillies: Long = Math.abs(requestDate.time - responseDate.time)
                    // Both dates come from DateUtils2.getCurrentDate, so diff is the wall-clock
                    // milliseconds from before LOADING was posted until this callback, e.g. 1500
                    // for a 1.5 s round trip.
                    val diff: Long = TimeUnit.MILLISECONDS.toMillis(diffInMillies)

                    // Track the response time for this API. Only call from success
                    val params: MutableMap<String, String> = HashMap<String, String>()
                    params["error_code"] = ""
                    params["network_type"] = ConnectionUtil(context).getNetworkType()
                    params["Name"] = "user_playlist_detailscreen"
                    params["response_code"] = "200"
                    // "Source Name" and "Source" both hold the source name looked up by this
                    // playlist id.
                    params["Source Name"] = "" + IxtaniaMusicApp.instance!!.getSourceDetails(playlistId).sourceName
                    params["Source"] = "" + IxtaniaMusicApp.instance!!.getSourceDetails(playlistId).sourceName
                    params["response_time"] = "" + diff
                    params["url"] =
                        CommonUtils.getSafeString(url)!!
                    EventManager.instance.sendEvent(ApiPerformanceEvent(params))
                } catch (e: Exception) {
                    // The try also covers the tracking steps, so an exception there posts ERROR
                    // after SUCCESS was already posted.
                    e.printStackTrace()
                    with(viewModel) {
                        playlist.postValue(
                            Resource(
                                ResourceStatus.ERROR,
                                null,
                                context.getString(R.string.discover_str_2),
                                null
                            )
                        )
                    }
                }
            }

            // Array bodies are ignored, so a response delivered here leaves the playlist in
            // LOADING.
            override fun onArrayResponse(response: JSONArray?) {

            }

        })
    }
}
