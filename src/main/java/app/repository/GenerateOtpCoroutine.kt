/*
 * Starts the OTP request. It records the start time, posts LOADING on baseLiveData2, and POSTs the
 * request body to URL with a GenerateOtpCallback that carries that start time.
 */
package app.repository

import android.content.Context
import com.ixtania.music.utils.CommonUtils
import app.network.ApiClient
import app.state.Resource
import app.state.ResourceStatus
import app.util2.DateUtils2
import org.json.JSONObject
import java.util.Date

suspend fun generateOtp(context: Context, repository: UserRepository, URL: String, requestBody: String) {
    var requestTime: Date = DateUtils2.now()

    CommonUtils.logDebugMessage(repository.TAG, "url:$URL")

    // The caller must have set baseLiveData2 already, because the !! throws on null.
    repository.baseLiveData2!!.postValue(Resource(ResourceStatus.LOADING, null, null, null))

    // JSONObject throws if requestBody is not valid JSON. If getInstance returns null, no request
    // is sent and the LiveData stays LOADING.
    ApiClient.getInstance(context)?.postWithVariant(URL, JSONObject(requestBody), GenerateOtpCallback(repository, requestTime, context, URL))
}
