package state

/** App-wide view state: whether a row's description shows collapsed with its "read more". */
object AppState {
    @JvmField
    var isReadMoreEnabled = false

    /** The same state as the playlist page's details step sets it. */
    var descriptionExpanded: Boolean
        get() = isReadMoreEnabled
        set(value) { isReadMoreEnabled = value }

    /** [isReadMoreEnabled] as the chart page's details step sets it. */
    var readMoreEnabled: Boolean
        get() = isReadMoreEnabled
        set(value) { isReadMoreEnabled = value }
}
