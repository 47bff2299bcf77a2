package concurrent

import com.google.common.util.concurrent.AbstractFuture

/** A result future set by hand: [set] or [setException]. */
class SettableResult<T> : AbstractFuture<T>(), ResultFuture<T> {
    public override fun set(value: T?): Boolean = super.set(value)

    public override fun setException(throwable: Throwable): Boolean = super.setException(throwable)
}
