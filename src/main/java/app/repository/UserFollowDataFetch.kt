/*
 * Requests follow data for a profile under a given user and publishes LOADING, then either SUCCESS
 * with the parsed FollowModel or an error state, through the followModelLiveData of the supplied
 * UserRepository. On success it logs the round-trip time and sends an API performance event whose
 * source fields come from the app's findSource lookup for the user id.
 */
package app.repository

import app.constants.AppConstants
import android.content.Context
import androidx.lifecycle.MutableLiveData
import app.analytics.event.ApiPerformanceEvent
import app.analytics2.EventManager
import app.network.ApiClient
import app.network.VolleyCallback
import app.state.Resource
import app.state.ResourceStatus
import app.util2.DateUtils2
import com.ixtania.music.IxtaniaMusicApp
import com.ixtania.music.data.model.FollowModel
import com.ixtania.music.utils.CommonUtils
import com.ixtania.music.utils.ConnectionUtil
import com.ixtania.myplay.activity.R
import org.json.JSONArray
import org.json.JSONObject
import java.util.HashMap
import java.util.concurrent.TimeUnit
import kotlin.math.abs

class UserFollowDataFetch(
    private val context: Context,
    private val viewModel: UserRepository,
    private val userId: String,
    private val profileId: String
) {
    suspend fun fetch() {
        val sb = StringBuilder()
        // The base URL, the user id and a slash go into the builder first; buildUrl then receives
        // it together with the profile id and the follow path.
        sb.append(AppConstants.USER_BASE_URL).append(userId).append('/')
        val url = buildUrl(sb, profileId, "/content/follow")
        val requestTime = DateUtils2.now()
        // Setting value directly, unlike postValue, throws off the main thread, so fetch must be
        // called on the main thread.
        viewModel.followModelLiveData.value = Resource(ResourceStatus.LOADING, null, null, null)
        ApiClient.getInstance(context)?.let { client ->
            val body = JSONObject()
            client.fetchFilteredUrl(url, body, object : VolleyCallback {
                override fun onObjectResponse(response: JSONObject?) {
                    // The follow LiveData is recreated only when it is missing
                    if (viewModel.followModelLiveData == null) {
                        viewModel.followModelLiveData = MutableLiveData()
                    }
                    try {
                        // A null response parses to null and the cast throws, landing in the catch
                        // just as malformed JSON does.
                        val model = com.google.gson.Gson().fromJson(response.toString(), FollowModel::class.java) as FollowModel

                        viewModel.followModelLiveData.value = Resource(ResourceStatus.SUCCESS, model, null, null)
                        val responseTime = DateUtils2.now()
                        val diffInMillies = abs(requestTime.time - responseTime.time)
                        val diff: Long = TimeUnit.MILLISECONDS.toMillis(diffInMillies)
                        CommonUtils.logDebugMessage(
                            viewModel.tag,
                            "getHomeListData: diff:" + diff + " diffInMillies:" + diffInMillies + " requestTime: " + requestTime + " responseTime:" + responseTime
                        )
                        // The event map is built inside the try, so a failure here, such as a null
                        // app instance or a null safe URL under !!, replaces the SUCCESS already
                        // set with the error state.
                        val mapFollowEvent: HashMap<String, String> = HashMap()
                        mapFollowEvent["error_code"] = ""
                        mapFollowEvent["network_type"] =
                            ConnectionUtil(context).networkType
                        mapFollowEvent["Name"] = "follow"
                        mapFollowEvent["response_code"] = "200"
                        // Concatenating with "" turns a null sourceName into the text "null"; the
                        // same lookup fills both Source Name and Source.
                        mapFollowEvent["Source Name"] =
                            "" + IxtaniaMusicApp.instance!!.findSource(userId).sourceName
                        mapFollowEvent["Source"] =
                            "" + IxtaniaMusicApp.instance!!.findSource(userId).sourceName
                        mapFollowEvent["response_time"] = "" + diff
                        mapFollowEvent["url"] = CommonUtils.getSafeString(url)!!
                        EventManager.getInstance().sendEvent(ApiPerformanceEvent(mapFollowEvent))
                    } catch (e: Exception) {
                        e.printStackTrace()
                        viewModel.followModelLiveData.setErrorState(
                            context,
                            R.string.discover_str_2,
                            context.getString(R.string.discover_str_2)
                        )
                    }
                }
                // Array responses are ignored, leaving the LOADING state in place.
                override fun onArrayResponse(response: JSONArray?) {}
            })
        }
    }
}
