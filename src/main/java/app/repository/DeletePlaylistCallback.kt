/*
 * Handles the delete-playlist response by treating any object response as success, so
 * booleanResult gets SUCCESS with true without the body being read. It then sends an
 * ApiPerformanceEvent with timing, network type and playlist source through EventManager.
 * Exceptions in these steps are printed and passed with booleanResult to n_2.p.
 */
package app.repository

import android.content.Context
import androidx.fragment.app.n_2
import androidx.lifecycle.MutableLiveData
import app.analytics.event.ApiPerformanceEvent
import app.analytics2.EventManager
import app.network.VolleyCallback
import app.state.Resource
import app.state.ResourceStatus
import app.util2.DateUtils2
import com.ixtania.music.IxtaniaMusicApp
import com.ixtania.music.utils.CommonUtils
import com.ixtania.music.utils.ConnectionUtil
import com.ixtania.myplay.activity.R
import org.json.JSONArray
import org.json.JSONObject
import java.util.Date
import java.util.HashMap
import java.util.concurrent.TimeUnit
import kotlin.math.abs

/**
 * requestTime is taken by deletePlaylistCoroutine just before sending, and response_time is
 * measured from it.
 */
class DeletePlaylistCallback(
    private val viewModel: PlaylistViewModel,
    private val requestTime: Date,
    private val context: Context,
    private val playlistId: String,
    private val url: String
) : VolleyCallback {

    override fun onArrayResponse(response: JSONArray) {

    }

    override fun onObjectResponse(response: JSONObject) {
        if (viewModel.booleanResult == null)
            viewModel.booleanResult = MutableLiveData()

        try {
            // SUCCESS is set first, so an exception later in the analytics steps still reaches the
            // catch after booleanResult already holds SUCCESS.
            viewModel.booleanResult.value = Resource(ResourceStatus.SUCCESS, true)

            val responseTime: Date = DateUtils2.getCurrentDate()

            // abs keeps the elapsed time positive whatever the order of the dates. A request at
            // 1000 ms and a response at 1350 ms give 350.
            val diffInMillies: Long = abs(requestTime.time - responseTime.time)
            val diff = TimeUnit.MILLISECONDS.toMillis(diffInMillies)
            CommonUtils.logDebugMessage("TAG", "getHomeListData: diff:$diff diffInMillies:$diffInMillies requestTime: $requestTime responseTime:$responseTime")

            val map = HashMap<String, String>()
            map["error_code"] = ""
            map["network_type"] = ConnectionUtil(context).networkType
            map["Name"] = "deleteMyPlaylist"
            map["response_code"] = "200"
            // Both source keys carry the sourceName looked up by playlistId.
            map["Source Name"] = "" + IxtaniaMusicApp.instance!!.getSource(playlistId).sourceName
            map["Source"] = "" + IxtaniaMusicApp.instance!!.getSource(playlistId).sourceName
            map["response_time"] = "" + diff
            map["url"] = CommonUtils.getSafeString(url)!!

            if (EventManager.instance == null)
                EventManager.instance = EventManager()
            EventManager.instance!!.sendEvent(ApiPerformanceEvent(map))
        } catch (e: Exception) {
            e.printStackTrace()
            n_2.p(context, R.string.discover_str_2, "context.getString(R.string.discover_str_2)", null, viewModel.booleanResult)
        }
    }

}
