/*
 * Turns the object response of the live-event detail request into a PaytmInsiderDetailModel, posts
 * it as SUCCESS on the view model's paytmInsiderDetail, then reports an ApiPerformanceEvent with
 * the round-trip time measured from requestTime. PaytmInsiderFetch builds it with the same url and
 * request start time it used, so the reported timing and url match the request. Any exception in
 * parsing, posting or reporting lands in one catch block, which passes paytmInsiderDetail to
 * n_2.p.
 */
package app.repository

import android.content.Context
import androidx.fragment.app.n_2
import app.analytics.event.ApiPerformanceEvent
import app.analytics2.EventManager
import app.network.VolleyCallback
import app.state.Resource
import app.state.ResourceStatus
import app.util2.DateUtils2
import com.google.gson.Gson
import com.ixtania.music.IxtaniaMusicApp
import com.ixtania.music.data.model.PaytmInsiderDetailModel
import com.ixtania.music.utils.CommonUtils
import com.ixtania.music.utils.ConnectionUtil
import com.ixtania.myplay.activity.R
import java.util.Date
import java.util.HashMap
import java.util.concurrent.TimeUnit
import kotlin.math.abs
import org.json.JSONArray
import org.json.JSONObject

class PaytmInsiderCallback(
    private val viewModel: LiveEventViewModel,
    private val requestTime: Date,
    private val context: Context,
    private val eventId: String,
    private val url: String
) : VolleyCallback {

    override fun onObjectResponse(response: JSONObject?) {
        try {

            // A null response becomes the text "null", which Gson reads as null, and the cast to
            // the non-null model type then throws into the catch block.
            val paytmInsiderDetailModel =
                Gson().fromJson(response.toString(), PaytmInsiderDetailModel::class.java) as PaytmInsiderDetailModel

            viewModel.paytmInsiderDetail.postValue(
                Resource(
                    ResourceStatus.SUCCESS,
                    paytmInsiderDetailModel,
                    null,
                    null
                )
            )

            val responseTime = DateUtils2.getCurrentDate()

            // With requestTime.time 1000 and responseTime.time 2250, diffInMillies is 1250 and the
            // event gets response_time "1250"; abs keeps it non-negative even if the clock moved
            // back.
            val diffInMillies =
                abs(requestTime.time - responseTime.time)

            val diff = TimeUnit.MILLISECONDS.toMillis(diffInMillies)

            CommonUtils.logDebugMessage(
                viewModel.tag,
                "getHomeListData: diff:$diff diffInMillies:$diffInMillies requestTime: $requestTime responseTime:$responseTime"
            )

            // The success path always reports response_code "200" and an empty error_code; "Source
            // Name" and "Source" get the same value looked up by eventId.
            val entryMap = HashMap<String, String>()
            entryMap["error_code"] = ""
            entryMap["network_type"] = ConnectionUtil(context).getNetworkType()
            entryMap["Name"] = "live_event_detail_screen"
            entryMap["response_code"] = "200"
            entryMap["Source Name"] =
                "" + IxtaniaMusicApp.instance!!.getSourceInfo(eventId).sourceName
            entryMap["Source"] =
                "" + IxtaniaMusicApp.instance!!.getSourceInfo(eventId).sourceName
            entryMap["response_time"] = "" + diff
            entryMap["url"] = CommonUtils.getSafeString(url)!!

            // EventManager.instance is created here if it has not been set yet, so the !! on the
            // next call can't fail on it.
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
                viewModel.paytmInsiderDetail
            )
        }
    }

    override fun onArrayResponse(response: JSONArray?) {
    }
}
