package events

/** What a reported play is: the stream itself. */
enum class StreamEvent {
    STREAM
}
