/*
 * Starts the live-event detail request for eventId: posts LOADING on paytmInsiderDetail, records
 * the start time, and hands url, time and event id to a PaytmInsiderCallback that posts the
 * result.
 */
package app.repository

import android.content.Context
import app.constants.AppConstants
import app.network.ApiClient
import app.state.Resource
import app.state.ResourceStatus
import app.util2.DateUtils2
import org.json.JSONObject

class PaytmInsiderFetch(
    private val eventId: String,
    private val viewModel: LiveEventViewModel,
    private val context: Context
) {

    suspend operator fun invoke() {
        // For eventId "42" the url is EVENT_BASE_URL followed by "42/offlineevent/detail".
        val url =
            AppConstants.EVENT_BASE_URL + eventId + "/" + "offlineevent" + "/" + "detail"

        val requestTime = DateUtils2.getCurrentDate()

        viewModel.paytmInsiderDetail.postValue(
            Resource(
                ResourceStatus.LOADING,
                null,
                null,
                null
            )
        )

        val apiClient = ApiClient.getInstance(context)

        // If ApiClient.getInstance returns null, no request is sent and paytmInsiderDetail stays
        // at LOADING.
        apiClient?.apply {

            val params = JSONObject()

            val callback = PaytmInsiderCallback(
                viewModel,
                requestTime,
                context,
                eventId,
                url
            )

            fetchFilteredUrl(url, params, callback)
        }
    }
}
