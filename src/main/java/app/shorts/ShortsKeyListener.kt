/*
 * Lets the shorts fragment react to the back key: on release, when hosted by MainActivity, it runs
 * the activity's shorts back handling and restores the previous screen and section names.
 */
package app.shorts

import android.view.KeyEvent
import android.view.View
import com.ixtania.music.ui.main.view.activity.MainActivity
import com.ixtania.music.ui.main.view.fragment.shorts.ShortsFragment

class ShortsKeyListener (
    private val shortsFragment: ShortsFragment
): View.OnKeyListener{

    override fun onKey(v: View?, keyCode: Int, event: KeyEvent?): Boolean {
        val keyCodeHandled = false
        val fragment = shortsFragment
        // A null event throws here; checking ACTION_UP acts once per press rather than on both
        // down and up.
        if (event!!.action == KeyEvent.ACTION_UP) {
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                // only react when hosted by the main activity
                if (fragment.activity != null
                    && fragment.activity is MainActivity
                ) {
                    (fragment.activity as MainActivity).onShortsBackPressed()
                    (fragment.activity as MainActivity).updateScreenNames(
                        MainActivity.previousScreenName,
                        MainActivity.previousSectionName
                    )
                }
            }

        }
        // Always false, so the event still reaches other handlers after back is processed.
        return keyCodeHandled
    }

}
