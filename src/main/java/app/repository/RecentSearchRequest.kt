/*
 * A suspendable job that starts the recent-search fetch for the stored user. It posts LOADING on
 * recentSearchLiveData, records the request time, and hands the URL to the API client with a
 * RecentSearchCallback that later posts the result and times it.
 */
package app.repository

import android.content.Context
import app.constants.AppConstants
import app.network.ApiClient
import app.data.preference.SharedPrefHelper
import app.state.Resource
import app.state.ResourceStatus
import app.util2.DateUtils2
import kotlinx.coroutines.CoroutineScope
import org.json.JSONObject
import java.util.Date

class RecentSearchRequest(private val context: Context, private val repository: UserRepository): suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // The user id from shared preferences is appended after a slash as the last path segment.
        val url = AppConstants.recentSearchUrl + "/" + SharedPrefHelper.getInstance().getUserId()
        val requestTime: Date = DateUtils2.getCurrentDate()
        repository.recentSearchLiveData.postValue(Resource(ResourceStatus.LOADING, null, null, null))
        val apiClient = ApiClient.factory.getInstance(context)
        // If no client instance is returned, no request is sent and the LiveData stays at LOADING.
        if (apiClient != null) {
            apiClient.fetchFilteredUrl(url, JSONObject(), RecentSearchCallback(repository, requestTime, context, url))
        }
    }
}
