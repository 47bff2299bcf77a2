/*
 * Logs the url, posts LOADING on the view model's message, and requests the url through
 * fetchLocalizedUrl.
 */
package app.repository

import android.content.Context
import app.network.ApiClient
import app.state.Resource
import app.state.ResourceStatus
import app.util2.DateUtils2
import com.ixtania.music.utils.CommonUtils
import org.json.JSONObject

class SongLyricsFetch(
    private val viewModel: HomeStatusViewModel,
    private val url: String,
    private val context: Context
) {

    suspend operator fun invoke() {

        CommonUtils.logDebugMessage(
            viewModel.tag,
            "getMoreBucketListData: url:$url"
        )

        val requestTime = DateUtils2.getCurrentDate()

        viewModel.message.postValue(
            Resource(
                ResourceStatus.LOADING,
                null,
                null,
                null
            )
        )

        val apiClient = ApiClient.getInstance(context)

        // With no ApiClient instance nothing is requested and message stays at LOADING.
        apiClient?.apply {

            val params = JSONObject()

            // NoOpCallback drops every response, so nothing in this file moves message past
            // LOADING.
            val callback = NoOpCallback()

            fetchLocalizedUrl(url, callback)
        }
    }
}
