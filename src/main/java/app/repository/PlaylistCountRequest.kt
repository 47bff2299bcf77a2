/*
 * Sends a PUT with an empty JSON body to the address held in countData. On an object reply it
 * measures how long the reply took and fills a map of performance properties. Array replies are
 * ignored, and nothing here reads the reply's content.
 */
package app.repository

import android.content.Context
import app.network.ApiClient
import app.network.VolleyCallback
import app.util2.DateUtils2
import com.ixtania.music.utils.CommonUtils
import com.ixtania.music.utils.ConnectionUtil
import java.util.Date
import java.util.concurrent.TimeUnit
import kotlin.math.abs
import org.json.JSONArray
import org.json.JSONObject

/**
 * Sends the playlist count request and measures its response time.
 */
internal class PlaylistCountRequest(
  private val context: Context,
  private val countData: String
) {

  suspend operator fun invoke() {
    val requestTime = DateUtils2.getCurrentDate()
    val apiClient = ApiClient.getInstance(context)
    val countBody = JSONObject()

    // countData serves as the URL; when getInstance returns null, the ?. skips the call entirely.
    apiClient?.putRequest(countData, countBody, object :
      VolleyCallback {
      override fun onObjectResponse(response: JSONObject) {

        try {
          val responseTime: Date = DateUtils2.getCurrentDate()
          // Absolute gap between the two dates in milliseconds, so a request at 1000 ms answered
          // at 1300 ms gives 300.
          var diffInMillies = abs(requestTime.time - responseTime.time)
          val diff: Long = TimeUnit.MILLISECONDS.toMillis(diffInMillies)

          //collect api performance data
          val props = hashMapOf<String, String>()
          props["error_code"] = ""
          props["network_type"] = ConnectionUtil(context).networkType
          props["Name"] = "user_content_details"
          props["response_code"] = "200"
          props["Source Name"] = "bottom_tab"
          props["Source"] = "bottom_tab"
          props["response_time"] = "" + diff
          props["url"] = CommonUtils.getSafeString(countData)!!
        } catch (e: Exception) {
          e.printStackTrace()

        }
      }

      override fun onArrayResponse(response: JSONArray) {}
    })
  }
}
