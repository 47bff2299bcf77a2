package repository

/** The tracks repository the pages' presenters share: one for the process, made on first use. */
class TracksRepository {
    companion object {
        @JvmStatic var instance: TracksRepository? = null
    }
}
