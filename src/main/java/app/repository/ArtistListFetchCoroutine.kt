/*
 * Fetches the artist list for the stored language and reports it through the view model's live
 * data: first LOADING, then SUCCESS or an error message. fetchMusicArtistList builds the URL,
 * marks loading and starts the request. ArtistListCallback gets the request time and URL, parses
 * the reply, posts it, and sends an API performance event with the measured round trip.
 */
package app.repository

import android.content.Context
import androidx.lifecycle.MutableLiveData
import app.analytics.event.ApiPerformanceEvent
import app.constants.AppConstants
import app.network.ApiClient
import app.network.VolleyCallback
import app.state.Resource
import app.state.ResourceStatus
import app.util.FragmentHelper
import app.util2.DateUtils2
import com.google.gson.Gson
import com.ixtania.music.data.model.MusicLanguageSelectionModel
import app.analytics2.EventManager
import com.ixtania.music.utils.CommonUtils
import com.ixtania.music.utils.ConnectionUtil
import app.data.preference.SharedPrefHelper
import com.ixtania.myplay.activity.R
import org.json.JSONArray
import org.json.JSONObject
import java.util.Date
import java.util.HashMap
import java.util.concurrent.TimeUnit

class ArtistListFetchCoroutine(
    private val viewModel: LanguageViewModel,
    private val context: Context
) {

    /**
     * Requests the artist list for the user's language and posts the result
     * to the repository's live data through [ArtistListCallback]
     */
    suspend fun fetchMusicArtistList() {
        // The query value comes from the saved language preference, so changing that preference
        // changes which artists are requested.
        val urlFinal =
            AppConstants.BASE_URL + "?artistlang=" + SharedPrefHelper.instance.language
        // Taken before the request is issued so the callback can time the full round trip.
        val requestTime: Date = DateUtils2.getCurrentDate()
        //show loader
        viewModel.languageSelection!!.value = Resource(ResourceStatus.LOADING, null, null, null)

        val apiClient = ApiClient.factory.getInstance(context)
        // If no client instance is returned, no request is sent and the live data stays at
        // LOADING.
        apiClient?.fetchFilteredUrl(
            urlFinal,
            JSONObject(), ArtistListCallback(viewModel, requestTime, context, urlFinal)
        )
    }

    /**
     * Carries the request time and URL from the fetch so the reply can be timed and reported
     * against the same address.
     */
    class ArtistListCallback(
        private val viewModel: LanguageViewModel,
        private val requestTime: Date,
        private val context: Context,
        private val urlFinal: String
    ) : VolleyCallback {
        /**
         * Success Json Object
         */
        override fun onObjectResponse(response: JSONObject?) {
            try {
                // Json Response Capture
                if (viewModel.languageSelection == null) {
                    // Recreates the live data if it was cleared, so the result below has a holder
                    // to post to.
                    viewModel.languageSelection =
                        MutableLiveData<Resource<MusicLanguageSelectionModel?>>()
                }
                val gson = Gson()
                // Gson maps the reply's JSON text onto the model; a parse failure throws into the
                // catch below.
                val result: MusicLanguageSelectionModel = gson.fromJson(
                    response.toString(),
                    MusicLanguageSelectionModel::class.java
                )
                // Observers see SUCCESS before the timing and event steps run, so an exception in
                // those steps still triggers the error message afterwards.
                viewModel.languageSelection!!.value = Resource(ResourceStatus.SUCCESS, result, null, null)

                val responseTime: Date = DateUtils2.getCurrentDate()
                val difference: Long = responseTime.time - requestTime.time
                // Example: a request at 1000 ms and a response at 1350 ms give 350, which is
                // logged and sent as response_time.
                val diffInMillies: Long = Math.abs(difference)
                val timeUnit: Long = TimeUnit.MILLISECONDS.toMillis(diffInMillies)
                CommonUtils.logDebugMessage(
                    viewModel.TAG, "getHomeListData: diff:" + timeUnit +
                            " diffInMillies:" + diffInMillies
                            + " requestTime: " + requestTime + " responseTime:" + responseTime
                )

                //Event param for api performance    event
                val eventParam = HashMap<String, Any>()
                // Success values: error_code is empty and response_code is fixed at 200, as this
                // path handles a reply delivered as a JSON object.
                eventParam.put("error_code", "")
                eventParam.put(
                    "network_type", ConnectionUtil(context).getNetworkType()
                )
                eventParam.put("Name", "artist_language")
                eventParam.put("response_code", "200")
                eventParam.put(
                    "Source Name",
                    "onboarding"
                )
                eventParam.put(
                    "Source",
                    "onboarding"
                )
                eventParam.put("response_time", timeUnit.toString() + "")
                eventParam.put(
                    "url",
                    CommonUtils.getSafeString(urlFinal)!!
                )
                // If no event manager instance exists, the event is skipped without error.
                EventManager.getInstance()?.sendEvent(ApiPerformanceEvent(eventParam))
            } catch (ex: Exception) {
                ex.printStackTrace()
                FragmentHelper.showErrorMessage(
                    context,
                    context.getString(R.string.discover_str_2),
                    null, viewModel.languageSelection
                )
            }
        }

        /**
         * Array replies are ignored, so a reply in that form leaves the live data at LOADING.
         */
        override fun onArrayResponse(response: JSONArray?) {
        }
    }


}
