package app.util

/** The platform's release, as the handlers read it. */
object PlatformUtil {
    @JvmField val sdkInt: Int = android.os.Build.VERSION.SDK_INT
}
