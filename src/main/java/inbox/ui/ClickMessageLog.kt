/*
 * Log-message supplier giving the handler's tag and click method prefix.
 */
package inbox.ui

private class ClickMessageLog(val actionHandler: InboxActionHandler) : () -> String {
    override fun invoke(): String = "${actionHandler.logTag} handleInboxMessageClick() : "
}
