/*
 * Handles the JSON object returned by the OTP generation request. It parses the body into a
 * BaseRespModel, posts it as a SUCCESS Resource on the repository's baseLiveData2, then times the
 * round trip from requestTime and sends an ApiPerformanceEvent through the shared EventManager.
 * Parsing, posting and building the event share one try block, so an exception at any of these
 * steps reaches the catch, which passes the string resource and baseLiveData2 to n_2.p.
 */
package app.repository

import android.content.Context
import androidx.fragment.app.n_2
import androidx.lifecycle.MutableLiveData
import com.google.gson.Gson
import com.ixtania.music.IxtaniaMusicApp
import com.ixtania.music.data.model.BaseRespModel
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

class GenerateOtpCallback(private val repository: UserRepository,
                          private val requestTime: Date,
                          private val context: Context,
                          private val URL: String) : VolleyCallback {

    override fun onObjectResponse(response: JSONObject) {
        // Creates the LiveData if it is missing, so that both the SUCCESS post and the catch block
        // have a target.
        if (repository.baseLiveData2 == null) {
            repository.baseLiveData2 = MutableLiveData()
        }

        try {
            val respModel = Gson().fromJson(response.toString(), BaseRespModel::class.java) as BaseRespModel

            repository.baseLiveData2!!.postValue(Resource(ResourceStatus.SUCCESS, respModel, null, null))

            val responseTime = DateUtils2.now()

            // abs keeps the duration positive whichever reading is larger. For a request at 10,000
            // ms and a response at 10,420 ms, diffInMillies is 420.
            val diffInMillies = abs(requestTime.time - responseTime.time)
            // Converting milliseconds to milliseconds leaves the value unchanged, so diff equals
            // diffInMillies and is sent as "420" in the example.
            val diff = TimeUnit.MILLISECONDS.toMillis(diffInMillies)
            CommonUtils.logDebugMessage(repository.TAG, "getHomeListData: diff:$diff diffInMillies:$diffInMillies requestTime: $requestTime responseTime:$responseTime")

            var eventParams = HashMap<String, Any>().apply {
                put("error_code", "")
                put("network_type", ConnectionUtil(context).getNetworkType())
                put("Name", "generateOtp")
                put("response_code", "200")
                // Both source keys look up the source registered under "generateOtp". A null app
                // instance or source throws here, inside the try.
                put("Source Name", "${IxtaniaMusicApp.instance!!.getSource("generateOtp")!!.getSourceName()}")
                put("Source", "${IxtaniaMusicApp.instance!!.getSource("generateOtp")!!.getSourceName()}")
                put("response_time", "$diff")
                put("url", CommonUtils.getSafeString(URL)!!)
            }

            // The shared EventManager is created here if nothing has set it yet.
            if (EventManager.instance == null) {
                EventManager.instance = EventManager()
            }
            (EventManager.instance as EventManager).sendEvent(ApiPerformanceEvent(eventParams))
        } catch (e: Exception) {
            e.printStackTrace()
            // Report the failure with the generic error message
            n_2.p(context, R.string.discover_str_2, "context.getString(R.string.discover_str_2)", null, repository.baseLiveData2)
        }
    }

    override fun onArrayResponse(response: JSONArray) {

    }
}
