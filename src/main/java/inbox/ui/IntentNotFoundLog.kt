/*
 * Log-message supplier reporting that no redirect intent was found.
 */
package inbox.ui

private class IntentNotFoundLog(val actionHandler: InboxActionHandler) : () -> String {
    override fun invoke(): String =
        "${actionHandler.logTag} handleInboxMessageClick() : Intent not found."
}
