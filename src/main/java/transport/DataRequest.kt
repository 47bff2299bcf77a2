package transport

import com.google.android.datatransport.Priority
import com.google.android.datatransport.runtime.TransportContext

/** A datatransport destination (backend name, priority, extras), as its event store reads it back. */
class DataRequest(val context: TransportContext) {
    class Builder {
        private val builder = TransportContext.builder()
        var extras: ByteArray? = null

        fun setName(name: String?) = apply { builder.setBackendName(name) }

        fun setPriority(priority: Priority) = apply { builder.setPriority(priority) }

        fun build() = DataRequest(builder.setExtras(extras).build())
    }

    companion object {
        fun builder() = Builder()
    }
}
