/*
 * Checks the order status of one content item for the current user. It posts the stored identity,
 * a fixed product_id of "1" and the contentId to CONTENT_STATUS_URL. viewModel.contentOrderStatus
 * goes to LOADING before the request, then to SUCCESS with the parsed ContentOrderStatusModel, or
 * to ERROR with a localized message if parsing or the later reporting throws. On success it logs
 * the round-trip time and sends an ApiPerformanceEvent whose source is looked up by the contentId.
 */
package app.repository

import android.content.Context
import androidx.lifecycle.MutableLiveData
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
import com.ixtania.music.data.model.ContentOrderStatusModel
import com.ixtania.music.utils.CommonUtils
import com.ixtania.music.utils.ConnectionUtil
import com.ixtania.myplay.activity.R
import java.util.concurrent.TimeUnit
import kotlin.math.abs
import org.json.JSONArray
import org.json.JSONObject

suspend fun getUserContentOrderStatusCheck(
    contentId: String,
    viewModel: SubscriptionViewModel,
    context: Context
) {
    val params = JSONObject()
    params.put("identity", SharedPrefHelper.getInstance().identity)
    params.put("product_id", "1")
    params.put("content_id", contentId)

    CommonUtils.logDebugMessage(
        viewModel.tag,
        "getUserSubscriptionStatusDetail: request:" + params
    )
    val APIURL = AppConstants.CONTENT_STATUS_URL
    // The start time is captured before posting, so the measured time covers the whole network
    // call.
    val requestTime = DateUtils2.currentDate()
    viewModel.contentOrderStatus.value = Resource(ResourceStatus.LOADING, null, null, null)
    val apiClient = ApiClient.getInstance(context)
    apiClient?.postWithVariant(
        url = APIURL,
        params = params,
        callback =
        object : VolleyCallback {
            override fun onObjectResponse(response: JSONObject?) {
                // This makes sure a LiveData exists before writing. Observers of an earlier
                // instance would not see values written to a replacement.
                if (viewModel.contentOrderStatus == null)
                    viewModel.contentOrderStatus = MutableLiveData()
                try {
                    // A null response reaches Gson as "null", which yields null; the cast then
                    // throws, and the catch sets ERROR.
                    val resModel = Gson().fromJson(
                        response.toString(),
                        ContentOrderStatusModel::class.java
                    ) as ContentOrderStatusModel
                    // SUCCESS is published before the analytics step. A failure below therefore
                    // overwrites it with ERROR.
                    viewModel.contentOrderStatus.value =
                        Resource(ResourceStatus.SUCCESS, resModel, null, null)

                    val responseTime = DateUtils2.currentDate()
                    val diff = responseTime.time - requestTime.time
                    val diffInMillies = abs(diff)
                    // The value stays in milliseconds: a request at 2000 and a response at 2600
                    // give "600".
                    val diffInSec = TimeUnit.MILLISECONDS.toMillis(diffInMillies).toString()

                    CommonUtils.logDebugMessage(
                        viewModel.tag,
                        "getHomeListData: diff:" + diffInSec + " diffInMillies:" + diffInMillies + " requestTime: " + requestTime + " responseTime:" + responseTime
                    )

                    val api_detail = HashMap<String, String>()
                    api_detail["error_code"] = ""
                    api_detail["network_type"] =
                        ConnectionUtil(context).getConnectionType()
                    api_detail["Name"] = "check_content_status"
                    api_detail["response_code"] = "200"
                    // The source is resolved from the contentId, unlike the fixed key used for
                    // recommendations. Both the Source and Source Name entries get the same name.
                    api_detail["Source Name"] =
                        "" + IxtaniaMusicApp.getInstance().findSource(contentId).sourceName
                    api_detail["Source"] =
                        "" + IxtaniaMusicApp.getInstance().findSource(contentId).sourceName
                    // The response_code of "200" is a fixed string and is not read from the
                    // response.
                    api_detail["response_time"] = "" + diffInSec
                    api_detail["url"] = CommonUtils.getSafeString(APIURL)!!
                    EventManager.getInstance().sendEvent(ApiPerformanceEvent(api_detail))
                } catch (e: Exception) {
                    // The generic discover_str_2 message is shown whatever the cause of the
                    // exception.
                    e.printStackTrace()
                    viewModel.contentOrderStatus.value = Resource(
                        ResourceStatus.ERROR,
                        null,
                        context.getString(R.string.discover_str_2),
                        null
                    )
                }
            }

            // Array responses are ignored.
            override fun onArrayResponse(response: JSONArray) {
            }
        }
    )

}
