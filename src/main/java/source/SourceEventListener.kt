package source

/** Told of a media source's loads; each event is optional (media3's MediaSourceEventListener). */
interface SourceEventListener {
    fun onLoadEvent(windowIndex: Int, periodId: Source.PeriodId?, loadInfo: LoadInfo, loadData: LoadData) {}

    fun onDataEvent(windowIndex: Int, periodId: Source.PeriodId?, loadData: LoadData) {}

    /** The window and period the events of one source are about. */
    class Dispatcher(@JvmField val windowIndex: Int, @JvmField val periodId: Source.PeriodId?)
}
