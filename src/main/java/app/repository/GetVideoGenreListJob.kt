/*
 * Fetches the video genre list and reports it through repo.languageSelection: LOADING, then
 * SUCCESS with a MusicLanguageSelectionModel or ERROR with the discover_str_2 text. The fetch
 * sends an empty JSON filter to AppConstants.videoGenreUrl. A parsed reply also sends an
 * onboarding_movie_genre ApiPerformanceEvent with the round-trip time.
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
import app.constants.AppConstants
import com.google.gson.Gson
import com.ixtania.music.data.model.MusicLanguageSelectionModel
import com.ixtania.music.utils.CommonUtils
import com.ixtania.music.utils.ConnectionUtil
import com.ixtania.myplay.activity.R
import java.util.Date
import java.util.HashMap
import java.util.concurrent.TimeUnit
import org.json.JSONArray
import org.json.JSONObject

suspend fun getVideoGenreListJob(repo: LanguageViewModel,context: Context){
    var requestTime: Date = DateUtils2.now()
    repo.languageSelection.postValue(Resource(ResourceStatus.LOADING))
    // A null ApiClient skips the fetch, and the state stays LOADING.
    ApiClient.getInstance(context)?.fetchFilteredUrl(AppConstants.videoGenreUrl, JSONObject(), object : VolleyCallback {
        override fun onObjectResponse(response: JSONObject?) {
            if(repo.languageSelection==null){
                repo.languageSelection = MutableLiveData()
            }
            try {
                // The whole reply is mapped to MusicLanguageSelectionModel, and a parse failure
                // falls to the catch.
                val model = Gson().fromJson(response.toString(), MusicLanguageSelectionModel::class.java)
                repo.languageSelection.postValue(Resource(ResourceStatus.SUCCESS, model))

                val nowDate= DateUtils2.now()
                var diff = Math.abs(requestTime.time - nowDate.time)
                // Despite its name this stays in milliseconds: a 90 ms round trip yields 90.
                val seconds = TimeUnit.MILLISECONDS.toMillis(diff)
                CommonUtils.logDebugMessage(repo.tag, "getHomeListData: diff:${seconds} diffInMillies:${diff} requestTime: ${requestTime} responseTime:${nowDate}")
                val tempMap = HashMap<String, String>()
                tempMap["error_code"] = ""
                tempMap["network_type"] = ConnectionUtil(context).networkType
                tempMap["Name"] = "onboarding_movie_genre"
                tempMap["response_code"] = "200"
                // Unlike the other jobs, the source is the fixed text "onboarding" rather than a
                // getSource lookup.
                tempMap["Source Name"] =
                    "onboarding"
                tempMap["Source"] =
                    "onboarding"
                tempMap["response_time"] = "$seconds"
                tempMap["url"] = CommonUtils.getSafeString(AppConstants.videoGenreUrl)!!
                if (EventManager.instance == null) {
                    EventManager.setInstance(EventManager())
                }
                EventManager.getInstance()!!.sendEvent(ApiPerformanceEvent(tempMap))

            }
            catch (e: Exception){
                e.printStackTrace()
                // ERROR may follow an already posted SUCCESS when the timing or event code throws.
                repo.languageSelection.postValue(Resource(ResourceStatus.ERROR, errMsg = context.getString(R.string.discover_str_2)))
            }
        }

        // Array replies are ignored.
        override fun onArrayResponse(response: JSONArray?) {
        }
    })
}
