/*
 * Starts a search: it builds the search URL, records the start time and marks the view model's
 * results as loading, then passes the request to the API client with a SearchResponseListener. If
 * getClient returns null, nothing is sent and the results stay loading.
 */
package app.repository

import android.content.Context
import app.constants.AppConstants
import app.network.ApiClient
import app.state.Resource
import app.state.ResourceStatus
import app.util2.DateUtils2
import kotlinx.coroutines.CoroutineScope
import java.net.URLEncoder
import org.json.JSONObject
import java.util.Date

suspend fun CoroutineScope.getSearchData(querystr: String, viewModel: SearchViewModel, context: Context) {
    // The query is percent-encoded as UTF-8, so "rock hits" becomes "rock%20hits"; reserved and
    // non-ASCII characters are encoded as well.
    val legacyUrl = AppConstants.SEARCH + URLEncoder.encode(querystr, "UTF-8").replace("+", "%20")
    // Passed to the listener so it can work out the response time.
    val timeBeforeSearchApi: Date = DateUtils2.getCurrentDate()
    viewModel.searchResults.postValue(Resource(ResourceStatus.LOADING, null, null, null))

    val apiHandler = ApiClient.getClient(context)
    apiHandler?.let {
        it.fetchFilteredUrl(
            legacyUrl, JSONObject(),
            SearchResponseListener(viewModel, timeBeforeSearchApi, context, querystr, legacyUrl)
        )
    }
}
