/*
 * A suspendable job that requests songs similar to one item. It posts LOADING on
 * recommendedSongsSecond, records the request time, and passes the URL with a
 * SimilarSongListCallback to the API client, which later posts SUCCESS or an error.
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

class SimilarSongListRequest(private val context: Context, private val repository: PlaylistViewModel, private val itemId: String): suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // The item id follows the base URL directly, with "/similar" appended after it.
        val url = "" + AppConstants.similarSongsBaseUrl + itemId + "/similar"
        val requestTime: Date = DateUtils2.getCurrentDate()
        repository.recommendedSongsSecond.postValue(Resource(ResourceStatus.LOADING, null, null, null))
        val apiClient = ApiClient.factory.getInstance(context)
        // Without a client instance, no request is made and the LiveData remains at LOADING.
        if (apiClient != null) {
            apiClient.fetchFilteredUrl(url, JSONObject(), SimilarSongListCallback(repository, requestTime, context, url))
        }
    }
}
