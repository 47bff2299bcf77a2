/*
 * Sends a MinisAddedToWatchlistEvent for a track from the shorts fragment, carrying content id, a
 * timestamp with a literal Z suffix, user id and the shorts title, only while the fragment is
 * attached and has a context.
 */
package app.shorts

import app.analytics.event.MinisAddedToWatchlistEvent
import app.analytics2.EventManager
import app.data.preference.SharedPrefHelper
import app.util2.DateUtils2
import com.ixtania.music.data.model.PlaylistModel
import com.ixtania.music.ui.main.view.fragment.shorts.ShortsFragment
import java.util.HashMap

fun sendFavouriteAnalytics(
     self:ShortsFragment,
     track: PlaylistModel.Data.Body.Row.Season.SeasonData.Misc.Track
) {

    if (self.isAdded && self.context != null) {
        val properties = HashMap<String, String>()
        // Removes every "playlist-" occurrence, case-sensitively: "playlist-42" becomes "42".
        properties.put("Content ID", track.data.season_id.replace("playlist-", "", false))
        properties.put("time_stamp", DateUtils2.getCurrentTimestamp("yyyy-MM-dd'T'HH:mm:ss'Z'"))
        var userid = ""
        userid = userid + SharedPrefHelper.getInstance().getUserId()
        properties.put("user_id", userid)
        properties.put(
            "Content Title",
            self.shortsData?.data?.head?.title.toString()
        )
        EventManager.getInstance().sendEvent(
            MinisAddedToWatchlistEvent(properties)
        )

    }


}
