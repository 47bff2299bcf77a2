package androidx.activity

import com.ixtania.music.ui.main.view.fragment.MusicVideoBackDelay
import com.ixtania.music.ui.main.view.fragment.MusicVideoDetailsFragment
import kotlinx.coroutines.launch

/**
 * A back-press callback under its R8 name, with the kind of screen it serves: 17, the music
 * video page, leaves full screen and then goes back (MusicVideoBackDelay).
 */
class e_2(private val target: Any, private val kind: Int) : OnBackPressedCallback(true) {
    override fun handleOnBackPressed() {
        when (kind) {
            17 -> {
                val fragment = target as MusicVideoDetailsFragment
                fragment.scope.launch { MusicVideoBackDelay(fragment).run() }
            }
        }
    }
}
