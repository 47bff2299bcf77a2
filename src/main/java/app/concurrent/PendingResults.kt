package app.concurrent

import com.google.common.util.concurrent.AbstractFuture

/** Results already known. */
object PendingResults {
    @JvmStatic
    fun <T> immediate(value: T): PendingResult<T> = Settable<T>().also { it.set(value) }

    /** A result set by hand. */
    class Settable<T> : AbstractFuture<T>(), PendingResult<T> {
        public override fun set(value: T?): Boolean = super.set(value)

        public override fun setException(throwable: Throwable): Boolean = super.setException(throwable)
    }
}
