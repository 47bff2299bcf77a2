package app.repository

import android.content.Context
import app.constants.AppConstants
import app.data.preference.SharedPrefHelper
import app.network.ApiClient
import app.state.Resource
import app.state.ResourceStatus
import app.util2.DateUtils2
import org.json.JSONObject

/**
 * Builds the collection detail URL from the collection id and the stored language, then issues the
 * request.
 */
suspend fun collectionDetailFetchCoroutine(collectionId: String, viewModel: CollectionDetailViewModel, context: Context) {
    val url = AppConstants.COLLECTION_BASE_URL + collectionId + "/collection/detail?lang=" + SharedPrefHelper.getInstance().getLanguage()
    // This is captured before sending so the callback can compute the response time from it.
    val requestTime = DateUtils2.getCurrentDate()
    viewModel.collectionDetail.postValue(Resource(ResourceStatus.LOADING, null, null, null))
    // When no client instance is returned, the request is skipped and the state stays LOADING.
    ApiClient.factory.getInstance(context)?.apply {
        fetchFilteredUrl(url, JSONObject(), CollectionDetailCallback(viewModel, requestTime, context, collectionId, url))
    }
}
