package app.async

/** The media session service: how many of its instances run. */
object MediaServiceBase {
    @JvmField
    var instanceCount = 0
}
