/*
 * One listener class serves two controls on the music video details screen, chosen by the action
 * code given at construction. Code 0 toggles mute on the music stream, and any other value
 * launches MusicVideoBackDelay on the fragment's scope. The mute state lives in the fragment's
 * isDragging flag, which this code treats as true while muted.
 */
package com.ixtania.music.ui.main.view.fragment

import android.media.AudioManager
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import com.ixtania.myplay.activity.R
import kotlinx.coroutines.launch

class MusicVideoDetailsClickListener(
    private val fragment: MusicVideoDetailsFragment,
    private val action: Int
) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (action) {
            0 -> {
                // toggles mute; unmuting restores the previously stored volume
                if (fragment.isDragging) {
                    // This branch restores the slider from brightnessLevel and the stream volume
                    // from selectedIndex. Both must already hold the pre-mute values, since this
                    // listener never writes them.
                    fragment.isDragging = false
                    (fragment.`_$_findCachedViewById`(R.id.volume_slider) as ProgressBar).progress = fragment.brightnessLevel
                    (fragment.`_$_findCachedViewById`(R.id.volIcon) as ImageView).setImageResource(R.drawable.volume)
                    fragment.audioManager!!.setStreamVolume(
                        AudioManager.STREAM_MUSIC,
                        fragment.selectedIndex, AudioManager.FLAG_REMOVE_SOUND_AND_VIBRATE
                    )
                } else {
                    fragment.isDragging = true
                    (fragment.`_$_findCachedViewById`(R.id.volume_slider) as ProgressBar).progress = 0
                    (fragment.`_$_findCachedViewById`(R.id.volIcon) as ImageView).setImageResource(R.drawable.volume_mute)
                    // audioManager must be set before the first click, or the forced unwrap
                    // throws.
                    fragment.audioManager!!.setStreamVolume(
                        AudioManager.STREAM_MUSIC,
                        0, AudioManager.FLAG_REMOVE_SOUND_AND_VIBRATE
                    )
                }
            }
            else -> {
                fragment.scope.launch { MusicVideoBackDelay(fragment).run() }
            }
        }
    }
}
