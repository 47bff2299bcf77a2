/*
 * Fetches the detail of one live event for an artist and publishes it through liveEventDetail on
 * LiveEventViewModel, imported here as ArtistRepos. The function posts LOADING, builds the URL
 * from artistId and songId, and hands a callback to the API client. On an object response, Gson
 * parses the body into LiveEventDetailModel and SUCCESS is posted. The elapsed time is then logged
 * and sent as an ApiPerformanceEvent, and any exception on that path goes to n_2.p with the same
 * LiveData.
 */
package app.repository

import android.content.Context
import androidx.fragment.app.n_2
import app.analytics.event.ApiPerformanceEvent
import app.constants.AppConstants
import app.network.ApiClient
import app.network.VolleyCallback
import app.state.Resource
import app.state.ResourceStatus
import app.util2.DateUtils2
import com.google.gson.Gson
import com.ixtania.music.IxtaniaMusicApp
import com.ixtania.music.data.model.LiveEventDetailModel
import app.repository.LiveEventViewModel as ArtistRepos
import app.analytics2.EventManager
import com.ixtania.music.utils.CommonUtils
import com.ixtania.music.utils.ConnectionUtil
import com.ixtania.myplay.activity.R
import java.util.HashMap
import java.util.concurrent.TimeUnit
import org.json.JSONArray
import org.json.JSONObject

suspend inline fun ArtistRepos.getLiveEventDetail(context: Context, songId: String, artistId: String) {
    // With artistId "a1" and songId "s9" this yields eventBaseUrl + "a1/artist/s9/live/detail"; no
    // slash is inserted before artistId.
    val url = AppConstants.eventBaseUrl + artistId + "/artist/" + songId + "/live/detail"
    // Taken before the request goes out; the callback reads it later to measure response time.
    var requestTime = DateUtils2.getCurrentDate()

    // If getInstance returns null, the ?. skips the request and observers stay at LOADING.
    liveEventDetail.postValue(Resource(ResourceStatus.LOADING, null, null, null))
    ApiClient.factory.getInstance(context)?.fetchFilteredUrl(
            url,
            JSONObject(),
            object : VolleyCallback {
                override fun onObjectResponse(response: JSONObject) {

                    try {
                        val result =
                                Gson().fromJson(response.toString(), LiveEventDetailModel::class.java) as LiveEventDetailModel
                        // SUCCESS is posted before timing and analytics, so an exception there
                        // still reaches the catch block after observers already have the data.
                        liveEventDetail.postValue(Resource(ResourceStatus.SUCCESS, result, null, null))
                        val responseTime = DateUtils2.getCurrentDate()
                        // responseTime is read after Gson parsing, so parse time is included;
                        // times of 1000 and 1350 ms give 350, reported below as "350".
                        val diffInMillies = Math.abs(requestTime.time - responseTime.time)
                        val diff: Long = TimeUnit.MILLISECONDS.toMillis(diffInMillies)

                        CommonUtils.logDebugMessage(
                                TAG,
                                "getHomeListData: diff:" + diff + " diffInMillies:" + diffInMillies + " requestTime: " + requestTime + " responseTime:" + responseTime
                        )
                        // Report the API response time to analytics
                        val map = HashMap<String, String>()
                        map["error_code"] = ""
                        map["network_type"] = ConnectionUtil(context).getNetworkType()
                        map["Name"] = "live_event_detail_screen"
                        map["response_code"] = "200"
                        // The source is looked up by artistId; the !! throws if the app instance
                        // is null, and the catch block handles that.
                        map["Source Name"] = "" + IxtaniaMusicApp.instance!!.getSourceDetails(artistId).sourceName
                        map["Source"] =  "" + IxtaniaMusicApp.instance!!.getSourceDetails(artistId).sourceName
                        map["response_time"] = "" + diff
                        map["url"] =  CommonUtils.getSafeString(url)!!
                        // Creates the shared EventManager on first use so the cast below finds an
                        // instance.
                        if (EventManager.instance == null) {
                            EventManager.instance = EventManager()
                        }
                        (EventManager.instance as EventManager).sendEvent(ApiPerformanceEvent(map))

                    } catch (e: Exception) {
                        e.printStackTrace()
                        n_2.p(context, R.string.discover_str_2, "context.getString(R.string.discover_str_2)", null, liveEventDetail)
                    }
                }

                // Array responses post nothing, so the LiveData keeps its LOADING state.
                override fun onArrayResponse(response: JSONArray) {

                }
            }
    )
}
