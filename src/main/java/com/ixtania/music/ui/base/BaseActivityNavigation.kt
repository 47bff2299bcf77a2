package com.ixtania.music.ui.base

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction

/**
 * Fragment navigation shared by the program's activities: screens open on top of each other in
 * a container (R.id.fl_container in MainActivity) and go back through the back stack.
 */
abstract class BaseActivityNavigation : AppCompatActivity() {

    /**
     * Shows [to] in [containerId] above [from], whose page stays underneath (hidden) for the back
     * press: BaseActivity's step FragmentReplaceRunnable does it ([enableBottom], the callers'
     * bottom-menu flag, is its commit flag). With no [from], [to] is only added.
     */
    open fun addFragment(containerId: Int, from: Fragment?, to: Fragment, enableBottom: Boolean) {
        if (from != null && this is BaseActivity) return FragmentReplaceRunnable(this, containerId, to, from, enableBottom).run()
        val transaction = supportFragmentManager.beginTransaction()
        transaction.add(containerId, to, to.javaClass.name)
        transaction.addToBackStack(to.javaClass.name)
        transaction.commitAllowingStateLoss()
    }
}

/** FragmentTransaction's and FragmentManager's members under the R8 names FragmentReplaceRunnable calls. */
fun FragmentTransaction.l(fragment: Fragment): FragmentTransaction = hide(fragment)
fun FragmentTransaction.d(): Int = commitAllowingStateLoss()
fun FragmentTransaction.h(): Int = commit()
fun FragmentManager.O(): Boolean = isStateSaved
