/*
 * Binds BodyRowsItemsItem entries into movie rows from one layout and reports row taps by index.
 * Each bind reads the entry's data at the holder's adapter position. It fills the title, subtitle,
 * subscription badge, critic rating and image only when the entry has them. Each optional view
 * whose value is missing is hidden or reset, so it does not keep what the recycled row showed
 * before.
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
import app.util2.bindSubscription
import com.ixtania.music.data.model.BodyRowsItemsItem
import com.ixtania.music.ui.main.view.fragment.CollectionItemClickListener3
import com.ixtania.myplay.activity.R

class ItemClickAdapter(
    private val context: Context,
    private val items: ArrayList<BodyRowsItemsItem?>?,
    listener: CollectionItemClickListener3
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * The constructor's CollectionItemClickListener3 is stored under the OnRowClickListener type,
     * so that class has to implement this adapter's interface.
     */
    val listener: OnRowClickListener = listener

    /**
     * Every position reports this single view type, so all rows come from the row_itype_6 layout
     * and share one holder pool.
     */
    private val viewType = 1

    override fun getItemCount(): Int {
        // items must not be null here; a null list throws on the first count instead of showing an
        // empty list.
        return items!!.size
    }

    override fun getItemViewType(position: Int): Int {
        return viewType
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewHolder = holder as ViewHolder
        // The holder's adapterPosition, not the bind argument, selects the entry. The click lambda
        // below captures it, so a tap reports the index as it was at bind time.
        val index = viewHolder.adapterPosition
        viewHolder.binding.let { binding ->
            val item = items?.get(index)?.data
            if(item?.title!=null){
                binding.tvTitle.text = item?.title
                binding.tvTitle.visibility = View.VISIBLE;
            }
            else{
                binding.tvTitle.visibility = View.GONE;
            }
            if(item?.subTitle!=null){
                binding.tvSubTitle.text = item?.subTitle
                binding.tvSubTitle.visibility = View.VISIBLE;
            }
            else{
                binding.tvSubTitle.visibility = View.GONE;
            }
            val list = item?.misc?.movierights
            if (list != null) {
                if (list.isNotEmpty()) {
                    // Only a non-empty rights list reaches bindSubscription, together with the
                    // item id as text; a null or empty list hides the badge.
                    bindSubscription(binding.ivSubscription,
                        list, context, item?.id.toString(), false);
                } else {
                    binding.ivSubscription.visibility = View.GONE;
                }
            } else {
                binding.ivSubscription.visibility = View.GONE;
            }
            val rating = item?.misc?.rating_critic
            if (rating != null) {
                if ((rating.toDoubleOrNull() ?: 0.0) > 0){
                    binding.tvRating.text = "".plus((rating.toDouble()))
                    binding.tvRating.visibility = View.VISIBLE;
                }
                else{
                    binding.tvRating.visibility = View.GONE;
                }
            } else {
                binding.tvRating.visibility = View.GONE;
            }
            // With no image the view shows the placeholder instead of what a recycled row last loaded.
            if (item?.image == null) {
                binding.ivUserImage.setImageResource(R.drawable.bg_gradient_placeholder)
            }
            item?.image?.let {
                ImageLoaderUtils.loadImage(
                    R.drawable.bg_gradient_placeholder,
                    context,
                    binding.ivUserImage,
                    it
                )
            }
            // A new click listener is set on each bind and replaces the one left from the row's
            // previous entry.
            binding.container.setOnClickListener {
                listener.onRowClick(index)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding: MovieRowBinding =
            DataBindingUtil.inflate(
                LayoutInflater.from(parent.context),
                R.layout.row_itype_6,
                parent,
                false
            )
        return ViewHolder(binding)
    }

    class ViewHolder(val binding: MovieRowBinding) :
        RecyclerView.ViewHolder(binding.root)

    interface OnRowClickListener {
        fun onRowClick(position: Int)
    }
}
