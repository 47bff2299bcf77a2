package rp

/** A boolean flag shared between a click and the runnable that resets it (a Ref.BooleanRef). */
class ContentPlayingState {
    @JvmField var enabled = true
}
