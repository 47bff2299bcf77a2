/*
 * Serves as the click listener for two unrelated buttons chosen by kind, casting owner, first and
 * second to the types that kind expects, so a mismatched pairing throws ClassCastException. Kind 0
 * toggles watchlist state on the shorts adapter and repaints the holder's icon; any other kind
 * unmutes an InAppViewEngine and updates its mute and unmute buttons.
 */
package app.shorts

import android.view.View
import android.widget.ImageView
import androidx.activity.n0_2
import inapp.view.InAppViewEngine
import com.ixtania.music.data.model.PlaylistModel
import com.ixtania.music.utils.CommonUtils
import com.ixtania.myplay.activity.R

class ShortsClickHandler (
    private val owner: Any,
    private val first: Any,
    private val second: Any,
    private val kind: Int
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (kind) {
            0 -> {   val self = owner as ShortsAdapter
                val track = first as PlaylistModel.Data.Body.Row.Season.SeasonData.Misc.Track
                val holder = second as ShortsAdapter.ShortViewHolder
                // The flag lives on the adapter, not the track; it is flipped, then copied into
                // the track before the adapter is notified with code 1.
                self.watchListed = !self.watchListed
                track.data.isWatchList = self.watchListed
                self.onItemClick(1, track, null)
                if (self.watchListed) {
                    n0_2.e(
                        CommonUtils,
                        self.context,
                        R.string.icon_tick,
                        R.color.colorWhite,
                        holder.binding.icon
                    )
                } else {
                    n0_2.e(
                        CommonUtils,
                        self.context,
                        R.string.icon_watchlist,
                        R.color.colorWhite,
                        holder.binding.icon
                    )
                } }
            else -> {
                val self = owner as InAppViewEngine
                val muteButton = first as ImageView
                val unmuteButton = second as ImageView
                // This branch only unmutes; the listener never mutes.
                self.setMuted(false)
                InAppViewEngine.updateMuteButtons(
                    false,
                    muteButton,
                    unmuteButton
                )
            }
        }
    }
}
