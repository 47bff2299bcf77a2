/*
 * Binds a nullable list of BodyRowsItemsItem into RecyclerView rows that all use the row_itype_2
 * layout through data binding. onCreateViewHolder inflates that layout and wraps its binding in a
 * BodyRowViewHolder. onBindViewHolder then fills the title, subtitle and image from the item's
 * data, hiding each text view whose value is null, and attaches a ViewClickListener built from
 * code 1, this adapter and the holder to the llMain container.
 */
package app.ui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import app.binding.AbstractShapeRowBinding
import app.util2.ImageLoaderUtils
import com.ixtania.music.data.model.BodyRowsItemsItem
import com.ixtania.myplay.activity.R

open class BodyRowsAdapter(
    val context: Context,
    val items: ArrayList<BodyRowsItemsItem>?,
    val listener: BodyRowClickListener
) : RecyclerView.Adapter<BodyRowsAdapter.BodyRowViewHolder>() {

    /**
     * Every position returns this one fixed view type, so RecyclerView keeps a single pool of
     * identical holders.
     */
    val viewType = 1

    override fun getItemCount(): Int {
        // items must be non-null whenever RecyclerView asks for the count, as the !! asserts.
        return items?.size!!
    }

    override fun getItemViewType(position: Int): Int {
        return viewType
    }

    override fun onBindViewHolder(holder: BodyRowViewHolder, position: Int) {
        val viewHolder = holder

        // The item is looked up by the holder's adapterPosition rather than the position argument,
        // once per field. A null title hides tvTitle, so a recycled row never keeps the previous
        // title.
        items?.get(viewHolder.adapterPosition)?.data?.title?.let {
            viewHolder.binding.tvTitle.text = it
            viewHolder.binding.tvTitle.visibility = View.VISIBLE
        } ?: run {
            viewHolder.binding.tvTitle.visibility = View.GONE
        }

        items?.get(viewHolder.adapterPosition)?.data?.subTitle?.let {
            viewHolder.binding.tvSubTitle.text = it
            viewHolder.binding.tvSubTitle.visibility = View.VISIBLE
        } ?: run {
            viewHolder.binding.tvSubTitle.visibility = View.GONE
        }

        // With no image URL the placeholder is shown, so a recycled row shows no stale image.
        items?.get(viewHolder.adapterPosition)?.data?.image?.let {
            ImageLoaderUtils.loadImage(
                R.drawable.bg_gradient_placeholder, context, viewHolder.binding.ivUserImage, it
            )
        } ?: run {
            viewHolder.binding.ivUserImage.setImageResource(R.drawable.bg_gradient_placeholder)
        }

        viewHolder.binding.llMain.setOnClickListener(ViewClickListener(1, this, viewHolder))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BodyRowViewHolder {
        val binder: ViewDataBinding = androidx.databinding.DataBindingUtil.inflate(
            LayoutInflater.from(parent.context),
            R.layout.row_itype_2,
            parent,
            false,
        )
        // The cast requires row_itype_2 to generate AbstractShapeRowBinding. The viewType argument
        // is ignored because there is only one layout.
        return BodyRowViewHolder(binder as AbstractShapeRowBinding)
    }

    class BodyRowViewHolder(val binding: AbstractShapeRowBinding) :
        RecyclerView.ViewHolder(binding.root)

    interface BodyRowClickListener {
        fun onItemClick(position: Int)
    }

}
