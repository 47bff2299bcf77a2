package app.repository

import android.content.Context
import app.constants.AppConstants
import app.network.ApiClient
import app.state.Resource
import app.state.ResourceStatus
import app.util2.DateUtils2
import kotlinx.coroutines.CoroutineScope
import org.json.JSONObject
import java.util.Date

suspend fun CoroutineScope.getSearchData(querystr: String, viewModel: SearchViewModel, context: Context) {
    // Only spaces are percent-encoded here, so "rock hits" becomes "rock%20hits"; other characters
    // reach the URL as typed.
    val legacyUrl = AppConstants.SEARCH + querystr.replace(" ", "%20")
    // The start time travels to the listener so it can report response time.
    val timeBeforeSearchApi: Date = DateUtils2.getCurrentDate()
    viewModel.searchResults.k(Resource(ResourceStatus.LOADING, null, null, null))

    val apiHandler = ApiClient.getClient(context)
    // Without a client no request is sent, and the LOADING state set above stays in place.
    apiHandler?.let {
        it.fetchFilteredUrl(
            legacyUrl, JSONObject(),
            SearchResponseListener(viewModel, timeBeforeSearchApi, context, querystr, legacyUrl)
        )
    }
}
