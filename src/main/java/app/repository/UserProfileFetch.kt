/*
 * Loads one user's profile and reports progress through userProfileLiveData on the given
 * UserRepository. It publishes LOADING, then SUCCESS with a Gson-parsed UserProfileModel, or ERROR
 * with the discover_str_2 message. A published flag makes sure that only failures up to and
 * including the SUCCESS publish produce ERROR. After SUCCESS it measures the round trip and sends
 * an ApiPerformanceEvent named user_profile_details, with the user id as the event source. Only
 * object responses from the shared API client are handled.
 */
package app.repository

import android.content.Context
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
import com.ixtania.music.data.model.UserProfileModel
import com.ixtania.music.utils.CommonUtils
import com.ixtania.music.utils.ConnectionUtil
import com.ixtania.myplay.activity.R
import java.util.HashMap
import java.util.concurrent.TimeUnit
import kotlin.math.abs
import org.json.JSONArray
import org.json.JSONObject

class UserProfileFetch(
    private val userId: String?,
    private val viewModel: UserRepository,
    private val context: Context,
) {
    suspend fun fetch() {
        // userId must be non-null. The !! in the length check below throws a NullPointerException
        // before LOADING is published or any request is sent.
        var url =
            AppConstants.userProfileBaseUrl + userId + "/profile"
        // long ids are requested with encrypt=true
        if (userId?.length!! > 15) {
            // A 16-character id gets "?encrypt=true" appended; a 15-character id keeps the bare
            // .../profile path.
            url = "$url?encrypt=true"
        }
        // Taken after the URL is built, so timing starts just before LOADING is published and the
        // request is queued.
        val requestTime = DateUtils2.getCurrentDate()

        viewModel.userProfileLiveData.value = Resource(
            status = ResourceStatus.LOADING,
        )


        // If getInstance returns null, no request is made and LOADING is never replaced.
        ApiClient.factory.getInstance(context)?.fetchFilteredUrl(
            url = url,
            jsonBody = JSONObject(),
            callback = object : VolleyCallback {
                override fun onObjectResponse(response: JSONObject) {
                    if (viewModel.userProfileLiveData == null) {
                        viewModel.userProfileLiveData =
                            MutableLiveData()
                    }
                    // Records whether SUCCESS reached the LiveData. The catch reads it to decide
                    // whether ERROR may still be published.
                    var published = false
                    try {
                        // A Gson parse failure happens while published is still false, so it
                        // yields ERROR.
                        val result: UserProfileModel = Gson().fromJson(
                            response.toString(),
                            UserProfileModel::class.java
                        )
                        // SUCCESS is published before the analytics code runs, and an exception
                        // there leaves it in place.
                        viewModel.userProfileLiveData.value = Resource(
                            status = ResourceStatus.SUCCESS,
                            data = result
                        )
                        published = true

                        val responseTime = DateUtils2.getCurrentDate()
                        val diffInMillies: Long = abs(requestTime.time - responseTime.time)
                        // Converting milliseconds to milliseconds changes nothing, so diff equals
                        // diffInMillies; a request at 5_000 ms and a response at 5_620 ms give
                        // 620.
                        val diff: Long = TimeUnit.MILLISECONDS.toMillis(diffInMillies)
                        CommonUtils.logDebugMessage(
                            viewModel.tag,
                            "getHomeListData: diff:$diff diffInMillies:$diffInMillies requestTime: $requestTime responseTime:$responseTime"
                        )

                        val params: MutableMap<String, Any?> = HashMap()
                        params.put("error_code", "")
                        params.put("network_type", ConnectionUtil(context).getNetworkType())

                        params["Name"] = "user_profile_details"

                        params["response_code"] = "200"
                        // getEventSource receives the nullable userId as is, and the same source
                        // name fills both keys.
                        params["Source Name"] =
                            "" + IxtaniaMusicApp.instance!!.getEventSource(
                                userId
                            )
                                .getSourceName()
                        params["Source"] =
                            "" + IxtaniaMusicApp.instance!!.getEventSource(
                                userId
                            )
                                .getSourceName()
                        params["response_time"] = "" + diff

                        // The !! throws if getSafeString returns null; since SUCCESS is already
                        // published by then, the catch only logs it.
                        params["url"] = CommonUtils.getSafeString(url)!!


                        // The EventManager singleton is created on first use and shared after
                        // that.
                        if (EventManager.instance == null) {
                            EventManager.instance = EventManager()
                        }
                        (EventManager.instance as EventManager).sendEvent(
                            ApiPerformanceEvent(
                                params
                            )
                        )
                    } catch (e: Exception) {
                        // Logs the exception message with the request URL whether or not SUCCESS
                        // was already published.
                        CommonUtils.logDebugMessage("ErrorLogException", e.message + " " + url)
                        e.printStackTrace()
                        if (!published) {
                            viewModel.userProfileLiveData.value = Resource(
                                status = ResourceStatus.ERROR,
                                message = context.getString(R.string.discover_str_2)
                            )
                        }
                    }
                }

                // Array responses are ignored, so such a reply leaves the state at LOADING.
                override fun onArrayResponse(response: JSONArray) {

                }
            }
        )
    }
}
