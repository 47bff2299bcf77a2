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
import com.ixtania.music.data.model.PlaylistDynamicModel
import com.ixtania.music.utils.CommonUtils
import com.ixtania.music.utils.ConnectionUtil
import com.ixtania.myplay.activity.R
import java.util.Date
import java.util.HashMap
import java.util.concurrent.TimeUnit
import kotlin.math.abs
import org.json.JSONArray
import org.json.JSONObject

object PlaylistDetailFetch {
    suspend fun load(context: Context, viewModel: PlaylistViewModel, discoverPlaylistId: String, filter: String?) {
        val path = "${AppConstants.baseUrl}$discoverPlaylistId/playlist/detail"
        // A null or empty filter gives the path alone, otherwise the filter is appended as the
        // whole query string.
        val finalUrl = if(filter.isNullOrEmpty()) path else "$path?$filter"
        val requestTime = DateUtils2.currentDate()
        // LOADING is published before the request starts, so observers see it before any SUCCESS
        // or error from the callback.
        viewModel.playlistDynamic.value= Resource(ResourceStatus.LOADING, null, null, null)
         ApiClient.getInstance(context)?.fetchFilteredUrl(finalUrl,JSONObject(),PlaylistDetailCallback(context,viewModel,discoverPlaylistId,requestTime,finalUrl))
    }

    class PlaylistDetailCallback(private val context: Context, private val viewModel: PlaylistViewModel, private val discoverPlaylistId: String, private val requestTime: Date?, private val finalUrl: String) :
        VolleyCallback {
        override fun onObjectResponse(response: JSONObject?) {
            var published = false
            try{
                // A null response becomes the text "null", which Gson parses to null, and the cast
                // then throws, so the catch publishes the error state.
                val model= Gson().fromJson(response.toString(), PlaylistDynamicModel::class.java) as PlaylistDynamicModel
                viewModel.playlistDynamic.value = Resource(ResourceStatus.SUCCESS, model, null, null)
                published = true
                val responseTime = DateUtils2.currentDate()
                // Elapsed time is taken as an absolute value, so the order of the two timestamps
                // does not matter; a null requestTime throws and ends in the catch, which keeps
                // the SUCCESS already set.
                val diffInMillies = abs(requestTime!!.time - responseTime.time)
                // Converting milliseconds to milliseconds leaves the number unchanged, e.g. 1500
                // stays 1500.
                val diff = TimeUnit.MILLISECONDS.toMillis(diffInMillies)
                val eMap = HashMap<String, String>()
                eMap["error_code"] = ""
                eMap["network_type"] = ConnectionUtil(context).networkType
                eMap["Name"] = "playlist_detailscreen"
                eMap["response_code"] = "200"
                // Both source keys get the same value, looked up by playlist id.
                eMap["Source Name"] = "" + IxtaniaMusicApp.instance!!.getSource(discoverPlaylistId).sourceName
                eMap["Source"] = "" + IxtaniaMusicApp.instance!!.getSource(discoverPlaylistId).sourceName
                eMap["response_time"] = "" + diff
                eMap["url"] = CommonUtils.getSafeString(finalUrl)!!
                EventManager.instance.sendEvent(ApiPerformanceEvent(eMap))
            }catch (e: Exception){
                e.printStackTrace()
                // A failure in the analytics steps also lands here but keeps the SUCCESS value
                // already posted.
                if (!published) viewModel.playlistDynamic.value=Resource.error(context.getString(R.string.discover_str_2))
            }
        }
        override fun onArrayResponse(response: JSONArray?) {}
    }
}
