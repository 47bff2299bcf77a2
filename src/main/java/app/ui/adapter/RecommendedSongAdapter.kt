/*
 * RecyclerView adapter that shows similar-song entries in row_add_podcast rows. Each bind fills
 * the title, subtitle and image from the entry's data, or blanks the row and drops its click
 * handlers when data is null. Row taps and the add button report to an ItemListener. The song list
 * is a nullable var, but getItemCount, binding and getItemViewType all dereference it with !!, so
 * it must be non-null whenever the RecyclerView queries the adapter.
 */
package app.ui.adapter

import android.content.Context
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.ixtania.music.data.model.RecommendedSongListRespModel
import com.ixtania.music.ui.main.view.fragment.SongListener
import com.ixtania.music.utils.CommonUtils
import com.ixtania.myplay.activity.R
import app.util.AppUtils
import app.util2.ImageLoaderUtils
import java.util.ArrayList

class RecommendedSongAdapter: RecyclerView.Adapter<RecyclerView.ViewHolder>{

var  songs: List<RecommendedSongListRespModel.Data.Body.Similar>?
val listener:ItemListener?
val context:Context

      /**
       * The SongListener is stored in an ItemListener field, so SongListener must be a subtype of
       * ItemListener. The list is kept by reference, not copied.
       */
      constructor(context: Context, list: ArrayList<RecommendedSongListRespModel.Data.Body.Similar>, listener: SongListener?) : super() {
          this.context=context
          this.songs=list
          this.listener = listener
      }

    /**
     * onItemClicked receives the bound row position. onRetry is fired from the add button.
     */
    interface ItemListener{
        fun onItemClicked(position: Int)
        fun onRetry()
    }
    /**
     * Each view is looked up once per holder by id, so the inflated layout has to contain all six
     * ids.
     */
    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val titleView = itemView.findViewById<TextView>(R.id.tvTitle)
        val subtitleView = itemView.findViewById<TextView>(R.id.tvSubTitle)
        val imageView = itemView.findViewById<ImageView>(R.id.ivUserImage)
        val container = itemView.findViewById<ConstraintLayout>(R.id.llMain)
        val addButton = itemView.findViewById<ImageView>(R.id.ivAddSong)
        val freeStripView = itemView.findViewById<ImageView>(R.id.ivfreeStrips)

    }
    override fun getItemCount(): Int {
        return songs!!.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val song = this.songs!![position]
        holder as ViewHolder
        val data = song.data
        // Holders are recycled, so a row with null data is fully reset. Without clearing both
        // listeners, the row would keep the click handlers of whatever entry it showed before.
        if (data == null) {
            holder.titleView.visibility = View.GONE
            holder.subtitleView.visibility = View.GONE
            holder.imageView.setImageResource(R.drawable.bg_gradient_placeholder)
            holder.freeStripView.visibility = View.GONE
            holder.container.setOnClickListener(null)
            holder.addButton.setOnClickListener(null)
            return
        }
        // TextUtils.isEmpty treats null and "" alike, so either one hides the view.
        if (!TextUtils.isEmpty(data.title)) {
            holder.titleView.text = data.title
            holder.titleView.visibility = View.VISIBLE
        } else {
            holder.titleView.visibility = View.GONE
        }
        if (!TextUtils.isEmpty(data.subtitle)) {
            holder.subtitleView.text = data.subtitle
            holder.subtitleView.visibility = View.VISIBLE
        } else {
            holder.subtitleView.visibility = View.GONE
        }
        // No image means no load call, so the placeholder is set directly.
        if (data.image != null)
            ImageLoaderUtils.loadImage(
                R.drawable.bg_gradient_placeholder,
                context,
                holder.imageView,
                data.image!!
            )
        else
            holder.imageView.setImageResource(R.drawable.bg_gradient_placeholder)
        // Types 109 and 110 get a rights strip for non-premium users only; otherwise freeStripView
        // is hidden.
        holder.freeStripView.visibility = View.GONE
        // The strip is hidden just above on every bind, so a recycled holder never keeps a strip
        // from an earlier row.
        if(data.type=="109" || data.type=="110"){
            if(!CommonUtils.isPremiumUser()) {
                if(data!!.misc!= null) {
                    if(data!!.misc!!.movierights!=null) {
                        // The movierights value is turned into a string and passed as the image
                        // source.
                        CommonUtils.loadImageIntoView(context,data.misc!!.movierights!!.toString(),holder.freeStripView)
                    }
                }

            }
        }
        // The lambda keeps the position from this bind, so it depends on rows being rebound
        // whenever the list changes.
        holder.container.setOnClickListener {
            listener?.onItemClicked(position)
        }

        holder.addButton.setOnClickListener {
            listener?.onRetry()
        }

    }



    /**
     * Every view type inflates the same layout. attachToRoot is false because the RecyclerView
     * adds the view itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return ViewHolder(AppUtils.inflateView(context, R.layout.row_add_podcast,parent, false))
    }
    override fun getItemViewType(position: Int): Int {
       // The view type is the entry's itype, and !! throws when it is null. onCreateViewHolder
       // ignores the type, but different values still keep holders in separate recycle pools.
       return songs!!.get(position)?.itype!!
    }


}
