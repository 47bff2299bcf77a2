/*
 * Supplies a fixed log message string for message-click tracking on each invoke.
 */
package inbox.messages

/**
 * Log message of trackMessageClicked().
 */
class MessageClickedLogger(private val messageFetcher: InboxMessageFetcher) : () -> String {
    override fun invoke(): String {
        return " trackMessageClicked() : " + "InboxCore_2.4.0_InboxProcessor"
    }
}
