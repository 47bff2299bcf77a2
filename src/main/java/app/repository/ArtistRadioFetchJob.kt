/*
 * Builds the first-page artist radio URL for a tag, sets the tracker's LiveData to loading, and
 * hands the request to ApiClient with an ArtistRadioCallback. The callback receives the same URL
 * and start time, so it can fill the result and the timing event. ArtistRadioFetchJob wraps this
 * call as a coroutine block.
 */
package app.repository

import android.content.Context
import kotlinx.coroutines.CoroutineScope
import app.constants.AppConstants
import app.network.ApiClient
import app.state.Resource
import app.util2.DateUtils2
import java.util.Date

suspend fun getArtistRadioList(
    applicationContext: Context,
    viewModel: ContentEventTracker,
    tag: String
) {
    val requestTime: Date
    // For tag "en", this requests baseUrl + "en/artistradio/detail?pageNo=0&size=20", which is
    // page 0 with 20 items.
    val url = "${AppConstants.baseUrl}${tag}/artistradio/detail?pageNo=0&size=20"
    requestTime = DateUtils2.now()
    // The loading state is written before the request starts, so observers see it until the
    // callback answers.
    viewModel.moodRadioLiveData.value = Resource.loadingData()
    val finalRequestTime = requestTime
    val apiClient = ApiClient.getInstance(applicationContext)
    // When getInstance returns null, no request is sent and the LiveData stays at loading.
    apiClient?.fetchCountries(
        url, ArtistRadioCallback(
            viewModel,
            finalRequestTime,
            applicationContext, tag, url
        )
    )

}

/** The launch block of MoodRadioViewModel.fetchMoodRadioList: the artist radio of [tag]. */
class ArtistRadioFetchJob(
    private val context: Context,
    private val viewModel: ContentEventTracker,
    private val tag: String
) : suspend (CoroutineScope) -> Unit {
    /**
     * The scope is ignored; the block only delegates to getArtistRadioList.
     */
    override suspend fun invoke(scope: CoroutineScope) = getArtistRadioList(context, viewModel, tag)
}
