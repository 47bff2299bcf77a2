package source

/** A media source's periods; a [PeriodId] names one. */
class MediaPeriodSource {
    class PeriodId(val periodUid: Any, val windowSequenceNumber: Long)
}
