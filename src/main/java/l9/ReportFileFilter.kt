package l9

import com.facebook.internal.instrument.InstrumentUtility
import java.io.File
import java.io.FilenameFilter

/**
 * Picks the stored instrument reports of one kind out of the reports' folder: kind 0 the ANR
 * reports (those the served InstrumentUtility lists as such).
 */
class ReportFileFilter(private val kind: Int) : FilenameFilter {
    private val names: Set<String> by lazy {
        if (kind == 0) InstrumentUtility.listAnrReportFiles().map { it.name }.toSet() else emptySet()
    }

    override fun accept(dir: File?, name: String): Boolean = name in names
}
