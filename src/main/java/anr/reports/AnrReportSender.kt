/*
 * Reads report files from the reports directory as CrashReport objects, keeps the valid ones
 * sorted by ComparatorSorter(2) and uploads the first few under "anr_reports", handing the whole
 * sorted list to AnrReportUploadCallback. Any Throwable goes to CrashShieldRegistry instead of
 * escaping.
 */
package anr.reports

import app.ui.listeners2.AppUtils
import app.tasks.ComparatorSorter
import l9.BodyRowsDao
import l9.CrashReport
import l9.ReportFileFilter
import app.crash.CrashShieldRegistry
import org.json.JSONArray
import java.util.concurrent.atomic.AtomicBoolean

public object AnrReportSender {
    private val sending: AtomicBoolean = AtomicBoolean(false)

    @JvmStatic
    public fun sendAnrReports() {
        if (CrashShieldRegistry.isShielded(AnrReportSender::class.java)) {
            return
        }
        try {
            if (AppUtils.isDataProcessingRestricted()) {
                return
            }
            val anrReportsDir = BodyRowsDao.getReportsDir()

            val list = ArrayList(anrReportsDir?.listFiles(ReportFileFilter(0))?.map { CrashReport(it) }
                ?: emptyList())

            val validReports = list.filter { it.isValid() }
            val sortedReports = validReports.sortedWith(ComparatorSorter(2))

            // At most five reports are sent per upload
            val reportsArray = JSONArray()
            // The upper bound is the smaller of 4 and the last index: 10 reports give 0..4, 3 give
            // 0..2, and none give the empty range 0..-1, so an empty array is sent.
            for (i in 0..4.coerceAtMost(sortedReports.size - 1)) {
                reportsArray.put(sortedReports[i])
            }
            BodyRowsDao.sendReports(
                "anr_reports",
                reportsArray,
                AnrReportUploadCallback(sortedReports)
            )
        } catch (th: Throwable) {
            CrashShieldRegistry.report(AnrReportSender::class.java, th)
        }
    }
}
