/*
 * Builds the user's bookmark URL, posts LOADING to bookmarkLiveData and starts the request with a
 * callback that carries the request time.
 */
package app.repository

import android.content.Context
import app.constants.AppConstants
import app.data.preference.SharedPrefHelper
import app.network.ApiClient
import app.state.Resource
import app.state.ResourceStatus
import app.util2.DateUtils2
import org.json.JSONObject

suspend fun bookmarkListFetchCoroutine(context: Context, viewModel: UserRepository) {
    val url = StringBuilder().append(AppConstants.USER_API_BASE_URL).append(SharedPrefHelper.getInstance().getUserId()).append("/1/bookmark/type?typeId=99999").toString()
    val requestTime = DateUtils2.getCurrentDate()
    viewModel.bookmarkLiveData.postValue(Resource(ResourceStatus.LOADING, null, null, null))
    // If the client factory returns null, no request is made and LOADING stays posted.
    ApiClient.factory.getInstance(context)?.apply {
        fetchFilteredUrl(url, JSONObject(),
            BookmarkListCallback(viewModel, requestTime, context, url))
    }
}
