/*
 * Shows a list of songs with one data-bound row type, and each row displays text, artwork and a
 * now-playing indicator. On every bind it recomputes the item's isCurrentPlaying flag by comparing
 * the row id with the track at BaseActivity.currentTrackIndex. It writes that flag back into the
 * item and shows or hides the divider, equalizer and animation to match. Row taps report the
 * holder's current adapter position to the listener.
 */
package app.ui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import app.binding.PlayerControlBinding
import app.util2.ImageLoaderUtils
import app.util2.ViewUtils
import com.ixtania.music.data.model.BodyRowsItemsItem
import com.ixtania.music.ui.base.BaseActivity
import com.ixtania.music.ui.main.view.fragment.ArtistSongClickListener
import com.ixtania.myplay.activity.R

class TopSongsAdapter(
    val context: Context,
    arrayList: ArrayList<BodyRowsItemsItem?>,
    listener: ArtistSongClickListener,
) : RecyclerView.Adapter<TopSongsAdapter.TopSongViewHolder>() {
    val items: List<BodyRowsItemsItem?>? = arrayList
    val listener: OnItemClickListener = listener
    /**
     * Every row reports type 1, and onCreateViewHolder does not read the type in any case.
     */
    val viewType: Int = 1

    override fun getItemViewType(position: Int): Int {
        return viewType
    }

    override fun getItemCount(): Int {
        return items?.size!!
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TopSongViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // The inflated binding is cast to PlayerControlBinding, so event_top_song must produce
        // that binding type or the cast throws.
        val binding: ViewDataBinding = DataBindingUtil.inflate(inflater, R.layout.event_top_song, parent, false)
        return TopSongViewHolder(binding as PlayerControlBinding)
    }

    override fun onBindViewHolder(holder: TopSongViewHolder, position: Int) {
        // The item's title fills the subTitle view and its subTitle fills the title view, and
        // either view is hidden when its value is null.
        if (items?.get(holder.adapterPosition)?.data?.title != null) {
            holder.binding.subTitle.text = items?.get(holder.adapterPosition)?.data?.title
            holder.binding.subTitle.visibility = View.VISIBLE
        } else {
            holder.binding.subTitle.visibility = View.GONE
        }
        if (items?.get(holder.adapterPosition)?.data?.subTitle != null) {
            holder.binding.title.text = items?.get(holder.adapterPosition)?.data?.subTitle
            holder.binding.title.visibility = View.VISIBLE
        } else {
            holder.binding.title.visibility = View.GONE
        }
        if (items?.get(holder.adapterPosition)?.data?.image != null) {
            ImageLoaderUtils.loadImage(R.drawable.bg_gradient_placeholder, context, holder.binding.userImage, items?.get(holder.adapterPosition)?.data?.image!!)
        }

        // The flag is cleared first, so a row stays not-playing whenever the guard below fails.
        // Example: with three tracks and currentTrackIndex 2 the ids are compared, but with two
        // tracks the flag remains false.
        items?.get(holder.adapterPosition)?.data?.isCurrentPlaying = false

        if (BaseActivity.trackList.size > BaseActivity.currentTrackIndex)
        items?.get(holder.adapterPosition)?.data?.isCurrentPlaying=BaseActivity.trackList?.get(BaseActivity.currentTrackIndex)?.trackId.toString() == items?.get(holder.adapterPosition)?.data?.id

        if (items?.get(holder.adapterPosition)?.data?.isCurrentPlaying == true) {
            ViewUtils.show(holder.binding.divider)
            ViewUtils.show(holder.binding.equalizer)
            ViewUtils.show(holder.binding.animation)
            holder.binding.animation.playAnimation()
            // Progress is reset right after playAnimation, so the equalizer restarts from its
            // first frame on each bind.
            holder.binding.animation.progress = 0.0f
        } else {
            ViewUtils.hide(holder.binding.divider)
            ViewUtils.hide(holder.binding.equalizer)
            ViewUtils.hide(holder.binding.animation)
            holder.binding.animation.cancelAnimation()
            holder.binding.animation.progress = 0.0f
        }
        holder.binding.container.setOnClickListener {
            // Reads adapterPosition at click time rather than the bind-time position, so the
            // reported index follows later moves of the holder.
            listener.onItemClick(holder.adapterPosition)
        }
    }

    class TopSongViewHolder(val binding: PlayerControlBinding) : RecyclerView.ViewHolder(binding.root)


    interface OnItemClickListener {
        fun onItemClick(position: Int)
    }
}
