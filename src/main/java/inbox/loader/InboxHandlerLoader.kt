/*
 * Creates an InboxMigrationHandler by reflection the first time the object is used, and leaves
 * inboxHandler null if that creation or the cast fails.
 */
package inbox.loader

import inbox.messages.InboxMigrationHandler
import logging2.Logger

internal object InboxHandlerLoader {

    var inboxHandler: InboxHandler? = null

    init {

        try {
            inboxHandler = InboxMigrationHandler::class.java.newInstance() as InboxHandler
        } catch (ex: Throwable) {
            Logger.print {
                "InboxHandlerLoader init(): Failed to load Inbox Migration Handler, Inbox feature won't work for 1.x -> 2.x migration."
            }
        }
    }
}
