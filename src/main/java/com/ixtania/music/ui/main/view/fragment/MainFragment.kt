package com.ixtania.music.ui.main.view.fragment

import app.ui.adapter.SongListAdapter
import com.ixtania.music.ui.base.BaseActivity
import com.ixtania.music.ui.base.BaseFragment

/**
 * The page SongListAdapter (row_itype_2 song rows) hands its taps to, in no file of the first commit: only
 * the tap the adapter calls (through ItemClickListener3 kind 4). No first-commit line opens it or creates
 * its adapter. A tapped song plays, as a song row does elsewhere.
 */
class MainFragment : BaseFragment(), SongListAdapter.SongListClickListener {
    var songListAdapter: SongListAdapter? = null

    override fun onItemClick(position: Int) {
        val data = songListAdapter?.items?.getOrNull(position)?.data ?: return
        val id = data.id?.toLongOrNull() ?: return
        (activity as? BaseActivity)?.setUpPlayableContentListViewModel(id, data.type?.toIntOrNull(), false)
    }
}
