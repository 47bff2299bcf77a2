package richpush.actions

import kotlin.jvm.internal.Lambda

/**
 * Builds the log message for handleAction().
 */
class HandleActionLogger(
    private val action: NotificationHandler
) : Lambda<String>(0), () -> String {
    /**
     * Reads the action name at invoke time, so the message reflects the name current when logged.
     */
    override fun invoke(): String = "${action.actionName} handleAction() : "
}
