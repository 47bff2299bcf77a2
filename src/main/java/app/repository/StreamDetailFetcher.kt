/*
 * Fetches the current user's stream record for the given content ids and publishes it through the
 * view model's continueWhereLeftAlt LiveData. LOADING is posted before the request. The array
 * callback parses the body into a ContinueWhereLeftModel and posts SUCCESS only when the result is
 * not empty. It then logs and tracks the response time, and posts ERROR with a localized message
 * on any exception. The object callback does nothing, so only array responses change state.
 */
package app.repository

import android.content.Context
import app.analytics.event.ApiPerformanceEvent
import app.analytics2.EventManager
import app.constants.AppConstants
import app.data.preference.SharedPrefHelper
import app.network.ApiClient
import app.network.VolleyCallback
import app.state.Resource
import app.state.ResourceStatus
import app.util2.DateUtils2
import com.google.gson.Gson
import com.ixtania.music.IxtaniaMusicApp
import com.ixtania.music.data.model.ContinueWhereLeftModel
import com.ixtania.music.utils.CommonUtils
import com.ixtania.music.utils.ConnectionUtil
import com.ixtania.myplay.activity.R
import java.util.concurrent.TimeUnit
import org.json.JSONArray
import org.json.JSONObject

class StreamDetailFetcher(val streamIds: String,val viewModel: ContinueWhereLeftViewModel,val context: Context) {

    suspend fun fetchStreamDetails() {
        // The user id is read from SharedPrefHelper each time this runs. streamIds is inserted
        // into the query exactly as given, and limit=1 asks for at most one record.
        val url: String = AppConstants.USER_BASE_URL +  SharedPrefHelper.instance.getUserId()+ "/"+ "stream?contentId=" +
            "$streamIds" + "&" +
            "limit=1"
        val requestDate = DateUtils2.getCurrentDate()
        with(viewModel) {
            // LOADING, results and errors all go to continueWhereLeftAlt.
            continueWhereLeftAlt.postValue(Resource(ResourceStatus.LOADING, null, null, null))
        }

        // If getInstance returns null, no request is sent and the state stays LOADING.
        ApiClient.factory.getInstance(context)?.fetchCountries(url, object : VolleyCallback {
            override fun onObjectResponse(response: JSONObject?) {
            }

            override fun onArrayResponse(response: JSONArray?) {
                try {
                    // A null body becomes "null", which Gson parses to null. The isEmpty call then
                    // throws, so the catch posts ERROR.
                    val detailResponse = Gson().fromJson(
                        response.toString(),
                        ContinueWhereLeftModel::class.java
                    )
                    // An empty result posts nothing, so observers stay on LOADING while the
                    // tracking below still runs.
                    if (!detailResponse.isEmpty()) {
                        viewModel.continueWhereLeftAlt.postValue(Resource(ResourceStatus.SUCCESS, detailResponse, null, null))
                    }
                    // end time
                    val responseDate = DateUtils2.getCurrentDate()

                    //Get difference between time (in milli seconds, using getTime() method)
                    val diffInMillies: Long = Math.abs(requestDate.getTime() - responseDate.getTime())
                    val diff: Long = TimeUnit.MILLISECONDS.toMillis(diffInMillies)
                    // Logs the elapsed milliseconds and both dates under the view model's TAG,
                    // with a fixed label.
                    CommonUtils.logDebugMessage(
                        viewModel.TAG, "getHomeListData: diff:" + diff +
                                " diffInMillies:" + diffInMillies +
                                " requestTime: " + requestDate + " responseTime:" + responseDate)

                    // Track the response time for this API
                    val params: MutableMap<String, String> = HashMap()
                    params["error_code"] = ""
                    params["network_type"] = ConnectionUtil(context).getNetworkType()
                    params["Name"] = "stream"
                    params["response_code"] = "200"
                    // The source lookup here uses the fixed key "stream" rather than the content
                    // ids.
                    params["Source Name"] = "" + IxtaniaMusicApp.instance!!.getSourceDetails("stream").sourceName
                    params["Source"] = "" + IxtaniaMusicApp.instance!!.getSourceDetails("stream").sourceName
                    params["response_time"] = "" + diff
                    params["url"] = CommonUtils.getSafeString(url)!!
                    EventManager.instance.sendEvent(ApiPerformanceEvent(params))

                } catch (e: Exception) {
                    // Exceptions from the logging or tracking steps also end here, so ERROR can
                    // replace a SUCCESS posted just before.
                    e.printStackTrace()
                    with(viewModel) {
                        continueWhereLeftAlt.postValue(
                            Resource(
                                ResourceStatus.ERROR,
                                null,
                                context.getString(R.string.discover_str_2),
                                null
                            )
                        )
                    }
                }
            }
        })
    }
}
