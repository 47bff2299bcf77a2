/*
 * Observes the payment-session resource for the plan page. LOADING shows the progress bar and
 * ERROR hides it. SUCCESS with statusCode "success" records a tracking event and gives the
 * returned sdk_payload to the payment SDK through SdkPaymentStarter on the UI thread. The plan
 * fields given at construction feed only that tracking event.
 */
package app.payment.plan

import android.util.Log
import android.view.View
import androidx.lifecycle.Observer
import app.state.Resource
import app.state.ResourceStatus as Status
import com.google.gson.Gson
import com.ixtania.music.data.model.PaymentSessionModel
import com.ixtania.music.ui.main.view.activity.payments.PlanPagesFragment
import org.json.JSONObject

class PaymentResultObserver(
    private val fragment: PlanPagesFragment,
    val planCurrency: String,
    val planValid: String,
    val planId: String,
    val planName: String,
    val planAmount: Int
) : Observer<Resource<PaymentSessionModel>> {

    override fun onChanged(response: Resource<PaymentSessionModel>) {

        when (response.status) {
            Status.SUCCESS -> {
                val result: PaymentSessionModel? = response.data
                Log.e("TAG", "get data  : " + result)

                try {
                    // A null result or missing data throws here and is handled by the catch
                    // below, which logs it and hides the progress bar.
                    if (result!!.statusCode == "success") {
                        var gson = Gson()
                        // The model's data is serialized back to JSON so sdk_payload can be read
                        // as a JSONObject; orderId is read from the model itself.
                        val jsonResponse = gson.toJson(result.data!!)

                        Log.e("TAG", "get data  : " + jsonResponse)

                        val orderId = result.data!!.orderId
                        // The amount is sent as its decimal text, so 499 becomes "499".
                        val orderAmount = planAmount.toString()

                        PlanPagesFragment.trackNpayEvent(
                            planCurrency.toString(),
                            planValid.toString(),
                            planId.toString(), planName.toString(),
                            orderAmount.toString(), orderId
                        )


                        // getJSONObject throws if sdk_payload is absent, so the SDK is not started
                        // and the catch hides the bar.
                        val sdkPayload = JSONObject(jsonResponse).getJSONObject("sdk_payload")

                        fragment.progressBar?.visibility = View.GONE
                        // runOnUiThread runs the starter at once when already on the UI thread and
                        // otherwise posts it there.
                        fragment.requireActivity().runOnUiThread(SdkPaymentStarter(fragment, sdkPayload))
                    }
                } catch (e: Exception) {
                    Log.e("TAG", "payment session could not be started", e)
                    fragment.progressBar?.visibility = View.GONE
                }

            }

            Status.ERROR -> {

                fragment.progressBar?.visibility = View.GONE
            }
            Status.LOADING -> {

                fragment.progressBar?.visibility = View.VISIBLE
            }
        }
    }
}
