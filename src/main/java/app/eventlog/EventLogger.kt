package app.eventlog

/** The app-event logger's implementation, as the crash shield keys its steps. */
class EventLogger
