/*
 * Fetches the first page of mood radio entries for one source key and publishes the outcome on the
 * repository's moodRadioLiveData. The class is itself a suspending function of a CoroutineScope,
 * and invoke just runs load. load posts LOADING and hands the URL to ApiClient with a callback, so
 * the result reaches observers through that callback rather than through the return of load. An
 * array reply is parsed by Gson and posted as SUCCESS, then timed and reported as an API
 * performance event; a parse failure posts ERROR with a generic string.
 */
package app.repository

import android.content.Context
import androidx.lifecycle.MutableLiveData
import app.analytics2.EventManager
import com.google.gson.Gson
import com.ixtania.music.IxtaniaMusicApp
import com.ixtania.music.data.model.MoodRadioListRespModel
import com.ixtania.music.utils.CommonUtils
import com.ixtania.music.utils.ConnectionUtil
import com.ixtania.myplay.activity.R
import app.constants.AppConstants
import app.analytics.event.ApiPerformanceEvent
import kotlinx.coroutines.CoroutineScope
import app.network.ApiClient
import app.network.VolleyCallback
import org.json.JSONArray
import org.json.JSONObject
import app.state.Resource
import app.state.ResourceStatus
import app.util2.DateUtils2
import java.util.Date
import java.util.HashMap
import java.util.concurrent.TimeUnit

class MoodRadioListLoader(
    private val sourceKey: String,
    private val viewModel: PlayableContentRepos,
    private val context: Context
) : suspend (CoroutineScope) -> Unit {

    /** The form MoodRadioViewModel launches it in: context, tracker, then the mood's key. */
    constructor(context: Context, viewModel: PlayableContentRepos, sourceKey: String) : this(sourceKey, viewModel, context)

    /**
     * Lets a caller launch the instance itself wherever a suspend (CoroutineScope) -> Unit is
     * expected.
     */
    override suspend fun invoke(scope: CoroutineScope) = load(scope)

    suspend fun load(scope: CoroutineScope) {
        val baseUrl = buildString { append(AppConstants.moodRadioBaseUrl) }
        // Only the first page of 20 items is requested. With base URL B and sourceKey "calm" the
        // request goes to Bcalm?pageNo=0&size=20, because the key is appended as it is, with no
        // separator or encoding.
        val url = baseUrl.plus(sourceKey.plus("?pageNo=0&size=20"))
        // Captured before LOADING is posted and the request is made, so the reported time covers
        // the whole round trip.
        val requestTime: Date = DateUtils2.getCurrentDateTime()
        val liveData = viewModel.moodRadioLiveData
        liveData.postValue(Resource(ResourceStatus.LOADING, null, null, null))
        // If getInstance returns null, the safe call skips the request and observers stay at
        // LOADING.
        val apiClient = ApiClient.getInstance(context)
        apiClient?.fetchCountries(
            url,
            object : VolleyCallback {
                override fun onArrayResponse(response: JSONArray) {
                    if (viewModel.moodRadioLiveData == null) viewModel.moodRadioLiveData =
                        MutableLiveData()
                    try {
                        // A Gson syntax error or a reply that does not fit the model jumps to the
                        // outer catch, which posts ERROR.
                        val moodRadioListRespModel = Gson().fromJson(
                            response.toString(),
                            MoodRadioListRespModel::class.java
                        ) as MoodRadioListRespModel
                        // SUCCESS comes before the analytics step; a failure there is only logged.
                        viewModel.moodRadioLiveData.postValue(
                            Resource(
                                ResourceStatus.SUCCESS,
                                moodRadioListRespModel,
                                null,
                                null
                            )
                        )
                        try {
                        val responseTime = DateUtils2.getCurrentDateTime()
                        val diffInMillies =
                            Math.abs(requestTime.time - responseTime.time)

                        // Converting milliseconds to milliseconds changes nothing, so diff equals
                        // diffInMillies: a request at 1000 ms answered at 1350 ms gives 350.
                        val diff: Long = TimeUnit.MILLISECONDS.toMillis(diffInMillies)
                        CommonUtils.logDebugMessage(
                            viewModel.TAG, "getHomeListData: diff:" + diff +
                                    " diffInMillies:" + diffInMillies + " requestTime: " + requestTime + " responseTime:" + responseTime
                        )
                        // Report the API response time to analytics
                        val apiDataMap = HashMap<String, String>()
                        apiDataMap["error_code"] = ""
                        apiDataMap["network_type"] =
                            ConnectionUtil(context).getNetworkType()
                        apiDataMap["Name"] =
                            "moodradio_detailsscreen"
                        // Fixed at 200 because this code runs only when the client delivers an
                        // array reply.
                        apiDataMap["response_code"] = "200"
                        // Both source fields hold the same name from getEventData(sourceKey). The
                        // "" prefix turns a null name into the text "null", while a null app
                        // instance throws into the inner catch.
                        apiDataMap["Source Name"] =
                            "" + IxtaniaMusicApp.instance!!.getEventData(sourceKey).getSourceName()
                        apiDataMap["Source"] =
                            "" + IxtaniaMusicApp.instance!!.getEventData(sourceKey)
                                .getSourceName()
                        apiDataMap["response_time"] = "" + diff
                        // A null event URL throws here; the analytics catch below only logs it.
                        apiDataMap["url"] = CommonUtils.getEventUrl(url)!!
                        EventManager.Companion.getInstance()
                            .sendEvent(ApiPerformanceEvent(apiDataMap))
                        } catch (ex: Exception) {
                            ex.printStackTrace()
                        }

                    } catch (ex: Exception) {
                        ex.printStackTrace()
                        // Reached when parsing or the SUCCESS post throws; the message is the
                        // discover_str_2 string, not the exception text.
                        viewModel.moodRadioLiveData.postValue(
                            Resource(
                                ResourceStatus.ERROR,
                                null,
                                context.getString(R.string.discover_str_2),
                                null
                            )
                        )
                    }
                }

                // For this endpoint only array replies are handled, so an object reply posts
                // nothing.
                override fun onObjectResponse(response: JSONObject) {}
            }
        )
    }
}
