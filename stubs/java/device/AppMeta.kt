// Stands in for the MoEngage core's app metadata (core module, not served): the app's version
// name and code, as the package manager gives them.
package device

import android.content.Context

class AppMeta(val versionName: String, val versionCode: Int) {
    companion object {
        @JvmStatic
        fun of(context: Context): AppMeta {
            val info = context.packageManager.getPackageInfo(context.packageName, 0)
            @Suppress("DEPRECATION")
            return AppMeta(info.versionName ?: "", info.versionCode)
        }
    }
}
