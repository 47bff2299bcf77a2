/*
 * Asks the server for one order's status and fills the payment confirmation screen with the
 * result. The order id is posted as JSON, and the reply is read only when its success field is
 * "true". Every view change runs on the main dispatcher, where the code picks the subscription or
 * rent layout, tells the subscription listener, may start a subscription refresh and logs a
 * page-view event. The progress bar stays visible only when that refresh has an observer attached.
 * Otherwise it is hidden at the end or on any exception.
 */
package app.payment.plan

import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.ViewModelProvider
import com.bumptech.glide.Glide
import app.analytics2.EventManager
import com.ixtania.music.ui.main.view.activity.payments.PaymentConfirmationActivity
import com.ixtania.music.utils.ConnectionUtil
import app.data.preference.SharedPrefHelper
import com.ixtania.myplay.activity.R
import app.support.SubscriptionListenerHolder
import app.analytics.event.NpayPageViewEvent
import app.tasks2.PaymentConfirmationCallback
import app.util2.DateUtils2
import app.util2.SnackbarHelper
import app.viewmodel.OfflineViewModel
import app.network.ApiClient
import kotlin.jvm.internal.Ref.ObjectRef
import md.Zpdv.AItEtgsSD
import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.ResponseBody
import org.json.JSONObject
import t3.xK.qGqRtHz
import kotlinx.coroutines.withContext

/**
 * The POST runs on the caller's dispatcher, because only the view updates are wrapped in
 * withContext(main). The request body is a one-field object, for example {"order_id":"A12"}.
 */
