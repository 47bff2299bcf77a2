/*
 * Binds a nullable list of body-row items into a RecyclerView where every row uses one layout and
 * one view type. onCreateViewHolder inflates that layout through data binding and wraps it in an
 * ItemViewHolder. onBindViewHolder then fills the title, subtitle and image from the item's data
 * and attaches a MultiActionClickListener to the row. The context is kept for image loading, and
 * the listener is exposed so the click listener can reach it.
 */
package app.ui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import app.binding.ImageTextBaseBinding2
import app.util2.loadImage
import com.ixtania.music.data.model.BodyRowsItemsItem
import com.ixtania.myplay.activity.R

class ComponentFactory(
    private val context: Context,
    private val items: ArrayList<BodyRowsItemsItem>?,
    val listener: ComponentListener?
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Returned for every position, so RecyclerView treats all rows as one pool of interchangeable
     * holders.
     */
    private val viewType = 1

    override fun getItemCount(): Int {
        return items?.size!!
    }

    override fun getItemViewType(position: Int): Int {
        return viewType
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder only ever returns ItemViewHolder.
        val itemViewHolder = holder as ItemViewHolder
        // Only a null title hides the view; an empty string leaves it visible with no text. The
        // GONE branch is needed because holders are reused and may still be visible from an
        // earlier row.
        if (items?.get(itemViewHolder.adapterPosition)?.data?.title != null) {
            itemViewHolder.binding.titleView.text =
                items?.get(itemViewHolder.adapterPosition)?.data?.title
            itemViewHolder.binding.titleView.visibility = View.VISIBLE
        } else {
            itemViewHolder.binding.titleView.visibility = View.GONE
        }
        if (items?.get(itemViewHolder.adapterPosition)?.data?.subTitle != null) {
            itemViewHolder.binding.subtitleView.text =
                items?.get(itemViewHolder.adapterPosition)?.data?.subTitle
            itemViewHolder.binding.subtitleView.visibility = View.VISIBLE
        } else {
            itemViewHolder.binding.subtitleView.visibility = View.GONE
        }
        // When the item has no image, no load is started. Otherwise the gradient drawable resource
        // is passed first, along with the target view and the image value.
        if (items?.get(holder.adapterPosition)?.data?.image != null) {
            loadImage(
                R.drawable.bg_gradient_placeholder,
                context,
                holder.binding.imageView,
                items?.get(holder.adapterPosition)?.data?.image!!)
        }
        holder.binding.layout.setOnClickListener(MultiActionClickListener(0, this, holder))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = DataBindingUtil.inflate<ViewDataBinding>(
            LayoutInflater.from(parent.context), R.layout.row_itype_13, parent, false
        )
        // The layout must be bound by ImageTextBaseBinding2; any other binding class fails this
        // cast with a ClassCastException when the row is created.
        return ItemViewHolder(binding as ImageTextBaseBinding2)
    }

    interface ComponentListener {
        fun onAction()
    }

    class ItemViewHolder(val binding: ImageTextBaseBinding2) : RecyclerView.ViewHolder(binding.root)

}
