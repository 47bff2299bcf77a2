package com.ixtania.music.utils

import app.util2.DateUtils2
import java.util.Date

/** Dates as the profile and play-history code reads them: text in the given patterns. */
object TimeUtils {
    /** Today as "yyyy-MM-dd". */
    @JvmStatic
    fun getCurrentDate(): String? = DateUtils2.formatDate("yyyy-MM-dd")

    /** [value] read with [from] and written with [to]; empty when it does not parse. */
    @JvmStatic
    fun convertDate(from: String, to: String, value: String): String? = DateUtils2.convertDate(from, to, value)

    /** Now, as the play history stores it. */
    @JvmStatic
    fun currentDateTime(): Date = DateUtils2.getCurrentDateTime()
}
