package com.ixtania.music.ui.main.view.fragment

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.ixtania.music.data.model.PlaylistModel
import com.ixtania.myplay.activity.R

/** The album's songs [list] shown again in full (after a download of one of them ends). */
fun AlbumDetailFragment.updateList(list: ArrayList<PlaylistModel.Data.Body.Row>) {
    activity?.runOnUiThread {
        rows = list
        adapter?.notifyDataSetChanged()
        setEmptyState(false)
    }
}

/** The song list hidden while the album has no songs ([empty]), shown otherwise. */
fun AlbumDetailFragment.setEmptyState(empty: Boolean) {
    activity?.runOnUiThread {
        view?.findViewById<RecyclerView>(R.id.rvAlbumlist)?.visibility = if (empty) View.GONE else View.VISIBLE
    }
}
