/*
 * Logs the SDK payload and passes it to hyperServiceHolder.process to start payment; the holder
 * must already be set, or !! throws.
 */
package app.payment.plan

import com.ixtania.music.ui.main.view.activity.payments.PlanPagesFragment
import com.ixtania.music.utils.CommonUtils
import org.json.JSONObject

class SdkPaymentStarter(
    private val fragment: PlanPagesFragment,
    private val sdkPayload: JSONObject
) : Runnable {
    override fun run() {
        CommonUtils.logDebugMessage("ahglasfaf", sdkPayload.toString())
        fragment.hyperServiceHolder!!.process(sdkPayload)
    }
}
