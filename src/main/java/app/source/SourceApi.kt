package app.source

/** A media source's names. */
class SourceApi {
    /** Which period of the source's timeline an event is about. */
    class PeriodId(@JvmField val periodUid: Any?)
}
