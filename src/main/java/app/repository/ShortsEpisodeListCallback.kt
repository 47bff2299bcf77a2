/*
 * Handles the reply to a shorts detail request for one episode. It parses the JSON into a
 * ShortsDataModel, posts it as SUCCESS on the view model's shorts LiveData, then reports the
 * elapsed time in a performance event. The event's source name is looked up by the episode id.
 * ShortsEpisodeListRequest posts LOADING on the same LiveData before creating this callback.
 * Exceptions are logged and turned into an error Resource with a string resource message.
 */
package app.repository

import android.content.Context
import app.analytics.event.ApiPerformanceEvent
import app.analytics2.EventManager
import app.network.VolleyCallback
import app.state.Resource
import app.state.ResourceStatus
import app.util2.DateUtils2
import androidx.lifecycle.MutableLiveData
import com.google.gson.Gson
import com.ixtania.music.IxtaniaMusicApp
import com.ixtania.music.ui.main.view.fragment.shorts.ShortsDataModel
import com.ixtania.music.utils.CommonUtils
import com.ixtania.music.utils.ConnectionUtil
import com.ixtania.myplay.activity.R
import org.json.JSONArray
import org.json.JSONObject
import java.util.Date
import java.util.concurrent.TimeUnit

class ShortsEpisodeListCallback(private val repository: ShortsViewModel, private val requestTime: Date, private val context: Context, private val episodeId: String, private val url: String): VolleyCallback {
    override fun onObjectResponse(response: JSONObject?) {
        // This check runs before the try block, so the LiveData exists for both the success post
        // and the error post below.
        if(repository.shorts == null){
            repository.shorts = MutableLiveData()
        }
        try {
            val recomendedSongRespModel = Gson().fromJson(response.toString(),
                ShortsDataModel::class.java)
            repository.shorts.postValue(Resource(ResourceStatus.SUCCESS, recomendedSongRespModel!!, null, null))

            val date: Date = DateUtils2.getCurrentDate()
            // The absolute difference between request and response time is used. For example, 2000
            // ms and 2600 ms give 600, and the conversion below keeps 600.
            val diffInMillies = Math.abs(requestTime.time.minus(date.time))
            val diffInSec = TimeUnit.MILLISECONDS.toMillis(diffInMillies)

            CommonUtils.logDebugMessage(repository.TAG, "getHomeListData: diff:$diffInSec diffInMillies:$diffInMillies requestTime: $requestTime responseTime:$date")
            // API performance event
            val map: HashMap<String, String> = HashMap()
            map["error_code"] = ""
            map["network_type"] = ConnectionUtil(context).getNetworkType()
            map["Name"] = "podcast_detailsscreen"
            map["response_code"] = "200"
            // Source and Source Name both take the sourceName that the app instance returns for
            // this episode id. Prefixing "" turns a null name into the text "null" rather than
            // null.
            map["Source Name"] = "" + IxtaniaMusicApp.instance!!.getSource(episodeId).sourceName
            map["Source"] = "" + IxtaniaMusicApp.instance!!.getSource(episodeId).sourceName
            map["response_time"] = diffInSec.toString()
            map["url"] = CommonUtils.getSafeString(url)!!
            EventManager.getInstance().sendEvent(ApiPerformanceEvent(map))
        } catch (e: Exception) {
            // The exception message is logged through the debug helper before the stack trace is
            // printed and the error is posted.
            CommonUtils.logDebugMessage("exception", e.message.toString())
            e.printStackTrace()
            repository.shorts
                .postValue(Resource.error(context.getString(R.string.discover_str_2), null))
        }
    }

    override fun onArrayResponse(response: JSONArray?) {

    }
}
