/*
 * Starts a suggestion lookup for query: builds the encoded url, records the start time in a
 * Ref.ObjectRef shared with SuggestionCallback, posts LOADING on suggestions, and sends the
 * request.
 */
package app.repository

import android.content.Context
import android.net.Uri
import app.constants.AppConstants
import app.network.ApiClient
import app.state.Resource
import app.state.ResourceStatus
import app.util2.DateUtils2
import java.util.Date
import kotlin.jvm.internal.Ref
import org.json.JSONObject

class SuggestionDataFetch(
    private val query: String,
    private val viewModel: SearchViewModel,
    private val context: Context
) {

    suspend operator fun invoke() {
        // Uri.encode escapes the query, so "a b" is appended as "a%20b".
        val url = "${AppConstants.SEARCH_SUGGESTION_URL}${Uri.encode(query)}"

        val requestTime = Ref.ObjectRef<Date>()
        requestTime.element = DateUtils2.getCurrentDate()

        viewModel.suggestions.postValue(
            Resource(
                ResourceStatus.LOADING,
                null,
                null,
                null
            )
        )

        val apiClient = ApiClient.getInstance(context)

        // When ApiClient.getInstance returns null, suggestions stays at LOADING and no callback is
        // ever made.
        apiClient?.apply {

            val params = JSONObject()

            val callback = SuggestionCallback(
                viewModel,
                requestTime,
                context,
                query,
                url
            )

            fetchFilteredUrl(url, params, callback)
        }
    }
}
