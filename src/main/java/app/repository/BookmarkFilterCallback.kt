/*
 * Turns the reply to the filtered bookmark request into UI state: the JSON object is parsed into a
 * BookmarkDataModel and published as SUCCESS on the repository's bookmarkLiveData. The time
 * elapsed since the caller's requestTime is then logged and sent as an API performance event. Any
 * exception on that path publishes ERROR with a localized message instead.
 */
package app.repository

import android.content.Context
import androidx.lifecycle.MutableLiveData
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
import com.newrelic.agent.android.instrumentation.io.SzCc.RbWLiqqrgqQ
import org.json.JSONArray
import org.json.JSONObject
import java.util.Date
import java.util.HashMap
import java.util.concurrent.TimeUnit
import kotlin.math.abs

class BookmarkFilterCallback(
        private val viewModel: UserRepository,
        private var requestTime: Date,
        private val context: Context,
        private val url: String
) : VolleyCallback {

    override fun onObjectResponse(response: JSONObject) {
        // Key for the source tracker whose name fills both source fields of the event.
        val sourceKey = RbWLiqqrgqQ.fFfIF
        if (viewModel.bookmarkLiveData == null)
            viewModel.bookmarkLiveData = MutableLiveData()

        try {
            val model =
                    Gson().fromJson(response.toString(), BookmarkDataModel::class.java) as BookmarkDataModel

            // SUCCESS goes out before timing and analytics, so an exception later in this block
            // overwrites it with ERROR.
            viewModel.bookmarkLiveData.value = Resource(ResourceStatus.SUCCESS, model, null, null)
            val responseTime: Date = DateUtils2.now()
            // abs keeps the duration non-negative; a request at 1000 ms and a response at 1350 ms
            // gives 350.
            val diffInMillies: Long = abs(requestTime.time - responseTime.time)
            val diff = TimeUnit.MILLISECONDS.toMillis(diffInMillies)
            CommonUtils.logDebugMessage(
                    viewModel.TAG,
                    "getHomeListData: diff:" + diff + " diffInMillies:" + diffInMillies + " requestTime: " + requestTime + " responseTime:" + responseTime
            )



            val event: HashMap<String, String> = HashMap()
            event["error_code"] = ""
            event["network_type"] = ConnectionUtil(context).getNetworkType()
            event["Name"] = "followfav"
            event["response_code"] = "200"
            event["Source Name"] = "" + IxtaniaMusicApp.instance!!.getSourceTracker(sourceKey).getSourceName()
            event["Source"] = "" + IxtaniaMusicApp.instance!!.getSourceTracker(sourceKey).getSourceName()
            event["response_time"] = "" + diff // Milliseconds
            // A null from getSafeString makes !! throw, which lands in the catch and publishes
            // ERROR.
            event["url"] = CommonUtils.getSafeString(url)!!
            val apiPerformanceEvent = ApiPerformanceEvent(event)
            EventManager.getInstance().sendEvent(apiPerformanceEvent)


        } catch (e: Exception) {
            e.printStackTrace()
            // Data is null on error, so observers must check the status before reading the model.
            viewModel.bookmarkLiveData.value = Resource(
                    ResourceStatus.ERROR, null, context.getString(R.string.discover_str_2), null
            )
        }


    }

    /**
     * Array replies change nothing, so bookmarkLiveData keeps its last value.
     */
    override fun onArrayResponse(response: JSONArray) {

    }

}
