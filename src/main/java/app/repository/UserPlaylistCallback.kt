/*
 * Handles the reply to a user playlist request by parsing the JSON object with Gson into a
 * playlist response model and posting it as a success resource. If parsing or the cast fails, it
 * posts an error resource with a generic message instead. After the success post, it measures
 * elapsed time from the request-time holder filled by the loader and sends an API performance
 * event named user_created_playlist.
 */
package app.repository

import android.content.Context
import androidx.lifecycle.MutableLiveData
import com.google.gson.Gson
import com.ixtania.music.IxtaniaMusicApp
import com.ixtania.music.data.model.PlaylistRespModel
import com.ixtania.music.utils.CommonUtils
import com.ixtania.music.utils.ConnectionUtil
import com.ixtania.myplay.activity.R
import app.network.VolleyCallback
import app.state.Resource
import app.state.ResourceStatus
import app.analytics2.EventManager
import app.util2.DateUtils2
import java.util.Date
import java.util.HashMap
import java.util.concurrent.TimeUnit
import app.analytics.event.ApiPerformanceEvent
import kotlin.math.abs
import org.json.JSONArray
import org.json.JSONObject

/**
 * Parses the playlist JSON response and updates the LiveData.
 */
class UserPlaylistCallback(
    private val context: Context,
    private val viewModel: UserRepository,
    private val requestUid: String,
    private val url: String,
    private val requestTime: kotlin.jvm.internal.Ref.ObjectRef<Date>
) : VolleyCallback {
    override fun onObjectResponse(response: JSONObject?) {
        viewModel.apply {
            // The LiveData is created lazily when missing, so the success or error post below has
            // a target.
            if (playlistLiveData == null) playlistLiveData = MutableLiveData()
            try {
                // A null response turns into the string "null", Gson yields null for it, and the
                // cast throws into the outer catch.
                val playlist = Gson().fromJson<PlaylistRespModel?>(
                    response.toString(),
                    PlaylistRespModel::class.java
                ) as PlaylistRespModel

                // Success is posted first; an exception while building the analytics event
                // is caught separately and leaves it in place.
                playlistLiveData.postValue(Resource(ResourceStatus.SUCCESS, playlist, null, null))
                try {

                /*----------- API Performance event Start -----------*/

                val responseTime = DateUtils2.getCurrentDate()
                val diff: Long = abs((requestTime.element.getTime() - responseTime.getTime()))
                // Converting milliseconds to milliseconds returns the value unchanged, so the
                // logged diff and diffInMillies always match.
                val diffInMillies = TimeUnit.MILLISECONDS.toMillis(diff)
                CommonUtils.logDebugMessage(
                    tag,
                    "getHomeListData: diff:" + diffInMillies + " diffInMillies:" + diff + " requestTime: " + requestTime.element + " responseTime:" + responseTime
                )
                val apiPerformanceMap = HashMap<String, Any>()
                apiPerformanceMap["error_code"] = ""
                apiPerformanceMap["network_type"] = ConnectionUtil(context).getNetworkType()
                apiPerformanceMap["Name"] = "user_created_playlist"
                apiPerformanceMap["response_code"] = "200"
                // The source name is looked up by the requesting uid and stored under both source
                // keys.
                apiPerformanceMap["Source Name"] =
                    "" + IxtaniaMusicApp.getInstance()!!.getSourceDetails(requestUid).getSourceName()
                apiPerformanceMap["Source"] =
                    "" + IxtaniaMusicApp.getInstance()!!.getSourceDetails(requestUid).getSourceName()
                apiPerformanceMap["response_time"] = diffInMillies.toString() + ""
                // The result of getSafeString is asserted non-null; a null would throw, be caught
                // below, and only drop the event.
                apiPerformanceMap["url"] = CommonUtils.getSafeString(url)!!
                EventManager.getInstance().sendEvent(ApiPerformanceEvent(apiPerformanceMap))
                } catch (e: Exception) {
                    e.printStackTrace()
                }

            } catch (e: Exception) {
                e.printStackTrace()
                playlistLiveData.postValue(
                    Resource.error(context.getString(R.string.discover_str_2), null)
                )
            }
        }
    }

    /**
     * Array responses leave the playlist state untouched.
     */
    override fun onArrayResponse(response: JSONArray?) {
    }

}
