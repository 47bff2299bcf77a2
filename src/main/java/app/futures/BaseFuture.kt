package app.futures

/** A future's state holder: [state] is [Cancelled] once it was cancelled. */
open class BaseFuture {
    @Volatile @JvmField var state: Any? = null

    open fun cancel() {
        state = Cancelled(false)
    }

    class Cancelled(@JvmField val interrupted: Boolean)
}
