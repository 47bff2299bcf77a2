/*
 * Starts a movie-detail fetch: builds the detail URL from the movie id, posts LOADING and records
 * the start time. It then hands the request to the shared API client with a MovieDetailCallback
 * that posts the result.
 */
package app.repository

import android.content.Context
import app.constants.AppConstants
import app.network.ApiClient
import app.state.Resource
import app.state.ResourceStatus
import app.util2.DateUtils2
import com.ixtania.music.utils.CommonUtils
import org.json.JSONObject

suspend fun MovieDetailCoroutine(
     movieId: String,
     viewModel: PlaylistDynamicViewModel,
     context: Context
) {
    var url =
        AppConstants.contentApiBaseUrl + movieId +  "/movie/detail"
    CommonUtils.logDebugMessage(viewModel.tag,"getMovieDetail: url:$url")
    // Used by the callback to measure the API response time
    val requestTime = DateUtils2.getCurrentDate()

    // playlistDynamic must already exist here; the callback only creates it when missing, after
    // this LOADING post.
    viewModel.playlistDynamic!!.postValue(Resource(ResourceStatus.LOADING, null, null, null))
    val factory = ApiClient.factory
    val apiClient = factory?.getInstance(context)
    // Without a client no request is sent, and LOADING stays posted.
    if (apiClient != null) {
        apiClient.fetchFilteredUrl(url, JSONObject(),
            MovieDetailCallback(
                viewModel,
                requestTime,
                context,
                movieId,
                url)
        )

    }
}
