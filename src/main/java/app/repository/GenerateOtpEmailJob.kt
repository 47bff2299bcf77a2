/*
 * Sends an email OTP request and reports its state through repo.baseLiveData2: LOADING first, then
 * SUCCESS with a BaseRespModel or ERROR with the discover_str_2 text. Results arrive only through
 * the VolleyCallback, so callers observe the LiveData, not a return value. After a parsed reply it
 * times the round trip from requestTime and sends an ApiPerformanceEvent named generateOTPEmail
 * through EventManager.
 */
package app.repository

import android.content.Context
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
import com.ixtania.music.data.model.BaseRespModel
import com.ixtania.music.utils.CommonUtils
import com.ixtania.music.utils.ConnectionUtil
import com.ixtania.myplay.activity.R
import java.util.Date
import java.util.HashMap
import java.util.concurrent.TimeUnit
import org.json.JSONArray
import org.json.JSONObject

suspend fun generateOtpEmailJob(context: Context, repo: UserRepository, url:String, request: String){
    CommonUtils.logDebugMessage(repo.tag, "url:$url")
    var requestTime: Date = DateUtils2.now()
    repo.baseLiveData2.postValue(Resource(ResourceStatus.LOADING))
    // request must be JSON object text, because JSONObject(request) throws here before any
    // callback. If getInstance returns null, nothing is sent and the state stays LOADING.
    ApiClient.getInstance(context)?.postWithVariant(url, JSONObject(request), object : VolleyCallback {
        override fun onObjectResponse(response: JSONObject?) {
            if(repo.baseLiveData2==null){
                repo.baseLiveData2 = MutableLiveData()
            }
            try {
                val model = Gson().fromJson(response.toString(), BaseRespModel::class.java)
                // SUCCESS goes out before the metrics code, so an exception there still reaches
                // the catch and posts ERROR after it.
                repo.baseLiveData2.postValue(Resource(ResourceStatus.SUCCESS, model))

                val nowDate= DateUtils2.now()
                var diff = Math.abs(requestTime.time - nowDate.time)
                // toMillis on a millisecond value returns it unchanged, so this holds
                // milliseconds. A request sent at 1000 ms and answered at 1350 ms gives 350, which
                // is reported as response_time "350".
                val seconds = TimeUnit.MILLISECONDS.toMillis(diff)
                CommonUtils.logDebugMessage(repo.tag, "getHomeListData: diff:${seconds} diffInMillies:${diff} requestTime: ${requestTime} responseTime:${nowDate}")

                val tempMap = HashMap<String, String>()
                tempMap["error_code"] = ""
                tempMap["network_type"] = ConnectionUtil(context).networkType
                tempMap["Name"] = "generateOTPEmail"
                tempMap["response_code"] = "200"
                tempMap["Source Name"] =
                    "${IxtaniaMusicApp.getInstance()!!.getSource("generateOTPEmail").sourceName}"
                tempMap["Source"] =
                    "${IxtaniaMusicApp.getInstance()!!.getSource("generateOTPEmail").sourceName}"
                tempMap["response_time"] = "$seconds"
                tempMap["url"] = CommonUtils.getSafeString(url)!!
                if (EventManager.instance == null) {
                    EventManager.setInstance(EventManager())
                }
                EventManager.getInstance()!!.sendEvent(ApiPerformanceEvent(tempMap))

            }
            catch (e: Exception){
                e.printStackTrace()
                repo.baseLiveData2.postValue(Resource(ResourceStatus.ERROR, errMsg = context.getString(R.string.discover_str_2)))
            }
        }

        // Array replies are ignored, and the state stays at LOADING.
        override fun onArrayResponse(response: JSONArray?) {
        }
    }
    )
}
