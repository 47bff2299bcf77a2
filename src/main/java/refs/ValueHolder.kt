package refs

/** Holds one value that a later step sets. */
class ValueHolder {
    @JvmField
    var value: Any? = null
}
