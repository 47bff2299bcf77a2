package wb

import android.view.View
import com.ixtania.music.ui.main.view.fragment.ArtistDetailsFragment

/**
 * A click under its R8 name, with the kind of screen it serves: 4, the artist page's action-bar
 * "Play all" (as ArtistClickListenerSetup wires it), plays the artist's songs from the first.
 */
class w_2(private val target: Any, private val kind: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            4 -> (target as ArtistDetailsFragment).playAllSongs()
        }
    }
}
