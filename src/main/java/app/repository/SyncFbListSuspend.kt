/*
 * Sends a caller-supplied JSON body to a caller-supplied URL through putRequest and reports the
 * outcome on facebookListLiveData as LOADING, then SUCCESS with a FacebookListModel or ERROR. The
 * start time is held in a Ref so the callback can compute the round trip for the debug log and for
 * an ApiPerformanceEvent named content_sync. Parsing, publishing and analytics share one try
 * block, so a failure after SUCCESS is published replaces it with ERROR.
 */
package app.repository

import android.content.Context
import androidx.lifecycle.MutableLiveData
import app.network.ApiClient
import app.network.VolleyCallback
import app.state.Resource
import app.state.ResourceStatus
import app.util2.DateUtils2
import app.analytics.event.ApiPerformanceEvent
import app.analytics2.EventManager
import com.google.gson.Gson
import com.ixtania.music.IxtaniaMusicApp
import com.ixtania.music.data.model.FacebookListModel
import com.ixtania.music.utils.CommonUtils
import com.ixtania.music.utils.ConnectionUtil
import com.ixtania.myplay.activity.R
import kotlin.jvm.internal.Ref
import java.util.Date
import java.util.concurrent.TimeUnit
import org.json.JSONArray
import org.json.JSONObject

internal suspend fun UserRepository.syncFbList(
    context: Context,
    url: String,
    requestBody: String
) {
    // The full URL is written to the debug log before anything else happens.
    CommonUtils.logDebugMessage(tag, "url:$url")
    val requestTime = Ref.ObjectRef<Date>()

    requestTime.element = DateUtils2.now()

    facebookListLiveData.setValue( Resource( ResourceStatus.LOADING, null, null, null ) )
    val client2 = ApiClient.getInstance(context)
    if (client2 != null) {
        // requestBody has to be valid JSON. Otherwise the JSONObject constructor throws here,
        // outside any try, and the exception leaves this function with the LiveData still LOADING.
        var responseObject: JSONObject? = JSONObject(requestBody)
        client2.putRequest( url, responseObject!!, object :
            VolleyCallback {


            override fun onObjectResponse(obj: JSONObject?) {
                // A cleared LiveData is replaced before anything is published to it.
                if (facebookListLiveData == null) {
                    facebookListLiveData = MutableLiveData()
                }
                try {
                    // A null obj gives the text "null" and so a null model, which is published as
                    // SUCCESS.
                    val responseModel = Gson().fromJson<FacebookListModel>(obj.toString(), FacebookListModel::class.java)
                    facebookListLiveData.setValue( Resource( ResourceStatus.SUCCESS, responseModel, null, null ) )
                    val responseTime = DateUtils2.now()
                    // For example, a response 800 ms after the request gives diff 800, sent as
                    // "800".
                    val diffInMillies: Long = kotlin.math.abs(requestTime.element.getTime() - responseTime.getTime())
                    val diff = TimeUnit.MILLISECONDS.toMillis(diffInMillies)
                    CommonUtils.logDebugMessage(tag,         "getHomeListData: diff:$diff diffInMillies:$diffInMillies requestTime: ${requestTime.element}" +
                            " responseTime:${responseTime}")

                    //region analytics
                    val mapEvent: MutableMap<String, Any> = HashMap()
                    mapEvent["error_code"] = ""
                    mapEvent["network_type"] = ConnectionUtil(context).networkType
                    mapEvent["Name"] = "content_sync"
                    mapEvent["response_code"] = "200"
                    // A null IxtaniaMusicApp.instance, or a null getSafeString result below,
                    // throws and sends the flow to the catch after SUCCESS was already set.
                    mapEvent["Source Name"] = "" + IxtaniaMusicApp.instance!!.getSource("content_sync").getSourceName()
                    mapEvent["Source"] = "" + IxtaniaMusicApp.instance!!.getSource("content_sync").getSourceName()
                    mapEvent["response_time"] = "" + diff
                    mapEvent["url"] = CommonUtils.getSafeString(url)!!

                    if (EventManager.instance == null) {
                        EventManager.instance = EventManager()
                    }
                    (EventManager.instance as EventManager).sendEvent(ApiPerformanceEvent(mapEvent))
                    //endregion
                } catch (e: Exception) {
                    e.printStackTrace()
                    // The ERROR state carries the discover_str_2 string resource as its message.
                    facebookListLiveData.setValue( Resource( ResourceStatus.ERROR, null, context.getString(R.string.discover_str_2), null ) )
                }
            }

            // Array responses publish nothing, leaving the current state unchanged.
            override fun onArrayResponse(response: JSONArray?) {
            }
        }
        )
    }
}
