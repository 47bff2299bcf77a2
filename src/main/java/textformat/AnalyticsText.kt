package textformat

import app.util2.SnackbarHelper

/** A content type id as the analytics events name it ("Song", "Podcast" …). */
fun String.toAnalyticsText(): String = SnackbarHelper.getContentTypeName(this)
