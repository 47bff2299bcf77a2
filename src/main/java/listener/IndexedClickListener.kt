package listener

import android.view.View
import com.ixtania.music.ui.main.view.fragment.AlbumDetailFragment

/**
 * Play all from a detail page's action bar, [kind] picking the page. Written from its caller
 * (AlbumDetailClickSetupCoroutine): kind 5 is the album's llPlayAllActionBar, which plays the album
 * as its "Play all" button does (AlbumDetailFragment.playAll).
 */
class IndexedClickListener(private val target: Any, private val kind: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when (kind) {
            5 -> {
                val fragment = target as AlbumDetailFragment
                if (!AlbumDetailFragment.playlistModel?.data?.body?.rows.isNullOrEmpty()) {
                    fragment.setProgressBarVisible(true)
                    AlbumDetailFragment.playAll(fragment)
                }
            }
        }
    }
}
