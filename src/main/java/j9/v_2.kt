package j9

import com.facebook.internal.FetchedAppSettingsManager

/**
 * The Facebook SDK's app settings manager (served FetchedAppSettingsManager) under its R8 name:
 * f gives the app's fetched settings, with its restrictive data rules in m, or null before any.
 */
object v_2 {
    @JvmStatic
    fun f(applicationId: String, forceRequery: Boolean): Settings? =
        FetchedAppSettingsManager.queryAppSettings(applicationId, forceRequery)?.let { Settings(it.restrictiveDataSetting) }

    class Settings(@JvmField val m: String?)
}
