package app.appevents

/** When app events are flushed: on their own (AUTO) or only when asked. */
enum class FlushMode { AUTO, EXPLICIT_ONLY }
