package richpush.actions

import kotlin.jvm.internal.Lambda
import com.moengage.pushbase.model.action.CouponAction

/**
 * Builds the log message for a coupon action.
 *
 * @property couponAction The coupon action.
 */
class CouponActionLogger(
    private val couponAction: CouponAction
) : Lambda<String>(0), () -> String {
    /**
     * Builds the message only when invoked, so a logger can skip the string work when this level
     * is off.
     */
    override fun invoke(): String =
        "RichPush_4.5.1_DefaultActionUpdater updateCouponActionInPayload() : Coupon Action: $couponAction"
}
