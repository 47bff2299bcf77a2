/*
 * Shows a list of bookmarked rows as cards with a title, subtitle, artwork and, for non-premium
 * users, a strip image, and passes taps back to a listener by position. Rows are read by position
 * from the list given to the constructor. onCreateViewHolder inflates one layout for every view
 * type, and onBindViewHolder fills the holder it returns.
 */
package app.ui.adapter

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import app.util2.ImageLoaderUtils
import com.ixtania.music.data.model.BookmarkDataModel
import com.ixtania.music.utils.CommonUtils
import com.ixtania.myplay.activity.R

class PodcastLibraryAdapter(
    val ctx: Context,
    val list: ArrayList<BookmarkDataModel.Data.Body.Row>,
    val listener: ItemClickListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {


    override fun getItemCount(): Int = list.size
    /**
     * Each position is its own view type, so RecyclerView only recycles a holder into a row at the
     * same position.
     */
    override fun getItemViewType(position: Int): Int = position


    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // This cast holds because onCreateViewHolder returns a PodcastViewHolder for every view
        // type.
        val item = holder as PodcastViewHolder
        val model = list[position]


        CommonUtils.logDebugMessage("Adapter","data:-->$model")
        // A null or empty title hides the view. Visibility is set again on show because a reused
        // holder may have been hidden by an earlier row.
        if (!TextUtils.isEmpty(model.data.title)) {
            item.titleView.apply {
                text = model.data.title
                visibility = View.VISIBLE
            }
        } else {
            item.titleView.visibility = View.GONE
        }

        var text = ""

        // A null subtitle counts as empty. text is always empty here, so the bullet-prefixed
        // branch never runs.
        if (!TextUtils.isEmpty(model.data.subtitle)) {
            if (!TextUtils.isEmpty(text)) {
                text = " \u2022 ${model.data.subtitle}"
            } else {
                text = "${model.data.subtitle}"
            }
        }

        // The subtitle view is shown or hidden the same way as the title.
        if (!TextUtils.isEmpty(text)) {
            item.subtitleView.apply {
                setText(text)
                visibility = View.VISIBLE
            }
        } else {
            item.subtitleView.visibility = View.GONE
        }

        val image = model.data.image
        // Without an image, the placeholder is set directly so a reused view does not keep the
        // previous row's artwork.
        if (image != null) {
            ImageLoaderUtils.loadImage(
                R.drawable.bg_gradient_placeholder,
                ctx,
                item.imageView,
                image
            )
        } else {
            item.imageView.setImageResource(R.drawable.bg_gradient_placeholder)
        }

        if (!CommonUtils.isPremiumUser())
            // The movierights value is passed in its string form.
            CommonUtils.loadImageIntoView(ctx, (model.data.misc.movierights).toString(), item.freeStripView)

        item.container.setOnClickListener {
            // The listener gets the position captured when this row was bound.
            listener.onItemClick(position)
        }



    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return PodcastViewHolder(
            LayoutInflater.from(ctx).inflate(
                R.layout.row_all_library_podcast,
                parent,
                false) )
    }

    /**
     * Looks up the five child views once, when the row layout is inflated.
     */
    class PodcastViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val titleView: TextView = itemView.findViewById(R.id.tvTitle)
        val subtitleView: TextView = itemView.findViewById(R.id.tvSubTitle)
        val imageView: ImageView = itemView.findViewById(R.id.ivLibraryMusic)
        val container: ConstraintLayout = itemView.findViewById(R.id.llMain)
        val freeStripView: ImageView = itemView.findViewById(R.id.ivfreeStrips)

        companion object{
            const val VIEW_TYPE = 0
        }
    }

    interface ItemClickListener {
        fun onItemClick(position: Int)
    }
}
