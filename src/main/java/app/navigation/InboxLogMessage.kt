package app.navigation

import app.inboxdata.ArtistDataResult

/** The log line of an inbox event that SplashStartupCallback routes. */
class InboxLogMessage(private val result: ArtistDataResult) : () -> String {
    override fun invoke(): String = "Inbox event: $result"
}
