/*
 * Handles the reply to an audiobook detail request by parsing the JSON object with Gson into a
 * playlist model and posting a success or error resource on the view model's playlist LiveData.
 * After a successful post, it times the round trip from the shared request-time holder and sends
 * an API performance event. The loader fills that holder before handing this callback to the
 * network client, so it is set before any reply arrives.
 */
package app.repository

import android.content.Context
import androidx.lifecycle.MutableLiveData
import com.google.gson.Gson
import com.ixtania.music.IxtaniaMusicApp
import com.ixtania.music.data.model.PlaylistDynamicModel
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

class AudioBookDetailCallback(
    private val viewModel: PlaylistDynamicCarouselViewModel,
    private val requestTime: kotlin.jvm.internal.Ref.ObjectRef<Date>,
    private val context: Context,
    private val bookId: String,
    private val url: String
) : VolleyCallback {
    override fun onObjectResponse(response: JSONObject?) {
        viewModel.apply {
            // Creates the LiveData only when it is missing, so a view model that never initialised
            // it still receives a result.
            if (playlistDynamic == null) playlistDynamic = MutableLiveData()
            try {
                // A null response becomes the text "null", which Gson parses to null; the cast
                // then throws and the outer catch posts the error state.
                val playlist = Gson().fromJson<PlaylistDynamicModel?>(
                    response.toString(),
                    PlaylistDynamicModel::class.java
                ) as PlaylistDynamicModel

                // Success is posted before the analytics block; a failure while building the
                // event is logged without changing this success value.
                playlistDynamic.postValue(Resource(ResourceStatus.SUCCESS, playlist, null, null))
                try {

                /*----------- API Performance event Start -----------*/

                val responseTime = DateUtils2.getCurrentDate()
                // abs keeps the duration non-negative whichever reading is later; a request at
                // 1000 ms and a response at 1350 ms give a diff of 350.
                val diff: Long = abs((requestTime.element.getTime() - responseTime.getTime()))
                val diffInMillies = TimeUnit.MILLISECONDS.toMillis(diff)
                CommonUtils.logDebugMessage(
                    tag,
                    "getHomeListData: diff:" + diffInMillies + " diffInMillies:" + diff + " requestTime: " + requestTime.element + " responseTime:" + responseTime
                )
                val apiPerformanceMap = HashMap<String, Any>()
                apiPerformanceMap["error_code"] = ""
                apiPerformanceMap["network_type"] = ConnectionUtil(context).getNetworkType()
                apiPerformanceMap["Name"] = "podcast_detailsscreen"
                apiPerformanceMap["response_code"] = "200"
                // Both source fields get the same name, looked up by book id; a null app instance
                // throws here, which only skips the event.
                apiPerformanceMap["Source Name"] =
                    "" + IxtaniaMusicApp.getInstance()!!.getSourceDetails(bookId).getSourceName()
                apiPerformanceMap["Source"] =
                    "" + IxtaniaMusicApp.getInstance()!!.getSourceDetails(bookId).getSourceName()
                apiPerformanceMap["response_time"] = diffInMillies.toString() + ""
                apiPerformanceMap["url"] = CommonUtils.getSafeString(url)!!
                EventManager.getInstance().sendEvent(ApiPerformanceEvent(apiPerformanceMap))
                } catch (e: Exception) {
                    e.printStackTrace()
                }

            } catch (e: Exception) {
                // Any parse or cast failure ends here and replaces the state with a
                // generic error message.
                e.printStackTrace()
                playlistDynamic.postValue(
                    Resource.error(context.getString(R.string.discover_str_2), null)
                )
            }
        }

    }

    /**
     * Array responses are ignored, so the state keeps whatever was last posted.
     */
    override fun onArrayResponse(response: JSONArray?) {

    }

}
