/*
 * Requests a URL made from apiBaseUrl and the stored user id, then reports progress on
 * deleteRecentSearchLiveData as LOADING, followed by SUCCESS with a DeleteRecentSearchModel or by
 * ERROR. The start time is captured before the call. The callback parses the JSON object with
 * Gson, publishes it, logs the elapsed time and sends an ApiPerformanceEvent. Parsing, publishing
 * and analytics share one try block.
 */
package app.repository

import android.content.Context
import android.util.Log
import app.constants.AppConstants
import app.network.ApiClient
import app.network.VolleyCallback
import app.data.preference.SharedPrefHelper
import app.state.Resource
import app.state.ResourceStatus
import app.util2.DateUtils2
import app.analytics.event.ApiPerformanceEvent
import app.analytics2.EventManager
import com.google.gson.Gson
import com.ixtania.music.data.model.DeleteRecentSearchModel
import com.ixtania.music.utils.CommonUtils
import com.ixtania.music.utils.ConnectionUtil
import kotlin.jvm.internal.Ref
import java.util.Date
import java.util.concurrent.TimeUnit
import org.json.JSONArray
import org.json.JSONObject

/**
 * Calls the URL built from apiBaseUrl and the stored user id, and publishes the result on
 * deleteRecentSearchLiveData.
 */
internal suspend fun UserRepository.deleteRecentSearch(context: Context){
    // Creates the preference helper on first use so the user id can be read below.
    if (SharedPrefHelper.instance == null) {
        SharedPrefHelper.instance = SharedPrefHelper()
    }
    // The path is apiBaseUrl, a slash and userId, so a base of X and an id of 42 give X/42.
    val url =
        AppConstants.apiBaseUrl+"/"+(SharedPrefHelper.instance as SharedPrefHelper).userId;
    // The start time is held in a Ref so the anonymous callback below reads the value captured
    // here.
    val requestTime = Ref.ObjectRef<Date>()

    requestTime.element = DateUtils2.now()

    // This is the only state set before the call. A failed request or an exception during parsing
    // publishes ERROR.
    deleteRecentSearchLiveData.setValue( Resource( ResourceStatus.LOADING, null, null, null ) )
    // If getInstance returns null, no request is made and the LiveData keeps the LOADING state set
    // above.
    val client2 = ApiClient.getInstance(context)
    if (client2 != null) {
        // An empty JSONObject is passed with the URL, and only the object callback publishes
        // results.
        client2.fetchFilteredUrl( url,JSONObject(), object :
            VolleyCallback {


            override fun onObjectResponse(obj: JSONObject?) {
                try {

                    // A null obj becomes the text "null", which Gson parses to null, so the !!
                    // throws and the catch publishes ERROR.
                    val responseModel = Gson().fromJson(obj.toString(), DeleteRecentSearchModel::class.java)!!
                    // SUCCESS is published before analytics runs, so an exception in the analytics
                    // block below still reaches the catch and replaces it with ERROR.
                    deleteRecentSearchLiveData.setValue( Resource( ResourceStatus.SUCCESS, responseModel, null, null ) )
                    val responseTime = DateUtils2.now()
                    // Taking abs makes the order of subtraction irrelevant: a request at
                    // 10:00:00.000 and a response at 10:00:00.350 give 350 ms, reported as
                    // response_time "350".
                    val diffInMillies: Long = kotlin.math.abs(requestTime.element.getTime() - responseTime.getTime())
                    val diff = TimeUnit.MILLISECONDS.toMillis(diffInMillies)
                    Log.d(tag,         "getHomeListData: diff:$diff diffInMillies:$diffInMillies requestTime: ${requestTime.element}" +
                            " responseTime:${responseTime}")

                    //region analytics
                    val mapEvent: MutableMap<String, Any> = java.util.HashMap()
                    mapEvent["error_code"] = ""
                    mapEvent["network_type"] = ConnectionUtil(context).networkType
                    mapEvent["Name"] = "delete_recent_search"
                    mapEvent["response_code"] = "200"
                    mapEvent["Source Name"] ="delete_recent_search"
                    mapEvent["Source"] = "delete_recent_search"
                    mapEvent["response_time"] = "" + diff
                    // If getSafeString returns null, the !! throws and the flow also ends in the
                    // ERROR state.
                    mapEvent["url"] = CommonUtils.getSafeString(url)!!
                    if (EventManager.instance == null) {
                        EventManager.instance = EventManager()
                    }
                    (EventManager.instance as EventManager).sendEvent(ApiPerformanceEvent(mapEvent))
                    //endregion
                } catch (e: Exception) {
                    // The failure is printed and published as an error state.
                    e.printStackTrace()
                    deleteRecentSearchLiveData.setValue( Resource( ResourceStatus.ERROR, null, null, null ) )
                }
            }

            // An array response publishes nothing, so the last state stays in place.
            override fun onArrayResponse(response: JSONArray?) {
            }
        }
        )
    }
}
