package util

import app.util2.DateUtils2
import app.util2.SnackbarHelper

/** A list as the analytics events carry it: its items joined with ",". */
fun List<String?>.tempoUtils(): String = SnackbarHelper.listToString(this)

/** A content type id as the analytics events name it ("Song", "Podcast" …). */
fun String.getActualDataForScreenshort(): String = SnackbarHelper.getContentTypeName(this)

/** A date [value] in the [from] pattern, rewritten in the [to] pattern. */
fun convertDateFormat(from: String, to: String, value: String?): String = DateUtils2.convertDateFormat(from, to, value)
