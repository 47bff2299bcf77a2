/*
 * Fetches recommended songs for a PlaylistViewModel and publishes progress through
 * repo.recommendedSongs. The LiveData is set to LOADING before the request, then to SUCCESS with a
 * RecommendedSongListRespModel or to ERROR with a localized message. When
 * AppConstants.useTrendingApi is set, the trending response is reshaped into that same model;
 * otherwise the response is parsed directly. After a successful parse, an ApiPerformanceEvent
 * reports timing and network details.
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
import com.ixtania.music.data.model.RecommendationTrendingRespModel
import com.ixtania.music.data.model.RecommendedSongListRespModel
import com.ixtania.music.utils.CommonUtils
import com.ixtania.music.utils.ConnectionUtil
import com.ixtania.myplay.activity.R
import java.util.concurrent.TimeUnit
import kotlin.math.abs
import org.json.JSONArray
import org.json.JSONObject

suspend fun getRecommendedPlayList(
    context: Context,
    repo: PlaylistViewModel,
    offset: String
) {
    // The default URL takes no paging, so offset only has an effect when the trending API is used.
    var APIURL = AppConstants.RECOMMENDED_PLAYLIST_URL
    if (AppConstants.useTrendingApi) {
        // For example, offset "60" gives the base URL followed by "?limit=30&offset=60".
        APIURL = AppConstants.RECOMMENDED_PLAYLIST_BASE_URL + "?limit=30&offset=" + offset
    }
    CommonUtils.logDebugMessage("TAG", "PLAYLIST URL = $APIURL")
    // Taken before the request is sent, so that the callback can measure the round trip.
    val requestTime = DateUtils2.currentDate()
    repo.recommendedSongs.value = Resource(ResourceStatus.LOADING, null, null, null)
    val apiClient = ApiClient.getInstance(context)
    apiClient?.fetchFilteredUrl(APIURL, JSONObject(), object : VolleyCallback {
        override fun onObjectResponse(response: JSONObject?) {
            try {
                val mData = if (AppConstants.useTrendingApi) {
                    // A null response becomes the string "null", which Gson parses to null; the
                    // cast then throws and the catch reports ERROR.
                    val responseModel = Gson().fromJson(
                        response.toString(),
                        RecommendationTrendingRespModel::class.java
                    ) as RecommendationTrendingRespModel
                    val model = RecommendedSongListRespModel()
                    // The trending response holds its items in rows; copy the first row into the similar list
                    if (null != responseModel.body && null != responseModel.body?.rows) {
                        // Only the first row is read. An empty rows list makes get(0) throw, and a
                        // null item makes the !! throw; both end in the ERROR state.
                        responseModel.body?.rows?.get(0)?.items?.forEach { items ->
                            model.data?.body?.similar?.add(items!!)
                        }
                    }
                    model
                } else {
                    Gson().fromJson(
                        response.toString(),
                        RecommendedSongListRespModel::class.java
                    ) as RecommendedSongListRespModel
                }

                // This runs inside the try, so an exception while building the analytics event
                // below replaces this SUCCESS with ERROR.
                repo.recommendedSongs.value = Resource(ResourceStatus.SUCCESS, mData, null, null)
                val responseTime = DateUtils2.currentDate()
                val diff = responseTime.time - requestTime.time
                // abs keeps the value non-negative if the clock moves backwards.
                val diffInMillies = abs(diff)
                // Converting from MILLISECONDS to millis leaves the value unchanged, so it is in
                // milliseconds: a request at 1000 and a response at 1350 give "350".
                val diffInSec = TimeUnit.MILLISECONDS.toMillis(diffInMillies).toString()
                val api_detail1 = HashMap<String, String>()
                api_detail1["error_code"] = ""
                api_detail1["network_type"] = "" + ConnectionUtil(context).getConnectionType()
                api_detail1["Name"] = "recommenation_similar"
                api_detail1["response_code"] = "200"
                api_detail1["Source Name"] =
                    "" + IxtaniaMusicApp.getInstance().findSource("recommenation_similar").sourceName
                api_detail1["Source"] =
                    "" + IxtaniaMusicApp.getInstance().findSource("recommenation_similar").sourceName
                api_detail1["response_time"] = "" + diffInSec
                api_detail1["url"] = CommonUtils.getSafeString(APIURL)!!
                EventManager.getInstance().sendEvent(ApiPerformanceEvent(api_detail1))
            } catch (e: Exception) {
                // Any parse or reporting failure lands here and is shown with the generic
                // discover_str_2 text.
                e.printStackTrace()
                repo.recommendedSongs.value = Resource(
                    ResourceStatus.ERROR,
                    null,
                    context.getString(R.string.discover_str_2),
                    null
                )
            }
        }

        // Array responses are ignored.
        override fun onArrayResponse(response: JSONArray) {
        }
    })
}
