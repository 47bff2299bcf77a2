package source

/** A media source; a [PeriodId] names one of its periods. */
interface Source {
    class PeriodId(@JvmField val periodUid: Any?)
}
