/*
 * Requests the episodes of a single audio story, marking playlistDynamic as loading first and
 * letting PodcastEpisodesCallback fill in the result and report the timing.
 */
package app.repository

import android.content.Context
import app.constants.AppConstants
import app.network.ApiClient
import app.state.Resource
import app.util2.DateUtils2
import org.json.JSONObject

suspend fun getAudioStoryEpisodeList(
    storyId: Int,
    viewModel: PlaylistDynamicCarouselViewModel,
    applicationContext: Context,
    tag: String
) {

    // With storyId 42 and tag "hi", this builds podcastBaseUrl + "hi/audiostory/episodes/42".
    val url = "${AppConstants.podcastBaseUrl}${tag}/audiostory/episodes/${storyId}"
    val requestTime = DateUtils2.now()
    viewModel.playlistDynamic.value = Resource.loadingData()
    val apiClient = ApiClient.getInstance(applicationContext)
    // An empty JSONObject is sent as the body, and nothing is requested if ApiClient has no
    // instance.
    apiClient?.fetchFilteredUrl(
        url, JSONObject(), PodcastEpisodesCallback(
            viewModel,
            requestTime,
            applicationContext, tag, url
        )
    )

}
