/*
 * Data class of title, message and summary, compared by all three; toString begins with a shared
 * prefix.
 */
package app.actions

import constants.text.ErrorMessageCodes

data class NotificationContent(
    val title: CharSequence,
    val message: CharSequence,
    val summary: CharSequence
) {
    override fun toString(): String {
        return "${ErrorMessageCodes.notificationContentPrefix}$title, message=$message, summary=$summary)"
    }
}
