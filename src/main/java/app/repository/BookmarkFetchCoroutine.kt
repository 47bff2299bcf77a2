/*
 * Loads a user's bookmarks, optionally filtered by type, and publishes them through
 * viewModel.bookmarkLiveData as a Resource. The URL is built from BASE_URL, the stored user token
 * and userId, then passed with an empty JSON body to ApiClient.fetchFilteredUrl. The callback
 * parses the object response into BookmarkDataModel and publishes success. Only after that does it
 * record the round-trip time and an API performance event named followfav. Results arrive only
 * through the callback, not the return value.
 */
package app.repository

import android.content.Context
import android.text.TextUtils
import androidx.fragment.app.n_2
import androidx.lifecycle.MutableLiveData
import app.analytics.event.ApiPerformanceEvent
import app.analytics2.EventManager
import app.constants.AppConstants
import app.data.preference.SharedPrefHelper
import app.network.ApiClient
import app.network.VolleyCallback
import app.state.Resource
import app.util2.DateUtils2
import com.google.gson.Gson
import com.ixtania.music.IxtaniaMusicApp
import com.ixtania.music.data.model.BookmarkDataModel
import com.ixtania.music.utils.CommonUtils
import com.ixtania.music.utils.ConnectionUtil
import com.ixtania.myplay.activity.R
import java.util.HashMap
import java.util.concurrent.TimeUnit
import org.json.JSONArray
import org.json.JSONObject

suspend fun bookmarkFetchCoroutine(
    context: Context,
    viewModel: UserRepository,
    typeId : String?,
    userId : String,
) {
    // For example, typeId "3" and userId "u1" give BASE_URL + token +
    // "/u1/bookmark/type?typeId=3"; a null or empty typeId gives BASE_URL + token +
    // "/u1/bookmark".
    var url = ""
    val baseUrl = AppConstants.BASE_URL
    // The null check lets Kotlin smart-cast typeId for the template below; TextUtils.isEmpty also
    // sends the empty string to the unfiltered path.
    if (typeId!=null && !TextUtils.isEmpty(typeId)){
        url = baseUrl +
                SharedPrefHelper.instance.getUserToken() +
                "/$userId" + "/bookmark/type?typeId=${typeId}"
    }else{
        url = baseUrl +
                SharedPrefHelper.instance.getUserToken() +
                "/$userId" + "/bookmark"
    }

    val requestTime = DateUtils2.now()
    // Loading is posted before the client lookup, so a null ApiClient leaves the LiveData in
    // loading. setValue requires the main thread.
    viewModel.bookmarkLiveData.value = Resource.loading()
    ApiClient.getInstance(context)?.let {
        // The body is empty; every input travels in the URL.
        val body = JSONObject()
        // Captured once so the callback logs under the repository's tag.
        val TAG = viewModel.tag
        val callback=object : VolleyCallback {
            override fun onObjectResponse(response: JSONObject?) {
                if (viewModel.bookmarkLiveData == null){
                    viewModel.bookmarkLiveData = MutableLiveData()
                }

                try {
                    // Parsing runs first. If it throws, success is never published and no
                    // performance event is sent. A null response becomes "null", parses to null
                    // and fails the cast.
                    val dataModel =
                        Gson().fromJson(response.toString(), BookmarkDataModel::class.java) as BookmarkDataModel
                    viewModel.bookmarkLiveData.value = Resource.success(dataModel)
                    // Response time is taken after parsing and publishing, so the duration
                    // includes that work; for example, a request at 1000 ms and 1400 ms here gives
                    // 400.
                    val responseTime = DateUtils2.now()
                    val diffInMillies: Long = Math.abs(requestTime.time - responseTime.time)
                    val diff = TimeUnit.MILLISECONDS.toMillis(diffInMillies)
                    CommonUtils.logDebugMessage(
                        TAG,
                        "getHomeListData: diff:$diff diffInMillies:$diffInMillies requestTime: $requestTime responseTime:$responseTime"
                    )
                    // API performance event
                    val params = HashMap<String, String>()
                    params["error_code"] = ""
                    params["network_type"] =
                        ConnectionUtil(context).getNetworkType()
                    params["Name"] = "followfav"
                    params["response_code"] = "200"
                    // Both source keys hold the same lookup, with a null name rendered as "null"
                    // by the string concatenation.
                    params["Source Name"] = "" + IxtaniaMusicApp.instance!!.getSourceInfo(
                        "followfav"
                    ).sourceName
                    params["Source"] = "" + IxtaniaMusicApp.instance!!.getSourceInfo(
                        "followfav"
                    ).sourceName
                    params["response_time"] = "" + diff
                    params["url"] = CommonUtils.getSafeString(url)!!
                    EventManager.instance.sendEvent(ApiPerformanceEvent(params))
                }catch (e:java.lang.Exception){
                    // An exception thrown after success was published, such as from a failed !!
                    // check, still reaches this handler, which is then given the same LiveData.
                    e.printStackTrace()
                    n_2.p(
                        context, R.string.discover_str_2, "context.getString(R.string.discover_str_2)",
                        null, viewModel.bookmarkLiveData
                    )
                }
            }

            override fun onArrayResponse(response: JSONArray) {
            }
        }

        // The callback above handles the reply once the client delivers it.
        it.fetchFilteredUrl(url,body,callback)
    }
}
