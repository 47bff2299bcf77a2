/*
 * Sets booleanResult to LOADING, then deletes a playlist by posting an empty JSON body to
 * contentBaseUrl + "playlist/" + id, so id 42 gives ".../playlist/42". DeletePlaylistCallback
 * reports the outcome and the elapsed time.
 */
package app.repository

import android.content.Context
import app.constants.AppConstants
import app.network.ApiClient
import app.state.Resource
import app.state.ResourceStatus
import app.util2.DateUtils2
import org.json.JSONObject

suspend fun deletePlaylistCoroutine(context: Context, viewModel: PlaylistViewModel, playlistId: String) {
    val url = AppConstants.contentBaseUrl + "playlist/" + playlistId
    val requestTime = DateUtils2.getCurrentDate()
    viewModel.booleanResult.value = Resource(ResourceStatus.LOADING)
    val apiClient = ApiClient.getInstance(context)
    apiClient?.postJsonRequest(
        url,
        JSONObject(),
        DeletePlaylistCallback(viewModel, requestTime, context, playlistId, url)
    )
}
