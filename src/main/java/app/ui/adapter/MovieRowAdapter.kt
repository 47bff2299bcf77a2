/*
 * Shows movie items as rows with an image, title, subtitle, rights icon and critic rating, using
 * one view type and the row_itype_6 layout. Each bind looks up its item in the shared items list
 * by adapterPosition, and each view is either filled or hidden on every path, so a recycled row
 * never shows an earlier movie's data. Rights icons are left to SnackbarHelper, and clicks go to
 * ActionClickListener4 with code 1.
 */
package app.ui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.binding.MovieRowBinding
import app.util2.ImageLoaderUtils
import app.util2.SnackbarHelper
import com.ixtania.music.data.model.BodyRowsItemsItem
import com.ixtania.music.ui.main.view.fragment.CollectionItemClickListener
import com.ixtania.myplay.activity.R

class MovieRowAdapter(
    private val context: Context,
    private val items: ArrayList<BodyRowsItemsItem>?,
    val listener: CollectionItemClickListener
): RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    class MovieRowViewHolder(val binding: MovieRowBinding): RecyclerView.ViewHolder(binding.root)

    interface MovieRowClickListener {
        fun onItemClick(position: Int)
    }

    private val viewType = 1
    override fun getItemCount(): Int {
        // Items must be non-null, because the !! throws NullPointerException when the list is
        // null; an empty list gives zero rows.
        return items?.size!!
    }

    override fun getItemViewType(position: Int): Int {
        return viewType
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        holder as MovieRowViewHolder
        items?.get(holder.adapterPosition)?.data?.title?.let {
            holder.binding.tvTitle.text = it
            holder.binding.tvTitle.visibility = View.VISIBLE
        }?: run {
            holder.binding.tvTitle.visibility = View.GONE
        }
        items?.get(holder.adapterPosition)?.data?.subTitle?.let {
            holder.binding.tvSubTitle.text = it
            holder.binding.tvSubTitle.visibility = View.VISIBLE
        }?: run {
            holder.binding.tvSubTitle.visibility = View.GONE
        }
        // The rights icon is hidden both when movierights is missing and when it is an empty list;
        // only a list with at least one entry reaches SnackbarHelper.
        items?.get(holder.adapterPosition)?.data?.misc?.movierights?.let {
            if(it.size > 0){
                // The item id goes in as text, and a null id becomes the string "null" because
                // Kotlin's toString on a nullable value returns that.
                SnackbarHelper.setMovieRightsIcon(holder.binding.ivMovieRights,it,context,items?.get(holder.adapterPosition)?.data?.id.toString(),false)
            } else {
                holder.binding.ivMovieRights.visibility = View.GONE
            }
        }?: run {
            holder.binding.ivMovieRights.visibility = View.GONE
        }
        items?.get(holder.adapterPosition)?.data?.misc?.rating_critic?.let {
            // compared as a number; text that is not a number hides the rating
            val rating = it.toDoubleOrNull()
            if(rating != null && rating > 0){
                // The parsed Double is shown and not the raw text, so "7" shows as 7.0 and "7.50"
                // as 7.5, while "0", "-1" and "n/a" all hide the rating.
                holder.binding.tvRating.text = "$rating"
                holder.binding.tvRating.visibility = View.VISIBLE
            } else {
                holder.binding.tvRating.visibility = View.GONE
            }
        }?: run {
            holder.binding.tvRating.visibility = View.GONE
        }

        // With no image path the view shows the placeholder.
        items?.get(holder.adapterPosition)?.data?.image?.let {
            ImageLoaderUtils.loadImage(
                R.drawable.bg_gradient_placeholder, context, holder.binding.ivUserImage,
                it
            )
        }?: run {
            holder.binding.ivUserImage.setImageResource(R.drawable.bg_gradient_placeholder)
        }

        // Setting a new listener on every bind ties the click to the holder currently bound, not
        // to whichever row first used this view.
        holder.binding.itemContainer.setOnClickListener(ActionClickListener4(1, this, holder))

    }

    /**
     * The single view type means i is not needed; attachToParent is false because RecyclerView
     * adds the view itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, i: Int): RecyclerView.ViewHolder {
        return MovieRowViewHolder(
            DataBindingUtil.inflate(
                LayoutInflater.from(parent.context),
                R.layout.row_itype_6,
                parent, false
            )
        )
    }
}
