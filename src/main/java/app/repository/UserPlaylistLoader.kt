/*
 * Requests a user's playlist: it builds the URL from the playlist id with the requesting uid as a
 * query parameter, stamps the request time, posts a loading state and passes a callback to the
 * network client. The function returns once the request is handed off, and the result arrives
 * later through the callback.
 */
package app.repository

import android.content.Context
import app.constants.AppConstants
import app.network.ApiClient
import app.state.Resource
import app.state.ResourceStatus
import app.util2.DateUtils2
import java.util.Date
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import org.json.JSONObject

/**
 * This function gets the User Playlist from API
 */
suspend fun CoroutineScope.loadUserPlaylist(
    playlistId: String,
    requestUid:String,
    viewModel: UserRepository,
    context: Context
) {

    // For playlist p1 and uid u9, this is the prefix followed by p1/playlist?requestinguid=u9.
    val playlistUrl =
        "${AppConstants.USER_URL_PREFIX}$playlistId/playlist?requestinguid=${requestUid}"

    val requestTime = Ref.ObjectRef<Date>().apply {
        element = DateUtils2.getCurrentDate()
    }

    // Set loading state
    viewModel.playlistLiveData.postValue(
        Resource(
            ResourceStatus.LOADING,
            null,
            null,
            null
        )
    )

    // Initiate API request
    ApiClient.factory(context)?.fetchFilteredUrl(
        playlistUrl,
        JSONObject(), // Empty request body
        UserPlaylistCallback(
            context = context,
            viewModel = viewModel,
            requestUid = requestUid,
            url = playlistUrl,
            requestTime = requestTime
        )
    )
}
