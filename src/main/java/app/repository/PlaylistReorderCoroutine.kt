/*
 * Posts LOADING to baseResponse, then posts the caller's body to the caller's URL through a
 * PlaylistReorderCallback, without timing or analytics.
 */
package app.repository

import android.content.Context
import app.network.ApiClient
import app.state.Resource
import app.state.ResourceStatus
import org.json.JSONObject

suspend fun playlistReorderCoroutine(viewModel: PlaylistViewModel, context: Context, url: String, requestBody: JSONObject) {
    viewModel.baseResponse.postValue(Resource(ResourceStatus.LOADING, null, null, null))
    ApiClient.factory.getInstance(context)?.apply {
        postWithVariant(url, requestBody, PlaylistReorderCallback(viewModel, context))
    }
}
