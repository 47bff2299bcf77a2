/*
 * Turns the collection detail's object response into state on the view model's collectionDetail
 * and reports the call's timing. collectionDetailFetchCoroutine records the request time, posts
 * LOADING and passes this callback, with the collection id and URL, to the API client. The JSON is
 * parsed into a CollectionDetailModel and posted as SUCCESS. The elapsed time is then sent as an
 * ApiPerformanceEvent whose source comes from the collection id. If any step fails, a fixed ERROR
 * message is posted.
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
import com.ixtania.music.data.model.CollectionDetailModel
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

class CollectionDetailCallback(private val viewModel: CollectionDetailViewModel,
                               private val requestTime: Date,
                               private val context: Context,
                               private val collectionId: String,
                               private val url: String
) : VolleyCallback {
    override fun onObjectResponse(response: JSONObject?) {
        if (viewModel.collectionDetail == null) {
            viewModel.collectionDetail = MutableLiveData()
        }
        try {
            // A null response becomes the text "null". Gson parses that to null, so SUCCESS
            // carries null data.
            val responseData = Gson().fromJson(response.toString(), CollectionDetailModel::class.java)
            viewModel.collectionDetail.postValue(Resource(ResourceStatus.SUCCESS, responseData, null, null))
            val responseTime = DateUtils2.getCurrentDate()
            // The duration is the absolute gap between the two clock readings: 2000 ms to 2480 ms
            // gives 480.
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
            networkParams["Name"] = "collection_detail_screen"
            networkParams["response_code"] = "200"
            // The source is looked up by the collection id, not a fixed key. A null name becomes
            // the text "null".
            networkParams["Source Name"] = "" + IxtaniaMusicApp.instance!!.getSourceInfo(collectionId).sourceName
            networkParams["Source"] = "" + IxtaniaMusicApp.instance!!.getSourceInfo(collectionId).sourceName
            networkParams["response_time"] = "" + diff
            networkParams["url"] = CommonUtils.getSafeString(url)!!
            EventManager.getInstance().sendEvent(ApiPerformanceEvent(networkParams))
        } catch (e: Exception) {
            // Exceptions from the analytics steps also land here, so ERROR can follow a SUCCESS
            // that was already posted.
            e.printStackTrace()
            viewModel.collectionDetail.postValue(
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
