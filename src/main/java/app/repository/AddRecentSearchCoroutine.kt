/*
 * Sends a recent-search entry as a POST and reports the outcome through the repository's
 * baseSuccessLiveData. addRecentSearch marks that LiveData as loading and hands the request to the
 * API client with an AddRecentSearchCallback, which carries the request data and start time. On an
 * object response the callback parses it, posts success, then sends an API-performance analytics
 * event with the round-trip time.
 */
package app.repository

import app.util.FragmentHelper
import android.content.Context
import android.util.Log
import androidx.lifecycle.MutableLiveData
import app.analytics.event.ApiPerformanceEvent
import app.analytics2.EventManager
import app.network.ApiClient
import app.network.VolleyCallback
import app.state.Resource
import app.util2.DateUtils2
import com.google.gson.Gson
import com.ixtania.music.data.model.BaseSuccessRespModel
import com.ixtania.music.utils.CommonUtils
import com.ixtania.music.utils.ConnectionUtil
import com.ixtania.myplay.activity.R
import java.util.Date
import java.util.concurrent.TimeUnit
import org.json.JSONArray
import org.json.JSONObject

suspend fun UserRepository.addRecentSearch(
    url:String,
    jsonParams:JSONObject,
    context: Context){
    Log.d(TAG, "addRecentSearch url:$url json:$jsonParams")

    // Captured before the call so the callback can measure the round trip from it.
    val requestTime = DateUtils2.getCurrentDate()
    // Loading is posted first; if ApiClient.factory.create returns null the safe call skips the
    // request, and since no callback will run, the value stays loading.
    baseSuccessLiveData.value = Resource.loading()
    ApiClient.factory.create(context)?.postWithVariant(url, jsonParams,
        AddRecentSearchCallback(
            this,
            url,
            jsonParams,
            requestTime,
            context
        )
    )



}

/**
 * Keeps the request inputs so the response handler can log them, put the url on the analytics
 * event and measure elapsed time from requestTime.
 */
class AddRecentSearchCallback(
    private val repo: UserRepository,
    private val url: String,
    private val jsonParams: JSONObject,
    private val requestTime: Date,
    private val context: Context,
) : VolleyCallback {

    override fun onObjectResponse(response: JSONObject) {
        var requestTime = requestTime
        val context = context
        val repo = repo
        // Recreates the LiveData if the field is null, so the success or error value set below has
        // a target.
        if (repo.baseSuccessLiveData == null) {
            repo.baseSuccessLiveData = MutableLiveData()
        }
        try {
            val baseSuccessRespModel = Gson().fromJson(
                response.toString(),
                BaseSuccessRespModel::class.java
            ) as BaseSuccessRespModel
            Log.d(repo.TAG, "addRecentSearch url:$url json:${jsonParams.toString()} dataModel:${baseSuccessRespModel}")
            // Success is posted before any analytics work, so a failure in the inner block only
            // prints a stack trace and does not reach the error post.
            repo?.baseSuccessLiveData?.value = Resource.success(baseSuccessRespModel)
            try {
            val responseTime = DateUtils2.getCurrentDate()
            // The absolute difference makes the order irrelevant: request at 10,000 ms and
            // response at 10,350 ms gives 350, and converting milliseconds to millis keeps it at
            // 350.
            val diffInMillies = Math.abs(requestTime.time - responseTime.time)

            val diff: Long = TimeUnit.MILLISECONDS.toMillis(diffInMillies)
            Log.d(repo.TAG,"getHomeListData: diff:"+diff+" diffInMillies:"+diffInMillies+" requestTime: "+ requestTime+" responseTime:"+responseTime)
            val properties: MutableMap<String?, String> = HashMap()
            properties["error_code"] = ""
            properties["network_type"] = ConnectionUtil(context).getNetworkType()
            properties["Name"] ="user_recent_search"
            properties["response_code"] ="200"
            properties["Source Name"] = "user_recent_search"
            properties["Source"] = "user_recent_search"
            properties["response_time"] =""+diff
            // The !! throws if getSafeString returns null, which the inner catch absorbs.
            properties["url"] = CommonUtils.getSafeString(url)!!
            if (EventManager.instance == null) {
                EventManager.instance = EventManager()
            }
            var eventManager= EventManager.instance as EventManager
            eventManager.sendEvent(ApiPerformanceEvent(properties))
            } catch (e: Exception) {
                e.printStackTrace()
            }
        } catch (e2: Exception) {
            e2.printStackTrace()
            // Any exception from parsing or logging before the success value is posted ends up
            // here.
            FragmentHelper.postError(context,R.string.discover_str_2,"context.getString(R.string.discover_str_2)",null,repo.baseSuccessLiveData);
        }
    }

    /**
     * Does nothing, so an array response posts neither success nor error.
     */
    override fun onArrayResponse(response: JSONArray) {

    }
}
