package config

import android.content.Context

/** Loads the SDK's stored configuration before it starts (kept in the app's preferences). */
object ConfigLoader {
    @JvmStatic var loaded: Map<String, *>? = null

    @JvmStatic
    fun load(context: Context) {
        loaded = context.getSharedPreferences("sdk_config", Context.MODE_PRIVATE).all
    }
}
