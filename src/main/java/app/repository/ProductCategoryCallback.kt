/*
 * Handles the smart-collections response by posting the parsed categories to the view model's
 * productCategories and then sending an API performance event. The event carries the time elapsed
 * since requestTime and the network type. Any exception, whether from parsing or while building
 * the event, posts ERROR with a localized message instead.
 */
package app.repository

import android.content.Context
import com.google.gson.Gson
import com.ixtania.music.IxtaniaMusicApp
import com.ixtania.music.data.model.ProductCategoryRespModel
import com.ixtania.music.utils.CommonUtils
import com.ixtania.music.utils.ConnectionUtil
import com.ixtania.myplay.activity.R
import java.util.Date
import java.util.HashMap
import java.util.concurrent.TimeUnit
import org.json.JSONArray
import org.json.JSONObject
import app.network.VolleyCallback
import app.state.Resource
import app.state.ResourceStatus
import app.util2.DateUtils2
import app.analytics2.EventManager
import app.analytics.event.ApiPerformanceEvent
import androidx.lifecycle.MutableLiveData

class ProductCategoryCallback(
    private val viewModel: ProductViewModel,
    private val requestTime: Date,
    private val context: Context,
    private val finalUrl: String
) : VolleyCallback {
    override fun onObjectResponse(responseJsonObject: JSONObject?) {

        // Creates the LiveData when it is missing so the posts below have a target.
        if (viewModel.productCategories == null) viewModel.productCategories = MutableLiveData()

        try {
            val res = Gson().fromJson(
                responseJsonObject.toString(),
                ProductCategoryRespModel::class.java
            ) as ProductCategoryRespModel

            viewModel.productCategories.postValue(
                Resource(
                    ResourceStatus.SUCCESS,
                    res,
                    null,
                    null,
                ),
            )

            val responseTime = DateUtils2.getCurrentDate()
            // Math.abs keeps the elapsed time non-negative even if the clock moved backwards; a
            // request at 1000 ms and a response at 1350 ms give 350.
            val diffInMillies: Long = Math.abs(requestTime.time - responseTime.time)
            // Converting milliseconds to milliseconds leaves the value as it is, so diff equals
            // diffInMillies.
            val diff: Long = TimeUnit.MILLISECONDS.toMillis(diffInMillies)

            CommonUtils.logDebugMessage(
                viewModel.tag,
                "getHomeListData: diff:$diff diffInMillies:$diffInMillies requestTime: $requestTime responseTime:$responseTime"
            )

            val map: MutableMap<String, String> = HashMap()
            // These fixed values describe a successful call: an empty error code and status 200.
            map["error_code"] = ""
            map["network_type"] = ConnectionUtil(context).getNetworkType()
            map["Name"] = "reward_smart_collections"
            map["response_code"] = "200"
            // The "!!" throws if IxtaniaMusicApp.instance is null, which sends control to the
            // catch.
            map["Source Name"] =
                IxtaniaMusicApp.instance!!.getEventSource("reward_smart_collections").sourceName.toString() + ""
            map["Source"] =
                IxtaniaMusicApp.instance!!.getEventSource("reward_smart_collections").sourceName.toString() + ""
            // Appending an empty string leaves the text as it is, so 350 becomes "350".
            map["response_time"] = diff.toString() + ""
            // The "!!" throws if getSafeString returns null, which also sends control to the
            // catch.
            map["url"] = CommonUtils.getSafeString(finalUrl)!!
            EventManager.getInstance().sendEvent(ApiPerformanceEvent(map))

        } catch (e: Exception) {
            e.printStackTrace()
            // If the failure comes after the SUCCESS post, this ERROR replaces it; when both are
            // posted before the main thread runs, observers see only the ERROR.
            viewModel.productCategories.postValue(
                Resource(
                    ResourceStatus.ERROR,
                    null,
                    context.getString(R.string.discover_str_2),
                    null,
                ),
            )
        }
    }

    /**
     * Has no body, so an array response posts nothing.
     */
    override fun onArrayResponse(responseJsonArray: JSONArray) {

    }
}
