/*
 * Requests details for one song and publishes them through viewModel.songDetail as a Resource. The
 * URL is SONG_URL_PREFIX followed by songId and "/song/detail", sent with an empty JSON body
 * through ApiClient.fetchFilteredUrl. On an object response the callback parses SongDetailModel
 * and publishes success. It then logs the round-trip time and sends an API performance event.
 * Results reach the view model only through this callback.
 */
package app.repository

import android.content.Context
import androidx.fragment.app.n_2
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
import com.ixtania.music.data.model.SongDetailModel
import com.ixtania.music.utils.CommonUtils
import com.ixtania.music.utils.ConnectionUtil
import com.ixtania.myplay.activity.R
import java.util.HashMap
import java.util.concurrent.TimeUnit
import org.json.JSONArray
import org.json.JSONObject

suspend fun songDetailCoroutine(
    songId: String,
    viewModel: SongDetailViewModel,
    context: Context
) {
    // For songId "42", the URL is the prefix followed by "42/song/detail".
    val url = AppConstants.SONG_URL_PREFIX + songId + "/song/detail"
    val requestTime = DateUtils2.now()
    // Must be called on the main thread, since setValue is used both here and in the callback. A
    // null ApiClient leaves this loading state in place.
    viewModel.songDetail.value = Resource.loading()
    ApiClient.getInstance(context)?.let {
        val body = JSONObject()
        val callback=object : VolleyCallback {
            override fun onObjectResponse(response: JSONObject?) {
                if (viewModel.songDetail == null){
                    viewModel.songDetail = MutableLiveData()
                }

                try {
                    // A parse failure skips both the success value and the performance event; a
                    // null response parses to null and fails the cast.
                    val dataModel =
                        Gson().fromJson(response.toString(), SongDetailModel::class.java) as SongDetailModel
                    viewModel.songDetail.value = Resource.success(dataModel)
                    val responseTime = DateUtils2.now()
                    // For example, 2000 ms at request time and 2250 ms after parsing gives 250.
                    val diffInMillies: Long = Math.abs(requestTime.time - responseTime.time)
                    val diff = TimeUnit.MILLISECONDS.toMillis(diffInMillies)
                    CommonUtils.logDebugMessage(
                        viewModel.tag,
                        "getHomeListData: diff:$diff diffInMillies:$diffInMillies requestTime: $requestTime responseTime:$responseTime"
                    )
                    // API performance event
                    val params = HashMap<String, String>()
                    params["error_code"] = ""
                    params["network_type"] =
                        ConnectionUtil(context).getNetworkType()
                    params["Name"] = "song_detail_screen"
                    params["response_code"] = "200"
                    // The source info is looked up by songId rather than by the event name; null
                    // renders as "null".
                    params["Source Name"] = "" + IxtaniaMusicApp.instance!!.getSourceInfo(
                        songId
                    ).sourceName
                    params["Source"] = "" + IxtaniaMusicApp.instance!!.getSourceInfo(
                        songId
                    ).sourceName
                    params["response_time"] = "" + diff
                    params["url"] = CommonUtils.getSafeString(url)!!
                    EventManager.instance.sendEvent(ApiPerformanceEvent(params))
                }catch (e:java.lang.Exception){
                    e.printStackTrace()
                    // Reached for parse errors, a null response, or a failed !! check, even after
                    // success was already posted.
                    n_2.p(
                        context, R.string.discover_str_2, "context.getString(R.string.discover_str_2)",
                        null, viewModel.songDetail
                    )
                }
            }

            override fun onArrayResponse(response: JSONArray) {
            }
        }

        // The reply is handled by the callback above.
        it.fetchFilteredUrl(url,body,callback)
    }
}
