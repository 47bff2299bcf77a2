/*
 * Starts the TV show detail request: it picks the episode or show endpoint from tvshowId, posts
 * LOADING, and gives TvShowDetailCallback what it needs to publish and time the result.
 */
package app.repository

import android.content.Context
import app.constants.AppConstants
import app.network.ApiClient
import app.state.Resource
import app.state.ResourceStatus
import app.util2.DateUtils2
import org.json.JSONObject
import java.util.Date

class TvShowDetailCoroutine(
        private val tvshowId: String,
        private val contentId: String,
        private val viewModel: TvShowDetailViewModel,
        private val context: Context
) {

    suspend operator fun invoke() {
        var url = ""
        // "98" selects the episode detail endpoint
        if (tvshowId.equals("98", true))
            // With contentId "77" this is DETAIL_BASE + "77/tvshowepisode/detail"; any other
            // tvshowId gives "77/tvshow/detail".
            url = AppConstants.DETAIL_BASE + contentId + "/tvshowepisode/detail"
        else
            url = AppConstants.DETAIL_BASE + contentId + "/tvshow/detail"
        // Taken before LOADING is posted and the request sent, so the callback measures the full
        // round trip.
        var requestTime: Date = DateUtils2.now()

        viewModel.liveData.value = Resource(ResourceStatus.LOADING, null, null, null)
        ApiClient.getInstance(context)?.fetchFilteredUrl(
                url,
                JSONObject(),
                TvShowDetailCallback(viewModel, requestTime, context,tvshowId, contentId,url)
        )

    }

}
