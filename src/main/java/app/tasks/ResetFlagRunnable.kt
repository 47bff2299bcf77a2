package app.tasks

import androidx.recyclerview.widget.RecyclerView
import rp.ContentPlayingState

/**
 * A runnable posted to undo a click's guard; kind picks what it resets. 13: the send-OTP
 * button's flag, so the button takes taps again. 11 (the default): an adapter whose rows changed
 * (CommentsAdapter's new comments, MoodRadioAdapter's new selection) redraws them.
 */
class ResetFlagRunnable(private val target: Any, private val kind: Int = 11) : Runnable {
    override fun run() {
        when (kind) {
            11 -> (target as RecyclerView.Adapter<*>).notifyDataSetChanged()
            13 -> (target as ContentPlayingState).enabled = true
        }
    }
}
