/*
 * Shows bookmarked library rows, each with a title, a song-count subtitle and an image. A tap on a
 * row goes to a ClickDispatcher built with the row's position, the constant 0 and this adapter.
 * Bind dereferences each row's data and its image with !!, so a row missing either one throws
 * during binding. Each position is its own view type, so holders are reused only for the same
 * position. The listener passed in is stored as a property.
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
import app.util.AppUtils
import app.util2.ImageLoaderUtils
import com.ixtania.music.data.model.BookmarkDataModel
import com.ixtania.music.utils.CommonUtils
import com.ixtania.myplay.activity.R

class LibraryAdapter constructor(val context: Context,
                                 val items: ArrayList<BookmarkDataModel.Data.Body.Row>,
                                 val listener: ItemClickListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>()
{

    override fun getItemCount(): Int {
        return items.size
    }


    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val b = holder as LibraryViewHolder
        // A null data on a row throws here or below through the !! operators.
        val data = items!![position]
        // Logs the full row object each time a row is bound.
        CommonUtils.logDebugMessage("Adapter", "data:-->" + data)

        // An empty title removes the title view from the layout with GONE.
        if (!TextUtils.isEmpty(data.data!!.title)) {
            b.titleView.text = data.data!!.title
            b.titleView.visibility = View.VISIBLE
        } else {
            b.titleView.visibility = View.GONE
        }

        // A non-empty subtitle is shown as it is. Otherwise the text falls back to " 0 Songs",
        // including the leading space.
        var songCount = ""
        if (!TextUtils.isEmpty(data.data!!.subtitle)) {
            songCount = songCount + data.data!!.subtitle
        } else {
            songCount = " 0 Songs"
        }

        // Both branches above leave songCount non-empty, so this branch shows the subtitle view.
        if (!TextUtils.isEmpty(songCount)) {
            b.subtitleView.text = songCount
            b.subtitleView.visibility = View.VISIBLE
        } else {
            b.subtitleView.visibility = View.GONE
        }

        // The image URL is required here, and the gradient drawable is passed as the placeholder.
        ImageLoaderUtils.loadImage(R.drawable.bg_gradient_placeholder,context,
            b.imageView, data.data!!.image!!
        )


        // The click handler captures the position at bind time, together with the constant 0.
        b.mainLayout.setOnClickListener(ClickDispatcher(position,0, this))
    }

    override fun onCreateViewHolder(p: ViewGroup, t: Int): RecyclerView.ViewHolder {
        return LibraryViewHolder(
            AppUtils.inflateView(
                context,
                R.layout.row_all_library,
                p,
                false
            )
        )
    }

    override fun getItemViewType(i: Int) = i


    /**
     * Caches the row's four views once per holder so that each bind avoids repeating the id
     * lookups.
     */
    class LibraryViewHolder internal constructor(itemView: View) :
        RecyclerView.ViewHolder(itemView) {
        var titleView: TextView
        var subtitleView: TextView
        var imageView: ImageView
        var mainLayout: ConstraintLayout

        init {
            titleView = itemView.findViewById(R.id.tvTitle)
            subtitleView = itemView.findViewById(R.id.tvSubTitle)
            imageView = itemView.findViewById(R.id.ivLibraryMusic)
            mainLayout = itemView.findViewById(R.id.llMain)
        }
    }

    /**
     * A callback contract that receives the position of the tapped row.
     */
    interface ItemClickListener {
        fun onItemClick(position: Int)
    }
}
