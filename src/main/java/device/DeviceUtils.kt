package device

import android.annotation.SuppressLint
import android.content.Context
import android.provider.Settings
import app.util2.SnackbarHelper

/** Device facts and text helpers for the user-property and play events. */
object DeviceUtils {
    /** The entries as one comma-separated text ("" for none). */
    @JvmStatic
    fun joinToText(list: List<*>?): String = list?.joinToString(",") { it.toString() } ?: ""

    @JvmStatic
    fun getDeviceName(): String? = SnackbarHelper.getDeviceName()

    /**
     * The device identifier sent as "IMEI": apps can't read the IMEI, so the ANDROID_ID stands
     * for it, as it does for the silent login.
     */
    @SuppressLint("HardwareIds")
    @JvmStatic
    fun getImei(context: Context): String =
        Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID) ?: ""

    /** The readable name of a content-type code, for the "content_type_streaming" property. */
    @JvmStatic
    fun formatContentType(type: String): String = SnackbarHelper.getContentTypeName(type)
}
