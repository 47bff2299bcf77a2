package app.tracking

/** Keeps the item a player shows now, reported to its listeners (ResultDispatcher kind 3). */
class FragmentTracker(private val item: Any?) {
    fun currentItem(): Any? = item
}
