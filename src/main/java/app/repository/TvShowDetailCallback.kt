/*
 * Handles the TV show detail reply: the JSON object is parsed into a PlaylistDynamicModel and
 * published as SUCCESS on the view model's liveData. The time since requestTime is then logged and
 * reported as an API performance event whose source fields come from contentId. Parsing or
 * event-building failures publish ERROR with a localized message.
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

class TvShowDetailCallback(
        private val viewModel: TvShowDetailViewModel,
        private var requestTime: Date,
        private val context: Context,
        private val tvshowId: String,
        private val contentId: String,
        private val url: String
) : VolleyCallback {

    override fun onObjectResponse(response: JSONObject) {
        // Creates liveData if absent so the success and error assignments have a target.
        if (viewModel.liveData == null)
            viewModel.liveData = MutableLiveData()
        try {
            val model =
                    Gson().fromJson(response.toString(), PlaylistDynamicModel::class.java) as PlaylistDynamicModel

            // Because SUCCESS is set first, a later exception in this block, such as from a null
            // application instance, replaces it with ERROR.
            viewModel.liveData.value = Resource(ResourceStatus.SUCCESS, model, null, null)
            val responseTime: Date = DateUtils2.now()
            val diffInMillies: Long = abs(requestTime.time - responseTime.time)
            // Converting milliseconds to milliseconds leaves the value as is, so diff equals
            // diffInMillies, e.g. 420 for a 420 ms round trip.
            val diff = TimeUnit.MILLISECONDS.toMillis(diffInMillies)
            CommonUtils.logDebugMessage(
                    viewModel.TAG,
                    "getHomeListData: diff:" + diff + " diffInMillies:" + diffInMillies + " requestTime: " + requestTime + " responseTime:" + responseTime
            )
            val event: HashMap<String, String> = HashMap()
            event["error_code"] = ""
            event["network_type"] = ConnectionUtil(context).getNetworkType()
            if(tvshowId.equals("98", true))
                event["Name"] = "tvshow_detailscreen"
            else
                event["Name"] = "tvshow_detailscreen"
            event["response_code"] = "200"
            // contentId, not tvshowId, selects the source tracker for both source fields.
            event["Source Name"] = "" + IxtaniaMusicApp.instance!!.getSourceTracker(contentId).getSourceName()
            event["Source"] = "" + IxtaniaMusicApp.instance!!.getSourceTracker(contentId).getSourceName()
            // Sent as a string of whole milliseconds.
            event["response_time"] = "" + diff // Milliseconds
            event["url"] = CommonUtils.getSafeString(url)!!
            val apiPerformanceEvent = ApiPerformanceEvent(event)
            EventManager.getInstance().sendEvent(apiPerformanceEvent)

        } catch (e: Exception) {
            e.printStackTrace()
            // ERROR carries no model, only the resource message.
            viewModel.liveData.value = Resource(
                    ResourceStatus.ERROR, null, context.getString(R.string.discover_str_2), null
            )

        }
    }

    /**
     * Array replies are ignored and liveData keeps its last value.
     */
    override fun onArrayResponse(response: JSONArray) {

    }

}
