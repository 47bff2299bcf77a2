/*
 * Forwards a row click to the listener of one of five adapters, chosen by kind, using the position
 * fixed when the listener was created. Kinds 0 to 3 select NativeAdHolder,
 * PlayFromPositionAdapter, PlaylistDetailsAdapter and AddSongAdapter, and any other kind is cast
 * to AdRecyclerAdapter. In every branch, a null listener leaves the click ignored.
 */
package app.ui.adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * target must be the adapter type that kind selects, or the cast throws ClassCastException.
 * position is not refreshed if rows move after binding.
 */
class RowClickListener3 (val target: RecyclerView.Adapter<*>, val position: Int, val kind: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        val position = this.position
        val target = this.target
        when (kind) {
            0 -> {
                val nativeAdHolder = target as NativeAdHolder
                val onAdCardListener = nativeAdHolder.listener
                if (onAdCardListener != null) {
                    onAdCardListener.onClick(position, true, false)
                }
            }
            1 -> {
                val playFromPositionAdapter = target as PlayFromPositionAdapter
                val playFromPositionListener = playFromPositionAdapter.listener
                if (playFromPositionListener != null) {
                    playFromPositionListener.onPlayFromPosition(position)
                }
            }
            2 -> {
                val playlistDetailsAdapter = target as PlaylistDetailsAdapter
                val onItemClickListener = playlistDetailsAdapter.listener
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(position)
                }
            }
            3 -> {
                val addSongAdapter = target as AddSongAdapter
                val addSongClickListener = addSongAdapter.listener
                if (addSongClickListener != null) {
                    addSongClickListener.onAddClick(position)
                }
            }
            else -> {
                val adRecyclerAdapter = target as AdRecyclerAdapter
                val adRecyclerListener = adRecyclerAdapter.listener
                if (adRecyclerListener != null) {
                    adRecyclerListener.onItemClick(position)
                }
            }
        }
    }
}
