/*
 * Sends a payment result to the billing API and then opens the confirmation or failure screen. The
 * network call and startActivity run in whatever coroutine context calls execute; only the
 * dismissal of MainActivity's progress dialog switches to Dispatchers.Main. That dialog must
 * exist, because both dismissals use !!. Any exception during the call or while reading the
 * response is printed, closes the dialog, and opens no screen.
 */
package com.ixtania.music.ui.main.view.activity

import android.content.Intent
import android.util.Log
import com.google.gson.Gson
import com.ixtania.music.data.model.PaymentConformationModel
import com.ixtania.music.ui.main.view.activity.payments.PaymentConfirmationActivity
import com.ixtania.music.ui.main.view.activity.payments.PaymentFailureActivity
import app.data.preference.SharedPrefHelper
import app.network.ApiClient
import app.network.ApiService as ApiInterface
import strings.table.TextConstants
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject
import java.text.SimpleDateFormat
import java.util.Date
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class UpdateOrderStatusTask(
    private val requestId: String,
    private val status: String,
    private val paymentInstrumentGroup: String,
    private val paymentInstrument: String,
    private val orderId: String,
    private val activity: MainActivity
) {
    /**
     * Both helper classes perform the same dismissal; one is used after a response and the other
     * in the catch block.
     */
    private class DismissDialogAfterPayment(private val activity: MainActivity) {
        fun run() {
            activity.progressDialog!!.dismiss()
        }
    }

    private class DismissDialogAfterError(private val activity: MainActivity) {
        fun run() {
            activity.progressDialog!!.dismiss()
        }
    }

    suspend fun execute() {
        val reqJsonObject = JSONObject().apply {
            put("requestId", requestId)
            put("status", status)
            put("paymentInstrumentGroup", paymentInstrumentGroup)
            put("paymentInstrument", paymentInstrument)
            // The identity is read from preferences each time execute runs, so it is whatever
            // mobile number is saved at that moment.
            put("identity", SharedPrefHelper.getInstance().mobileNo)
            put("orderId", orderId)
        }
        try {
            val apiInterface: ApiInterface = ApiClient.getApiForCashfree("https://billing.example/billing/")
            val body: RequestBody = reqJsonObject.toString().toRequestBody(TextConstants.requestMediaType.toMediaTypeOrNull())

            val paymentModel: PaymentConformationModel = apiInterface.updatePaymentStatus(body)

            // The dialog is closed as soon as the API returns, before the response is inspected.
            withContext(Dispatchers.Main) {
                DismissDialogAfterPayment(activity).run()
            }

            // The model is converted through Gson into a JSONObject. getString throws if status is
            // missing, and control then goes to the catch block.
            val jsonObjectPaymentModel=JSONObject(Gson().toJson(paymentModel))
            Log.e("TAG", "jsonResponse  : $jsonObjectPaymentModel")

            Log.e("TAG", "jsonResponse  : $jsonObjectPaymentModel")
            val responseStatus = jsonObjectPaymentModel.getString("status")

            // The branch depends on the status passed to the constructor: only charged opens the
            // confirmation screen, and any other value, such as failed, opens the failure screen.
            if (status == "charged") {
                val paymentConfirmationActivity = Intent(activity, PaymentConfirmationActivity::class.java)
                paymentConfirmationActivity.putExtra("status", status)
                paymentConfirmationActivity.putExtra("orderId", orderId)
                activity.startActivity(paymentConfirmationActivity)
            } else {
                var currentDate = ""
                val date = Date()
                // Uses the device's default locale and time zone. If formatting throws, orderDate
                // is sent as an empty string.
                val formatter = SimpleDateFormat("yyyy/MM/dd HH:mm:ss")
                try {
                    currentDate = formatter.format(date)
                } catch (e4: Exception) {
                    e4.printStackTrace()
                }

                val paymentFailureActivity = Intent(activity, PaymentFailureActivity::class.java)
                Log.e("TAG", "currentDate : $currentDate")
                paymentFailureActivity.putExtra("status", status)
                paymentFailureActivity.putExtra("orderId", orderId)
                paymentFailureActivity.putExtra("orderDate", currentDate)
                // The amount, play type, content ID and call type are sent empty, and planId is
                // fixed to Other.
                paymentFailureActivity.putExtra("orderAmount", "")
                paymentFailureActivity.putExtra("planId", "Other")
                paymentFailureActivity.putExtra("playTYPE", "")
                paymentFailureActivity.putExtra("contentID", "")
                paymentFailureActivity.putExtra("callTYPE", "")
                activity.startActivity(paymentFailureActivity)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            withContext(Dispatchers.Main) {
                DismissDialogAfterError(activity).run()
            }
        }
    }
}
