/*
 * Pushes the player's position and duration into the second time bar and the duration label. It
 * does nothing when either value is null or the duration is not positive.
 */
package com.ixtania.music.ui.main.view.fragment

import android.widget.TextView
import androidx.media3.ui.DefaultTimeBar
import com.ixtania.myplay.activity.R

/**
 * Handles the UI update when player progress changes.
 * Extracted from onPlayerProgressChange().
 */
class PlayerProgressChangeAction(
    private val duration: Long?,
    private val position: Long?,
    private val fragment: SwipablePlayerViewFragment,
    private val durationText: String
) {
    fun execute() {
        duration?.let { dur ->
            position?.let { pos ->
                if (dur > 0) {
                        fragment.view?.findViewById<DefaultTimeBar>(R.id.exo_progress2)?.setPosition(pos)
                    fragment.view?.findViewById<DefaultTimeBar>(R.id.exo_progress2)?.setDuration(dur)
                    fragment.view?.findViewById<TextView>(R.id.exo_duration_new)?.text = durationText
                }
            }
        }
    }
}
