/*
 * Sends a follow/favourite POST built from a JSON string and reports progress through
 * followStatusLiveData. It publishes LOADING before the request, SUCCESS for any object response,
 * or an error resource if handling that response throws. On success it measures the round trip
 * from a timestamp taken before the call. It then sends an API performance event with that time
 * and the network type.
 */
package app.repository

import android.content.Context
import androidx.lifecycle.MutableLiveData
import app.analytics.event.ApiPerformanceEvent
import app.analytics2.EventManager
import app.network.ApiClient
import app.network.VolleyCallback
import app.state.Resource
import app.state.ResourceStatus
import app.util2.DateUtils2
import com.ixtania.music.IxtaniaMusicApp
import com.ixtania.music.utils.CommonUtils
import com.ixtania.music.utils.ConnectionUtil
import com.ixtania.myplay.activity.R
import java.util.Date
import java.util.concurrent.TimeUnit
import kotlin.math.abs
import org.json.JSONArray
import org.json.JSONObject

suspend fun UserRepository.callBookmarkApi(context: Context,url: String,json:String) {
    CommonUtils.logDebugMessage(tag, "url:"
                + url)
    // Captured before the request is sent; the callback closes over it to compute the elapsed
    // time.
    var requestTime: Date = DateUtils2.getCurrentDate()
    // setValue is the main-thread LiveData setter, so this function must run on the main thread.
    // If getInstance returns null below, no request is made and the status stays LOADING.
    followStatusLiveData.setValue(Resource(ResourceStatus.LOADING, null, null, null))
    ApiClient.factory.getInstance(context)?.let { it ->
        val postParam = JSONObject(json)
        it.postWithVariant(url, postParam,
            object : VolleyCallback {
                override fun onObjectResponse(response: JSONObject?) {
                    if(followStatusLiveData==null) followStatusLiveData= MutableLiveData<Resource<Boolean>>()
                    try {
                        // The response body is never read, so any object response counts as
                        // success. SUCCESS is set before the analytics steps, so an exception
                        // there replaces it with the error resource in the catch.
                        followStatusLiveData.setValue(Resource(ResourceStatus.SUCCESS, true, null, null))
                        val t1 = requestTime
                        val t2 = DateUtils2.getCurrentDate()
                        // For example, a request at 1000 ms and a response at 1350 ms give 350.
                        // abs keeps the value positive whichever way the subtraction runs, and
                        // toMillis on a millisecond value returns it unchanged.
                        val diff = abs(t1.time - t2.time)
                        val diffInMillies: Long = TimeUnit.MILLISECONDS.toMillis(diff)

                        CommonUtils.logDebugMessage(tag,
                            "getHomeListData: diff:$diffInMillies" + " diffInMillies:" + diff
                                    + " requestTime: "
                                    + requestTime + " responseTime:" + t2)
                        val map: MutableMap<String, String> =
                            HashMap()
                        map["error_code"] = ""
                        map["network_type"] = ConnectionUtil(context).getNetworkType()
                        map["Name"] = "followfav"
                        map["response_code"] = "200"
                        map["Source Name"] = "" + IxtaniaMusicApp.getSourceRepository()!!.getSourceData("followfav").sourceName
                        map["Source"] = "" + IxtaniaMusicApp.getSourceRepository()!!.getSourceData("followfav").sourceName
                        map["response_time"] = diffInMillies.toString()
                        map["url"] = CommonUtils.getSafeString(url)!!
                        if (EventManager.instance == null) EventManager.instance = EventManager()
                        (EventManager.instance as EventManager).sendEvent(ApiPerformanceEvent(map as java.util.HashMap<String, String>))
                    }
                    catch (e: Exception) {
                        e.printStackTrace()
                        followStatusLiveData.setValue(Resource.error(
                            context.getString(R.string.discover_str_2),
                            null
                        ))
                    }
                }

                override fun onArrayResponse(response: JSONArray?) {

                }
            })
    }
}
