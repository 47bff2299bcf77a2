/*
 * Shows similar videos as rows with an image, title, subtitle and duration, using one view type
 * and the generated RowSimilarVideoBinding. Each bind reads its item from the shared items list by
 * adapterPosition and either fills each view or hides it, so a recycled row never keeps an earlier
 * video's details. Clicks on the container go to SwitchClickListener with code 4.
 */
package app.ui.adapter

import android.content.Context
import android.text.TextUtils
import android.text.format.DateUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import databinding.RowSimilarVideoBinding
import app.util2.ImageLoaderUtils
import com.ixtania.music.data.model.BodyRowsItemsItem
import com.ixtania.music.ui.main.view.fragment.SimilarVideoFragment
import com.ixtania.music.utils.CommonUtils
import com.ixtania.myplay.activity.R

class SimilarVideoAdapter(
    private val context: Context,
    private val items: ArrayList<BodyRowsItemsItem>?,
    val listener: SimilarVideoFragment.SimilarVideoFragmentListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private val viewType = 1

    class SimilarVideoViewHolder(val binding: RowSimilarVideoBinding) :
        RecyclerView.ViewHolder(binding.root) {}

    interface ItemClickListener {
        fun onItemClick(position: Int)
    }

    override fun getItemCount(): Int {
        // The !! throws NullPointerException when items is null, so the list must be set; an empty
        // list shows nothing.
        return items?.size!!
    }

    override fun getItemViewType(position: Int): Int {
        return viewType
    }

     override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        holder as SimilarVideoViewHolder

         // Image loads only when a path exists; otherwise the placeholder is shown so a recycled
         // view never keeps an earlier item's image.
         items?.get(holder.adapterPosition)?.data?.image?.let {
             ImageLoaderUtils.loadImage(
                 R.drawable.bg_gradient_placeholder,
                 context,
                 holder.binding.ivUserImage,
                 items?.get(holder.adapterPosition)?.data?.image!!
             )
         } ?: run {
             holder.binding.ivUserImage.setImageResource(R.drawable.bg_gradient_placeholder)
         }
         items?.get(holder.adapterPosition)?.data?.title?.let {
             holder.binding.tvTitle.text = it

             holder.binding.tvTitle.visibility = View.VISIBLE
        } ?: run {
            holder.binding.tvTitle.visibility = View.GONE
        }

         items?.get(holder.adapterPosition)?.data?.subTitle?.let {
             holder.binding.tvSubTitle.text = it
             holder.binding.tvSubTitle.visibility = View.VISIBLE
        } ?: run {
            holder.binding.tvSubTitle.visibility = View.GONE
        }

         // The language view is hidden on both branches, so it is never visible whatever the
         // languages field holds.
         items?.get(holder.adapterPosition)?.data?.misc?.languages?.let {
             holder.binding.tvLanguage.visibility = View.GONE
        } ?: run {
            holder.binding.tvLanguage.visibility = View.GONE
        }
        // Duration is read as a count of whole seconds: a non-empty string is parsed with toLong,
        // so it must hold digits only, while an empty or missing value hides the view.
        items?.get(holder.adapterPosition)?.data?.duration?.let {
            if(it!=""||!TextUtils.isEmpty(it)) {
                // formatElapsedTime gives MM:SS under an hour and H:MM:SS above it, so "125" shows
                // as 02:05 and "3725" as 1:02:05.
                holder.binding.tvDuration.text = "" + DateUtils.formatElapsedTime(it.toLong())
                holder.binding.tvDuration.visibility = View.VISIBLE
            } else {
                holder.binding.tvDuration.visibility = View.GONE
            }
         } ?: run {
            holder.binding.tvDuration.visibility = View.GONE
        }
        // A new listener is built on each bind, so the click always refers to the holder bound at
        // that moment.
        holder.binding.itemContainer.setOnClickListener(SwitchClickListener(4,this,holder))


    }

    override fun onCreateViewHolder(parent: ViewGroup, i: Int): RecyclerView.ViewHolder {
        // The logged view type is always 1, because getItemViewType returns the fixed viewType
        // field.
        CommonUtils.logDebugMessage("TAG", "onCreateViewHolder: $i")
        // The binding is inflated with attachToParent false, because RecyclerView adds the row
        // view itself.
        return SimilarVideoViewHolder(
            RowSimilarVideoBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
    }
}
