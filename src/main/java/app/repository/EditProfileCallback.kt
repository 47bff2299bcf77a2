/*
 * Parses the edit-profile response into a UserProfileModel with Gson and publishes it as SUCCESS
 * on userProfileLiveData. It then reports an ApiPerformanceEvent with response time, network type
 * and the source registered under "editProfile". Any exception from parsing or from the analytics
 * steps is printed and passed, with the error string and userProfileLiveData, to n_2.p.
 */
package app.repository

import android.content.Context
import androidx.fragment.app.n_2
import androidx.lifecycle.MutableLiveData
import app.analytics.event.ApiPerformanceEvent
import app.analytics2.EventManager
import app.network.VolleyCallback
import app.state.Resource
import app.state.ResourceStatus
import app.util2.DateUtils2
import com.google.gson.Gson
import com.ixtania.music.IxtaniaMusicApp
import com.ixtania.music.data.model.UserProfileModel
import com.ixtania.music.utils.CommonUtils
import com.ixtania.music.utils.ConnectionUtil
import com.ixtania.myplay.activity.R
import org.json.JSONArray
import org.json.JSONObject
import java.util.Date
import java.util.HashMap
import java.util.concurrent.TimeUnit
import kotlin.math.abs

/**
 * requestTime is captured by editProfileCoroutine just before the PUT, and url goes through
 * CommonUtils.getSafeString into the event.
 */
class EditProfileCallback(
    private val viewModel: UserRepository,
    private val requestTime: Date,
    private val context: Context,
    private val url: String
) : VolleyCallback {

    override fun onArrayResponse(response: JSONArray) {

    }

    override fun onObjectResponse(response: JSONObject) {
        if (viewModel.userProfileLiveData == null)
            viewModel.userProfileLiveData = MutableLiveData()
        try {
            // If Gson throws here, SUCCESS is never published, the event below is skipped and the
            // catch runs instead.
            val userProfileModel: UserProfileModel = Gson().fromJson(response.toString(), UserProfileModel::class.java)
            viewModel.userProfileLiveData.value = Resource(ResourceStatus.SUCCESS, userProfileModel)

            val responseTime: Date = DateUtils2.getCurrentDate()

            // A request at 1200 ms and a response at 1450 ms give a response_time of "250".
            val diffInMillies: Long = abs(requestTime.time - responseTime.time)
            val diff = TimeUnit.MILLISECONDS.toMillis(diffInMillies)
            CommonUtils.logDebugMessage(viewModel.tag, "getHomeListData: diff:$diff diffInMillies:$diffInMillies requestTime: $requestTime responseTime:$responseTime")

            val map = HashMap<String, String>()
            map["error_code"] = ""
            map["network_type"] = ConnectionUtil(context).networkType
            map["Name"] = "editProfile"
            map["response_code"] = "200"
            map["Source Name"] = "" + IxtaniaMusicApp.instance!!.getSource("editProfile").sourceName
            map["Source"] = "" + IxtaniaMusicApp.instance!!.getSource("editProfile").sourceName
            map["response_time"] = "" + diff
            map["url"] = CommonUtils.getSafeString(url)!!

            // EventManager is created on first use and reused by later callbacks through its
            // static instance.
            if (EventManager.instance == null)
                EventManager.instance = EventManager()
            EventManager.instance!!.sendEvent(ApiPerformanceEvent(map))
        } catch (e: Exception) {
            e.printStackTrace()
            n_2.p(context, R.string.discover_str_2, "context.getString(R.string.discover_str_2)", null, viewModel.userProfileLiveData)
        }
    }

}
