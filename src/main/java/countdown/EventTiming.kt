package countdown

/** The time left to a live event, in milliseconds, that its page's countdown starts from. */
class EventTiming {
    @JvmField var remainingMillis = 0L
}
