package l9

import com.facebook.GraphRequest
import com.facebook.internal.instrument.InstrumentUtility
import org.json.JSONArray
import java.io.File

/**
 * The Facebook SDK's instrument report store (served InstrumentUtility) under the names the ANR
 * report sender uses: the reports' folder, their upload, and a sent report's removal.
 */
object BodyRowsDao {
    @JvmStatic
    fun getReportsDir(): File? = InstrumentUtility.getInstrumentReportDir()

    @JvmStatic
    fun sendReports(key: String, reports: JSONArray, callback: GraphRequest.Callback) =
        InstrumentUtility.sendReports(key, reports, callback)

    @JvmStatic
    fun deleteFile(filename: String?): Boolean = InstrumentUtility.deleteFile(filename)
}
