package app.hooks

/** Told once the marketing SDK's instance for its app id is initialised. */
fun interface SdkInitListener {
    fun notifyInit()
}
