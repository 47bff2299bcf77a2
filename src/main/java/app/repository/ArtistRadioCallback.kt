/*
 * Turns the JSON array from the artist radio request into a MoodRadioListRespModel and publishes
 * it on the tracker's moodRadioLiveData. It then reports an ApiPerformanceEvent timed from the
 * requestTime that getArtistRadioList captured just before it sent the request. getArtistRadioList
 * has already set the LiveData to loading, so this callback replaces that state with data or with
 * an error.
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
import com.ixtania.music.data.model.MoodRadioListRespModel
import app.analytics2.EventManager
import com.ixtania.music.utils.CommonUtils
import com.ixtania.music.utils.ConnectionUtil
import com.ixtania.myplay.activity.R
import org.json.JSONArray
import org.json.JSONObject
import java.util.Date
import java.util.HashMap
import java.util.concurrent.TimeUnit

class ArtistRadioCallback(
    private val viewModel: ContentEventTracker,
    private val requestTime: Date,
    private val applicationContext: Context,
    private val tag: String,
    private val url: String
) : VolleyCallback {
    override fun onArrayResponse(response: JSONArray) {
        // Creates the LiveData when it is missing, so that both the success write and the error
        // write below have a target.
        if (viewModel.moodRadioLiveData == null)
            viewModel.moodRadioLiveData = MutableLiveData()

        try {
            val m = Gson().fromJson(
                response.toString(),
                MoodRadioListRespModel::class.java
            ) as MoodRadioListRespModel

            viewModel.moodRadioLiveData.value = Resource.postData(m)
            val responseTime: Date = DateUtils2.now()
            // abs makes the order of subtraction irrelevant: a request at 1000 ms and a response
            // at 1350 ms give 350.
            val diffInMillies: Long = kotlin.math.abs(requestTime.time - responseTime.time)
            // Converting milliseconds to milliseconds keeps the value unchanged, so diff equals
            // diffInMillies.
            val diff = TimeUnit.MILLISECONDS.toMillis(diffInMillies)
            CommonUtils.logDebugMessage(
                viewModel.TAG,
                "getHomeListData: diff:" + diff + " diffInMillies:" + diffInMillies + " requestTime: " + requestTime + " responseTime:" + responseTime
            )
            val map: MutableMap<String, String> = HashMap()
            map["error_code"] = ""
            map["network_type"] = ConnectionUtil(applicationContext).networkType.toString() + ""
            map["Name"] = "artistradio_detail_screen"
            map["response_code"] = "200"
            map["Source Name"] =
                "" + IxtaniaMusicApp.getInstance().getSourceInfo(tag).sourceName
            map["Source"] =
                "" + IxtaniaMusicApp.getInstance().getSourceInfo(tag).sourceName
            map["response_time"] = diff.toString() + ""
            // If getSafeString returns null, !! throws, and the catch below replaces the data
            // already posted with the error state.
            map["url"] = CommonUtils.getSafeString(url)!!
            // Registers a new EventManager the first time one is needed, so that sendEvent has an
            // instance.
            if (EventManager.getInstance() == null)
                EventManager.setInstance(EventManager())
            EventManager.getInstance().sendEvent(
                ApiPerformanceEvent(map)
            )

        } catch (e: java.lang.Exception) {
            // Any exception in the try, including one raised after the data was posted, ends with
            // the generic error string in the LiveData.
            e.printStackTrace()
            viewModel.moodRadioLiveData.value =
                Resource.ErrorFactory.error(applicationContext.getString(R.string.discover_str_2))
        }

    }

    /**
     * Left empty because this endpoint is handled only as an array response.
     */
    override fun onObjectResponse(response: JSONObject) {

    }

}
