/*
 * Turns the bookmark list's object response into state on the repository's bookmarkDataLiveData
 * and reports the call's timing. bookmarkListFetchCoroutine records the request time, posts
 * LOADING and passes this callback to the API client. The JSON is parsed into a BookmarkDataModel
 * and posted as SUCCESS, then the elapsed time goes out as an ApiPerformanceEvent. If any step
 * fails, a fixed ERROR message is posted instead.
 */
package app.repository

import android.content.Context
import app.analytics.event.ApiPerformanceEvent
import app.analytics2.EventManager
import app.network.VolleyCallback
import app.state.Resource
import app.state.ResourceStatus
import app.util2.DateUtils2
import com.google.gson.Gson
import com.ixtania.music.IxtaniaMusicApp
import com.ixtania.music.data.model.BookmarkDataModel
import com.ixtania.music.utils.CommonUtils
import com.ixtania.music.utils.ConnectionUtil
import com.ixtania.myplay.activity.R
import androidx.lifecycle.MutableLiveData
import java.util.Date
import java.util.HashMap
import java.util.concurrent.TimeUnit
import kotlin.math.abs
import org.json.JSONArray
import org.json.JSONObject

class BookmarkListCallback(
    private val viewModel: UserRepository,
    private val requestTime: Date,
    private val context: Context,
    private val url: String
) : VolleyCallback {
    override fun onObjectResponse(response: JSONObject?) {
        if (viewModel.bookmarkLiveData == null) {
            viewModel.bookmarkDataLiveData = MutableLiveData()
        }
        try {
            // A null response becomes the text "null". Gson parses that to null, so SUCCESS is
            // then posted with null data.
            val responseData = Gson().fromJson(response.toString(), BookmarkDataModel::class.java)
            viewModel.bookmarkDataLiveData.postValue(Resource(ResourceStatus.SUCCESS, responseData, null, null))
            val responseTime = DateUtils2.getCurrentDate()
            // abs keeps the duration non-negative: a request at 1000 ms answered at 1350 ms gives
            // 350. toMillis leaves the value unchanged.
            val diffInMillies = abs(requestTime.time - responseTime.time)
            val diff = TimeUnit.MILLISECONDS.toMillis(diffInMillies)
            CommonUtils.logDebugMessage(
                viewModel.tag,
                "getHomeListData: diff:" + diff + " diffInMillies:" + diffInMillies.toString() + " requestTime: " + requestTime.toString() + " responseTime:" + responseTime.toString()
            )
            val error_code = ""
            val networkParams = HashMap<String, String>()
            networkParams["error_code"] = error_code
            networkParams["network_type"] = ConnectionUtil(context).getNetworkType()
            networkParams["Name"] = "followfav"
            networkParams["response_code"] = "200"
            // Concatenating with "" turns a null source name into the text "null" instead of
            // failing.
            networkParams["Source Name"] = "" + IxtaniaMusicApp.instance!!.getSourceInfo("followfav").sourceName
            networkParams["Source"] = "" + IxtaniaMusicApp.instance!!.getSourceInfo("followfav").sourceName
            networkParams["response_time"] = "" + diff
            networkParams["url"] = CommonUtils.getSafeString(url)!!
            EventManager.getInstance().sendEvent(ApiPerformanceEvent(networkParams))
        } catch (e: Exception) {
            // Exceptions from the timing and analytics steps also land here, so ERROR can follow a
            // SUCCESS that was already posted.
            e.printStackTrace()
            viewModel.bookmarkDataLiveData.postValue(
                Resource(
                    ResourceStatus.ERROR,
                    null,
                    context.getString(R.string.discover_str_2),
                    null
                )
            )
        }
    }
    /**
     * Array responses are ignored, and no state is posted for them.
     */
    override fun onArrayResponse(response: JSONArray?) {
    }
}
