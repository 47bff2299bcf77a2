package androidx.media3.exoplayer

import app.ui.observer.PlaybackMessageException

/**
 * ExoPlayer's PlayerMessage under its R8 name: its [target] handles its [type] and [payload] when delivered.
 * [b_2] is the same target as the merged dispatchers implement it: [b_2.n] is its handleMessage.
 */
class n_2(@JvmField val target: Target, @JvmField val type: Int, @JvmField val payload: Any?) {
    @JvmField
    var delivered = false

    /** A message's target (PlayerMessage.Target). */
    fun interface Target {
        @Throws(PlaybackMessageException::class)
        fun handleMessage(messageType: Int, payload: Any?)
    }

    interface b_2 : PlayerMessage.Target {
        fun n(messageType: Int, message: Any?)

        override fun handleMessage(messageType: Int, message: Any?) = n(messageType, message)
    }
}
