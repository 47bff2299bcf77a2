/*
 * Turns payment SDK events into progress-bar changes or order-tracking calls on the plan page. A
 * hide_loader event hides the fragment's progress bar. A process_result event reads the error flag
 * and the payload status. For charged with no error, or for one of six listed statuses with an
 * error, it passes orderId and requestId from the event and the two instrument fields from the
 * payload to PlanPagesFragment.trackAndFetchSession. Other events and statuses change nothing, and
 * a parsing failure ends handling quietly.
 */
package app.payment.plan

import android.util.Log
import android.view.View
import com.ixtania.music.ui.main.view.activity.payments.PlanPagesFragment
import `in`.dortarix.hypersdk.data.DortarixResponseHandler
import `in`.dortarix.hypersdk.ui.HyperPaymentsCallbackAdapter
import org.json.JSONObject

/**
 * Keeps the plan page fragment so SDK callbacks can reach its progress bar and pass it to the
 * companion tracking call.
 */
class DortarixEventHandler(private val fragment: PlanPagesFragment) : HyperPaymentsCallbackAdapter() {

    /**
     * Called by the SDK for each event; the body sits inside a try, so a missing required key or a
     * failed call ends handling with no tracking call.
     */
    override fun onEvent(jsonObject: JSONObject, responseHandler: DortarixResponseHandler) {
        val c = jsonObject
        println("jsonObject>>> $c")
        try {
            // getString throws when the event has no "event" key, so such messages go straight to
            // the outer catch.
            val event = jsonObject.getString("event")

            if (event == "hide_loader") {
                fragment.progressBar?.visibility = View.GONE
            } else if (event == "process_result") {
                // optBoolean gives false when "error" is absent, so an event without the flag
                // takes the success path.
                val error = jsonObject.optBoolean("error")
                val payload = jsonObject.optJSONObject("payload")
                // status is null when there is no payload; null equals neither "charged" nor any
                // when branch, so nothing is tracked.
                val status = payload?.optString("status")
                Log.e("TAG", "error : " + error)
                if (!error) {
                    // On the no-error path only charged is acted on; any other status reported
                    // without error is ignored.
                    if (status == "charged") {
                        // Reaching here means status was "charged", which proves payload was
                        // non-null, so payload is used directly below; a missing key throws and
                        // skips the call.
                        val orderId = jsonObject.getString("orderId")
                        val requestId = jsonObject.getString("requestId")
                        val paymentInstrumentGroup = payload.getString("paymentInstrumentGroup")
                        val paymentInstrument = payload.getString("paymentInstrument")

                        // The final argument is true only on this path; every branch on the error
                        // path passes false.
                        PlanPagesFragment.trackAndFetchSession(
                            fragment,
                            requestId,
                            status,
                            paymentInstrumentGroup,
                            paymentInstrument,
                            orderId,
                            true
                        )
                    }
                } else {
                    Log.e("TAG", "status : " + status)
                    // Each listed status reads the same four fields and calls trackAndFetchSession
                    // with false; backpressed and unlisted statuses do nothing.
                    when (status) {
                        "user_aborted" -> {

                            val orderId = jsonObject.getString("orderId")
                            val requestId = jsonObject.getString("requestId")
                            val paymentInstrumentGroup = payload.getString("paymentInstrumentGroup")
                            val paymentInstrument = payload.getString("paymentInstrument")

                            // For example, error true with payload status user_aborted leads to
                            // trackAndFetchSession(fragment, requestId, "user_aborted", group,
                            // instrument, orderId, false).
                            PlanPagesFragment.trackAndFetchSession(
                                fragment,
                                requestId,
                                status,
                                paymentInstrumentGroup,
                                paymentInstrument,
                                orderId,
                                false
                            )
                        }
                        "authorization_failed" -> {

                            // This branch has its own try, so a missing field here is printed
                            // rather than reaching the outer catch; either way no tracking call is
                            // made.
                            try {
                                val orderId = jsonObject.getString("orderId")
                                val requestId = jsonObject.getString("requestId")
                                val paymentInstrumentGroup =
                                    payload.getString("paymentInstrumentGroup")
                                val paymentInstrument = payload.getString("paymentInstrument")

                                PlanPagesFragment.trackAndFetchSession(
                                    fragment,
                                    requestId,
                                    status,
                                    paymentInstrumentGroup,
                                    paymentInstrument,
                                    orderId,
                                    false
                                )
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        }
                        "authentication_failed" -> {

                            val orderId = jsonObject.getString("orderId")
                            val requestId = jsonObject.getString("requestId")
                            val paymentInstrumentGroup = payload.getString("paymentInstrumentGroup")
                            val paymentInstrument = payload.getString("paymentInstrument")

                            PlanPagesFragment.trackAndFetchSession(
                                fragment,
                                requestId,
                                status, paymentInstrumentGroup, paymentInstrument,
                                orderId, false
                            )
                        }
                        "api_failure" -> {

                            val orderId = jsonObject.getString("orderId")
                            val requestId = jsonObject.getString("requestId")
                            val paymentInstrumentGroup = payload.getString("paymentInstrumentGroup")
                            val paymentInstrument = payload.getString("paymentInstrument")

                            PlanPagesFragment.trackAndFetchSession(
                                fragment,
                                requestId,
                                status, paymentInstrumentGroup, paymentInstrument,
                                orderId, false
                            )
                        }
                        "authorizing" -> {

                            val orderId = jsonObject.getString("orderId")
                            val requestId = jsonObject.getString("requestId")
                            val paymentInstrumentGroup = payload.getString("paymentInstrumentGroup")
                            val paymentInstrument = payload.getString("paymentInstrument")

                            PlanPagesFragment.trackAndFetchSession(
                                fragment,
                                requestId,
                                status, paymentInstrumentGroup, paymentInstrument,
                                orderId, false
                            )


                        }
                        "pending_vbv" -> {
                            val orderId = jsonObject.getString("orderId")
                            val requestId = jsonObject.getString("requestId")
                            val paymentInstrumentGroup = payload.getString("paymentInstrumentGroup")
                            val paymentInstrument = payload.getString("paymentInstrument")
                            PlanPagesFragment.trackAndFetchSession(
                                fragment,
                                requestId,
                                status, paymentInstrumentGroup, paymentInstrument,
                                orderId, false
                            )

                        }
                        "backpressed" -> {
                        }
                    }
                }
            }
        } catch (e: Exception) {
        }
    }




}
