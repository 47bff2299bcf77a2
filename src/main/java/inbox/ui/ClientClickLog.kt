/*
 * Log-message supplier stating that the client app handles the inbox click.
 */
package inbox.ui

private class ClientClickLog(val actionHandler: InboxActionHandler) : () -> String {
    override fun invoke(): String =
        "${actionHandler.logTag} handleInboxMessageClick() : Client App is handling inbox click"
}
