/*
 * Handles the reply to the recent-search lookup. It parses the JSON object into a
 * RecentSearchRespModel, posts it as a SUCCESS Resource on the repository's recentSearchLiveData,
 * logs the time since the request, and sends an API performance event. RecentSearchRequest posts
 * LOADING on the same LiveData before it builds this callback, so observers see LOADING followed
 * by either SUCCESS or an error. Any exception during parsing or reporting posts an error Resource
 * instead.
 */
package app.repository

import android.content.Context
import android.util.Log
import app.analytics.event.ApiPerformanceEvent
import app.analytics2.EventManager
import app.network.VolleyCallback
import app.state.Resource
import app.state.ResourceStatus
import app.util2.DateUtils2
import com.google.gson.Gson
import com.ixtania.music.data.model.RecentSearchRespModel
import com.ixtania.music.utils.CommonUtils
import com.ixtania.music.utils.ConnectionUtil
import com.ixtania.myplay.activity.R
import org.json.JSONArray
import org.json.JSONObject
import java.util.Date
import java.util.concurrent.TimeUnit

class RecentSearchCallback(private val repository: UserRepository, private val requestTime: Date, private val context: Context, private val url: String): VolleyCallback {
    override fun onObjectResponse(response: JSONObject?) {
        try {
            // Gson parses the object's string form. A null response becomes the text "null", which
            // gives a null model, so the !! below throws and the catch posts the error.
            val recomendedSongRespModel = Gson().fromJson(response.toString(),
                RecentSearchRespModel::class.java)
            repository.recentSearchLiveData.postValue(Resource(ResourceStatus.SUCCESS, recomendedSongRespModel!!, null, null))

            val date: Date = DateUtils2.getCurrentDate()
            // The absolute value keeps the difference non-negative whichever time is later. For
            // example, a request at 1000 ms and a response at 1350 ms give 350. Converting
            // milliseconds to milliseconds leaves the count unchanged, so diffInSec is also 350.
            val diffInMillies = Math.abs(requestTime.time.minus(date.time))
            val diffInSec = TimeUnit.MILLISECONDS.toMillis(diffInMillies)

            Log.d(repository.tag, "getHomeListData: diff:$diffInSec diffInMillies:$diffInMillies requestTime: $requestTime responseTime:$date")
            // API performance event
            val map: HashMap<String, String> = HashMap()
            // The empty error_code and the fixed response code "200" apply only on this success
            // path. The catch block sends no event.
            map["error_code"] = ""
            map["network_type"] = ConnectionUtil(context).getNetworkType()
            map["Name"] = "user_recent_search"
            map["response_code"] = "200"
            map["Source Name"] = "user_recent_search"
            map["Source"] = "user_recent_search"
            map["response_time"] = diffInSec.toString()
            map["url"] = CommonUtils.getSafeString(url)!!
            EventManager.getInstance().sendEvent(ApiPerformanceEvent(map))
        } catch (e: Exception) {
            e.printStackTrace()
            // The error Resource carries only the message from the string resource, with null
            // data.
            repository.recentSearchLiveData.postValue(Resource.error(context.getString(R.string.discover_str_2), null))
        }
    }

    override fun onArrayResponse(response: JSONArray?) {

    }
}
