/*
 * Forwards a click on an episode row to the owning EpisodeAdapter's listener, with the holder's
 * item and the position fixed when this listener was built.
 */
package app.ui.adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView

class   AdapterClickListener(
    private val owner:EpisodeAdapter,
    private val position: Int,
    private val holder: RecyclerView.ViewHolder,
    private val type:Int
  ) : View.OnClickListener {
    override fun onClick(p0: View?) {
      // Type 0 expects an EpisodeViewHolder and any other value an EpisodeRowViewHolder; a
      // mismatched holder makes the cast throw ClassCastException.
      when(type){
        0->{
          holder as EpisodeAdapter.EpisodeViewHolder
          owner.listener?.onEpisodeClick(holder.item,position)

        }
        else->{
          holder as EpisodeAdapter.EpisodeRowViewHolder
          owner.listener?.onEpisodeClick( holder.item,position)

        }
      }

    }
}
