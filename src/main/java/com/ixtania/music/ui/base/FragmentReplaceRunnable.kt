/*
 * Adds a fragment to a container through the activity's fragment manager, using the fragment's
 * simple class name as both its tag and its back-stack entry name, then ends the transaction in
 * one of two ways.
 */
package com.ixtania.music.ui.base

import androidx.fragment.app.Fragment

class FragmentReplaceRunnable(
    private val activity: BaseActivity,
    private val containerId: Int,
    private val fragment: Fragment,
    private val parentFragment: Fragment,
    private val addToBackStack: Boolean
) : Runnable {

    override fun run() {
        with(activity) {
            val fragmentManager = supportFragmentManager
            val transaction = fragmentManager.beginTransaction()
            transaction.add(containerId, fragment, fragment.javaClass.simpleName)
            transaction.addToBackStack(fragment.javaClass.simpleName)
            transaction.l(parentFragment.getParentFragment() ?: parentFragment)
            // The back-stack entry above is added whatever this flag is; the flag, or the
            // manager's O() result, only picks which of the two closing calls runs.
            if (addToBackStack || fragmentManager.O()) {
                transaction.d()
            } else {
                transaction.h()
            }
        }
    }
}
