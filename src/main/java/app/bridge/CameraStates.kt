package app.bridge

/** The camera's internal states (1 closed, 2 opening... 6 closing), as the ordinals the close step compares. */
object CameraStates {
    @JvmStatic
    fun toOrdinal(state: Int): Int = state
}
