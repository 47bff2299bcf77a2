package richpush.actions

import kotlin.jvm.internal.Lambda
import com.moengage.pushbase.model.action.CouponAction

/**
 * Builds the log message for a navigation action.
 *
 * @param navigationAction The CouponAction object representing the navigation action.
 */
class NavigationActionLogger(
    private val navigationAction: CouponAction
) : Lambda<String>(0), () -> String {
    /**
     * The navigation action is typed as CouponAction, so it is printed with that class's string
     * form.
     */
    override fun invoke(): String =
        "RichPush_4.5.1_DefaultActionUpdater updateNavigationAction() : Navigation Action: $navigationAction"
}