suspend fun PaymentConfirmationActivity.getCurrentOrderStatus(orderId: String) {
    val main = kotlinx.coroutines.Dispatchers.Main
    val reqJsonObject = JSONObject()
    reqJsonObject.put("order_id", orderId)
    // Set only when a subscription LiveData observer is attached. It then keeps the spinner
    // visible past the end of this function.
    var awaitingSubscription = false
    try {
        val api = ApiClient.create("https://api.example/v1/")
        val mediaTypeObj: MediaType? = "application/json; charset=utf-8".toMediaTypeOrNull()
        val requestBody: RequestBody = reqJsonObject.toString().toRequestBody(mediaTypeObj)
        // A transport failure here skips all parsing and lands in the outer catch.
        val orderStatus: ResponseBody = api.post(requestBody)
        withContext(main) { findViewById<ProgressBar>(R.id.pb_progress)?.visibility = View.GONE }
        // OkHttp's string() reads the whole body and closes it, so the body can be read only once.
        // A non-JSON reply makes the next line throw into the outer catch.
        val response = orderStatus.string()
        val jsonResponse = JSONObject(response)
        Log.e("TAG", "jsonResponse: $jsonResponse")
        // optString turns a JSON boolean true into "true", so both forms pass. A missing field
        // gives "" and skips straight to the spinner check.
        if (jsonResponse.optString("success", "") == "true") {
            Log.e("TAG", "jsonResponse  : $jsonResponse")
            if (jsonResponse.getString("success").equals("true", ignoreCase = true)) {
                try {
                    // getJSONObject and getString throw JSONException on a missing key. The inner
                    // catch takes that exception after any view changes already made, and the
                    // listener call and analytics below are skipped.
                    val jsonObject1 = jsonResponse.getJSONObject(qGqRtHz.itkvEMU)
                    val jsonObject2 = jsonObject1.getJSONObject("order_data")
                    withContext(main) {
                        findViewById<TextView>(R.id.txtOrderId).text = jsonObject2.getString("order_id")
                        findViewById<TextView>(R.id.txtOrderId2).text = jsonObject2.getString("order_id")
                        findViewById<TextView>(R.id.txtNotiDate).text = jsonObject2.getString("end_date")
                        // Stores the plan name and content id in the activity's message and label
                        // properties for later use.
                        message = jsonObject2.getString("plan_name")
                        val orderIdValue = jsonObject2.getString("order_id")
                        label = jsonObject2.getString("content_id")
                        Log.e("TAG", "plan_type : ${jsonObject2.getString("plan_type")}")
                        // The match is exact and case-sensitive. Any other value, such as
                        // "Subscription" or "rent", shows the rent layout.
                        if (jsonObject2.getString("plan_type").equals("subscription")) {

                            // Symbol and amount are joined with no separator, so "₹" and "99"
                            // become "₹99".
                            findViewById<TextView>(R.id.txtAmountTime).text =
                                jsonObject2.getString("plan_currency_symbol") + jsonObject2.getString("plan_amount")
                            findViewById<RelativeLayout>(R.id.btnStartExploring).visibility = View.VISIBLE
                            findViewById<NestedScrollView>(R.id.viewSubscription).visibility = View.VISIBLE
                            findViewById<RelativeLayout>(R.id.btnWatchNow).visibility = View.GONE
                            findViewById<NestedScrollView>(R.id.viewRentPlan).visibility = View.GONE
                            findViewById<TextView>(R.id.txtPlanType).text = jsonObject2.getString("plan_name")
                            findViewById<TextView>(R.id.txtPlayType2).text = jsonObject2.getString("plan_name")

                        } else  run {
                            // The rent branch also needs a content_details object. If it is
                            // missing, the views above keep their values and nothing after this
                            // branch runs.
                            findViewById<RelativeLayout>(R.id.btnStartExploring).visibility = View.GONE
                            findViewById<NestedScrollView>(R.id.viewSubscription).visibility = View.GONE
                            findViewById<RelativeLayout>(R.id.btnWatchNow).visibility = View.VISIBLE
                            findViewById<NestedScrollView>(R.id.viewRentPlan).visibility = View.VISIBLE
                            findViewById<TextView>(R.id.txtPlanName).text =
                                jsonObject2.getJSONObject("content_details").getString("plan_name")
                            findViewById<TextView>(R.id.txtPlanDescription).text =
                                jsonObject2.getJSONObject("content_details").getString("plan_des")
                            findViewById<TextView>(R.id.txtRentOrderId).text = jsonObject2.getString("order_id")
                            // Duration and a string resource are joined with a space, for example
                            // "30" plus the resource text.
                            findViewById<TextView>(R.id.txtRentValidity).text =
                                jsonObject2.getString("plan_duration") + " " + getString(
                                    R.string.reward_str_45
                                )
                            findViewById<TextView>(R.id.txtRentAmount).text =
                                jsonObject2.getString("plan_currency_symbol") + jsonObject2.getString("plan_amount")
                            val image =
                                jsonObject2.getJSONObject("content_details").getString("plan_image_desktop")
                            Glide.with(this@getCurrentOrderStatus).load(image)
                                .into(findViewById<ImageView>(R.id.imgPlan))
                        }

                        // Nothing happens when no listener is registered. A null label is sent as
                        // an empty string.
                        SubscriptionListenerHolder.listener?.onUserSubscriptionUpdateCall(
                            2,
                            label ?: ""
                        )

                        // ViewModelProvider scoped to the activity returns the same
                        // OfflineViewModel instance on each call.
                        val offlineViewModel: OfflineViewModel = ViewModelProvider(this@getCurrentOrderStatus).get(
                            OfflineViewModel::class.java)
                        // When offline, no refresh starts, awaitingSubscription stays false and
                        // the spinner is hidden below.
                        if (ConnectionUtil(this@getCurrentOrderStatus).isOnline()) {
                            findViewById<ProgressBar>(R.id.pb_progress).visibility = View.VISIBLE
                            // A mutable holder carries the current time into the callback along
                            // with the activity.
                            val cival = ObjectRef<Any?>()
                            cival.element = DateUtils2.now()
                            // If fetchUserSubscription returns null, the spinner shown above is
                            // hidden again at the end, because awaitingSubscription stays false.
                            offlineViewModel.fetchUserSubscription(this@getCurrentOrderStatus)?.let {
                                it.observe(
                                    this@getCurrentOrderStatus, PaymentConfirmationCallback(7, this@getCurrentOrderStatus, cival))
                                awaitingSubscription = true
                            }
                        }

                        val planValueStr = jsonObject2.getString("plan_amount")
                        val pplanName = message!! // message was set above
                        val upi = HashMap<String, String>()
                        upi["Page Language"] = "en"
                        upi[AItEtgsSD.FFZju] = "PG Page_Success"
                        upi[AItEtgsSD.FFZju] = "Plan page Native"
                        // The event map is built only after a successful parse, so a failed order
                        // sends no event.
                        upi["user_id"] = SharedPrefHelper.getInstance().getUserId().toString()
                        // String concatenation turns a null device model into the text "null".
                        upi["Device Model"] = "" + SnackbarHelper.getDeviceModel()
                        upi["Source"] = "Dortarix SDK"
                        upi["Platform"] = "Android"
                        upi["order_id"] = orderIdValue
                        upi["Plan Value"] = planValueStr
                        upi["PPlan Name"] = pplanName
                        upi["ProductId"] = "1"
                        EventManager.getInstance().sendEvent(NpayPageViewEvent(upi))
                    }
                } catch (e: java.lang.Exception) {
                    // A parse or view error inside the success branch is swallowed here, and
                    // control still reaches the spinner check below.
                    e.printStackTrace()
                }
            }
        }
        // Like the other progress-bar updates in this function, this runs inside `withContext(main)`.
        if (!awaitingSubscription) {
            withContext(main) { findViewById<ProgressBar>(R.id.pb_progress).visibility = View.GONE }
        }
    } catch (e: java.lang.Exception) {
        // Catches the request and response failures that happen outside the inner try.
        e.printStackTrace()
        // This hides the spinner on any failure: network or parse.
        withContext(main) { findViewById<ProgressBar>(R.id.pb_progress)?.visibility = View.GONE }
    }
}
