/*
 * Asks the server for an order's status and shows the result on the payment failure screen. It
 * posts a JSON body holding the order id, hides the progress bar, and turns the response model
 * back into a JSONObject so fields can be read by key. When the success flag reads "true", it
 * fills the order id and amount views on the main thread and sends a page-view analytics event. It
 * must be called from a coroutine, and every UI write is wrapped in withContext(Dispatchers.Main).
 */
package app.payment.plan

import android.util.Log
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import app.analytics.event.NpayPageViewEvent
import app.analytics2.EventManager
import app.data.preference.SharedPrefHelper
import app.network.ApiClient
import app.network.ApiService
import app.util2.SnackbarHelper
import com.google.gson.Gson
import com.ixtania.music.data.model.PaymentFailModel
import com.ixtania.music.ui.main.view.activity.payments.PaymentFailureActivity
import com.ixtania.myplay.activity.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject

class OrderStatusCoroutine2 constructor(private val orderId : String,private val activity: PaymentFailureActivity)  {
    suspend fun execute(){
        // The request body is the single-key object {"order_id": orderId}, sent as text.
        var reqJsonObject = JSONObject().apply {
            put("order_id", orderId)
        }
        try {

            val apiClient: ApiService = ApiClient.create("https://api.example/v1/")
            // A network or parsing failure here jumps to the outer catch, which still hides the
            // progress bar.
            val response: PaymentFailModel = apiClient.getStatus(reqJsonObject.toString().toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull()))

            withContext(Dispatchers.Main) {
                activity.findViewById<ProgressBar>(R.id.pb_progress)?.visibility=View.GONE

            }
            // Gson writes the model out by its field names, so the keys read below must match
            // those names.
            val json = JSONObject(Gson().toJson(response))
            Log.e("TAG", "jsonResponse  : $json")

            // getString gives the text of a boolean as well, and the case-insensitive check
            // accepts "true" or "TRUE". A missing key throws into the outer catch.
            if (json.getString("success").equals("true", true)) {
                try {
                    var data = json.getJSONObject("data")
                    var orderData = data.getJSONObject("order_data")

                    withContext(Dispatchers.Main) {
                        var map2 = orderData.getString("order_id")

                        activity.findViewById<TextView>(R.id.txtOrderId).text =
                            "${orderData.getString("order_id")}"

                        // An empty currency symbol falls back to a rupee prefix: with txn_amount
                        // "199", an empty symbol shows "Rs. 199" and "$" shows "$ 199".
                        if (orderData.getString("plan_currency_symbol").equals("")) {
                            activity.findViewById<TextView>(R.id.txtAmount).text =
                                "Rs. ${orderData.getString("txn_amount")}"

                        } else {
                            activity.findViewById<TextView>(R.id.txtAmount).text =
                                "${orderData.getString("plan_currency_symbol")} ${
                                    orderData.getString(
                                        "txn_amount"
                                    )
                                }"
                        }

                        // The map starts with a language and page type, and the also block then
                        // adds user, device, order and plan fields.
                        HashMap<String, String>().apply {
                            put(
                                "Page Language", "en"
                            )
                            put(
                                "page_type", "PG Page_failure"
                            )
                        }.also { map ->
                            map["page_type"] = "Plan page Native"
                            // The also block has already replaced the page_type set above, so the
                            // event carries "Plan page Native". The order_id comes from map2, read
                            // at the start of this block.
                            map["user_id"] = SharedPrefHelper.getInstance().userId().toString()
                            map["Device Model"] =
                                SnackbarHelper.deviceModel().toString()
                            map["Source"] = "Dortarix SDK"
                            map["Platform"] = "Android"
                            map["order_id"] = map2
                            map["Plan Value"] = orderData.getString("plan_amount")
                            map["PPlan Name"] = orderData.getString("plan_name")
                            map["ProductId"] = "1"
                            EventManager.instance.sendEvent(NpayPageViewEvent(map))
                        }

                    }

                } catch (e: Exception) {
                    // A missing key in the order data lands here, which leaves any views already
                    // set as they are and sends no event.
                    e.printStackTrace()
                }

            }
            activity.findViewById<ProgressBar>(R.id.pb_progress).visibility=View.GONE


        }catch (e: Exception) {
            e.printStackTrace()
            // Any failure, including one in the request itself, still hides the progress bar on
            // the main thread.
            withContext(Dispatchers.Main) {
                activity.findViewById<ProgressBar>(R.id.pb_progress)?.visibility=View.GONE
            }
        }
    }


}
