package com.ixtania.music.ui.main.view.activity

import android.app.ProgressDialog
import android.view.View
import android.widget.ProgressBar
import androidx.lifecycle.lifecycleScope
import com.ixtania.myplay.activity.R
import `in`.dortarix.hypersdk.data.DortarixResponseHandler
import `in`.dortarix.hypersdk.ui.HyperPaymentsCallbackAdapter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.json.JSONObject

/**
 * The payment SDK's events of the activity's checkout (PaymentResultObserver sets it): the loader
 * hidden, and a payment's result reported for its order (UpdateOrderStatusTask), which opens the
 * confirmation or the failure screen. A charged payment and each failed one are reported; leaving
 * the SDK's page ("backpressed") and any other status leave the checkout as it is.
 */
class PaymentSdkCallback(private val activity: MainActivity) : HyperPaymentsCallbackAdapter() {

    override fun onEvent(event: JSONObject, handler: DortarixResponseHandler) {
        try {
            when (event.getString("event")) {
                "hide_loader" -> (activity.findCachedViewById(R.id.progressMain) as ProgressBar?)?.visibility = View.GONE
                "process_result" -> {
                    val payload = event.getJSONObject("payload")
                    val status = payload.getString("status")
                    val reported = if (event.optBoolean("error")) status in FAILURES else status == "charged"
                    if (!reported) return
                    val task = UpdateOrderStatusTask(
                        event.getString("requestId"), status, payload.getString("paymentInstrumentGroup"),
                        payload.getString("paymentInstrument"), event.getString("orderId"), activity
                    )
                    activity.progressDialog = ProgressDialog(activity).apply {
                        setCancelable(false)
                        show()
                    }
                    activity.lifecycleScope.launch(Dispatchers.IO) { task.execute() }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private companion object {
        val FAILURES = setOf("user_aborted", "authorization_failed", "authentication_failed", "api_failure", "authorizing", "pending_vbv")
    }
}
