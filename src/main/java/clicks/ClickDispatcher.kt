package clicks

import android.view.View
import com.ixtania.music.ui.main.view.fragment.AlbumDetailFragment

/**
 * Taps on a detail page's head controls, [kind] picking the page. Written from its caller
 * (AlbumDetailClickSetupCoroutine): kind 6 is the album page's second back arrow (ivBack2); kind 16
 * (PlaylistDetailClickSetupCoroutine) the playlist page's action-bar "Play all", as its "Play all" plays.
 */
class ClickDispatcher(private val target: Any, private val kind: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when (kind) {
            6 -> (target as AlbumDetailFragment).backPress()
            16 -> (target as com.ixtania.music.ui.main.view.fragment.PlaylistDetailFragmentDynamic).apply {
                setProgressBarVisible(true)
                playAllContent()
            }
        }
    }
}
