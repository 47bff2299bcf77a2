package refs

/** Holds one int that a later step sets (a colour the palette step picks). */
class IntHolder {
    @JvmField
    var value: Int = 0
}
