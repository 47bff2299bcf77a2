/*
 * Removes one content item from one of the current user's playlists and reports the result as a
 * Boolean Resource on the view model's booleanResult live data. deleteContent builds a URL from
 * the stored user id, posts LOADING and passes a DeletePlaylistContentCallback to the ApiClient.
 * Any object response counts as success: the callback posts SUCCESS with true without reading the
 * body, then logs the latency and sends an api-performance event. A flag keeps a failure in that
 * analytics step from being reported as a failed delete.
 */
package app.repository

import android.content.Context
import androidx.fragment.app.n_2
import androidx.lifecycle.MutableLiveData
import app.analytics.event.ApiPerformanceEvent
import app.analytics2.EventManager
import app.data.preference.SharedPrefHelper
import app.network.ApiClient
import app.network.VolleyCallback
import app.state.Resource
import app.state.ResourceStatus
import app.util2.DateUtils2
import app.constants.AppConstants
import com.ixtania.music.IxtaniaMusicApp
import com.ixtania.music.utils.CommonUtils
import com.ixtania.music.utils.ConnectionUtil
import com.ixtania.myplay.activity.R
import org.json.JSONArray
import org.json.JSONObject
import java.util.Date
import java.util.concurrent.TimeUnit
import kotlin.math.abs

class PlaylistContentDeleter(
    private val context: Context,  
    private val repository: PlaylistViewModel,
    private val playlistId: String,
    private val contentId: String
) {
    
    suspend fun deleteContent() {
        // Build URL
        if (SharedPrefHelper.instance == null) {
            SharedPrefHelper.instance = SharedPrefHelper()
        }
        val prefHelper = SharedPrefHelper.instance as SharedPrefHelper
        // With user id u1, playlist p9 and content c3, the part after the base is
        // u1/playlist/p9/content/c3.
        val url = AppConstants.PLAYLIST_BASE_URL + 
                  prefHelper.getUserId() + 
                  "/playlist/" + playlistId + "/content/" + contentId
        
        val requestTime = DateUtils2.getCurrentDate()
        repository.booleanResult.postValue(Resource(ResourceStatus.LOADING, null, null, null))

        val apiClient = ApiClient.getInstance(context)
        apiClient?.let {
            val jsonObject = JSONObject()
            // The callback receives contentId, not playlistId, and uses it to look up the source
            // name for the analytics event.
            val callback = DeletePlaylistContentCallback(repository, requestTime, context, contentId, url)
            it.postJsonRequest(url, jsonObject, callback)
        }
    }
    
    class DeletePlaylistContentCallback(
        private val repository: PlaylistViewModel,
        private val requestTime: Date,
        private val context: Context,
        private val contentId: String,
        private val url: String
    ) : VolleyCallback {
        
        override fun onObjectResponse(response: JSONObject) {
            if(repository.booleanResult == null) {
                repository.booleanResult = MutableLiveData()
            }
            // This flag is set once SUCCESS is posted, so any later exception comes from the
            // timing or analytics code. The catch checks it so that an error is not posted over a
            // delete that has already been reported as done.
            var successPublished = false
            try {
                repository.booleanResult.postValue(Resource(ResourceStatus.SUCCESS, true, null, null))
                successPublished = true
                val responseTime = DateUtils2.getCurrentDate()
                val diffInMillies: Long = abs(requestTime.time - responseTime.time)
                // toMillis leaves a millisecond value unchanged, so diff is simply the absolute
                // gap between request and response.
                val diff: Long = TimeUnit.MILLISECONDS.toMillis(diffInMillies)
                CommonUtils.logDebugMessage("TAG", "getHomeListData: diff:$diff diffInMillies:$diffInMillies requestTime: $requestTime responseTime:$responseTime")
                val map: HashMap<String, String> = HashMap()
                map["error_code"] = ""
                map["network_type"] = ConnectionUtil(context).getNetworkType()
                map["Name"] = "deleteMyPlaylistContent"
                map["response_code"] = "200"
                // The empty-string prefix makes the value a String, so a null sourceName is stored
                // as the text null.
                map["Source Name"] = "" + IxtaniaMusicApp.instance!!.getContentSource(contentId).sourceName
                map["Source"] = "" + IxtaniaMusicApp.instance!!.getContentSource(contentId).sourceName
                map["response_time"] = "$diff"
                map["url"] = CommonUtils.getSafeString(url)!!
                if (EventManager.instance == null) {
                    EventManager.instance = EventManager()
                }
                val eventManager = EventManager.instance as EventManager
                eventManager.sendEvent(ApiPerformanceEvent(map))
            } catch (e: Exception) {
                e.printStackTrace()
                // Report the failure through the result live data
                if (!successPublished) {
                    n_2.p(context, R.string.discover_str_2, "context.getString(R.string.discover_str_2)", null, repository.booleanResult)
                }
            }
        }

        /**
         * Array responses post nothing, which leaves booleanResult at LOADING.
         */
        override fun onArrayResponse(response: JSONArray) {
        }
    }
}
