package action

import navigation.NavigationType

/**
 * What an inbox message does when clicked: how it navigates, to which url or screen, with the
 * payload's extras.
 */
data class MessageAction(
    val type: NavigationType,
    val url: String,
    val extras: Map<String, Any?>
)
