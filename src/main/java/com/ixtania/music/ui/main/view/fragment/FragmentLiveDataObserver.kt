package com.ixtania.music.ui.main.view.fragment

import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import com.moengage.cards.ui.CategoryFragment

/**
 * The cards page's observer, written from FragmentEventDispatcher's refresh (kind 7): the
 * category's cards, once fetched again, are handed to the page.
 */
class FragmentLiveDataObserver(private val fragment: Fragment, private val kind: Int) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        (fragment as CategoryFragment).cards = value
    }
}
