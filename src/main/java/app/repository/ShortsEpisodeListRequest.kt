/*
 * A suspendable job that fetches shorts details for one episode. It builds the URL from the shorts
 * base URL and the episode id, posts LOADING on the view model's shorts LiveData, then passes a
 * ShortsEpisodeListCallback with the request time to the API client.
 */
package app.repository

import android.content.Context
import app.constants.AppConstants
import app.network.ApiClient
import app.state.Resource
import app.state.ResourceStatus
import app.util2.DateUtils2
import kotlinx.coroutines.CoroutineScope
import org.json.JSONObject
import java.util.Date

class ShortsEpisodeListRequest(private val episodeId: String, private val repository: ShortsViewModel, private val context: Context): suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // No separator is added here, so the episode id follows the base URL directly and is
        // followed by "/shorts/detail?".
        val url = "" + AppConstants.shortsBaseUrl + episodeId + "/shorts/detail?"
        val requestTime: Date = DateUtils2.getCurrentDate()
        // LOADING is posted before the network call so observers change state even if no client is
        // available.
        repository.shorts.postValue(Resource(ResourceStatus.LOADING, null, null, null))
        val apiClient = ApiClient.factory.getInstance(context)
        if (apiClient != null) {
            apiClient.fetchFilteredUrl(url, JSONObject(), ShortsEpisodeListCallback(repository, requestTime, context, episodeId, url))
        }
    }
}
