package crashdata

/** A library loaded in a crashed process, as Crashlytics' report lists it. */
class BinaryImage(val name: String, val size: Long, val uuid: String?, val baseAddress: Long) {
    class Builder {
        var name: String? = null
        var size = 0L
        var uuid: String? = null
        var baseAddress = 0L

        fun build() = BinaryImage(name ?: throw IllegalStateException("Missing required properties: name"), size, uuid, baseAddress)
    }
}
