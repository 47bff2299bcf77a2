package app.listener

import android.view.View
import com.ixtania.music.ui.main.view.fragment.UserProfilePlaylistsFragment

/** A tap the screen [target] registered with [kind]: 21, the back control of a profile's playlists page. */
class ClickDispatcher(private val target: Any, private val kind: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        if (kind == 21) (target as UserProfilePlaylistsFragment).backPress()
    }
}
