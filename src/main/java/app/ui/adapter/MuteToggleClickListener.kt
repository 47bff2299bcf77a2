/*
 * Toggles mute on the ExoPlayer of an Itype50PagerAdapter page. The mute flag and the volume to
 * restore are held on Itype50PagerAdapter itself rather than on this instance, so every listener
 * reads and flips the same state. Unmuting restores previousVolume, shows the unmute icon and
 * pauses MainActivity's player when its state is 1. Muting sets the volume to 0 and shows the mute
 * icon.
 */
package app.ui.adapter

import android.app.Activity
import android.view.View
import androidx.media3.exoplayer.ExoPlayer
import com.ixtania.music.ui.main.view.activity.MainActivity
import com.ixtania.music.utils.CommonUtils
import com.ixtania.music.utils.customview.fontview.FontAwesomeImageView
import com.ixtania.myplay.activity.R

class MuteToggleClickListener(
    private val player: ExoPlayer?,
    private val icon: FontAwesomeImageView?,
    private val owner: Itype50PagerAdapter
) : View.OnClickListener {

    override fun onClick(view: View) {
        if (Itype50PagerAdapter.isMuted) {
            // A null player throws on either branch.
            player!!.setVolume(Itype50PagerAdapter.previousVolume)
            if (icon != null) {
                icon.setImageDrawable(
                    CommonUtils.instance.getIconDrawable(
                        owner.context,
                        R.string.icon_unmute,
                        R.color.colorWhite,
                        (owner.context as Activity).resources.getDimensionPixelSize(
                            R.dimen.font_16
                        ).toFloat()
                    )
                )
            }
            // The owner's context must be a MainActivity, or this cast throws.
            if ((owner.context as MainActivity).getPlayerState() == 1 && (owner.context as MainActivity).player != null) {
                (owner.context as MainActivity).player!!.pause()
            }
        } else {
            // previousVolume is not written here, so a later unmute restores the value the adapter
            // holds.
            player!!.setVolume(0f)
            if (icon != null) {
                icon.setImageDrawable(
                    CommonUtils.instance.getIconDrawable(
                        owner.context,
                        R.string.icon_mute,
                        R.color.colorWhite,
                        (owner.context as Activity).resources.getDimensionPixelSize(
                            R.dimen.font_16
                        ).toFloat()
                    )
                )
            }
        }
        // The flag flips only after the branch, so the branch acted on the state from before the
        // tap.
        Itype50PagerAdapter.isMuted = !Itype50PagerAdapter.isMuted
    }
}
