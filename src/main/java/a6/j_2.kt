package a6

import android.view.View
import com.ixtania.music.ui.main.view.fragment.ArtistDetailsFragment

/**
 * A click under its R8 name, with the kind of screen it serves: 10, the artist page's second back
 * arrow (ivBack2, as ArtistClickListenerSetup wires it), goes back.
 */
class j_2(private val target: Any, private val kind: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            10 -> (target as ArtistDetailsFragment).backPress()
        }
    }
}
