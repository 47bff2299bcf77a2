/*
 * Sends a user-preferences JSON string to the endpoint given as id and publishes the outcome
 * through viewModel.result. LOADING is posted before the request is made with postWithVariant. On
 * an object response the body is parsed into BaseSuccessRespModel and posted as SUCCESS, and then
 * timing and an ApiPerformanceEvent are sent. Parsing, posting and analytics share one try block.
 * As a result, an analytics failure after SUCCESS also reaches n_2.p with the same live data.
 */
package app.repository

import android.content.Context
import androidx.fragment.app.n_2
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
import com.ixtania.music.data.model.BaseSuccessRespModel
import com.ixtania.music.utils.CommonUtils
import com.ixtania.music.utils.ConnectionUtil
import com.ixtania.myplay.activity.R
import org.json.JSONArray
import org.json.JSONObject
import java.util.Date
import java.util.HashMap

suspend fun SaveUserPrefRequest(
    viewModel: LanguageViewModel,
    id: String,
    context: Context,
    jsonObject: String
) {
    // Here the id parameter is the request URL itself.
    CommonUtils.logDebugMessage(viewModel.tag, "url:" + id)
    var requestTime: Date = DateUtils2.getCurrentDate()
    // LOADING is posted before the JSON string is parsed at the call below.
    viewModel.result.postValue(Resource(ResourceStatus.LOADING, null, null, null))
    val apiClient = ApiClient.getInstance(context)
    apiClient?.let {
        val volleyCallback = object : VolleyCallback {
            override fun onObjectResponse(jsonObject: JSONObject?) {
                // Replacing the field detaches any observers registered on the previous instance.
                if (viewModel.result == null) viewModel.result =
                    MutableLiveData()
                try {
                    // A null body parses to null, and the cast then throws into the catch below.
                    val artistDetailModel = Gson().fromJson(jsonObject.toString(),
                        BaseSuccessRespModel::class.java) as BaseSuccessRespModel
                    viewModel.result.postValue(
                        Resource(
                            ResourceStatus.SUCCESS,
                            artistDetailModel,
                            null,
                            null
                        )
                    )
                    val responseTime = DateUtils2.getCurrentDate()
                    // Elapsed time is the absolute difference, for example 2000 ms and 2600 ms
                    // give 600.
                    val diff: Long = kotlin.math.abs(requestTime.time - responseTime.time)
                    val diffInMillies = java.util.concurrent.TimeUnit.MILLISECONDS.toMillis(diff)
                    CommonUtils.logDebugMessage(
                        viewModel.tag,
                        "getHomeListData: diff:" + diffInMillies +
                                " diffInMillies:" + diff + " requestTime: " + requestTime + " responseTime:" + responseTime
                    )
                    // Values are non-null Any, so each entry is a String or the network type.
                    val eventProperties: MutableMap<String, Any> = HashMap()
                    eventProperties["error_code"] = ""
                    eventProperties["network_type"] =
                        ConnectionUtil(context).getNetworkType()
                    eventProperties["Name"] = "general_setting_details"
                    eventProperties["response_code"] = "200"
                    // The source is looked up with the fixed key "user" rather than the id, and
                    // both keys receive the same name.
                    eventProperties["Source Name"] =
                        "" + IxtaniaMusicApp.app!!.getSourceFor("user").sourceName
                    eventProperties["Source"] =
                        "" + IxtaniaMusicApp.app!!.getSourceFor("user").sourceName
                    eventProperties["response_time"] = "" + diffInMillies
                    // The !! throws if getSafeString returns null, which lands in the catch after
                    // SUCCESS was posted.
                    eventProperties["url"] = CommonUtils.getSafeString(id)!!

                    // Creates the shared EventManager on first use, then sends the event.
                    if (EventManager.instance == null) EventManager.instance = EventManager()
                    (EventManager.instance as EventManager).sendEvent(ApiPerformanceEvent(eventProperties))

                } catch (e: java.lang.Exception) {
                    e.printStackTrace()
                    // reports the failure through the live data
                    n_2.p(
                        context,
                        R.string.discover_str_2,
                        "context.getString(R.string.discover_str_2)",
                        null,
                        viewModel.result
                    )

                }
            }

            override fun onArrayResponse(arr: JSONArray?) {

            }
        }
        // JSONObject(jsonObject) throws JSONException on malformed input here, outside the
        // callback, so it propagates out of this suspend function after LOADING was posted.
        it.postWithVariant(id, JSONObject(jsonObject), volleyCallback)

    }

}
