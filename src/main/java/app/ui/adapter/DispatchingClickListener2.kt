/*
 * Routes a click to one of several hosts chosen by kind: kinds 0 to 5 cast host to a specific
 * adapter or callback holder and pass the stored position to its listener, and any other kind
 * treats host as the discover fragment and closes its dialog. A kind that does not match host's
 * real type throws ClassCastException.
 */
package app.ui.adapter

import android.view.View
import com.ixtania.music.ui.main.view.fragment.DiscoverMainTabFragment
import app.ui.adapter.PlaylistAdapter as VideoWatchlistAdapter

/**
 * Click listener shared by several hosts; [kind] selects which host and callback are used.
 *
 * @param position adapter position
 * @param kind which listener cast to apply
 */
class DispatchingClickListener2(private val position: Int, private val kind: Int,
                                private val host: Any) : View.OnClickListener {
    override fun onClick(v: View) {
        when (kind) {
            0 -> { val l = (host as ArtBgPaletteCallback).listener
                l?.onPairClick(position) }
            1 -> { val o = host as PlaylistSongAdapter
                // The row's data must be non-null, or the !! throws before the listener is called.
                o.listener?.onItemClick(position, o.items[position].data!!.id) }
            2 -> { val l = (host as ActionMenuAdapter).callback
                l?.onItemClick(position) }
            3 -> { val l = (host as MovieDownloadAdapter).listener
                l?.onChannelClick(position) }
            4 -> { val l = (host as FollowAdapter).listener
                l?.onFollowChanged(position, false) }
            5 -> { val l = (host as VideoWatchlistAdapter).listener
                l?.onItemClick(position) }
            else -> { val f = host as DiscoverMainTabFragment
                // Reports the close action before dismissing, and dialog must be non-null at that
                // point.
                f.onDialogAction(position, "close")
                f.dialog!!.dismiss() }
        }
    }
}
