/*
 * Handles the search API's JSON reply: it parses the object into a SearchRespModel, posts it to
 * the view model as a success, then logs and sends an API performance event. The event carries the
 * elapsed time since the request start, the network type, the query's source name and the URL. Any
 * exception in these steps posts an error result instead.
 */
package app.repository

import android.content.Context
import androidx.lifecycle.MutableLiveData
import com.google.gson.Gson
import com.ixtania.music.IxtaniaMusicApp
import com.ixtania.music.data.model.SearchRespModel
import com.ixtania.music.utils.CommonUtils
import com.ixtania.music.utils.ConnectionUtil
import com.ixtania.myplay.activity.R
import app.network.VolleyCallback
import app.state.Resource
import app.state.ResourceStatus
import app.analytics2.EventManager
import app.util2.DateUtils2
import app.analytics.event.ApiPerformanceEvent
import org.json.JSONArray
import org.json.JSONObject
import java.util.Date
import java.util.HashMap
import java.util.concurrent.TimeUnit
import kotlin.math.abs

class SearchResponseListener(
    val viewModel: SearchViewModel,
    val requestTime: Date,
    val context: Context,
    val query: String,
    val url: String
) : VolleyCallback {

    /**
     * Array responses are not handled; results are posted only from object responses.
     */
    override fun onArrayResponse(jsonArray: JSONArray?){

    }

    override fun onObjectResponse(jsonObject: JSONObject?) {
        val timeBeforeSearchApi: Date = requestTime
        // Creates the LiveData if it is missing, so the posts below have a target.
        if (viewModel.searchResults == null) {
            viewModel.searchResults = MutableLiveData()
        }
        try {
            val gson = Gson()
            val searchPageModel: SearchRespModel =
                gson.fromJson(
                    jsonObject.toString(),
                    SearchRespModel::class.java
                )

            viewModel.searchResults.postValue(Resource(ResourceStatus.SUCCESS, searchPageModel,null,null))

            val timeAfterAPI: Date = DateUtils2.getCurrentDate()
            // abs keeps the elapsed time positive whatever the order of the two dates: a start at
            // 1000 ms and an end at 1350 ms give 350.
            val diffInMillies =
                abs(timeBeforeSearchApi.time - timeAfterAPI.time)
            // Converting milliseconds to milliseconds returns the same value, so diff always
            // equals diffInMillies.
            val diff = TimeUnit.MILLISECONDS.toMillis(diffInMillies)

            CommonUtils.logDebugMessage(
                viewModel.tag,
                "getHomeListData: diff:" + diff + " diffInMillies:" + diffInMillies + " requestTime: " + timeBeforeSearchApi + " responseTime:" + timeAfterAPI
            )
            // The event always reports success, with response code "200" and an empty error code.
            val properties: MutableMap<String, Any?> =
                HashMap()
            properties["error_code"] = ""
            properties["network_type"] =
                ConnectionUtil(context).getType()
            properties["Name"] = "Search"
            properties["response_code"] = "200"
            // The same source name is stored under "Source Name" and "Source"; the "" + turns it
            // into a string.
            properties["Source Name"] =
                "" + IxtaniaMusicApp.instance!!.getShortNameFromId(query)
                    .getSourceName()
            properties["Source"] =
                "" + IxtaniaMusicApp.instance!!.getShortNameFromId(query)
                    .getSourceName()
            properties["response_time"] = "" + diff
            val url1 = CommonUtils.getSafeString(url)!!
            properties["url"] = url1
            EventManager.getInstance()
                .sendEvent(ApiPerformanceEvent(properties))
        } catch (e: Exception) {
            e.printStackTrace()

            // The error result carries a localized message and no data.
            viewModel.searchResults.postValue(
                Resource(
                    ResourceStatus.ERROR,
                    null,
                    context.getString(R.string.discover_str_2),
                    null
                )
            )

        }
    }
}
