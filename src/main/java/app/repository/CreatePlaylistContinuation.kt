/*
 * Sends a JSON body to the server to create a playlist and publishes the outcome on the
 * repository's createPlaylistLiveData as a Resource. The suspend extension sets LOADING right
 * away, then hands an anonymous VolleyCallback to ApiClient.postWithVariant. The callback parses a
 * JSON object reply with Gson and sets SUCCESS or ERROR. On success it also sends an
 * ApiPerformanceEvent timed from the request start. The start instant is captured before the
 * request and closed over by the callback, so the measured interval covers the whole round trip,
 * and every LiveData.value write must happen on the main thread.
 */
package app.repository

import android.content.Context
import androidx.lifecycle.MutableLiveData
import app.analytics.event.ApiPerformanceEvent
import app.analytics2.EventManager
import app.network.ApiClient
import app.network.VolleyCallback
import app.state.Resource
import app.state.ResourceStatus
import app.util2.DateUtils2
import com.google.gson.Gson
import com.ixtania.music.IxtaniaMusicApp
import com.ixtania.music.data.model.CreatePlaylistRespModel
import com.ixtania.music.utils.CommonUtils
import com.ixtania.music.utils.ConnectionUtil
import com.ixtania.myplay.activity.R
import java.util.concurrent.TimeUnit
import kotlin.math.abs
import org.json.JSONArray
import org.json.JSONObject

/**
 * Creates a new playlist on the server.
 */
suspend fun UserRepository.createPlayList(context: Context, url: String, requestBody: String) {
    CommonUtils.log(TAG, "url:$url")

    // Track API request start time for analytics
    val startTime = DateUtils2.now()
    
    // Set initial loading state
    createPlaylistLiveData.value = Resource(ResourceStatus.LOADING, null, null, null)
    
    // Make API call to create playlist
    val apiClient = ApiClient.getInstance(context)
    if (apiClient != null) { 
        // If getInstance returns null, no request is made and the state stays LOADING; a
        // requestBody that is not valid JSON makes the JSONObject constructor throw here, outside
        // the callback's try.
        apiClient.postWithVariant(
            url,
            JSONObject(requestBody),
            object : VolleyCallback {
                // A null response is not rejected: toString on it yields "null", which Gson parses
                // to a null model, so SUCCESS is posted with no data.
                override fun onObjectResponse(response: JSONObject?) {
                    // Ensure LiveData is initialized
                    if (createPlaylistLiveData == null) {
                        createPlaylistLiveData = MutableLiveData()
                    }
                    
                    // SUCCESS is set before the timing and analytics steps inside this same try,
                    // so an exception there (for example a !! on a null getInstance or
                    // getSafeString result) replaces it with ERROR.
                    try {
                        // Parse response into model class
                        val model = Gson().fromJson(
                            response.toString(),
                            CreatePlaylistRespModel::class.java
                        )
                        
                        // Update LiveData with success status and data
                        createPlaylistLiveData.value = Resource(ResourceStatus.SUCCESS, model, null, null)
                        
                        // Calculate API response time for analytics
                        val endTime = DateUtils2.now()
                        // abs keeps the interval non-negative whatever order the instants are in;
                        // started at 10 000 ms and answered at 10 350 ms gives 350, and toMillis
                        // on a millisecond value returns it unchanged.
                        val diffInMillis = abs(startTime.time - endTime.time)
                        val diff = TimeUnit.MILLISECONDS.toMillis(diffInMillis)
                        CommonUtils.log(
                            TAG,
                            "getHomeListData: diff:$diff diffInMillies:$diffInMillis requestTime: $startTime responseTime:$endTime"
                        )
                        
                        // Track successful playlist creation for analytics
                        val eventData = HashMap<String, Any>()
                        // error_code is empty and response_code is the fixed string "200" because
                        // this code runs only after a reply was parsed.
                        eventData["error_code"] = ""
                        eventData["network_type"] = ConnectionUtil(context).networkType()
                        eventData["Name"] = "user_created_playlist"
                        eventData["response_code"] = "200"
                        // Both source fields call getSource with the same literal used for Name,
                        // so they always hold the same text.
                        eventData["Source Name"] = "${IxtaniaMusicApp.getInstance()!!.getSource("user_created_playlist").sourceName}"
                        eventData["Source"] = "${IxtaniaMusicApp.getInstance()!!.getSource("user_created_playlist").sourceName}"
                        eventData["response_time"] = "$diff"
                        eventData["url"] = CommonUtils.getSafeString(url)!!
                        
                        // Initialize EventManager if needed
                        if (EventManager.instance == null) {
                            // The shared EventManager is created on first use and reused by every
                            // later event.
                            EventManager.instance = EventManager()
                        }
                        
                        // Send analytics event
                        (EventManager.instance as EventManager).sendEvent(ApiPerformanceEvent(eventData))
                    } catch (e: java.lang.Exception) {
                        // Parse or analytics failures end here: no event is sent and the UI gets
                        // the localized discover_str_2 message.
                        e.printStackTrace()
                        // Update LiveData with error status
                        createPlaylistLiveData.value = Resource(
                            ResourceStatus.ERROR,
                            null,
                            context.getString(R.string.discover_str_2),
                            null
                        )
                    }
                }
                
                // A JSON array reply sets nothing, so the state stays LOADING.
                override fun onArrayResponse(response: JSONArray?) {
                    // Array responses are not handled
                }
            }
        )
    }
}
