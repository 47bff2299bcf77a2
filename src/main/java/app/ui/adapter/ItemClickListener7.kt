/*
 * One click handler is shared by episode rows and downloaded-episode rows, and type picks how
 * adapter and data are cast. Types 0, 1 and 2 treat adapter as EpisodeAdapter and data as one of
 * its three view holders. Each of those reports the holder's episode and the position to
 * onEpisodeClick. Any other type falls to the downloaded-audio branch.
 */
package app.ui.adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.ixtania.music.utils.customview.downloadmanager.model.DownloadedAudio
import kotlin.jvm.internal.Ref

class ItemClickListener7(val adapter: RecyclerView.Adapter<*>, val position: Int, val data: Any, val type: Int) :
    View.OnClickListener {
  /**
   * This constructor passes the ref as data with type 3, so its clicks always take the else
   * branch.
   */
  constructor(target: DownloadedEpisodesAdapter, dataList: Ref.ObjectRef<*>, position: Int, ) : this(target, position, dataList, 3)

  override fun onClick(p0: View?) {

    when (type) {
        0 -> {
            val target = adapter as EpisodeAdapter
            val viewHolder = data as EpisodeAdapter.EpisodeViewHolder
            target.listener?.onEpisodeClick(
                viewHolder.episode, position
            )
        }
        1 -> {
            val target = adapter as EpisodeAdapter
            val viewHolder = data as EpisodeAdapter.DownloadEpisodeViewHolder
            target.listener?.onEpisodeClick(
                viewHolder.episode, position
            )
        }
        2 -> {
            val target = adapter as EpisodeAdapter
            val viewHolder = data as EpisodeAdapter.ShowViewHolder
            target.listener?.onEpisodeClick(
                viewHolder.episode, position
            )
        }

        else -> {
            val target = adapter as DownloadedEpisodesAdapter
            val dataList = data as Ref.ObjectRef<*>
            // When the ref holds no audio, no onMoreClicked call is made.
            val audio = dataList.element as DownloadedAudio?
            if (audio != null) {
                target.listener?.onMoreClicked(audio)
            }
        }
    }

  }
}
