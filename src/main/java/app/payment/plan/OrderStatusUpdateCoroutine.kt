/*
 * Reports a payment outcome to the billing endpoint and, from the server's reply, sends the user
 * to a confirmation or failure screen. updateOrderStatusOrCheck posts the request, order and
 * instrument fields plus the stored identity as JSON, then hides the progress bar on the main
 * dispatcher. It then reads the reply's "status": charged marks the fragment subscribed and opens
 * PaymentConfirmationActivity, and anything else marks it unsubscribed and opens
 * PaymentFailureActivity with order and plan extras. After either screen starts, the activity's
 * fragment back stack is popped. OrderStatusUpdateCoroutine wraps the same call as a suspend block
 * taking a CoroutineScope.
 */
package app.payment.plan

import android.content.Intent
import android.util.Log
import android.view.View
import app.data.preference.SharedPrefHelper
import app.network.ApiClient
import com.google.gson.Gson
import com.ixtania.music.ui.main.view.activity.payments.PaymentConfirmationActivity
import com.ixtania.music.ui.main.view.activity.payments.PaymentFailureActivity
import com.ixtania.music.ui.main.view.activity.payments.PlanPagesFragment
import com.moengage.core.internal.security.pl.TPOXELT
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject
import java.text.SimpleDateFormat
import java.util.Date

/**
 * Must be called from a coroutine; only the progress-bar updates switch to Dispatchers.Main, while
 * reading the reply and navigating run on the caller's dispatcher.
 */
suspend fun updateOrderStatusOrCheck(
    requestId: String,
    status: String,
    paymentInstrumentGroup: String,
    paymentInstrument: String,
    orderId: String,
    fragment: PlanPagesFragment
) {
    val apiUrl = "https://api.example/billing/"

    // Create a JSON object
    val requestBody = JSONObject()
    requestBody.put("requestId", requestId)
    requestBody.put("status", status)
    requestBody.put("paymentInstrumentGroup", paymentInstrumentGroup)
    // The instrument is put under the key held in TPOXELT.qFTQnXSqq, not under a literal name like
    // the other fields.
    requestBody.put(TPOXELT.qFTQnXSqq, paymentInstrument)
    // Identity comes from the SharedPrefHelper singleton at call time, not from the fragment.
    requestBody.put("identity", SharedPrefHelper.getInstance().identity())
    requestBody.put("orderId", orderId)

    try {
        // Any exception from building or sending the request skips all navigation; the catch only
        // hides the progress bar.
        val response = ApiClient.create(apiUrl)
            .post(
                requestBody.toString()
                    .toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
            )
        // Hiding the bar before the body is parsed means it is hidden on every path that gets a
        // response.
        withContext(Dispatchers.Main) {
            fragment.progressBar?.visibility = View.GONE
        }

        // The response body is read as a JSONObject so "status" can be read generically. getString
        // throws if the key is absent, which falls into the catch and only hides the progress bar.
        val jsonResponse = response.string()

        val gsonResponse = JSONObject(jsonResponse)
        Log.e("TAG", "jsonResponse  : " + gsonResponse)

        Log.e("TAG", "jsonResponse  : " + gsonResponse)
        val apiStatus = gsonResponse.getString("status")
        // The choice uses the server's status, while the status argument is what the next screen
        // receives; an SDK status of authorizing with a server reply of charged opens confirmation
        // with status=authorizing.
        if (apiStatus == "charged") {
            fragment.isSubscribed = "yes"
            val intent = Intent(fragment.requireContext(), PaymentConfirmationActivity::class.java)
            intent.putExtra("status", status)
            intent.putExtra("orderId", orderId)
            fragment.startActivity(intent)
            fragment.requireActivity().supportFragmentManager.popBackStack()
        } else {
            fragment.isSubscribed = "no"
            val currentDate = Date()

            // Create a SimpleDateFormat with the desired format
            val dateFormat = SimpleDateFormat("yyyy/MM/dd HH:mm:ss")
            // Starts empty so the failure screen still gets an orderDate extra if formatting
            // throws.
            var orderDate = ""

            try {
                // Use the SimpleDateFormat to format the current date
                orderDate = dateFormat.format(currentDate)
            } catch (e: Exception) {
                e.printStackTrace()
            }
            val intent = Intent(fragment.requireContext(), PaymentFailureActivity::class.java)
            Log.e("TAG", "currentDate : " + orderDate)

            intent.putExtra("status", status)
            intent.putExtra("orderId", orderId)
            intent.putExtra("orderDate", orderDate.toString())
            // orderAmount is always sent as an empty string from this path.
            intent.putExtra("orderAmount", "")
            // Plan and content fields are copied from the fragment as they stand when the reply
            // arrives.
            intent.putExtra("planId", fragment.argPlanId)
            intent.putExtra("playTYPE", fragment.playType)
            intent.putExtra("contentID", fragment.contentId)
            intent.putExtra("callTYPE", fragment.callType)

            fragment.startActivity(intent)
            fragment.requireActivity().supportFragmentManager.popBackStack()
        }



    } catch (e: Exception) {
        // Request, JSON parsing, a missing status key and navigation failures all end here; the
        // bar is hidden again on Main and no screen opens.
        e.printStackTrace()
        withContext(Dispatchers.Main) {
            fragment.progressBar?.visibility = View.GONE
        }
    }
}

/** [updateOrderStatusOrCheck] as the block the plan page launches once the payment SDK reports. */
class OrderStatusUpdateCoroutine(
    private val requestId: String,
    private val status: String,
    private val paymentInstrumentGroup: String,
    private val paymentInstrument: String,
    private val orderId: String,
    private val fragment: PlanPagesFragment
) : suspend (CoroutineScope) -> Unit {
    /**
     * The scope is not used; the call only delegates, so an instance fits wherever a suspend
     * (CoroutineScope) -> Unit block is expected.
     */
    override suspend fun invoke(scope: CoroutineScope) =
        updateOrderStatusOrCheck(requestId, status, paymentInstrumentGroup, paymentInstrument, orderId, fragment)
}
