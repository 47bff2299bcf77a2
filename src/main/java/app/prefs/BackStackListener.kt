/*
 * On every back stack change, enables fragment.a only when the child fragment manager's D()
 * returns zero; a null a throws.
 */
package app.prefs

import androidx.fragment.app.FragmentManager
import androidx.preference.PreferenceHeaderFragmentCompat

class BackStackListener(
    val fragment: PreferenceHeaderFragmentCompat
) : FragmentManager.OnBackStackChangedListener {
    override fun onBackStackChanged() {
        fragment.a!!.setEnabled(fragment.getChildFragmentManager().D() == 0)
    }
}
