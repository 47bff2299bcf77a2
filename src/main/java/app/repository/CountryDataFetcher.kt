/*
 * Loads the country data for a UserRepository and reports the outcome through its countryLiveData.
 * getCountryData posts a LOADING state, records the request time and hands the country URL to
 * ApiClient.fetchCountries with a CountryDataCallback. The result arrives later through that
 * callback, not as a return value. The callback parses the JSON array response with Gson, posts
 * SUCCESS or an error state, and on success sends an ApiPerformanceEvent with the measured
 * round-trip time. LOADING is posted before the request is sent, so the later SUCCESS or error
 * post is the value observers end up with.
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
import com.ixtania.music.data.model.CountryDataModel
import com.ixtania.music.utils.CommonUtils
import com.ixtania.music.utils.ConnectionUtil
import com.ixtania.myplay.activity.R
import org.json.JSONArray
import org.json.JSONObject
import java.util.Date
import java.util.HashMap
import java.util.concurrent.TimeUnit
import kotlin.math.abs

class CountryDataFetcher(
    private val viewModel: UserRepository,
    private val context: Context
) {


    /**
     * If ApiClient.getInstance returns null, the safe call skips the request entirely and
     * observers stay in the LOADING state.
     */
    suspend fun getCountryData() {
        // Record the time when the request starts
        val requestTime = DateUtils2.currentDate()
        // Notify the UI that loading has started
        viewModel.countryLiveData.postValue(Resource(ResourceStatus.LOADING, null, null, null))
        // Fetch country data using the ApiClient
        ApiClient.getInstance(context)?.fetchCountries(
            AppConstants.COUNTRY_DATA_URL,
            CountryDataCallback(viewModel, requestTime, context,AppConstants.COUNTRY_DATA_URL)
        )
    }

    /**
     * Carries the start time and URL from getCountryData so the response handler can compute
     * latency and fill the analytics event. The URL here is the same constant used for the
     * request.
     */
    class CountryDataCallback(private val viewModel: UserRepository,
                              private val requestTime: Date,
                                private val context: Context,
                                private val url: String,) :
        VolleyCallback {
        /**
         * Object responses are ignored, so an object reply leaves the LiveData at LOADING.
         */
        override fun onObjectResponse(result: JSONObject) {
            // Not used in this scenario
        }

        /**
         * Parsing, the state update and analytics share one try block. A failure before the success
         * state is posted sets the error state.
         */
        override fun onArrayResponse(result: JSONArray) {
            // If the field is null, a new MutableLiveData is assigned so the posts below have a
            // target. Observers must read the field after this point to receive them.
            if (viewModel.countryLiveData == null) {
                viewModel.countryLiveData = MutableLiveData<Resource<CountryDataModel>>()
            }
            // Lets the catch tell a parse failure from a later logging or analytics failure. In
            // the latter case the SUCCESS value stays with observers and the exception is only
            // printed.
            var successPosted = false
            try {

                // Parse the JSON response using Gson
                val countryDataModel = Gson().fromJson(
                    result.toString(),
                    CountryDataModel::class.java
                )
                // Update LiveData with success status
                viewModel.countryLiveData.postValue(Resource(ResourceStatus.SUCCESS, countryDataModel, null, null))
                successPosted = true
                val responseTime = DateUtils2.currentDate()
                // abs keeps the duration non-negative whatever order the timestamps come in. A
                // request at 1,000 ms answered at 1,350 ms gives 350.
                val diffInMillies = abs(requestTime.time - responseTime.time)
                // Converting milliseconds to milliseconds returns the same number, so diff equals
                // diffInMillies, and both appear in the log line.
                val diff = TimeUnit.MILLISECONDS.toMillis(diffInMillies)
                CommonUtils.logDebugMessage(
                    viewModel.tag,
                    "getHomeListData: diff:" + diff + " diffInMillies:" + diffInMillies + " requestTime: " + requestTime + " responseTime:" + responseTime
                )
                // Only the success path builds this event, so error_code is empty and
                // response_code is fixed at "200". A failed parse sends no performance event.
                val eventProperty: HashMap<String, String> = java.util.HashMap<String, String>()
                eventProperty.put("error_code", "")
                eventProperty.put(
                    "network_type",
                    ConnectionUtil(context).getNetworkType()
                )
                eventProperty.put("Name", "get_country_code")
                eventProperty.put("response_code", "200")
                // The source is looked up with the fixed key "get_country_code", which is also the
                // Name value. "Source Name" and "Source" receive the same string. If the app
                // instance is null, !! throws into the catch after SUCCESS was posted.
                eventProperty.put(
                    "Source Name",
                    IxtaniaMusicApp.instance!!.findSource("get_country_code").getSourceName() + ""
                )
                eventProperty.put("Source", IxtaniaMusicApp.instance!!.findSource("get_country_code").getSourceName() + "")
                eventProperty.put("response_time", diff.toString() + "")
                // The !! on getSafeString throws on null, landing in the catch after SUCCESS was
                // posted, so no error state follows.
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
                if (!successPosted) {
                    // The message comes from the discover_str_2 string resource, and the error
                    // Resource carries no data.
                    viewModel.countryLiveData.postValue(Resource.error(context.getString(R.string.discover_str_2), null))
                }
            }
        }
    }

}
