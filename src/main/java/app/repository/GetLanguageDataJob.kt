/*
 * Loads the app's language list and, when the reply parses, records its round-trip time as an
 * ApiPerformanceEvent named app_language under the "lang" source. The LiveData is posted from the
 * callback, so LOADING is set before the request and the final state is set only once the server
 * answers.
 */
package app.repository

import android.content.Context
import androidx.lifecycle.MutableLiveData
import app.analytics.event.ApiPerformanceEvent
import app.analytics2.EventManager
import app.home.model.LangRespModel
import app.network.ApiClient
import app.network.VolleyCallback
import app.state.Resource
import app.state.ResourceStatus
import app.util2.DateUtils2
import app.constants.AppConstants
import com.google.gson.Gson
import com.ixtania.music.IxtaniaMusicApp
import com.ixtania.music.utils.CommonUtils
import com.ixtania.music.utils.ConnectionUtil
import com.ixtania.myplay.activity.R
import java.util.Date
import java.util.HashMap
import java.util.concurrent.TimeUnit
import org.json.JSONArray
import org.json.JSONObject

/**
 * Fetches the language list with an empty JSON filter. The state goes to repo.items: LOADING, then
 * SUCCESS with a LangRespModel or ERROR.
 */
suspend fun getLanguageDataJob(repo: ItemViewModel,context: Context){
    var requestTime: Date = DateUtils2.now()
    repo.items.postValue(Resource(ResourceStatus.LOADING))
    // When getInstance returns null, no fetch runs and repo.items stays at LOADING.
    ApiClient.getInstance(context)?.fetchFilteredUrl(AppConstants.languageUrl, JSONObject(), object : VolleyCallback {
        override fun onObjectResponse(response: JSONObject?) {
            if(repo.items==null){
                repo.items = MutableLiveData()
            }
            try {
                // The whole body must map to LangRespModel. A null response becomes the text
                // "null", and any exception here ends in ERROR.
                val model = Gson().fromJson(response.toString(), LangRespModel::class.java)
                // The model is published before the timing code, so a later exception there still
                // posts ERROR over this SUCCESS.
                repo.items.postValue(Resource(ResourceStatus.SUCCESS, model))


                val nowDate= DateUtils2.now()
                var diff = Math.abs(requestTime.time - nowDate.time)
                // The value stays in milliseconds despite the name: a 420 ms wait is reported as
                // response_time "420".
                val seconds = TimeUnit.MILLISECONDS.toMillis(diff)
                CommonUtils.logDebugMessage(repo.tag, "getHomeListData: diff:${seconds} diffInMillies:${diff} requestTime: ${requestTime} responseTime:${nowDate}")

                val tempMap = HashMap<String, String>()
                // Only successful parses reach this point, so error_code is always empty and
                // response_code is always "200".
                tempMap["error_code"] = ""
                tempMap["network_type"] = ConnectionUtil(context).networkType
                tempMap["Name"] = "app_language"
                tempMap["response_code"] = "200"
                // The source name is looked up under the key "lang", and the same value fills both
                // Source Name and Source.
                tempMap["Source Name"] =
                    "${IxtaniaMusicApp.getInstance()!!.getSource("lang").sourceName}"
                tempMap["Source"] =
                    "${IxtaniaMusicApp.getInstance()!!.getSource("lang").sourceName}"
                tempMap["response_time"] = "$seconds"
                tempMap["url"] = CommonUtils.getSafeString(AppConstants.languageUrl)!!
                // Creates the shared EventManager if none exists yet, before sendEvent uses it.
                if (EventManager.instance == null) {
                    EventManager.setInstance(EventManager())
                }
                EventManager.getInstance()!!.sendEvent(ApiPerformanceEvent(tempMap))
            }
            catch (e: Exception){
                e.printStackTrace()
                repo.items.postValue(Resource(ResourceStatus.ERROR, errMsg = context.getString(R.string.discover_str_2)))
            }
        }

        // JSON array replies are not handled, and repo.items keeps LOADING.
        override fun onArrayResponse(response: JSONArray?) {
        }
    })
}
