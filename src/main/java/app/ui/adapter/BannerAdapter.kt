package app.ui.adapter

import android.animation.ValueAnimator
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import app.viewmodel.PageIndexHolder
import com.ixtania.myplay.activity.R

class BannerAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    var banners: List<PageIndexHolder> = emptyList()

    /** Hears a tapped banner (ActionClickListener6 kind 0): its position, and whether its call to action was hit. */
    var listener: OnItemClickListener? = null

    interface OnItemClickListener {
        fun onItemClick(position: Int, isPrimaryCta: Boolean)
    }

    inner class BannerViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val image: ImageView = itemView.findViewById(R.id.ivImage)
        var borderAnimator: ValueAnimator? = null
    }

    override fun getItemCount(): Int = banners.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val holder = holder as BannerViewHolder
        val page = banners[position]
        // The index is used directly as a drawable resource ID.
        holder.image.setImageResource(page.index)

        // Each bind starts a new 10-second scale from 1 to 1.5 on this holder. It repeats until the holder
        // is rebound or recycled, and jumps back to 1 at the start of each cycle.
        holder.borderAnimator?.cancel()
        val borderAnimator = ValueAnimator.ofFloat(1f, 1.5f).apply {
            duration = 10000
            addUpdateListener(ScaleAnimationListener(holder))
            repeatCount = ValueAnimator.INFINITE
            start()

        }
        holder.borderAnimator = borderAnimator

    }

    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        super.onViewRecycled(holder)
        (holder as? BannerViewHolder)?.borderAnimator?.cancel()
    }

    override fun onCreateViewHolder(
        parent: ViewGroup, viewType: Int
    ): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.viewpager_item, parent, false)
        return BannerViewHolder(view)
    }
}
