/*
 * Handles the music video detail reply: the JSON object is parsed into a PlaylistDynamicModel and
 * published as SUCCESS on the view model's liveData, and the time since requestTime is logged. The
 * analytics event is built and sent in a separate coroutine on Dispatchers.IO, so it runs after
 * this method returns and its exceptions never reach the catch block here. Parse failures publish
 * ERROR with a localized message.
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
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.json.JSONArray
import org.json.JSONObject
import java.util.Date
import java.util.HashMap
import java.util.concurrent.TimeUnit
import kotlin.math.abs

class VideoDetailCallback(
        private val viewModel: VideoDetailViewModel,
        private var requestTime: Date,
        private val context: Context,
        private val videoId: String,
        private val url: String
) : VolleyCallback {

    override fun onObjectResponse(response: JSONObject) {
        if (viewModel.liveData == null)
            viewModel.liveData = MutableLiveData()
        try {
            val model =
                    Gson().fromJson(response.toString(), PlaylistDynamicModel::class.java) as PlaylistDynamicModel

            // Set on the calling thread before the launch below, so observers see the model
            // without waiting for analytics.
            viewModel.liveData.value = Resource(ResourceStatus.SUCCESS, model, null, null)
            val responseTime: Date = DateUtils2.now()
            val diffInMillies: Long = abs(requestTime.time - responseTime.time)
            // diff is computed here and captured by the coroutine, so the reported time excludes
            // the analytics work.
            val diff = TimeUnit.MILLISECONDS.toMillis(diffInMillies)
            CommonUtils.logDebugMessage(
                    viewModel.TAG,
                    "getHomeListData: diff:" + diff + " diffInMillies:" + diffInMillies + " requestTime: " + requestTime + " responseTime:" + responseTime
            )

            // Dispatchers.IO moves the network-type lookup and event sending off the thread that
            // delivered the response.
            CoroutineScope(Dispatchers.IO).launch {

                val event: HashMap<String, String> = HashMap()
                event["error_code"] = ""
                event["network_type"] = ConnectionUtil(context).getNetworkType()
                event["Name"] = "music_video_detailsscreen"
                event["response_code"] = "200"
                // videoId selects the source tracker for both source fields.
                event["Source Name"] = "" + IxtaniaMusicApp.instance!!.getSourceTracker(videoId).getSourceName()
                event["Source"] = "" + IxtaniaMusicApp.instance!!.getSourceTracker(videoId).getSourceName()
                event["response_time"] = "" + diff // Milliseconds
                event["url"] = CommonUtils.getSafeString(url)!!
                val apiPerformanceEvent = ApiPerformanceEvent(event)
                EventManager.getInstance().sendEvent(apiPerformanceEvent)
            }

        } catch (e: Exception) {
            e.printStackTrace()
            // Only failures before the launch, mainly in parsing or the debug log, reach here.
            viewModel.liveData.value = Resource(
                    ResourceStatus.ERROR, null, context.getString(R.string.discover_str_2), null
            )

        }
    }

    /**
     * Array replies are ignored.
     */
    override fun onArrayResponse(response: JSONArray) {

    }

}
