/*
 * Fetches songs similar to one fixed content id and publishes them through recommendedSongs on
 * PlaylistViewModel. The function posts LOADING and sends the request. On an object response, Gson
 * parses the body into RecommendedSongListRespModel, SUCCESS is posted, and the response time goes
 * to analytics; nothing is logged locally here.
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
import com.ixtania.music.data.model.RecommendedSongListRespModel
import app.repository.PlaylistViewModel
import app.analytics2.EventManager
import com.ixtania.music.utils.CommonUtils
import com.ixtania.music.utils.ConnectionUtil
import com.ixtania.myplay.activity.R
import java.util.HashMap
import java.util.concurrent.TimeUnit
import org.json.JSONArray
import org.json.JSONObject

suspend inline fun PlaylistViewModel.getRecommendedList(context: Context) {
    // The content id is written into the URL, so every call requests the same similar list whoever
    // the caller is.
    val url = AppConstants.contentBaseUrl + "/content/" + "103694914" + "/similar"
    var requestTime = DateUtils2.getCurrentDate()
    // Posted before the request; if getInstance returns null no request is made and LOADING
    // remains.
    recommendedSongs.postValue(Resource(ResourceStatus.LOADING, null, null, null))
    ApiClient.factory.getInstance(context)?.fetchFilteredUrl(
        url,
        JSONObject(),
        object : VolleyCallback {
            override fun onObjectResponse(response: JSONObject) {
                try {
                    val result =
                        Gson().fromJson(response.toString(), RecommendedSongListRespModel::class.java) as RecommendedSongListRespModel
                    // Because SUCCESS is posted first, an exception in the analytics code below
                    // reaches the catch block after observers already have the data.
                    recommendedSongs.postValue(Resource(ResourceStatus.SUCCESS, result, null, null))
                    val responseTime = DateUtils2.getCurrentDate()
                    // Measured from just before the request to after parsing; times of 1000 and
                    // 1240 ms give a diff of 240.
                    val diffInMillies = Math.abs(requestTime.time - responseTime.time)
                    val diff: Long = TimeUnit.MILLISECONDS.toMillis(diffInMillies)
                    // Report the API response time to analytics
                    val map = HashMap<String, String>()
                    map["error_code"] = ""
                    map["network_type"] = ConnectionUtil(context).getNetworkType()
                    map["Name"] = "recommenation_similar"
                    map["response_code"] = "200"
                    // Source details are keyed by the same literal as the event Name rather than
                    // by any caller input.
                    map["Source Name"] = "" + IxtaniaMusicApp.instance!!.getSourceDetails("recommenation_similar").sourceName
                    map["Source"] =  "" + IxtaniaMusicApp.instance!!.getSourceDetails("recommenation_similar").sourceName
                    map["response_time"] = "" + diff
                    map["url"] = CommonUtils.getSafeString(url)!!
                    if (EventManager.instance == null) {
                        EventManager.instance = EventManager()
                    }
                    (EventManager.instance as EventManager).sendEvent(ApiPerformanceEvent(map))

                } catch (e: Exception) {
                    e.printStackTrace()
                    // Exceptions from parsing or analytics are passed to n_2.p together with
                    // recommendedSongs.
                    n_2.p(context, R.string.discover_str_2, "context.getString(R.string.discover_str_2)", null, recommendedSongs)
                }
            }
            // An array body is ignored and posts no state.
            override fun onArrayResponse(response: JSONArray) {

            }
        }
    )
}
