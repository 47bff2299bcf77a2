package repository

/** A repository whose data is read anew on [refresh]. */
open class DataRepository(private val reload: () -> Unit = {}) {
    @JvmField var refreshes = 0

    open fun refresh() {
        refreshes++
        reload()
    }
}
