/*
 * Starts the music video detail request: it builds the detail URL from videoId, posts LOADING,
 * then sends the request with a VideoDetailCallback carrying the start time and URL.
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

class VideoDetailCoroutine(
        private val videoId: String,
        private val viewModel: VideoDetailViewModel,
        private val context: Context
) {

    suspend operator fun invoke() {
        // videoId "12" gives DETAIL_BASE + "12/musicvideo/detail".
        val url = AppConstants.DETAIL_BASE + videoId + "/musicvideo/detail"
        var requestTime: Date = DateUtils2.now()

        viewModel.liveData.value = Resource(ResourceStatus.LOADING, null, null, null)
        // A null client means no request is sent and liveData stays LOADING.
        ApiClient.getInstance(context)?.fetchFilteredUrl(
                url,
                JSONObject(),
                VideoDetailCallback(viewModel, requestTime, context, videoId, url)
        )

    }

}
