/*
 * Builds the JSON body for a payment session request from the plan, coupon and content fields plus
 * the stored identity. It sends that body to the payment session URL and stores either the parsed
 * PaymentSessionModel or an error state in the view model's paymentSession LiveData. Because the
 * class is a suspend function of CoroutineScope, an instance can be handed straight to a coroutine
 * builder; invoke ignores the scope and runs fetch. No LOADING state is set here.
 */
package app.repository

import app.constants.AppConstants
import android.content.Context
import app.network.ApiClient
import app.network.VolleyCallback
import app.state.Resource
import app.state.ResourceStatus
import app.data.preference.SharedPrefHelper
import com.ixtania.music.data.model.PaymentSessionModel
import com.ixtania.music.utils.CommonUtils
import com.ixtania.music.utils.customview.constants.ImageViewAccessibility
import com.ixtania.myplay.activity.R
import kotlinx.coroutines.CoroutineScope
import org.json.JSONArray
import org.json.JSONObject

class PaymentSessionFetch(
    private val couponCode: String,
    private val prevOrderId: String,
    private val planType: String,
    private val contentType: String,
    private val contentId: String,
    private val planId: String,
    private val planDetailsId: String,
    private val context: Context,
    private val callback: PaymentViewModel
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = fetch()

    suspend fun fetch() {
        // The auth field is the fixed prefix joined to the stored identity and passed through
        // CommonUtils.formatDisplayText; identity is read again for its own field below.
        val forDisplay = "PAYMENT_AUTH_SALT_PLACEHOLDER:" + SharedPrefHelper.getInstance().identity
        val xSalt = CommonUtils.formatDisplayText(forDisplay)
        val requestBody = JSONObject().apply {
            put("couponcode", couponCode)
            put("auth", xSalt)
            put("utm_source", "")
            put("utm_medium", "")
            put("prev_order_id", prevOrderId)
            put("identity", SharedPrefHelper.getInstance().identity)
            put("product_id", "1")
            put("country", "IN")
            put("platform_id", "1")
            put("plan_type", planType)
            // The match is exact and case-sensitive: "Rent" sends content_id, the redirect flag
            // and a 15-day validity, while "rent" or any other value sends plan_id and
            // plan_details_id instead.
            if (contentType.equals("Rent")) {
                put("content_id", contentId)
                put("isredirectToPayment", "true")
                put(ImageViewAccessibility.RENT_VALIDITY_DAYS, 15)
            } else {
                put("plan_id", planId)
                put("plan_details_id", planDetailsId)
            }
            put("lang", "en")
            put("aff_code", "")
            put("extra_data", "")
            // JSONObject.put replaces an existing key, so this second lang leaves a single "en"
            // entry.
            put("lang", "en")
            put("callback_url", "aHR0cHM6Ly93d3cuaHVuZ2FtYS5jb20v")
            put("upgradable", "0")
            // website goes out as a JSON boolean, unlike string flags such as upgradable.
            put("website", false)
            put("app", "streamapp")
        }

        // If no client is returned, paymentSession is left unchanged.
        ApiClient.getInstance(context)?.let { client ->
            client.sendRequest(
                AppConstants.PAYMENT_SESSION_URL,
                requestBody,
                object : VolleyCallback {
                    override fun onObjectResponse(response: JSONObject?) {
                        try {
                            // A null or malformed response makes the parse or the cast throw,
                            // which sets the error state instead of SUCCESS.
                            val model = com.google.gson.Gson().fromJson(response.toString(), PaymentSessionModel::class.java) as PaymentSessionModel
                            callback.paymentSession.value = Resource(
                                ResourceStatus.SUCCESS,
                                model,
                                null,
                                null
                            )
                        } catch (e: Exception) {
                            e.printStackTrace()
                            callback.paymentSession.setErrorState(
                                context,
                                R.string.discover_str_2,
                                context.getString(R.string.discover_str_2)
                            )
                        }
                    }

                    // Array responses leave paymentSession unchanged.
                    override fun onArrayResponse(response: JSONArray?) {}
                }
            )
        }
    }
}
