/*
 * Handles the reply to the content-validity PUT. It logs the raw response and the elapsed time,
 * then sends a performance event whose source name comes from the "stream" key. Unlike the other
 * callbacks here, it parses nothing and posts nothing to any LiveData, so the view model only sees
 * the call's effect through logs and analytics. Failures are printed and otherwise ignored.
 */
package app.repository

import android.content.Context
import app.analytics.event.ApiPerformanceEvent
import app.analytics2.EventManager
import app.network.VolleyCallback
import app.util2.DateUtils2
import com.ixtania.music.IxtaniaMusicApp
import com.ixtania.music.utils.CommonUtils
import com.ixtania.music.utils.ConnectionUtil
import org.json.JSONArray
import org.json.JSONObject
import java.util.Date
import java.util.concurrent.TimeUnit

class UpdateContentValidityCallback(private val repository: HomeStatusViewModel, private val requestTime: Date, private val context: Context, private val url: String): VolleyCallback {
    override fun onObjectResponse(response: JSONObject?) {
        try {
            // String concatenation prints a null response as "null" without throwing.
            CommonUtils.logDebugMessage(repository.TAG, "updateContentValidity response:"+response)
            val date: Date = DateUtils2.getCurrentDate()
            // For example, a request at 3000 ms and a reply at 3250 ms give 250 in both logged
            // values.
            val diffInMillies = Math.abs(requestTime.time.minus(date.time))
            val diffInSec = TimeUnit.MILLISECONDS.toMillis(diffInMillies)
            CommonUtils.logDebugMessage(repository.TAG, "getHomeListData: diff:$diffInSec diffInMillies:$diffInMillies requestTime: $requestTime responseTime:$date")

            // API performance event
            val map: HashMap<String, String> = HashMap()
            map["error_code"] = ""
            map["network_type"] = ConnectionUtil(context).getNetworkType()
            map["Name"] = "update_content_validity"
            map["response_code"] = "200"
            // Source and Source Name share the sourceName returned for the fixed key "stream".
            map["Source Name"] = "" + IxtaniaMusicApp.instance!!.getSource("stream").sourceName
            map["Source"] = "" + IxtaniaMusicApp.instance!!.getSource("stream").sourceName
            map["response_time"] = diffInSec.toString()
            map["url"] = CommonUtils.getSafeString(url)!!
            EventManager.getInstance().sendEvent(ApiPerformanceEvent(map))
        } catch (e: Exception) {
            // No error state is posted, so the view model sees no signal of the failure.
            e.printStackTrace()
        }
    }

    override fun onArrayResponse(response: JSONArray?) {

    }
}
