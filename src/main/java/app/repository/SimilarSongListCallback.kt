/*
 * Handles the reply to the similar-songs request. It parses the JSON into a
 * RecommendedSongListRespModel, posts it as SUCCESS on the playlist view model's
 * recommendedSongsSecond LiveData, and sends a performance event with the elapsed time.
 * SimilarSongListRequest posts LOADING on that same LiveData first, so observers move from LOADING
 * to either SUCCESS or an error. Any exception during parsing or reporting replaces the result
 * with an error Resource.
 */
package app.repository

import android.content.Context
import app.analytics.event.ApiPerformanceEvent
import app.analytics2.EventManager
import app.network.VolleyCallback
import app.state.Resource
import app.state.ResourceStatus
import app.util2.DateUtils2
import com.google.gson.Gson
import com.ixtania.music.IxtaniaMusicApp
import com.ixtania.music.data.model.RecommendedSongListRespModel
import com.ixtania.music.utils.CommonUtils
import com.ixtania.music.utils.ConnectionUtil
import com.ixtania.myplay.activity.R
import org.json.JSONArray
import org.json.JSONObject
import java.util.Date
import java.util.concurrent.TimeUnit

class SimilarSongListCallback(private val repository: PlaylistViewModel, private val requestTime: Date, private val context: Context, private val url: String): VolleyCallback {
    override fun onObjectResponse(response: JSONObject?) {
        try {
            // A null response becomes the string "null", which parses to a null model. The !! on
            // the next line then throws into the catch.
            val recomendedSongRespModel = Gson().fromJson(response.toString(), RecommendedSongListRespModel::class.java)
            repository.recommendedSongsSecond.postValue(Resource(ResourceStatus.SUCCESS, recomendedSongRespModel!!, null, null))

            val date: Date = DateUtils2.getCurrentDate()
            // The elapsed time is the absolute gap between request and response. For example, 500
            // ms and 1200 ms give 700.
            val diffInMillies = Math.abs(requestTime.time.minus(date.time))
            val diffInSec = TimeUnit.MILLISECONDS.toMillis(diffInMillies)

            // API performance event
            val map: HashMap<String, String> = HashMap()
            map["error_code"] = ""
            map["network_type"] = ConnectionUtil(context).getNetworkType()
            map["Name"] = "recommenation_similar"
            map["response_code"] = "200"
            // Unlike the episode-based callback, the source is looked up by the fixed key that is
            // also used as the Name.
            map["Source Name"] = "" + IxtaniaMusicApp.instance!!.getSource("recommenation_similar").sourceName
            map["Source"] = "" + IxtaniaMusicApp.instance!!.getSource("recommenation_similar").sourceName
            map["response_time"] = diffInSec.toString()
            map["url"] = CommonUtils.getSafeString(url)!!
            EventManager.getInstance().sendEvent(ApiPerformanceEvent(map))
        } catch (e: Exception) {
            e.printStackTrace()
            // The error Resource has null data and the message from the discover string resource.
            repository.recommendedSongsSecond
                .postValue(Resource.error(context.getString(R.string.discover_str_2), null))
        }
    }

    override fun onArrayResponse(response: JSONArray?) {

    }
}
