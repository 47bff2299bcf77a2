package com.ixtania.music.ui.main.view.fragment

import com.ixtania.music.ui.base.BaseFragment

/**
 * The user's purchases page, as the first commit names it: only through its tabs' titles, which
 * its tab layout takes by position (ActionHandler's TabConfigurationStrategy). Nothing opens it.
 */
class PurchaseFragment : BaseFragment() {
    val tabTitles = ArrayList<String>()
}
