package app.strictmode

/** Fragment strict mode's default policy (none set: nothing is checked). */
object StrictModeState {
    @JvmField var defaultPolicy: Any? = null
}
