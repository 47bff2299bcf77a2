package formatting

import app.util2.SnackbarHelper

/** A content type code's readable name ("21" → "Song"), as the player's events send it. */
object ContentTypeFormatter {
    @JvmStatic
    fun format(type: String?): String = SnackbarHelper.getContentTypeName(type)
}
