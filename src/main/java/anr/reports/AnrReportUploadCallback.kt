/*
 * Deletes the file of every report it was built with once the upload response has no error and its
 * JSON body holds "success" true; any other outcome leaves the files on disk.
 */
package anr.reports

import l9.BodyRowsDao
import l9.CrashReport
import app.crash.CrashShieldRegistry
import org.json.JSONException
import com.facebook.GraphRequest
import com.facebook.GraphResponse

class AnrReportUploadCallback(
    private val reports: List<CrashReport>
) : GraphRequest.Callback {
    override fun onCompleted(response: GraphResponse) {
        if (CrashShieldRegistry.isShielded(AnrReportSender::class.java)) {
            return
        }
        try {
            // A body lacking a boolean "success" makes getBoolean throw JSONException, while a
            // null body just fails the check.
            if (response.error == null
                && response.jsonObject?.getBoolean("success") == true
            ) {
                // Reports that were accepted are removed from disk
                for (report in reports) {
                    BodyRowsDao.deleteFile(report.filename)
                }
            }
        } catch (e: JSONException) {
            // A malformed response leaves the reports in place
        } catch (th: Throwable) {
            CrashShieldRegistry.report(AnrReportSender::class.java, th)
        }
    }
}
