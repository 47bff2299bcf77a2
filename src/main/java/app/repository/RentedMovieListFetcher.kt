/*
 * Fetches the current user's purchase history and publishes it through rentedMovie on
 * SubscriptionViewModel. The user id comes from a SharedPrefHelper that is created on first use,
 * and it forms the URL. After LOADING is posted, an object response is parsed with Gson into
 * RentedMovieRespModel and SUCCESS is posted. The elapsed time is then logged and reported as an
 * ApiPerformanceEvent, and exceptions on that path go to n_2.p with rentedMovie.
 */
package app.repository

import android.content.Context
import androidx.fragment.app.n_2
import androidx.lifecycle.MutableLiveData
import app.analytics.event.ApiPerformanceEvent
import app.constants.AppConstants
import app.network.ApiClient
import app.network.VolleyCallback
import app.state.Resource
import app.state.ResourceStatus
import app.util2.DateUtils2
import com.google.gson.Gson
import com.ixtania.music.data.model.RentedMovieRespModel
import app.analytics2.EventManager
import com.ixtania.music.utils.CommonUtils
import com.ixtania.music.utils.ConnectionUtil
import app.data.preference.SharedPrefHelper
import com.ixtania.myplay.activity.R
import java.util.HashMap
import java.util.concurrent.TimeUnit
import org.json.JSONArray
import org.json.JSONObject

suspend inline fun SubscriptionViewModel.getRentedMovieList(context: Context) {
    // The helper is created on first use so getUserId below has an instance to call.
    if (SharedPrefHelper.instance == null) {
        SharedPrefHelper.instance = SharedPrefHelper()
    }
    // For user id "u7" the URL is userBaseUrl + "u7/purchasehistory"; no separator is added
    // between the base URL and the id.
    val url = AppConstants.userBaseUrl + (SharedPrefHelper.instance as SharedPrefHelper).getUserId() + "/purchasehistory"
    var requestTime = DateUtils2.getCurrentDate()
    // If getInstance returns null the request is skipped and LOADING stays posted.
    rentedMovie.postValue(Resource(ResourceStatus.LOADING, null, null, null))
    ApiClient.factory.getInstance(context)?.fetchFilteredUrl(
        url,
        JSONObject(),
        object : VolleyCallback {
            override fun onObjectResponse(response: JSONObject) {
                // Gives the callback a LiveData to post to if the field is null when the response
                // arrives.
                if (rentedMovie == null) rentedMovie = MutableLiveData<Resource<RentedMovieRespModel>>()
                try {
                    val result = Gson().fromJson(response.toString(), RentedMovieRespModel::class.java) as RentedMovieRespModel
                    // SUCCESS goes out before timing and analytics, so a later exception still
                    // runs the catch block.
                    rentedMovie.postValue(Resource(ResourceStatus.SUCCESS, result, null, null))
                    val responseTime = DateUtils2.getCurrentDate()
                    // With the request at 1000 ms and the response at 1600 ms, diff is 600 and is
                    // reported as "600".
                    val diffInMillies = Math.abs(requestTime.time - responseTime.time)
                    val diff: Long = TimeUnit.MILLISECONDS.toMillis(diffInMillies)
                    CommonUtils.logDebugMessage(TAG, "getHomeListData: diff:" + diff + " diffInMillies:" + diffInMillies + " requestTime: " + requestTime + " responseTime:" + responseTime)
                    // Report the API response time to analytics
                    val map = HashMap<String, String>()
                    map["error_code"] = ""
                    map["network_type"] = ConnectionUtil(context).getNetworkType()
                    map["Name"] = "purchasehistory"
                    map["response_code"] = "200"
                    // Unlike the other fetchers, both source fields are fixed literals and are not
                    // looked up from the app instance.
                    map["Source Name"] = "purchasehistory"
                    map["Source"] =  "purchasehistory"
                    map["response_time"] = "" + diff
                    map["url"] = CommonUtils.getSafeString(url)!!
                    if (EventManager.instance == null) {
                        EventManager.instance = EventManager()
                    }
                    (EventManager.instance as EventManager).sendEvent(ApiPerformanceEvent(map))
                } catch (e: Exception) {
                    e.printStackTrace()
                    n_2.p(context, R.string.discover_str_2, "context.getString(R.string.discover_str_2)", null, rentedMovie)
                }
            }

            // Array responses post nothing, so rentedMovie stays at LOADING.
            override fun onArrayResponse(response: JSONArray) {}
        }
    )
}
