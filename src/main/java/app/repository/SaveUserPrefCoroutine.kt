/*
 * Saves a user preference with a POST and reports it through the repository's
 * followStatusLiveData. saveUserPref sets loading, parses the JSON string and sends it with a
 * SaveUserPrefCallback holding the setting type. On an object response the callback posts
 * success(true), calls getUserSettingType with that type, then sends an API-performance event.
 */
package app.repository

import app.util.FragmentHelper
import android.content.Context
import androidx.lifecycle.MutableLiveData
import app.analytics.event.ApiPerformanceEvent
import app.analytics2.EventManager
import app.network.ApiClient
import app.network.VolleyCallback
import app.state.Resource
import app.util2.DateUtils2
import com.ixtania.music.IxtaniaMusicApp
import com.ixtania.music.utils.CommonUtils
import com.ixtania.music.utils.ConnectionUtil
import com.ixtania.myplay.activity.R
import java.util.Date
import java.util.concurrent.TimeUnit
import org.json.JSONArray
import org.json.JSONObject

suspend fun UserRepository.saveUserPref(
    url:String,
    context: Context,
    jsonParams:String,
    type:String){
    CommonUtils.logDebugMessage(TAG, "url:$url")

    val requestTime = DateUtils2.getCurrentDate()
    // Loading is set before the body is parsed, so a failure below leaves it at loading.
    followStatusLiveData.value = Resource.loading()
    // JSONObject(jsonParams) is only evaluated when create returns non-null; if the string is not
    // a valid JSON object it throws JSONException out of this suspend function before any callback
    // exists.
    ApiClient.factory.create(context)?.postWithVariant(url, JSONObject(jsonParams),
        SaveUserPrefCallback(
            context,this,type,url,
            requestTime)
    )
}
class SaveUserPrefCallback(
    private val context: Context,
    private val repo: UserRepository,
    private val type:String,
    private val url:String,
    private val requestTime: Date,
) : VolleyCallback {

    override fun onObjectResponse(response: JSONObject) {
        var requestTime = requestTime
        val context = context
        val  repo = repo
        if (repo.followStatusLiveData == null) {
            repo.followStatusLiveData = MutableLiveData()
        }
        try {
            // The response body is never read; any object response counts as success.
            repo?.followStatusLiveData?.value = Resource.success(true)
            // Runs after success is posted and inside the same try, so an exception here skips the
            // analytics event and posts an error instead.
            repo.getUserSettingType(context,type)
            val responseTime = DateUtils2.getCurrentDate()
            val diffInMillies = Math.abs(requestTime.time - responseTime.time)

            val diff: Long = TimeUnit.MILLISECONDS.toMillis(diffInMillies)
            CommonUtils.logDebugMessage(repo.TAG,"getHomeListData: diff:"+diff+" diffInMillies:"+diffInMillies+" requestTime: "+requestTime+" responseTime:"+responseTime)
            val properties: MutableMap<String?, String> = HashMap()
            properties["error_code"] = ""
            properties["network_type"] = ConnectionUtil(context).getNetworkType()
            properties["Name"] ="general_setting_details"
            properties["response_code"] ="200"
            // The source name is looked up by the fixed key "general_setting_details", not from
            // the url.
            properties["Source Name"] = ""+IxtaniaMusicApp.instance!!.getSourceDetails("general_setting_details").getSourceName()
            properties["Source"] = ""+IxtaniaMusicApp.instance!!.getSourceDetails("general_setting_details").getSourceName()
            properties["response_time"] =""+diff
            properties["url"] = CommonUtils.getSafeString(url)!!
            if (EventManager.instance == null) {
                EventManager.instance = EventManager()
            }
            var eventManager= EventManager.instance as EventManager
            eventManager.sendEvent(ApiPerformanceEvent(properties))
        } catch (e2: Exception) {
            e2.printStackTrace()
            FragmentHelper.postError(context,R.string.discover_str_2,"context.getString(R.string.discover_str_2)",null,repo.followStatusLiveData);
        }
    }

    /**
     * Does nothing, so an array response posts neither success nor error.
     */
    override fun onArrayResponse(response: JSONArray) {

    }
}
