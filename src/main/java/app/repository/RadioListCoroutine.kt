/*
 * Fetches the first page of on-demand radio for a given path segment and reports it through the
 * repository's moodRadioLiveData. getOnDemandRadioList builds the url, sets loading and passes the
 * request to the API client with a RadioListCallback. The callback expects an array response: it
 * parses it into a MoodRadioListRespModel, posts success and sends an API-performance event whose
 * source name is looked up from the same path segment. RadioListCoroutine wraps that call as a
 * coroutine block.
 */
package app.repository

import app.util.FragmentHelper
import android.content.Context
import kotlinx.coroutines.CoroutineScope
import androidx.lifecycle.MutableLiveData
import app.analytics.event.ApiPerformanceEvent
import app.analytics2.EventManager
import app.constants.AppConstants
import app.network.ApiClient
import app.network.VolleyCallback
import app.state.Resource
import app.util2.DateUtils2
import com.google.gson.Gson
import com.ixtania.music.IxtaniaMusicApp
import com.ixtania.music.data.model.MoodRadioListRespModel
import com.ixtania.music.utils.CommonUtils
import com.ixtania.music.utils.ConnectionUtil
import com.ixtania.myplay.activity.R
import java.util.Date
import java.util.concurrent.TimeUnit
import org.json.JSONArray
import org.json.JSONObject

suspend fun PlayableContentRepos.getOnDemandRadioList(
    baseUrl:String,
    context: Context,
){
    val urlBuilder = StringBuilder()
    // With baseUrl "abc" the url is contentBaseUrl followed by
    // "abc/ondemandradio/detail?pageNo=0&size=20", so only page 0 with 20 items is ever requested
    // here.
    urlBuilder.append(AppConstants.contentBaseUrl).append(baseUrl).append("/ondemandradio/detail?pageNo=0&size=20")


 val  url = urlBuilder.toString()

    val requestTime = DateUtils2.getCurrentDate()
    // If ApiClient.factory.create returns null no request is made and the value stays loading.
    moodRadioLiveData.value = Resource.loading()
    ApiClient.factory.create(context)?.fetchCountries(url,
        RadioListCallback(
            this,requestTime,context,baseUrl,url)
    )

}

class RadioListCallback(
    private val repo: PlayableContentRepos,
    private val requestTime:Date,
    private val context: Context,
    private val baseUrl:String,
    private val url:String,
    ): VolleyCallback {

    /**
     * Object responses are ignored; only the array path below posts a result.
     */
    override fun onObjectResponse(response: JSONObject) {

    }
    override fun onArrayResponse(response: JSONArray) {
        var requestTime = requestTime
        val context = context
        val baseUrl = baseUrl
        val  repo = repo
        val url = url
        if (repo.moodRadioLiveData == null) {
            repo.moodRadioLiveData = MutableLiveData()
        }
        try {
            // The array is serialised back to a string and read by Gson as a
            // MoodRadioListRespModel; a parse failure jumps to the catch below.
            val radioListRespModel = Gson().fromJson(
                response.toString(),
                MoodRadioListRespModel::class.java
            ) as MoodRadioListRespModel
            // The success post and the analytics steps share one try, so an exception in the
            // analytics code after this line still reaches the catch and its error post.
            repo?.moodRadioLiveData?.value = Resource.success(radioListRespModel)
            val responseTime = DateUtils2.getCurrentDate()
            val diffInMillies = Math.abs(requestTime.time - responseTime.time)

            val diff: Long = TimeUnit.MILLISECONDS.toMillis(diffInMillies)
            CommonUtils.logDebugMessage(repo.TAG,"getHomeListData: diff:"+diff+" diffInMillies:"+diffInMillies+" requestTime: "+requestTime+" responseTime:"+responseTime)
            val properties: MutableMap<String?, String> = HashMap()
            properties["error_code"] = ""
            properties["network_type"] = ConnectionUtil(context).getNetworkType()
            properties["Name"] ="radio_detailsscreen"
            properties["response_code"] ="200"
            // IxtaniaMusicApp.instance!! throws if the instance is null; the lookup uses baseUrl
            // as its key and runs twice, once for each source field.
            properties["Source Name"] = ""+IxtaniaMusicApp.instance!!.getSourceDetails(baseUrl).getSourceName()
            properties["Source"] = ""+IxtaniaMusicApp.instance!!.getSourceDetails(baseUrl).getSourceName()
            properties["response_time"] =""+diff
            properties["url"] = CommonUtils.getSafeString(url)!!
            if (EventManager.instance == null) {
                EventManager.instance = EventManager()
            }
            var eventManager= EventManager.instance as EventManager
            eventManager.sendEvent(ApiPerformanceEvent(properties))
        } catch (e2: Exception) {
            e2.printStackTrace()
            // The error goes to the same moodRadioLiveData that observers of the loading state are
            // watching.
            FragmentHelper.postError(context,R.string.discover_str_2,"context.getString(R.string.discover_str_2)",null,repo.moodRadioLiveData);
        }

    }
}

/** The launch block of MoodRadioViewModel.fetchMoodRadioTracks: the on-demand radio of [id]. */
class RadioListCoroutine(
    private val context: Context,
    private val repos: PlayableContentRepos,
    private val id: String
) : suspend (CoroutineScope) -> Unit {
    /**
     * The id becomes the baseUrl path segment of the request url and the key for the source-name
     * lookup.
     */
    override suspend fun invoke(scope: CoroutineScope) = repos.getOnDemandRadioList(id, context)
}
