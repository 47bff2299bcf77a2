/*
 * Turns the movie-detail API's JSON object reply into a PlaylistDynamicModel and posts it to the
 * view model's playlistDynamic LiveData as SUCCESS or ERROR. It then reports how long the request
 * took as an ApiPerformanceEvent. The start time comes from the caller that sent the request, so
 * the measured span runs from that moment to when this callback runs.
 */
package app.repository

import android.content.Context
import androidx.lifecycle.MutableLiveData
import app.analytics.event.ApiPerformanceEvent
import app.analytics2.EventManager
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
import org.json.JSONArray
import org.json.JSONObject
import java.util.Date
import java.util.HashMap
import java.util.concurrent.TimeUnit
import kotlin.math.abs

class MovieDetailCallback(
    private val viewModel: PlaylistDynamicViewModel,
    private val requestTime: Date?,
    private val context: Context,
    private val movieId: String,
    private val url: String,
) : VolleyCallback {

    /**
     * Array replies are ignored, so the LiveData keeps whatever status was posted before.
     */
    override fun onArrayResponse(response: JSONArray?) {
    }

    /**
     * SUCCESS is posted before the timing event is built; a failure while building the event
     * is logged and does not post ERROR after SUCCESS.
     */
    override fun onObjectResponse(response: JSONObject?) {
        // Only created when missing, so observers already attached to an existing holder keep
        // receiving updates.
        if (viewModel.playlistDynamic == null)
            viewModel.playlistDynamic = MutableLiveData()
        var successPosted = false
        try {
            // A null response becomes the text "null", which Gson parses to null; the non-null
            // declared type then throws, and the catch posts ERROR.
            val dynamicPlayList: PlaylistDynamicModel =
                com.google.gson.Gson().fromJson(
                    response.toString(),
                    PlaylistDynamicModel::class.java
                )
            viewModel.playlistDynamic!!.postValue(Resource(ResourceStatus.SUCCESS, dynamicPlayList, null, null))
            successPosted = true

            val responseTime = DateUtils2.getCurrentDate()
            // requestTime must be non-null; a null value throws and skips the timing event.
            val diffInMillies = abs(requestTime!!.time - responseTime.time)
            // Converting milliseconds to milliseconds leaves the value unchanged: a request at
            // 1000 ms answered at 1350 ms gives 350 for both.
            val diff = TimeUnit.MILLISECONDS.toMillis(diffInMillies)
            CommonUtils.logDebugMessage(viewModel.tag,"getHomeListData: diff:$diff diffInMillies:$diffInMillies requestTime: $requestTime responseTime:$responseTime")
            val extras2: MutableMap<String, Any> = HashMap()
            extras2["error_code"] = ""
            extras2["network_type"] = ConnectionUtil(context).getNetworkType().toString()
            extras2["Name"] = "movie_detailsscreen"
            extras2["response_code"] = "200"

            // Prefixing with an empty string yields text even when sourceName is null; both keys
            // carry the same value.
            extras2["Source Name"] = "" + IxtaniaMusicApp.instance!!.getSource(movieId).sourceName
            extras2["Source"] = "" + IxtaniaMusicApp.instance!!.getSource(movieId).sourceName

            extras2["response_time"] = diff.toString()
            extras2["url"] = CommonUtils.getSafeString(url)!!

            // Creates the shared EventManager on first use so the cast below has an instance.
            if (EventManager.instance == null) EventManager.instance =
                EventManager()
            val eventManager = EventManager.instance as EventManager
            val event = ApiPerformanceEvent(extras2)
            eventManager.sendEvent(event)

        } catch (error: Exception) {
            error.printStackTrace()
            if (!successPosted) viewModel.playlistDynamic!!.postValue(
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
