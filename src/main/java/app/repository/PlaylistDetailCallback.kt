/*
 * Handles the playlist detail response. It parses the JSON object into a PlaylistDynamicModel,
 * posts it as SUCCESS on playlistDynamic, then sends an ApiPerformanceEvent. The event is named
 * playlist_detailscreen, its source is looked up by the sourceName passed in, and its
 * response_time is the round trip measured from requestTime. The successPosted flag lets the catch
 * block tell a parse failure apart from a failure that happens after delivery.
 */
package app.repository

import android.content.Context
import androidx.fragment.app.n_2
import com.google.gson.Gson
import com.ixtania.music.IxtaniaMusicApp
import com.ixtania.music.data.model.PlaylistDynamicModel
import com.ixtania.music.utils.CommonUtils
import com.ixtania.music.utils.ConnectionUtil
import com.ixtania.myplay.activity.R
import app.network.VolleyCallback
import app.state.Resource
import app.state.ResourceStatus
import app.analytics2.EventManager
import app.util2.DateUtils2
import app.analytics.event.ApiPerformanceEvent
import org.json.JSONArray
import org.json.JSONObject
import java.util.Date
import java.util.HashMap
import java.util.concurrent.TimeUnit
import kotlin.math.abs

class PlaylistDetailCallback(private val repository: PlaylistViewModel,
                             private val requestTime: Date,
                             private val context: Context,
                             private val sourceName: String,
                             private val URL: String) : VolleyCallback {

    override fun onObjectResponse(response: JSONObject) {
        // This flag stays false until the model has been posted. The catch reads it to decide
        // whether to report an error.
        var successPosted = false
        try {
            val playlistDynamicModel = Gson().fromJson(response.toString(), PlaylistDynamicModel::class.java) as PlaylistDynamicModel

            // SUCCESS is posted before the timing event is built, so a failure while building that
            // event is only logged and does not replace the delivered SUCCESS.
            repository.playlistDynamic.postValue(Resource(ResourceStatus.SUCCESS, playlistDynamicModel, null, null))
            successPosted = true

            val responseTime = DateUtils2.now()

            val diffInMillies = abs(requestTime.time - responseTime.time)
            // diff is identical to diffInMillies. A request at 5,000 ms answered at 5,310 ms is
            // reported as "310".
            val diff = TimeUnit.MILLISECONDS.toMillis(diffInMillies)

            var eventParams = HashMap<String, Any>().apply {
                put("error_code", "")
                put("network_type", ConnectionUtil(context).getNetworkType())
                put("Name", "playlist_detailscreen")
                put("response_code", "200")
                // The source is looked up with the sourceName that also formed the request URL. A
                // null app instance or an unknown source throws, but only after successPosted is
                // true.
                put("Source Name", "${IxtaniaMusicApp.instance!!.getSource(sourceName)!!.getSourceName()}")
                put("Source", "${IxtaniaMusicApp.instance!!.getSource(sourceName)!!.getSourceName()}")
                put("response_time", "$diff")
                put("url", CommonUtils.getSafeString(URL)!!)
            }

            if (EventManager.instance == null) {
                EventManager.instance = EventManager()
            }
            (EventManager.instance as EventManager).sendEvent(ApiPerformanceEvent(eventParams))
        } catch (e: Exception) {
            e.printStackTrace()
            // Report the failure with the generic error message
            if (!successPosted) {
                n_2.p(context, R.string.discover_str_2, "context.getString(R.string.discover_str_2)", null, repository.playlistDynamic)
            }
        }
    }

    override fun onArrayResponse(response: JSONArray) {

    }
}
