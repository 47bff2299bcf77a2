/*
 * Keeps a short's watchlist icon in step with broadcast changes: on an "update_short_view" intent
 * it reads seasonId and isWatchList and, if the id matches this receiver's track, updates the
 * adapter flag, the track and the icon.
 */
package app.shorts

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import androidx.activity.n0_2
import com.ixtania.music.data.model.PlaylistModel
import com.ixtania.music.utils.CommonUtils
import com.ixtania.myplay.activity.R

class WatchListReceiver (
    private val track: PlaylistModel.Data.Body.Row.Season.SeasonData.Misc.Track,
    private val holder: ShortsAdapter.ShortViewHolder,
    private val owner: ShortsAdapter
) : BroadcastReceiver() {
    override fun onReceive(cn: Context?, intent: Intent?) {
        if (intent != null && intent.action.equals("update_short_view")) {
            var seasonId = ""
            // Missing extras fall back to an empty id and false, so a broadcast without
            // isWatchList clears the state for a matching track.
            if (intent.hasExtra("seasonId")) {
                seasonId = intent.getStringExtra("seasonId").toString()
            }

            var isWatchList = false
            if (intent.hasExtra("isWatchList")) {
                isWatchList = intent.getBooleanExtra("isWatchList", false)
            }

            // Receivers built for other tracks ignore the broadcast; the icon uses the same tick
            // and watchlist glyphs as the click handler.
            if (seasonId == track.data.season_id) {
                owner.watchListed = isWatchList
                track.data.isWatchList = owner.watchListed
                if (owner.watchListed) {
                    n0_2.e(
                        CommonUtils,
                        owner.context,
                        R.string.icon_tick,
                        R.color.colorWhite,
                        holder.binding.icon
                    )
                } else {
                    n0_2.e(
                        CommonUtils,
                        owner.context,
                        R.string.icon_watchlist,
                        R.color.colorWhite,
                        holder.binding.icon
                    )
                }
            }
        }
    }
}
