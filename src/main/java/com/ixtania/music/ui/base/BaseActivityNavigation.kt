package com.ixtania.music.ui.base

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment

/**
 * Fragment navigation shared by the program's activities: screens open on top of each other in
 * a container (R.id.fl_container in MainActivity) and go back through the back stack.
 */
abstract class BaseActivityNavigation : AppCompatActivity() {

    /**
     * Shows [to] in [containerId] above [from], which stays underneath (hidden) for the back
     * press. Every caller passes the host's bottom-menu flag as [enableBottom]; the menu itself
     * is left as it is here.
     */
    open fun addFragment(containerId: Int, from: Fragment?, to: Fragment, enableBottom: Boolean) {
        val transaction = supportFragmentManager.beginTransaction()
        if (from != null && from.isAdded && from.id == containerId) transaction.hide(from)
        transaction.add(containerId, to, to.javaClass.name)
        transaction.addToBackStack(to.javaClass.name)
        transaction.commitAllowingStateLoss()
    }
}
