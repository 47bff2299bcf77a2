package reports

import com.facebook.internal.instrument.InstrumentData
import java.io.File

/**
 * The Facebook SDK's instrument report (served InstrumentData) under the names the crash shield
 * and the ANR report sender use: one built from a caught error and sent (saved for the next
 * upload), or one read back from its file with its file name, validity and order.
 */
class CrashReport private constructor(private val data: InstrumentData, val filename: String?) : Comparable<CrashReport> {

    enum class CrashType(val type: InstrumentData.Type) {
        CrashShield(InstrumentData.Type.CrashShield),
        AnrReport(InstrumentData.Type.AnrReport),
        CrashReport(InstrumentData.Type.CrashReport)
    }

    constructor(error: Throwable, type: CrashType) : this(InstrumentData.Builder.build(error, type.type), null)

    constructor(file: File) : this(InstrumentData.Builder.load(file), file.name)

    fun send() = data.save()

    fun isValid(): Boolean = data.isValid

    override fun compareTo(other: CrashReport): Int = data.compareTo(other.data)

    override fun toString(): String = data.toString()
}
