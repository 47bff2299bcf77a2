/*
 * Binds a list of items into row_itype_2 rows through data binding, with one view type for every
 * row. Each bind fills the title, subtitle and image from the item's data, hiding a text view
 * whose value is null so recycled rows keep no stale text. It then attaches a new click listener
 * to the row container.
 */
package app.ui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.ixtania.myplay.activity.R
import app.binding.AbstractShapeRowBinding
import app.util2.ImageLoaderUtils

class TitleImageAdapter(val context: Context, val items: java.util.ArrayList<com.ixtania.music.data.model.BodyRowsItemsItem>?, listener: TitleImageAdapter.PositionListener?) : RecyclerView.Adapter<RecyclerView.ViewHolder> ()
{
    val listener: TitleImageAdapter.PositionListener? = listener;
    /**
     * Returned for every position, so all rows share one pool of recycled holders.
     */
    val viewType = 1;

    class BindingViewHolder(val binding: AbstractShapeRowBinding) : RecyclerView.ViewHolder(binding.root);

    interface PositionListener
    {
        fun onPositionClick(position: Int);
    }

    /**
     * The !! throws NullPointerException when the list itself is null, so a null list is not
     * treated as empty.
     */
    override fun getItemCount(): Int
    {
        return items?.size!!;
    }

    override fun getItemViewType(position: Int): Int
    {
        return viewType;
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int)
    {
        holder as BindingViewHolder;

        if (items?.get(holder.adapterPosition)?.data?.title != null)
        {
            holder.binding.tvTitle.text = items[holder.adapterPosition]?.data?.title;
            holder.binding.tvTitle.visibility = View.VISIBLE;
        }
        else
        {
            holder.binding.tvTitle.visibility = View.GONE;
        }

        if (items?.get(holder.adapterPosition)?.data?.subTitle != null)
        {
            holder.binding.tvSubTitle.text = items[holder.adapterPosition]?.data?.subTitle;
            holder.binding.tvSubTitle.visibility = View.VISIBLE;
        }
        else
        {
            holder.binding.tvSubTitle.visibility = View.GONE;
        }

        // When image is null the placeholder is shown, so a recycled row never keeps its earlier picture.
        if (items?.get(holder.adapterPosition)?.data?.image != null)
        {
            // The !! holds because this line is reached only after the same value was checked for
            // null.
            ImageLoaderUtils.loadImage(R.drawable.bg_gradient_placeholder, context, holder.binding.ivUserImage, items[holder.adapterPosition]?.data?.image!!);
        }
        else
        {
            holder.binding.ivUserImage.setImageResource(R.drawable.bg_gradient_placeholder);
        }

        // A new listener is made on every bind, with kind 0, this adapter and the current holder.
        holder.binding.rowContainer.setOnClickListener(HolderClickListener(0, this, holder));
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder
    {
        val layoutInflater = LayoutInflater.from(parent.context);

        // The cast throws if row_itype_2 does not generate AbstractShapeRowBinding.
        val binding = androidx.databinding.DataBindingUtil.inflate(layoutInflater, R.layout.row_itype_2, parent, false) as AbstractShapeRowBinding;

        return BindingViewHolder(binding);
    }
}
