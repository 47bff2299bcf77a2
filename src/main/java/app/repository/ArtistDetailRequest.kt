/*
 * Fetches an artist's detail as a playlist model and publishes its state through
 * viewModel.playlistDynamic. LOADING is posted first. A URL is then built from the id, and the
 * request goes out through the shared ApiClient with a VolleyCallback. On an object response the
 * body is parsed with Gson and posted as SUCCESS, and then the time since requestTime is measured
 * and reported as an ApiPerformanceEvent. Parse failures are routed through n_2.p with the same
 * live data. If ApiClient.getInstance returns null, no request is sent and the live data stays at
 * LOADING.
 */
package app.repository

import android.content.Context
import androidx.fragment.app.n_2
import androidx.lifecycle.MutableLiveData
import app.analytics.event.ApiPerformanceEvent
import app.analytics2.EventManager
import app.constants.AppConstants
import app.network.ApiClient
import app.network.VolleyCallback
import app.repository.LiveEventViewModel as ArtistRepos
import app.state.Resource
import app.state.ResourceStatus
import app.util2.DateUtils2
import com.google.android.gms.common.sqlite.iQzR.zPBLe
import com.google.gson.Gson
import com.ixtania.music.IxtaniaMusicApp
import com.ixtania.music.data.model.PlaylistDynamicModel
import com.ixtania.music.utils.CommonUtils
import com.ixtania.music.utils.ConnectionUtil
import com.ixtania.myplay.activity.R
import org.json.JSONArray
import org.json.JSONObject
import java.util.Date
import java.util.HashMap

suspend fun ArtistDetailRequest(
    id: String,
    viewModel: ArtistRepos,
    context: Context
) {
    // The id is concatenated as it stands, with no URL encoding, between the base URL and a
    // constant suffix.
    val url = AppConstants.ARTIST_DETAIL_BASE_URL + id + zPBLe.kusNiaKDvnn
    val jsonObject = JSONObject()
    // Captured before the request is queued, so the measured time covers queueing as well as
    // network time.
    var requestTime: Date = DateUtils2.getCurrentDate()
    // postValue hands the value to the main thread, so this can run from whatever thread the
    // coroutine is on.
    viewModel.playlistDynamic.postValue(Resource(ResourceStatus.LOADING, null, null, null))
    val apiClient = ApiClient.getInstance(context)
    apiClient?.let {
        val volleyCallback = object : VolleyCallback {
            override fun onObjectResponse(jsonObject: JSONObject?) {
                // A new MutableLiveData replaces the field, so observers attached to an earlier
                // instance would not see later posts.
                if (viewModel.playlistDynamic == null) viewModel.playlistDynamic =
                    MutableLiveData()
                try {
                    // A null response becomes the string "null", which Gson parses to null; the
                    // cast then throws and control goes to the outer catch.
                    val artistDetailModel = Gson().fromJson(
                        jsonObject.toString(),
                        PlaylistDynamicModel::class.java
                    ) as PlaylistDynamicModel
                    // SUCCESS is posted before the timing and analytics work, which has its own
                    // catch block, so a failure in those steps is only logged and does not post
                    // a failure after the success.
                    viewModel.playlistDynamic.postValue(
                        Resource(
                            ResourceStatus.SUCCESS,
                            artistDetailModel,
                            null,
                            null
                        )
                    )
                    // Everything in this block runs after SUCCESS is already posted.
                    try {
                    val responseTime = DateUtils2.getCurrentDate()
                    // abs makes the order of subtraction irrelevant: request at 1000 ms and
                    // response at 1350 ms gives 350.
                    val diff: Long = kotlin.math.abs(requestTime.time - responseTime.time)
                    // Converting milliseconds to milliseconds returns the same number, so both
                    // values in the log line are equal.
                    val diffInMillies = java.util.concurrent.TimeUnit.MILLISECONDS.toMillis(diff)
                    CommonUtils.logDebugMessage(
                        viewModel.tag,
                        ("getHomeListData: diff:" + diffInMillies
                                + " diffInMillies:" + diff + " requestTime: " + requestTime
                                + " responseTime:" + responseTime)
                    )
                    val eventProperties: MutableMap<String, Any?> =
                        HashMap<String, Any?>()
                    // The empty error code and fixed "200" mark this event as a successful call.
                    eventProperties["error_code"] = ""
                    eventProperties["network_type"] =
                        ConnectionUtil(context).getNetworkType()
                    eventProperties["Name"] =
                        "artist_detailscreen"
                    eventProperties["response_code"] = "200"
                    // Both source keys get the same name from getSourceFor(id); the "" + prefix
                    // makes it a String, and a null app throws through !! into the inner catch.
                    eventProperties["Source Name"] =
                        "" + IxtaniaMusicApp.app!!.getSourceFor(id)
                            .sourceName
                    eventProperties["Source"] =
                        "" + IxtaniaMusicApp.app!!.getSourceFor(id)
                            .sourceName
                    eventProperties["response_time"] = "" + diffInMillies
                    // The !! throws if getSafeString returns null, which the inner catch handles.
                    eventProperties["url"] = CommonUtils.getSafeString(url)!!
                    // Creates the shared EventManager lazily on first use.
                    if (EventManager.instance == null) EventManager.instance = EventManager()
                    (EventManager.instance as EventManager)
                        .sendEvent(ApiPerformanceEvent(eventProperties))
                    } catch (e: java.lang.Exception) {
                        e.printStackTrace()
                    }
                } catch (e: java.lang.Exception) {
                    e.printStackTrace()
                    // reports the failure through the live data
                    n_2.p(
                        context,
                        R.string.discover_str_2,
                        "context.getString(R.string.discover_str_2)",
                        null,
                        viewModel.playlistDynamic
                    )
                }
            }

            // Array responses are ignored, so the state stays at LOADING if the server returns
            // one.
            override fun onArrayResponse(arr: JSONArray?) {}
        }
        // Sends an empty JSON object to the URL, and the reply arrives in the callback above.
        it.fetchFilteredUrl(url, jsonObject, volleyCallback)
    }
}
