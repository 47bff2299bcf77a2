package androidx.media3.exoplayer

/** ExoPlayer's PlayerMessage under its R8 name: [b_2] is its Target, whose handleMessage is [b_2.n]. */
class n_2 {
    interface b_2 : PlayerMessage.Target {
        fun n(messageType: Int, message: Any?)

        override fun handleMessage(messageType: Int, message: Any?) = n(messageType, message)
    }
}
