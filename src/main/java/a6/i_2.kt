package a6

import android.view.View
import com.ixtania.music.ui.main.view.fragment.ArtistDetailsFragment

/**
 * A click under its R8 name, with the kind of screen it serves: 9, the artist page's back arrow
 * (ArtistClickListenerSetup gives it the page's headerView), goes back.
 */
class i_2(private val target: Any, private val kind: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            9 -> (target as ArtistDetailsFragment).backPress()
        }
    }
}
