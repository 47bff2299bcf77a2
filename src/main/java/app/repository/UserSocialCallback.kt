/*
 * Parses the social response object for a user into UserSocialData and posts it to the
 * repository's userSocialLiveData. It then sends an ApiPerformanceEvent for the followers and
 * following list. The time is measured from the requestTime captured by getUserSocialData. On any
 * exception in the try, userSocialLiveData ends with an error Resource.
 */
package app.repository

import android.content.Context
import androidx.lifecycle.MutableLiveData
import app.analytics.event.ApiPerformanceEvent
import app.network.VolleyCallback
import app.state.Resource
import app.util2.DateUtils2
import com.google.gson.Gson
import com.ixtania.music.IxtaniaMusicApp
import com.ixtania.music.data.model.UserSocialData
import app.analytics2.EventManager
import com.ixtania.music.utils.CommonUtils
import com.ixtania.music.utils.ConnectionUtil
import com.ixtania.myplay.activity.R
import org.json.JSONArray
import org.json.JSONObject
import java.util.Date
import java.util.HashMap
import java.util.concurrent.TimeUnit

class UserSocialCallback(
    private val applicationContext: Context,
    private val repo: UserRepository,
    private val tag: String,
    private val url: String,
    private val requestTime: Date,
) : VolleyCallback {
    override fun onArrayResponse(response: JSONArray) {

    }

    override fun onObjectResponse(response: JSONObject) {
        // Both LiveData references are read before the null check, so creating a new
        // countryLiveData does not change these locals.
        val countryLiveData = repo.countryLiveData
        val userSocialLiveData = repo.userSocialLiveData
        // Only repo.countryLiveData is filled when missing; the results go to the
        // userSocialLiveData that was captured above.
        if (countryLiveData == null)
            repo.countryLiveData = MutableLiveData()

        try {
            val m = Gson().fromJson(
                response.toString(),
                UserSocialData::class.java
            ) as UserSocialData

            userSocialLiveData.value = Resource.postData(m)
            val responseTime: Date = DateUtils2.now()
            // A request at 200 ms and a reply at 900 ms give a diff of 700, which is sent as
            // "700".
            val diffInMillies: Long = kotlin.math.abs(requestTime.time - responseTime.time)
            val diff = TimeUnit.MILLISECONDS.toMillis(diffInMillies)
            CommonUtils.logDebugMessage(
                repo.TAG,
                "getHomeListData: diff:" + diff + " diffInMillies:" + diffInMillies + " requestTime: " + requestTime + " responseTime:" + responseTime
            )
            val map: MutableMap<String, String> = HashMap()
            map["error_code"] = ""
            map["network_type"] = ConnectionUtil(applicationContext).networkType.toString() + ""
            // This name marks the event as the followers and following list call.
            map["Name"] = "follwers_following_list"
            map["response_code"] = "200"
            map["Source Name"] =
                "" + IxtaniaMusicApp.getInstance().getSourceInfo(tag).sourceName
            map["Source"] =
                "" + IxtaniaMusicApp.getInstance().getSourceInfo(tag).sourceName
            map["response_time"] = diff.toString() + ""
            // If getSafeString returns null, !! throws, and the catch below replaces the posted
            // data with the error.
            map["url"] = CommonUtils.getSafeString(url)!!
            if (EventManager.getInstance() == null)
                EventManager.setInstance(EventManager())
            EventManager.getInstance().sendEvent(
                ApiPerformanceEvent(map)
            )

        } catch (e: java.lang.Exception) {
            // Falls back to the shared discover error string whatever the cause of the exception.
            e.printStackTrace()
            userSocialLiveData.value =
                Resource.ErrorFactory.error(applicationContext.getString(R.string.discover_str_2))
        }
    }
}
