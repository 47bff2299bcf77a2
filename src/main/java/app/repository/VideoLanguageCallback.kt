/*
 * Handles the video language list response. It parses the JSON object into a
 * MusicLanguageSelectionModel, posts it as SUCCESS on languageSelection, then sends an
 * ApiPerformanceEvent named video_language with the fixed source "onboarding". Any exception from
 * parsing to sending the event goes to the catch, which passes languageSelection to n_2.p together
 * with the string resource.
 */
package app.repository

import android.content.Context
import androidx.fragment.app.n_2
import androidx.lifecycle.MutableLiveData
import com.google.gson.Gson
import com.ixtania.music.data.model.MusicLanguageSelectionModel
import com.ixtania.music.utils.CommonUtils
import com.ixtania.music.utils.ConnectionUtil
import com.ixtania.myplay.activity.R
import app.network.VolleyCallback
import app.state.Resource
import app.state.ResourceStatus
import app.analytics2.EventManager
import app.util2.DateUtils2
import app.analytics.event.ApiPerformanceEvent
import org.json.JSONArray
import org.json.JSONObject
import java.util.Date
import java.util.HashMap
import java.util.concurrent.TimeUnit
import kotlin.math.abs

class VideoLanguageCallback(private val repository: LanguageViewModel,
                            private val requestTime: Date,
                            private val context: Context,
                            private val URL: String) : VolleyCallback {

    override fun onObjectResponse(response: JSONObject) {
        // The LiveData is created if it is null, so that the SUCCESS post and the error path both
        // have a target.
        if (repository.languageSelection == null) {
            repository.languageSelection = MutableLiveData()
        }

        try {
            val respModel = Gson().fromJson(response.toString(), MusicLanguageSelectionModel::class.java) as MusicLanguageSelectionModel
            repository.languageSelection!!.postValue(Resource(ResourceStatus.SUCCESS, respModel, null, null))

            val responseTime = DateUtils2.now()

            // For a request at 7,000 ms and a response at 7,180 ms, diffInMillies is 180. abs
            // keeps it positive if the readings are reversed.
            val diffInMillies = abs(requestTime.time - responseTime.time)
            // Millisecond-to-millisecond conversion leaves 180 unchanged, and that value is sent
            // as response_time.
            val diff = TimeUnit.MILLISECONDS.toMillis(diffInMillies)
            CommonUtils.logDebugMessage(repository.TAG, "getHomeListData: diff:$diff diffInMillies:$diffInMillies requestTime: $requestTime responseTime:$responseTime")

            var eventParams = HashMap<String, Any>().apply {
                put("error_code", "")
                put("network_type", ConnectionUtil(context).getNetworkType())
                put("Name", "video_language")
                put("response_code", "200")
                // The source is fixed, so no app-level source lookup is involved here.
                put("Source Name", "onboarding")
                put("Source", "onboarding")
                put("response_time", "$diff")
                put("url", CommonUtils.getSafeString(URL)!!)
            }

            if (EventManager.instance == null) {
                EventManager.instance = EventManager()
            }
            (EventManager.instance as EventManager).sendEvent(ApiPerformanceEvent(eventParams))
        } catch (e: Exception) {
            e.printStackTrace()
            // Report the failure with the generic error message
            n_2.p(context, R.string.discover_str_2, "context.getString(R.string.discover_str_2)", null, repository.languageSelection)
        }
    }

    override fun onArrayResponse(response: JSONArray) {

    }
}
