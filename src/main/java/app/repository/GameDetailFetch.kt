/*
 * Requests the game detail list for one user and publishes each stage to the view model's games
 * LiveData: LOADING before the request, then SUCCESS with the parsed GamelistModel or an error
 * state from the object callback. The URL is built from the game base URL, the user id and the
 * detail path, and the result arrives through the VolleyCallback rather than as a return value.
 * After a successful parse, the round-trip time is logged and an API performance event is sent
 * from a background coroutine.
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
import com.ixtania.music.data.model.GamelistModel
import com.ixtania.music.utils.CommonUtils
import com.ixtania.music.utils.ConnectionUtil
import com.ixtania.myplay.activity.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.json.JSONArray
import org.json.JSONObject
import java.util.concurrent.TimeUnit
import kotlin.math.abs

class GameDetailFetch(
    private val userId: String,
    private val viewModel: GamelistViewModel,
    private val context: Context
) {
    suspend fun fetch() {
        val sb = StringBuilder()
        sb.append(AppConstants.GAME_BASE_URL)
        val url = buildUrl(sb, userId, "/games/detail")
        val requestTime = DateUtils2.now()
        // postValue may be called from any thread and hands the LOADING state to the main thread,
        // so this step does not depend on the caller's thread.
        viewModel.games.postValue(Resource(
            ResourceStatus.LOADING,
            null,
            null,
            null
        ))
        // When getInstance yields null, no request is sent and games stays LOADING.
        ApiClient.getInstance(context)?.let { client ->
            val body = JSONObject()
            client.fetchFilteredUrl(
                url,
                body,
                object : VolleyCallback {
                    override fun onObjectResponse(response: JSONObject?) {
                        if (viewModel.games == null) {
                            viewModel.games = MutableLiveData()
                        }
                        try {
                            // A null response becomes the text "null", Gson then returns null and
                            // the cast throws, as does malformed JSON; both land in the catch and
                            // set the error state.
                            val model = com.google.gson.Gson().fromJson(response.toString(), GamelistModel::class.java) as GamelistModel
                            viewModel.games.value = Resource(
                                ResourceStatus.SUCCESS,
                                model,
                                null,
                                null
                            )
                            val responseTime = DateUtils2.now()
                            // Worked example: a request at 1000 ms and a response at 1350 ms give
                            // 350; toMillis on a millisecond value returns it unchanged, so diff
                            // equals diffInMillies.
                            val diffInMillies = abs(requestTime.time - responseTime.time)
                            val diff: Long = TimeUnit.MILLISECONDS.toMillis(diffInMillies)
                            CommonUtils.logDebugMessage(
                                viewModel.tag,
                                "getHomeListData: diff:" + diff + " diffInMillies:" + diffInMillies + " requestTime: " + requestTime + " responseTime:" + responseTime
                            )
                            // The event is built on the IO dispatcher in a new scope not tied to
                            // any lifecycle, so exceptions thrown inside it are not caught by the
                            // surrounding try and cannot replace the SUCCESS state.
                            CoroutineScope(Dispatchers.IO).launch {
                                val mapGameDetails: HashMap<String, String?> =
                                    hashMapOf("error_code" to "")
                                mapGameDetails["network_type"] =
                                    ConnectionUtil(context).networkType
                                mapGameDetails["Name"] = "game_detailsscreen"
                                mapGameDetails["error_code"] = ""
                                mapGameDetails["response_code"] = "200"
                                mapGameDetails["response_time"] = "" + diff
                                mapGameDetails["url"] = CommonUtils.getSafeString(url)!!
                                EventManager.getInstance()
                                    .sendEvent(ApiPerformanceEvent(mapGameDetails))
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                            viewModel.games.setErrorState(
                                context,
                                R.string.discover_str_2,
                                context.getString(R.string.discover_str_2)
                            )
                        }
                    }
                    // Array responses are ignored, leaving games in LOADING.
                    override fun onArrayResponse(response: JSONArray?) {}
                }
            )
        }
    }
}
