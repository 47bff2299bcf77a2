/*
 * Requests the playlist detail for one source. It builds the URL, posts LOADING on
 * playlistDynamic, and fetches with a PlaylistDetailCallback that reuses the same sourceName and
 * URL.
 */
package app.repository

import android.content.Context
import app.constants.AppConstants
import app.network.ApiClient
import app.state.Resource
import app.state.ResourceStatus
import app.util2.DateUtils2
import org.json.JSONObject

suspend fun getPlaylistDetailList(context: Context, repository: PlaylistViewModel, sourceName: String) {
    // For sourceName "top", the URL is AppConstants.baseUrl followed by "top/playlist/detail".
    var URL = "${AppConstants.baseUrl}$sourceName/playlist/detail"
    var requestTime = DateUtils2.now()

    repository.playlistDynamic.postValue(Resource(ResourceStatus.LOADING, null, null, null))

    ApiClient.getInstance(context)?.fetchFilteredUrl(URL, JSONObject(), PlaylistDetailCallback(repository, requestTime, context, sourceName, URL))
}
