/*
 * Handles the JSON object returned by the audio story episodes request. It parses the object into
 * a PlaylistDynamicModel, puts it on the view model's playlistDynamic, and sends an
 * ApiPerformanceEvent named for the podcast details screen. The requestTime set by
 * getAudioStoryEpisodeList is used to work out the response time. A failure anywhere in the try
 * leaves an error Resource in playlistDynamic in place of the loading state.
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
import com.ixtania.music.data.model.PlaylistDynamicModel
import app.analytics2.EventManager
import com.ixtania.music.utils.CommonUtils
import com.ixtania.music.utils.ConnectionUtil
import com.ixtania.myplay.activity.R
import org.json.JSONArray
import org.json.JSONObject
import java.util.Date
import java.util.HashMap
import java.util.concurrent.TimeUnit

class PodcastEpisodesCallback(
    private val viewModel: PlaylistDynamicCarouselViewModel,
    private val requestTime: Date,
    private val applicationContext: Context,
    private val tag: String,
    private val url: String
) : VolleyCallback {
    /**
     * Left empty because this request is handled only as an object response.
     */
    override fun onArrayResponse(response: JSONArray) {

    }

    override fun onObjectResponse(response: JSONObject) {
        // Ensures that playlistDynamic exists before either branch writes to it.
        if (viewModel.playlistDynamic == null)
            viewModel.playlistDynamic = MutableLiveData()

        try {
            val m = Gson().fromJson(
                response.toString(),
                PlaylistDynamicModel::class.java
            ) as PlaylistDynamicModel

            viewModel.playlistDynamic.value = Resource.postData(m)
            val responseTime: Date = DateUtils2.now()
            // For example, a start at 5000 ms and a reply at 5420 ms give a response_time of
            // "420".
            val diffInMillies: Long = kotlin.math.abs(requestTime.time - responseTime.time)
            val diff = TimeUnit.MILLISECONDS.toMillis(diffInMillies)
            CommonUtils.logDebugMessage(
                viewModel.TAG,
                "getHomeListData: diff:" + diff + " diffInMillies:" + diffInMillies + " requestTime: " + requestTime + " responseTime:" + responseTime
            )
            val map: MutableMap<String, String> = HashMap()
            map["error_code"] = ""
            map["network_type"] = ConnectionUtil(applicationContext).networkType.toString() + ""
            // This screen name tags the event, so it separates these timings from those of the
            // other callbacks.
            map["Name"] = "podcast_detailsscreen"
            map["response_code"] = "200"
            map["Source Name"] =
                "" + IxtaniaMusicApp.getInstance().getSourceInfo(tag).sourceName
            map["Source"] =
                "" + IxtaniaMusicApp.getInstance().getSourceInfo(tag).sourceName
            map["response_time"] = diff.toString() + ""
            // A null result from getSafeString makes !! throw into the catch below.
            map["url"] = CommonUtils.getSafeString(url)!!
            if (EventManager.getInstance() == null)
                // The EventManager is created lazily the first time an event is sent.
                EventManager.setInstance(EventManager())
            EventManager.getInstance().sendEvent(
                ApiPerformanceEvent(map)
            )

        } catch (e: java.lang.Exception) {
            // The generic error message overwrites whatever was posted before the exception.
            e.printStackTrace()
            viewModel.playlistDynamic.value =
                Resource.ErrorFactory.error(applicationContext.getString(R.string.discover_str_2))
        }

    }
}
