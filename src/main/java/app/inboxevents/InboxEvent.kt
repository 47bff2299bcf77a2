package app.inboxevents

/** What happened to the inbox. */
enum class InboxEvent { INBOX_OPEN, INBOX_CLOSE }
