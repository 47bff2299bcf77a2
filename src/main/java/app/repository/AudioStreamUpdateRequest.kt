/*
 * Sends a stream update for the current user and reports the outcome through the result field of
 * the given HomeStatusViewModel. invoke first launches updateUserAudioStream on an IO coroutine
 * without waiting for it. It then hands result a LOADING Resource and posts the JSON body through
 * ApiClient. The VolleyCallback parses the reply into BaseSuccessRespModel, hands result a SUCCESS
 * Resource and sends an ApiPerformanceEvent with the measured round-trip time. If parsing fails
 * before SUCCESS, n_2.p is called with an error text and result.
 */
package app.repository

import android.content.Context
import androidx.fragment.app.n_2
import androidx.lifecycle.MutableLiveData
import app.analytics.event.ApiPerformanceEvent
import app.network.ApiClient
import app.network.VolleyCallback
import app.state.Resource
import app.state.ResourceStatus
import app.util2.DateUtils2
import com.google.gson.Gson
import com.ixtania.music.IxtaniaMusicApp
import com.ixtania.music.data.model.BaseSuccessRespModel
import app.analytics2.EventManager
import com.ixtania.music.utils.CommonUtils
import com.ixtania.music.utils.ConnectionUtil
import com.ixtania.myplay.activity.R
import java.util.Date
import java.util.concurrent.TimeUnit
import kotlin.math.abs
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.json.JSONArray
import org.json.JSONObject
import strings.stream.ErrorMessageCodes

/**
 * Posts the user's audio stream update and publishes the result to the repository.
 */
internal class AudioStreamUpdateRequest(
    private val repository: HomeStatusViewModel,
    private val url: String, private val json: String, private val context: Context
) {

  suspend operator fun invoke() {
    CommonUtils.logDebugMessage(repository.tag, "url:$url json:$json")
    // The new scope is not tied to any caller, so this work runs alongside the POST below and
    // invoke returns without waiting for it or seeing its failures.
    CoroutineScope(Dispatchers.IO).launch {
      updateUserAudioStream(context, repository, json)
    }
    // Taken before the request is sent, so the later difference covers the network round trip plus
    // parsing.
    val requestTime = DateUtils2.getCurrentDate()

    repository.result.k(
        Resource(ResourceStatus.LOADING, null, null,
            null
        )
    )
    //Actual logic of api call
    val apiClient = ApiClient.getInstance(context)
    // The ?. skips the request when getInstance returns null, and then no callback runs after the
    // LOADING value.
    apiClient?.postWithVariant(url, JSONObject(json), object :
        VolleyCallback {
      override fun onObjectResponse(response: JSONObject) {
        if (repository.result == null) {
          repository.result = MutableLiveData()
        }
        // Set only after SUCCESS is handed to result, so an exception from the timing or analytics
        // code further down leaves that success in place.
        var succeeded = false
        try {
          val responseModel =
              Gson().fromJson(response.toString(), BaseSuccessRespModel::class.java)

          repository.result.k(
              Resource(ResourceStatus.SUCCESS, responseModel, null,
                  null
              )
          )
          succeeded = true
          val responseTime: Date = DateUtils2.getCurrentDate()
          // abs keeps the duration positive whatever order the dates are in; a request at 1000 ms
          // answered at 1250 ms gives 250, and toMillis returns that same 250.
          var diffInMillies = abs(requestTime.time - responseTime.time)
          val diff: Long = TimeUnit.MILLISECONDS.toMillis(diffInMillies)
          CommonUtils.logDebugMessage(
              repository.tag,
              "getHomeListData: diff:$diff diffInMillies:$diffInMillies requestTime: $requestTime responseTime:$responseTime"
          )
          //send api performance event
          val props = hashMapOf<String, String>()
          props["error_code"] = ""
          props["network_type"] = ConnectionUtil(context).networkType
          props["Name"] = "stream"
          props["response_code"] = "200"
          props["Source Name"] = "player" + IxtaniaMusicApp.getInstance()
              .getSourceInfo("stream").sourceName
          props["Source"] = "player" + IxtaniaMusicApp.getInstance()
              .getSourceInfo("stream").sourceName
          props["response_time"] = "" + diff
          // The !! throws if getSafeString returns null; the catch below then only prints the
          // trace, because succeeded is already true.
          props["url"] = CommonUtils.getSafeString(url)!!
          EventManager.getInstance().sendEvent(ApiPerformanceEvent(props))
        } catch (e: Exception) {
          e.printStackTrace()
          // Failures before the success is posted put an error in result rather than leaving
          // observers at LOADING.
          if (!succeeded) {
            n_2.p(
                context,
                R.string.discover_str_2,
                ErrorMessageCodes.STREAM_ERROR_TEXT,
                null,
                repository.result
            )
          }
        }
      }

      override fun onArrayResponse(response: JSONArray) {}
    })
  }
}
