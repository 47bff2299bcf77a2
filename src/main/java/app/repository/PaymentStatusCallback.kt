/*
 * Logs each object response of the payment-status update under the "getUpdatePaymentStatus" tag
 * and ignores array responses; it posts no state anywhere.
 */
package app.repository

import com.ixtania.music.utils.CommonUtils
import org.json.JSONArray
import org.json.JSONObject
import app.network.VolleyCallback

class PaymentStatusCallback : VolleyCallback {

    override fun onObjectResponse(response: JSONObject?) {
        CommonUtils.logDebugMessage("getUpdatePaymentStatus", "response-$response")
    }

    override fun onArrayResponse(response: JSONArray?) {}
}
