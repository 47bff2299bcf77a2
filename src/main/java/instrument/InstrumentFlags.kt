package instrument

/** The Facebook SDK's instrument state: whether the crash shield is on. */
object InstrumentFlags {
    @JvmField
    var shieldEnabled = false
}
