package crashreport

import java.io.File
import org.json.JSONObject

/** One stored crash shield report: the JSON of an error the shield caught. */
class ShieldReport(private val file: File) {
    private val json: JSONObject? = try {
        JSONObject(file.readText())
    } catch (e: Exception) {
        null
    }

    /** A report holds a call stack and a reason. */
    fun isValid(): Boolean = json != null && json.optString("callstack").isNotEmpty() && json.optString("reason").isNotEmpty()

    fun clear() {
        file.delete()
    }

    override fun toString(): String = json?.toString() ?: ""
}
