package state

/** App-wide view state: whether a row's description shows collapsed with its "read more". */
object AppState {
    @JvmField
    var isReadMoreEnabled = false
}
