package app.ui.listeners2

import com.facebook.internal.Utility

/** The Facebook SDK's Utility under the name the ANR report sender asks: is data processing restricted. */
object AppUtils {
    @JvmStatic
    fun isDataProcessingRestricted(): Boolean = Utility.isDataProcessingRestricted
}
