package requests

/** One event waiting to be sent, with its payload. */
class DataRequest(@JvmField val name: String, @JvmField val payload: ByteArray)
