package com.ixtania.music.ui.main.view.fragment

import com.ixtania.music.ui.base.BaseActivity

/**
 * Plays the Videos tab's radio ([VideoTabFragment.moodRadioListModel]) from its song [id], as
 * FragmentEventDispatcher's last kind asks once the radio's songs came.
 */
fun VideoTabFragment.getPlayableContentUrl(id: String) {
    val list = moodRadioListModel ?: return
    (activity as? BaseActivity)?.playRadioList(list, id)
}
