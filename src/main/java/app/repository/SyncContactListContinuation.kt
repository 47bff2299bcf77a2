/*
 * Posts a contact list to the server and publishes the reply on UserRepository.contactListLiveData
 * as a Resource. syncContactList sets LOADING and sends the parsed request body through
 * ApiClient.postJsonObject. Its VolleyCallback turns a JSON object reply into ContactListModel and
 * sets SUCCESS or ERROR. On success it also sends an ApiPerformanceEvent named content_sync with
 * the elapsed time. The start instant is taken before the request and closed over by the callback,
 * and all LiveData writes need the main thread.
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
import com.google.gson.Gson
import com.ixtania.music.IxtaniaMusicApp
import com.ixtania.music.data.model.ContactListModel
import com.ixtania.music.utils.CommonUtils
import com.ixtania.music.utils.ConnectionUtil
import com.ixtania.myplay.activity.R
import java.util.concurrent.TimeUnit
import kotlin.math.abs
import org.json.JSONArray
import org.json.JSONObject

/**
 * Syncs the contact list with the server.
 */
suspend fun UserRepository.syncContactList(context: Context, url: String, requestBody: String) {
    CommonUtils.log(TAG, "url:$url")

    // Setup network performance tracking variables
    val startTime = DateUtils2.now()

    // Set initial loading state
    contactListLiveData.value = Resource(ResourceStatus.LOADING, null, null, null)

    val apiClient = ApiClient.getInstance(context)
    // No client means no request and a state stuck at LOADING; a requestBody that is not valid
    // JSON makes the JSONObject constructor throw before the callback exists.
    if (apiClient != null) {
        apiClient.postJsonObject(
            url,
            JSONObject(requestBody),
            object : VolleyCallback {
                override fun onObjectResponse(response: JSONObject?) {
                    // Initialize LiveData if null
                    if (contactListLiveData == null) {
                        contactListLiveData = MutableLiveData()
                    }

                    // SUCCESS is set before timing and analytics within this try, so an exception
                    // from those steps, such as a !! on a null result, replaces it with ERROR.
                    try {
                        // Convert response to model
                        val responseString = response.toString()
                        // A null response turns into the string "null", which Gson maps to a null
                        // model, so SUCCESS may carry no data.
                        val model = Gson().fromJson(responseString, ContactListModel::class.java)

                        // Update state with success
                        contactListLiveData.value = Resource(ResourceStatus.SUCCESS, model, null, null)

                        // Calculate response time for analytics
                        val responseTime = DateUtils2.now()
                        // The absolute difference is never negative; started at 5 000 ms and
                        // answered at 5 120 ms gives 120, and toMillis leaves that value as it is.
                        val diffInMillis = abs(startTime.time - responseTime.time)
                        val diff = TimeUnit.MILLISECONDS.toMillis(diffInMillis)

                        // Log performance data
                        CommonUtils.log(
                            TAG,
                            "getHomeListData: diff:$diff diffInMillies:$diffInMillis requestTime: $startTime responseTime:$responseTime"
                        )

                        // Send analytics event
                        val map1 = HashMap<String, Any>()
                        map1["error_code"] = ""
                        map1["network_type"] = ConnectionUtil(context).networkType()
                        // Name matches the key passed to getSource below, and response_code is
                        // fixed at "200" because this runs only after a parsed reply.
                        map1["Name"] = "content_sync"
                        map1["response_code"] = "200"
                        map1["Source Name"] = "" + IxtaniaMusicApp.getInstance()!!.getSource("content_sync").sourceName
                        map1["Source"] = "" + IxtaniaMusicApp.getInstance()!!.getSource("content_sync").sourceName
                        map1["response_time"] = "" + diff
                        map1["url"] = CommonUtils.getSafeString(url)!!

                        if (EventManager.instance == null) {
                            // The EventManager singleton is created lazily and reused for every
                            // later event.
                            EventManager.instance = EventManager()
                        }
                        (EventManager.instance as EventManager).sendEvent(ApiPerformanceEvent(map1))

                    } catch (e: Exception) {
                        // Failures skip the analytics event and show the localized discover_str_2
                        // message.
                        e.printStackTrace()
                        contactListLiveData.value = Resource(
                            ResourceStatus.ERROR,
                            null,
                            context.getString(R.string.discover_str_2),
                            null
                        )
                    }
                }

                // A JSON array reply sets nothing, so contactListLiveData stays LOADING.
                override fun onArrayResponse(response: JSONArray?) {
                    // Array responses are not handled
                }
            }
        )
    }
}
