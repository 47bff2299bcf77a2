/*
 * Loads search recommendations for a SearchViewModel and publishes them through its
 * recommendations LiveData. getRecommendationDataList posts LOADING and issues the request with
 * RECOMMENDATION_LIST_URL. It uses ApiClient.fetchCountries, the same array-returning call the
 * country fetcher uses. SearchRecommendationCallback parses the JSON array into a
 * SearchRecommendationModel, posts SUCCESS and sends an ApiPerformanceEvent with the elapsed time.
 * An exception anywhere in that sequence posts an error state.
 */
package app.repository

import android.content.Context
import androidx.lifecycle.MutableLiveData
import app.analytics.event.ApiPerformanceEvent
import app.analytics2.EventManager
import app.constants.AppConstants
import app.network.ApiClient
import app.network.VolleyCallback
import app.state.Resource
import app.state.ResourceStatus
import app.util2.DateUtils2
import com.google.gson.Gson
import com.ixtania.music.IxtaniaMusicApp
import com.ixtania.music.data.model.SearchRecommendationModel
import com.ixtania.music.utils.CommonUtils
import com.ixtania.music.utils.ConnectionUtil
import com.ixtania.myplay.activity.R
import org.json.JSONArray
import org.json.JSONObject
import java.util.Date
import java.util.HashMap
import java.util.concurrent.TimeUnit
import kotlin.math.abs

class SearchRecommendationFetcher(
    private val viewModel: SearchViewModel,
    private val context: Context
) {


    suspend fun getRecommendationDataList() {
        // The start time is handed to the callback, which subtracts it from the response time for
        // the log and the analytics event.
        val requestTime = DateUtils2.currentDate()
        // Notify the UI that loading has started
        viewModel.recommendations.postValue(Resource(ResourceStatus.LOADING, null, null, null))

        // Fetch data using the ApiClient
        ApiClient.getInstance(context)?.fetchCountries(
            AppConstants.RECOMMENDATION_LIST_URL,
            SearchRecommendationCallback(viewModel, requestTime, context,AppConstants.RECOMMENDATION_LIST_URL)
        )
    }

    /**
     * The url field only feeds the url analytics property. The request itself uses the constant
     * passed by getRecommendationDataList.
     */
    class SearchRecommendationCallback(private val viewModel: SearchViewModel,
                                       private val requestTime: Date,
                                       private val context: Context,
                                       private val url: String) :
        VolleyCallback {

        /**
         * Only array responses are handled; the object handler below leaves the state at LOADING.
         */
        override fun onArrayResponse(result: JSONArray) {
            // If the field is null, a new LiveData is assigned before any post, so observers must
            // read the field afterwards to see these values.
            if (viewModel.recommendations == null) {
                viewModel.recommendations = MutableLiveData<Resource<SearchRecommendationModel>>()
            }
            // No flag separates parse failures from later ones. An exception from the analytics
            // steps after the SUCCESS post still posts the error state, which becomes the latest
            // value.
            try {
                // Parse the JSON response
                val recommendationModel = Gson().fromJson(
                    result.toString(),
                    SearchRecommendationModel::class.java
                )

                // Update LiveData with success status
                viewModel.recommendations.postValue(Resource(ResourceStatus.SUCCESS, recommendationModel, null, null))
                val responseTime = DateUtils2.currentDate()
                // abs gives a non-negative duration: 10,000 ms to 10,125 ms yields 125, and
                // toMillis returns it unchanged.
                val diffInMillies = abs(requestTime.time - responseTime.time)
                val diff = TimeUnit.MILLISECONDS.toMillis(diffInMillies)
                CommonUtils.logDebugMessage(
                    viewModel.tag,
                    "getHomeListData: diff:" + diff + " diffInMillies:" + diffInMillies + " requestTime: " + requestTime + " responseTime:" + responseTime
                )
                // This is sent only on success, hence the empty error_code and the fixed "200"
                // response_code.
                val eventProperty: HashMap<String, String> = java.util.HashMap<String, String>()
                eventProperty.put("error_code", "")
                eventProperty.put(
                    "network_type",
                    ConnectionUtil(context).getNetworkType()
                )
                eventProperty.put("Name", "Recommendation")
                eventProperty.put("response_code", "200")
                // Both source fields are looked up with the key "getCountryData", not the
                // "Recommendation" name set above, and receive the same string.
                eventProperty.put(
                    "Source Name",
                    IxtaniaMusicApp.instance!!.findSource("getCountryData").getSourceName() + ""
                )
                eventProperty.put("Source", IxtaniaMusicApp.instance!!.findSource("getCountryData").getSourceName() + "")
                eventProperty.put("response_time", diff.toString() + "")
                // A null from getSafeString fails the !! and lands in the catch after SUCCESS was
                // posted.
                eventProperty.put(
                    "url",
                    CommonUtils.getSafeString(url)!!
                )
                EventManager.getInstance().sendEvent(
                    ApiPerformanceEvent(
                        eventProperty
                    )
                )
            } catch (e: Exception) {
                e.printStackTrace()
                // Update LiveData with error status if something goes wrong
                viewModel.recommendations.postValue(Resource.error(context.getString(R.string.discover_str_2), null))
            }
        }

        /**
         * Object responses cause no state change.
         */
        override fun onObjectResponse(result: JSONObject) {
            // Handle the case if object response is needed (not required in this case)
        }
    }
}
