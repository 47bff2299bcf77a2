/*
 * Loads one album's detail by album id and publishes it on the view model's playlistDynamic live
 * data, first as LOADING and then as SUCCESS or an error. fetchAlbumDetail records the request
 * time, posts LOADING and passes an AlbumDetailCallback to the shared ApiClient. The callback
 * parses the JSON object with Gson, posts the model, and then sends an api-performance analytics
 * event timed from that recorded request time. The caller gets the outcome only through the live
 * data, never as a return value.
 */
package app.repository

import android.content.Context
import androidx.fragment.app.n_2
import androidx.lifecycle.MutableLiveData
import app.analytics.event.ApiPerformanceEvent
import app.analytics2.EventManager
import app.network.ApiClient
import app.network.VolleyCallback
import app.state.Resource
import app.state.ResourceStatus
import app.util2.DateUtils2
import app.constants.AppConstants
import com.google.gson.Gson
import com.ixtania.music.IxtaniaMusicApp
import com.ixtania.music.data.model.PlaylistDynamicModel
import com.ixtania.music.utils.CommonUtils
import com.ixtania.music.utils.ConnectionUtil
import com.ixtania.myplay.activity.R
import org.json.JSONArray
import org.json.JSONObject
import java.util.Date
import java.util.concurrent.TimeUnit
import kotlin.math.abs

class AlbumDetailFetcher(
    private val albumId: String,
    private val repository: PlaylistDynamicFeedViewModel,
    private val context: Context
) {
    
    suspend fun fetchAlbumDetail() {
        // Build URL
        val apiUrl = AppConstants.ALBUM_BASE_URL + albumId + "/album/detail"
        
        // Taken before the request is sent so that the callback can measure round-trip latency
        // from it.
        val requestTime = DateUtils2.getCurrentDate()
        repository.playlistDynamic.postValue(Resource(ResourceStatus.LOADING, null, null, null))

        val apiClient = ApiClient.getInstance(context)
        // If getInstance returns null, nothing is sent and LOADING stays the last posted state.
        apiClient?.let {
            val jsonObject = JSONObject()
            val callback = AlbumDetailCallback(repository, requestTime, context, albumId, apiUrl)
            it.fetchFilteredUrl(apiUrl, jsonObject, callback)
        }
    }
    
    class AlbumDetailCallback(
        private val repository: PlaylistDynamicFeedViewModel,
        private val requestTime: Date,
        private val context: Context,
        private val albumId: String,
        private val url: String
    ) : VolleyCallback {
        
        override fun onObjectResponse(response: JSONObject?) {
            if(repository.playlistDynamic == null) {
                repository.playlistDynamic = MutableLiveData()
            }
            try {
                // A null response turns into the text null, which Gson parses to null, so the
                // non-null cast throws and control goes to the catch.
                val data = Gson().fromJson(response.toString(), PlaylistDynamicModel::class.java) as PlaylistDynamicModel
                repository.playlistDynamic.postValue(Resource(ResourceStatus.SUCCESS, data, null, null))

                val responseTime = DateUtils2.getCurrentDate()
                // abs keeps the gap positive whichever date is later, and toMillis on a
                // millisecond value changes nothing. For example, a request at 1000 ms and a
                // response at 1350 ms give 350 for both values.
                val diffInMillies: Long = abs(requestTime.time - responseTime.time)
                val diff: Long = TimeUnit.MILLISECONDS.toMillis(diffInMillies)
                CommonUtils.logDebugMessage(repository.TAG, "getHomeListData: diff:$diff diffInMillies:$diffInMillies requestTime: $requestTime responseTime:$responseTime")
                val map: HashMap<String, String> = HashMap()
                map["error_code"] = ""
                map["network_type"] = ConnectionUtil(context).getNetworkType()
                map["Name"] = "album_details"
                // response_code is fixed at 200 and error_code is left empty because this map is
                // built only after a successful parse.
                map["response_code"] = "200"
                map["Source Name"] = "" + IxtaniaMusicApp.instance!!.getContentSource(albumId).sourceName
                map["Source"] = "" + IxtaniaMusicApp.instance!!.getContentSource(albumId).sourceName
                map["response_time"] = "$diff"
                map["url"] = CommonUtils.getSafeString(url)!!
                // The event manager is created on first use and stored, so later events reuse that
                // instance.
                if (EventManager.instance == null) {
                    EventManager.instance = EventManager()
                }
                val eventManager = EventManager.instance as EventManager
                eventManager.sendEvent(ApiPerformanceEvent(map))
            } catch (e: Exception) {
                e.printStackTrace()
                // Report the failure through the result live data
                n_2.p(context, R.string.discover_str_2, "context.getString(R.string.discover_str_2)", null, repository.playlistDynamic)
            }
        }

        /**
         * Array responses post nothing, so observers keep seeing LOADING.
         */
        override fun onArrayResponse(response: JSONArray) {
        }
    }
}
