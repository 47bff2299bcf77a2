package app.shorts

import android.os.Bundle
import com.ixtania.music.data.model.PlaylistModel

/** A tapped hashtag of a short opens the search (click code 4) with the hashtag. */
class HashtagClickListener(
    private val owner: ShortsAdapter,
    private val track: PlaylistModel.Data.Body.Row.Season.SeasonData.Misc.Track
) : (String) -> Unit {
    override fun invoke(hashtag: String) {
        owner.onItemClick(4, track, Bundle().apply { putString("query", hashtag) })
    }
}
