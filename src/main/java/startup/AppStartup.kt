package startup

import android.content.Context

/** A component started with the app (androidx.startup's Initializer): [initialize] sets it up. */
fun interface AppStartup {
    fun initialize(context: Context)
}
