/*
 * Wraps an arbitrary holder as a channel outcome. Failed and its subclass Closed are marker
 * holders, and FAILED is one shared Failed instance. Equality and hashing follow the holder.
 */
package channels

class ChannelResult<out T>(val holder: Any?) {

    override fun equals(other: Any?): Boolean = other is ChannelResult<*> && holder == other.holder

    override fun hashCode(): Int = holder?.hashCode() ?: 0

    /**
     * A plain Failed holder is not Closed, so FAILED prints as Value(Failed).
     */
    override fun toString(): String =
        if (holder is Closed) holder.toString() else "Value($holder)"

    open class Failed {
        override fun toString(): String = "Failed"
    }
    class Closed(val cause: Throwable?) : Failed() {
        override fun equals(other: Any?): Boolean = other is Closed && cause == other.cause

        override fun hashCode(): Int = cause?.hashCode() ?: 0

        override fun toString(): String = "Closed($cause)"
    }

    companion object {
        val FAILED: Failed = Failed()
    }
}
