/*
 * A suspendable job that sends the content-validity update as a PUT. It logs the target URL,
 * records the send time, and passes the JSON body with an UpdateContentValidityCallback that logs
 * and reports the response.
 */
package app.repository

import android.content.Context
import app.constants.AppConstants
import app.network.ApiClient
import app.util2.DateUtils2
import com.ixtania.music.utils.CommonUtils
import kotlinx.coroutines.CoroutineScope
import org.json.JSONObject
import java.util.Date

class UpdateContentValidityRequest(private val context: Context, private val repository: HomeStatusViewModel, private val requestBody: String): suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        CommonUtils.logDebugMessage(repository.TAG, "url:" + AppConstants.contentValidityUrl)
        // The time is captured before the request so the callback can compute how long the reply
        // took.
        val date: Date = DateUtils2.getCurrentDate()
        val apiClient = ApiClient.factory.getInstance(context)
        if (apiClient != null) {
            // requestBody must be valid JSON object text. Otherwise, the JSONObject constructor
            // throws here before any request is made.
            apiClient.putRequest(AppConstants.contentValidityUrl, JSONObject(requestBody), UpdateContentValidityCallback(repository, date, context, AppConstants.contentValidityUrl))
        }
    }
}
