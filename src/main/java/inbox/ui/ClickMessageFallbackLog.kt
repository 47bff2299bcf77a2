/*
 * Lazily builds a log prefix from the handler's tag for click-handling messages.
 */
package inbox.ui

private class ClickMessageFallbackLog(val actionHandler: InboxActionHandler) : () -> String {
    override fun invoke(): String = "${actionHandler.logTag} handleInboxMessageClick() : "
}
