package timing

/** A time of a stream event (played so far, or the whole length), which the event's step reads. */
class EventTiming {
    @JvmField var time = 0L
}
