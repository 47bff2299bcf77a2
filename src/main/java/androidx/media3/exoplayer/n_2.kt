package androidx.media3.exoplayer

/** ExoPlayer's player message under its R8 name: b_2 is its Target, n its handleMessage. */
class n_2 {
    interface b_2 : PlayerMessage.Target {
        fun n(messageType: Int, message: Any?)

        override fun handleMessage(messageType: Int, message: Any?) = n(messageType, message)
    }
}
