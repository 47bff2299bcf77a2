package app.tasks

import rp.ContentPlayingState

/**
 * A runnable posted to undo a click's guard; kind picks what it resets. 13: the send-OTP
 * button's flag, so the button takes taps again.
 */
class ResetFlagRunnable(private val target: Any, private val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            13 -> (target as ContentPlayingState).enabled = true
        }
    }
}
