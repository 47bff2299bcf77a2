package app.ui.adapter

import android.view.View
import androidx.media3.ui.PlayerControlView
import androidx.recyclerview.widget.RecyclerView

/**
 * Click listener shared by several adapters; [kind] selects which host and action are used.
 *
 * @param host the adapter that bound the item
 * @param position adapter position captured at bindView
 * @param kind which listener cast to apply
 */
class PopupItemClickListener(private val host: RecyclerView.Adapter<*>, private val position: Int,
                                private val kind: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when (kind) {
            // Kinds 0 and 1 do the same thing.
            0, 1 -> {
                (host as ActionMenuAdapter).callback?.onItemClick(position) }
            else -> {
                // The else branch needs a PlayerControlView.d_2 host. Picking the entry already
                // selected (d.c) skips the call, but the popup is always dismissed.
                val d = host as PlayerControlView.d_2
                val selected = d.c
                val controlView = d.`this$0`
                if (position != selected) {
                    PlayerControlView.b(controlView, d.b[position])
                }
                controlView.v.dismiss()
            }
        }
    }
}
