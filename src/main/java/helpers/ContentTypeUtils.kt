package helpers

import app.util2.SnackbarHelper

/**
 * Content type codes as the analytics events name them (SnackbarHelper.getContentTypeName);
 * [getPageName] is the same name used as an event's source page; [getSourcePageName] is it under
 * the name the more-click actions call.
 */
object ContentTypeUtils {
    @JvmStatic
    fun getContentTypeName(type: String?): String = SnackbarHelper.getContentTypeName(type)

    @JvmStatic
    fun getPageName(type: String?): String = SnackbarHelper.getContentTypeName(type)

    @JvmStatic
    fun getSourcePageName(type: String?): String = getPageName(type)
}
