/*
 * Sends a PUT to UPDATE_PAYMENT_STATUS_URL with the stored user id as "identity" and a fixed
 * "product_id" of "1"; PaymentStatusCallback only logs the reply.
 */
package app.repository

import android.content.Context
import app.constants.AppConstants
import app.data.preference.SharedPrefHelper
import app.network.ApiClient
import org.json.JSONObject

class UpdatePaymentStatusFetch(
    private val context: Context
) {

    suspend operator fun invoke() {
        val params = JSONObject()

        // SharedPrefHelper.instance is created on first use so the !! read of the user id can't
        // fail on it.
        if (SharedPrefHelper.instance == null) {
            SharedPrefHelper.instance = SharedPrefHelper()
        }
        params.put("identity", SharedPrefHelper.instance!!.getUserId())
        params.put("product_id", "1")

        val apiClient = ApiClient.getInstance(context)
        apiClient?.apply {
            val callback = PaymentStatusCallback()
            putRequest(AppConstants.UPDATE_PAYMENT_STATUS_URL, params, callback)
        }

    }
}
