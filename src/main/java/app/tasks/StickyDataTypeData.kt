package app.tasks

/** A capture session's data that stays once set; on closing, each tells its [stateCallback]. */
class StickyDataTypeData(private val callback: StateCallback) {
    fun stateCallback(): StateCallback = callback

    fun interface StateCallback {
        fun onClosed(data: StickyDataTypeData)
    }
}
