/*
 * Posts LOADING to userStories, then sends a request for params through the shared API client with
 * a UserStoryCallback that posts the result.
 */
package app.repository

import android.content.Context
import app.network.ApiClient
import app.state.Resource
import app.state.ResourceStatus
import org.json.JSONObject

suspend fun UserStoryFetchCoroutine(
     params: String,
     viewModel: StoryViewModel,
     context: Context
) {
    // userStories must already be non-null, or this throws before any request is sent.
    viewModel.userStories!!.postValue(Resource(ResourceStatus.LOADING, null, null, null))
    val factory = ApiClient.factory
    val apiClient = factory?.getInstance(context)
    if (apiClient != null) {
        apiClient.fetchFilteredUrl(params, JSONObject(),
            UserStoryCallback(viewModel, context))

    }
}
