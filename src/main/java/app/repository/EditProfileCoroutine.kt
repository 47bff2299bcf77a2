/*
 * Sets userProfileLiveData to LOADING, then sends body as a PUT to url. body must be valid JSON
 * text, because JSONObject(body) throws before any request goes out and the state then stays
 * LOADING.
 */
package app.repository

import android.content.Context
import app.network.ApiClient
import app.state.Resource
import app.state.ResourceStatus
import app.util2.DateUtils2
import com.ixtania.music.utils.CommonUtils
import org.json.JSONObject

suspend fun editProfileCoroutine(
    context: Context,
    viewModel: UserRepository,
    url: String,
    body: String
) {
    CommonUtils.logDebugMessage(viewModel.tag, "url:$url")
    val requestTime = DateUtils2.getCurrentDate()
    viewModel.userProfileLiveData.value = Resource(ResourceStatus.LOADING)
    val apiClient = ApiClient.getInstance(context)
    apiClient?.putRequest(
        url,
        JSONObject(body),
        EditProfileCallback(viewModel, requestTime, context, url)
    )
}
