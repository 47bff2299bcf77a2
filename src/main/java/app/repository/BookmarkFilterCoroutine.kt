/*
 * Starts the filtered bookmark request, marking bookmarkLiveData LOADING and giving
 * BookmarkFilterCallback the start time and URL it needs to report the result and its latency.
 */
package app.repository

import android.content.Context
import app.constants.AppConstants
import app.data.preference.SharedPrefHelper
import app.network.ApiClient
import app.state.Resource
import app.state.ResourceStatus
import app.util2.DateUtils2
import org.json.JSONObject
import java.util.Date

class BookmarkFilterCoroutine(
        private val typeId: Int,
        private val filter: String,
        private val viewModel: UserRepository,
        private val context: Context
) {

    suspend operator fun invoke() {
        // User id 42, typeId 3 and filter "5" give API_BASE + "42/3/bookmark/type?typeId=5".
        val url =
                "${AppConstants.API_BASE}${SharedPrefHelper.getInstance().getUserId()}/${typeId}/bookmark/type?typeId=${filter}"
        var requestTime: Date = DateUtils2.now()

        // LiveData.value must be set on the main thread, so invoke has to run there.
        viewModel.bookmarkLiveData.value = Resource(ResourceStatus.LOADING, null, null, null)
        // If getInstance returns null, no request is sent and LOADING stays.
        ApiClient.getInstance(context)?.fetchFilteredUrl(
                url,
                JSONObject(),
                BookmarkFilterCallback(viewModel, requestTime, context, url)
        )

    }

}
