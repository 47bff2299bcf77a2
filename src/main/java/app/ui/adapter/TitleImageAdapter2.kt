package app.ui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.AbstractShapeRowBinding
import app.util2.ImageLoaderUtils
import com.ixtania.music.data.model.BodyRowsItemsItem
import com.ixtania.myplay.activity.R

/**
 * [TitleImageAdapter]'s form whose listener hears onItemClick (the event page's songs,
 * EventSongClickListener): a row's title, subtitle and image; a tapped row goes through
 * MultiClickListener2 kind 1 with the row's position.
 */
class TitleImageAdapter2(val context: Context, val items: ArrayList<BodyRowsItemsItem?>?, val listener: PositionListener?) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    class BindingViewHolder(val binding: AbstractShapeRowBinding) : RecyclerView.ViewHolder(binding.root)

    interface PositionListener {
        fun onItemClick(position: Int)
    }

    override fun getItemCount(): Int = items?.size ?: 0

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        holder as BindingViewHolder
        val data = items?.get(position)?.data
        holder.binding.tvTitle.text = data?.title
        holder.binding.tvTitle.visibility = if (data?.title != null) View.VISIBLE else View.GONE
        holder.binding.tvSubTitle.text = data?.subTitle
        holder.binding.tvSubTitle.visibility = if (data?.subTitle != null) View.VISIBLE else View.GONE
        data?.image?.let { ImageLoaderUtils.loadImage(R.drawable.bg_gradient_placeholder, context, holder.binding.ivUserImage, it) }
            ?: holder.binding.ivUserImage.setImageResource(R.drawable.bg_gradient_placeholder)
        holder.binding.rowContainer.setOnClickListener(MultiClickListener2(1, this, holder))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = androidx.databinding.DataBindingUtil.inflate(LayoutInflater.from(parent.context), R.layout.row_itype_2, parent, false) as AbstractShapeRowBinding
        return BindingViewHolder(binding)
    }
}
