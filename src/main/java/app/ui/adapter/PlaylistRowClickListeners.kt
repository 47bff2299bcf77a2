package app.ui.adapter

import android.view.View

/** A tap on a row of the add-song list ([kind] 5): the listener's row action. */
class IndexedClickListener(
    private val position: Int,
    private val kind: Int,
    private val adapter: PlaylistDetailsAdapter
) : View.OnClickListener {
    override fun onClick(v: View) {
        adapter.listener?.onAction()
    }
}

/** A tap on a row's add button ([kind] 2): the listener adds the song at [position]. */
class AddSongClickListener(
    private val adapter: PlaylistDetailsAdapter,
    private val position: Int,
    private val kind: Int
) : View.OnClickListener {
    override fun onClick(v: View) {
        adapter.listener?.onItemClick(position)
    }
}
