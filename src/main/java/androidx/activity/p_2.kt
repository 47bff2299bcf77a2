package androidx.activity

/** ComponentActivity's fully-drawn reporter under its R8 name: [a] runs the callbacks waiting for the report. */
class p_2 {
    @JvmField val callbacks = ArrayList<Runnable>()
    @JvmField var reported = false

    companion object {
        @JvmStatic
        fun a(reporter: p_2) {
            synchronized(reporter) {
                reporter.reported = true
                val waiting = ArrayList(reporter.callbacks)
                reporter.callbacks.clear()
                waiting.forEach { it.run() }
            }
        }
    }
}
