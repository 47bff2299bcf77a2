package crashparse

import android.util.JsonReader

/** Crashlytics' report JSON reader: each entry of a report is read by an [EntryParser]. */
object ReportParser {
    fun interface EntryParser {
        fun parse(jsonReader: JsonReader): Any
    }
}
