package priority

import com.google.android.datatransport.Priority
import com.google.android.datatransport.runtime.util.PriorityMapping

/** datatransport's stored priority codes. */
object PriorityCodes {
    fun fromCode(code: Int): Priority = PriorityMapping.valueOf(code)
}
