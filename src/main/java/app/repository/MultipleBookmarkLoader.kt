/*
 * Sends a PUT with a caller-supplied JSON body to a caller-supplied URL and reports the outcome on
 * the repository's followStatusLiveData. Observers see LOADING, then either SUCCESS carrying true
 * or ERROR. The reply body is not parsed, so any object reply counts as success, and the outcome
 * arrives through the callback rather than the return of load.
 */
package app.repository

import android.content.Context
import androidx.lifecycle.MutableLiveData
import com.ixtania.music.utils.CommonUtils
import com.ixtania.myplay.activity.R
import app.network.ApiClient
import app.network.VolleyCallback
import org.json.JSONArray
import org.json.JSONObject
import app.state.Resource
import app.state.ResourceStatus
import app.util2.DateUtils2
import java.util.Date
import java.util.concurrent.TimeUnit

class MultipleBookmarkLoader(
    private val viewModel: UserRepository,
    private val context: Context,
    private val url: String,
    private val requestBody: String
) {
    /**
     * requestBody is parsed into a JSONObject only when a client exists, after LOADING has been
     * posted. Text that is not a JSON object makes JSONObject throw out of load.
     */
    suspend fun load() {

        val requestTime: Date = DateUtils2.getCurrentDateTime()
        val liveData = viewModel.followStatusLiveData
        liveData.postValue(Resource(ResourceStatus.LOADING, null, null, null))
        // A null client means no request is sent and observers stay at LOADING.
        val apiClient = ApiClient.getInstance(context)
        apiClient?.putRequest(
            url,
            JSONObject(requestBody),
            object : VolleyCallback {
                // Array replies are ignored by this loader.
                override fun onArrayResponse(response: JSONArray) {}

                override fun onObjectResponse(response: JSONObject) {
                    if (viewModel.followStatusLiveData == null) {
                        viewModel.followStatusLiveData = MutableLiveData()
                        CommonUtils.logDebugMessage(
                            viewModel.TAG,
                            "setJsonDataResponse: if saveUserPrefSettingResp" + viewModel.followStatusLiveData
                        )
                    }
                    try {
                        // The data is the constant true, and the contents of the response are not
                        // read.
                        viewModel.followStatusLiveData.postValue(
                            Resource(
                                ResourceStatus.SUCCESS,
                                true,
                                null,
                                null
                            )
                        )
                        val responseTime = DateUtils2.getCurrentDateTime()
                        val diffInMillies = Math.abs(requestTime.time - responseTime.time)
                        val diff: Long = TimeUnit.MILLISECONDS.toMillis(diffInMillies)

                        CommonUtils.logDebugMessage(
                            viewModel.TAG,
                            "setJsonDataResponse: saveUserPrefSettingResp" + viewModel.followStatusLiveData
                        )
                    } catch (e: Exception) {
                        e.printStackTrace()
                        // Reached only if posting SUCCESS or the debug logging throws; the message
                        // is the generic discover_str_2 string.
                        viewModel.followStatusLiveData.postValue(
                            Resource(
                                ResourceStatus.ERROR,
                                null,
                                context.getString(R.string.discover_str_2),
                                null
                            )
                        )
                    }
                }
            })
    }
}
