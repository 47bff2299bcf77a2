/*
 * Decides whether the device runs Android S or Tiramisu or later. Pre-release builds of the level
 * below also count when their codename already sorts at or after the target. Loading the object
 * also queries SDK extension versions on R and later.
 */
package app.version

import android.os.Build
import java.util.Locale

object VersionUtils {

    const val BASE_VERSION = 0

    private val SDK_INT: Int
        get() = Build.VERSION.SDK_INT

    /** Compares pre-release codenames; a release build ("REL") never counts as a newer codename. */
    @JvmStatic
    fun isAtLeastCodename(codename: String, buildCodename: String): Boolean {
        if ("REL".equals(buildCodename, ignoreCase = false)) {
            return false
        }
        // This is plain uppercase string order: build "TIRAMISU" against "S" gives true, while "R"
        // against "S" gives false. The "REL" check above is case-sensitive.
        return buildCodename.uppercase(Locale.ROOT)
            .compareTo(codename.uppercase(Locale.ROOT)) >= 0
    }

    @JvmStatic
    fun isAndroidSOrLater(): Boolean =
        SDK_INT >= Build.VERSION_CODES.S ||
                (SDK_INT >= Build.VERSION_CODES.R &&
                        isAtLeastCodename("S", Build.VERSION.CODENAME))

    /**
     * Example: an S_V2 build with codename "Tiramisu" compares equal after uppercasing, so it
     * counts as Tiramisu.
     */
    @JvmStatic
    fun isAndroidTiramisuOrLater(): Boolean =
        SDK_INT >= Build.VERSION_CODES.TIRAMISU ||
                (SDK_INT >= Build.VERSION_CODES.S_V2 &&
                        isAtLeastCodename("Tiramisu", Build.VERSION.CODENAME))

    object SdkExtensionsHelper {
        // SdkExtensions exists only from Android R, matching the guards in the init block.
        fun getSdkExtensionVersion(extension: Int): Int =
            android.os.ext.SdkExtensions.getExtensionVersion(extension)
    }

    // Queries the SDK extension versions on Android R and later; the results are not used.
    init {
        if (SDK_INT >= Build.VERSION_CODES.R) {
            SdkExtensionsHelper.getSdkExtensionVersion(Build.VERSION_CODES.R)
        }
        if (SDK_INT >= Build.VERSION_CODES.R) {
            SdkExtensionsHelper.getSdkExtensionVersion(Build.VERSION_CODES.S)
        }
        if (SDK_INT >= Build.VERSION_CODES.R) {
            SdkExtensionsHelper.getSdkExtensionVersion(Build.VERSION_CODES.TIRAMISU)
        }
        if (SDK_INT >= Build.VERSION_CODES.R) {
            SdkExtensionsHelper.getSdkExtensionVersion(1000000)
        }
    }
}
