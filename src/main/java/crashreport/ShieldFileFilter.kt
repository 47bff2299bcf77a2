package crashreport

import java.io.File
import java.io.FileFilter

/** The crash shield's reports among the instrument reports. */
class ShieldFileFilter : FileFilter {
    override fun accept(file: File): Boolean = Regex("^shield_log_([0-9]+)\\.json$").matches(file.name)
}
