/*
 * Handles the search-suggestion response for one query: parses it into a SuggestionRespModel,
 * posts it as SUCCESS on the view model's suggestions, and reports an ApiPerformanceEvent named
 * "Suggestion" with the time since the request. The request start comes through a shared
 * Ref.ObjectRef, so the time read here is whatever the holder contains when the response arrives,
 * not a value copied at construction. Errors anywhere after the null check go to one catch block
 * that passes suggestions to n_2.p.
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
import com.ixtania.music.data.model.SuggestionRespModel
import com.ixtania.music.utils.CommonUtils
import com.ixtania.music.utils.ConnectionUtil
import com.ixtania.myplay.activity.R
import java.util.Date
import java.util.HashMap
import java.util.concurrent.TimeUnit
import kotlin.jvm.internal.Ref
import kotlin.math.abs
import org.json.JSONArray
import org.json.JSONObject

class SuggestionCallback(
    private val viewModel: SearchViewModel,
    private val requestTime: Ref.ObjectRef<Date>,
    private val context: Context,
    private val query: String,
    private val url: String
) : VolleyCallback {

    override fun onObjectResponse(response: JSONObject?) {

        val tagName = viewModel.tag

        // Creates the LiveData if the view model has none, so both the success post and the catch
        // branch get a non-null target.
        if (viewModel.suggestions == null) {
            viewModel.suggestions = MutableLiveData()
        }

        try {

            // A null response becomes the text "null", Gson returns null for it, and the non-null
            // cast throws into the catch block.
            val suggestionDataModel =
                Gson().fromJson(response.toString(), SuggestionRespModel::class.java) as SuggestionRespModel

            CommonUtils.logDebugMessage(
                tagName,
                "getSuggestionData: data:$suggestionDataModel"
            )

            viewModel.suggestions.postValue(
                Resource(
                    ResourceStatus.SUCCESS,
                    suggestionDataModel,
                    null,
                    null
                )
            )

            val responseTime = DateUtils2.getCurrentDate()

            // requestTime.element holding time 1000 and a response at 2250 gives 1250, sent as
            // response_time "1250".
            val diffInMillies =
                abs(requestTime.element.time - responseTime.time)

            val diff = TimeUnit.MILLISECONDS.toMillis(diffInMillies)

            CommonUtils.logDebugMessage(
                tagName,
                "getHomeListData: diff:$diff diffInMillies:$diffInMillies requestTime: ${requestTime.element} responseTime:$responseTime"
            )

            val entryMap = HashMap<String, String>()
            entryMap["error_code"] = ""
            entryMap["network_type"] = ConnectionUtil(context).getNetworkType()
            entryMap["Name"] = "Suggestion"
            entryMap["response_code"] = "200"
            // Both source fields come from getSourceInfo(query), looked up by the search text
            // rather than an id.
            entryMap["Source Name"] =
                "" + IxtaniaMusicApp.instance!!.getSourceInfo(query).sourceName
            entryMap["Source"] =
                "" + IxtaniaMusicApp.instance!!.getSourceInfo(query).sourceName
            entryMap["response_time"] = "" + diff
            entryMap["url"] = CommonUtils.getSafeString(url)!!

            if (EventManager.instance == null) {
                EventManager.instance = EventManager()
            }
            EventManager.instance!!.sendEvent(ApiPerformanceEvent(entryMap))

        } catch (e: Exception) {
            e.printStackTrace()

            n_2.p(
                context,
                R.string.discover_str_2,
                "context.getString(R.string.discover_str_2)",
                null,
                viewModel.suggestions
            )
        }
    }

    override fun onArrayResponse(response: JSONArray?) {
    }
}
