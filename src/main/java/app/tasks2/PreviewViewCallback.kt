package app.tasks2

/**
 * CameraX PreviewView's capture callback (the library keeps it private, R8 PreviewView.a): its
 * view's listener [Owner.v] hears each capture result.
 */
class PreviewViewCallback(@JvmField val `this$0`: Owner) {
    class Owner(@JvmField val v: ResultListener)

    fun interface ResultListener {
        fun a(result: CaptureResult)
    }
}
