package app.appevents

/** Why a flush of app events ran. */
enum class FlushCause { EXPLICIT, TIMER, SESSION_CHANGE, PERSISTED_EVENTS, EVENT_THRESHOLD, EAGER_FLUSHING_EVENT }
