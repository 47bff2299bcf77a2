package crashreport

import com.facebook.internal.instrument.InstrumentUtility
import java.io.File

/** Where the Facebook SDK keeps its instrument reports. */
object ShieldFiles {
    fun directory(): File? = InstrumentUtility.getInstrumentReportDir()
}
