package controls

/** A control that is switched on or off. */
fun interface ToggleHandler {
    fun setActive(active: Boolean)
}
