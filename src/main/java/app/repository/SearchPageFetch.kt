/*
 * Runs one page of a search and publishes the result through the view model's searchPage LiveData.
 * load builds the URL, notes the request time, posts LOADING and hands a SearchPageCallback to the
 * API client's fetchFilteredUrl with an empty JSON body. The callback parses the response with
 * Gson into a SearchRespModel, posts SUCCESS, then logs the elapsed time and sends an
 * ApiPerformanceEvent that looks up its source by the query. Any exception along that path posts
 * an error Resource.
 */
package app.repository

import android.content.Context
import android.net.Uri
import androidx.lifecycle.MutableLiveData
import app.analytics.event.ApiPerformanceEvent
import app.analytics2.EventManager
import app.constants.AppConstants
import app.network.ApiClient
import app.network.VolleyCallback
import app.state.Resource
import app.state.ResourceStatus
import app.util2.DateUtils2
import com.google.gson.Gson
import com.ixtania.music.IxtaniaMusicApp
import com.ixtania.music.data.model.SearchRespModel
import com.ixtania.music.utils.CommonUtils
import com.ixtania.music.utils.ConnectionUtil
import com.ixtania.myplay.activity.R
import java.util.Date
import java.util.HashMap
import java.util.concurrent.TimeUnit
import kotlin.math.abs
import org.json.JSONArray
import org.json.JSONObject

object SearchPageFetch {
    suspend fun load(query: String, pageNo: Int, viewModel: SearchViewModel, context: Context) {
        // The query is percent-encoded into the path, and pageNo always goes in the page
        // parameter.
        val request = "${AppConstants.searchPath}${Uri.encode(query)}?page=${pageNo}"
        val requestTime = DateUtils2.currentDate()
        viewModel.searchPage.value= Resource(ResourceStatus.LOADING, null, null, null)
        // If getInstance returns null, the safe call skips the request and searchPage keeps the
        // LOADING value.
        ApiClient.getInstance(context)?.fetchFilteredUrl(request,JSONObject(),SearchPageCallback(viewModel,requestTime, context, query, request))
    }

    class SearchPageCallback(private val viewModel: SearchViewModel, private val requestTime: Date?, private val context: Context, private val query: String, private val request: String) :
        VolleyCallback {
        override fun onObjectResponse(response: JSONObject?) {
            if(viewModel.searchPage==null){
                viewModel.searchPage= MutableLiveData()
            }
            try {
                // A null response becomes the text "null", which Gson parses to null; the cast
                // then throws and the catch posts the error.
                val dataModel =
                    Gson().fromJson(
                        response.toString(), SearchRespModel::class.java
                    ) as SearchRespModel
                viewModel.searchPage.value=Resource(ResourceStatus.SUCCESS, dataModel, null, null)
                val responseTime = DateUtils2.currentDate()
                // A request at 2000 ms with a response at 2480 ms gives 480, sent as response_time
                // "480".
                val diffInMillies = abs(requestTime!!.time - responseTime.time)
                val diff = TimeUnit.MILLISECONDS.toMillis(diffInMillies)
                CommonUtils.logDebugMessage(
                    viewModel.tag,
                    ("getHomeListData: diff:" + diff + " diffInMillies:" + diffInMillies +
                            " requestTime: " + requestTime + " responseTime:" + responseTime)
                )
                val eMap = HashMap<String, String>()
                eMap["error_code"] = ""
                eMap["network_type"] = ConnectionUtil(context).networkType
                eMap["Name"] = "Search"
                eMap["response_code"] = "200"
                // The raw query, not the encoded one in the URL, is what the source lookup
                // receives.
                eMap["Source Name"] = "" + IxtaniaMusicApp.instance!!.getSource(query).sourceName
                eMap["Source"] = "" + IxtaniaMusicApp.instance!!.getSource(query).sourceName
                eMap["response_time"] = "" + diff
                eMap["url"] = CommonUtils.getSafeString(request)!!
                EventManager.instance.sendEvent(ApiPerformanceEvent(eMap))
            } catch (e: Exception) {
                e.printStackTrace()
                // Also reached when the timing or analytics steps throw after SUCCESS was posted,
                // so this error value replaces it.
                viewModel.searchPage.value=Resource.error(context.getString(R.string.discover_str_2))
            }
        }

        /**
         * An array response leaves searchPage unchanged.
         */
        override fun onArrayResponse(response: JSONArray?) {}
    }
}
