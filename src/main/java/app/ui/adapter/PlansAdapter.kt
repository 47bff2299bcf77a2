/*
 * Shows ticket prices as cards in a RecyclerView, and each card's width depends on containerWidth
 * and on how many prices there are. Each bind sizes the card, splits the price value on commas
 * into a price and a plan-time label, and sets the card's side margins by its position in the
 * list. Nothing is cached between binds, so every call works out the width and margins again for
 * the reused holder.
 */
package app.ui.adapter

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.PlanItemBinding
import app.util2.ViewUtils
import com.ixtania.music.data.model.PaytmInsiderDetailModel
import com.ixtania.music.ui.main.view.fragment.PaytmInsiderDetailsFragment.PlanSelectListener
import com.ixtania.music.utils.CommonUtils
import com.ixtania.myplay.activity.R

class PlansAdapter(
    private val context: Context,
    private val prices: List<PaytmInsiderDetailModel.Data.Head.Event.TicketPrice?>,
    private val containerWidth: Double,
    listener: PlanSelectListener?
) : RecyclerView.Adapter<PlansAdapter.PlanViewHolder>() {
    inner class PlanViewHolder(val binding: PlanItemBinding) : RecyclerView.ViewHolder(binding.root)

    override fun getItemCount(): Int {
        return prices.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PlanViewHolder {
        val binding =
            PlanItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return PlanViewHolder(binding)
    }

    override fun onBindViewHolder(holder: PlanViewHolder, position: Int) {
        val mRadius = context.resources.getDimensionPixelSize(R.dimen.dimen_2)
        val mStrokeWidth = context.resources.getDimensionPixelSize(R.dimen.dimen_2)
        val mFontBlurRadius = context.resources.getDimensionPixelSize(R.dimen.dimen_15)
        val mHorizontalSpacing = context.resources.getDimensionPixelSize(R.dimen.dimen_10)
        // More than three prices fit about three and a quarter cards across. For example, with
        // containerWidth 1000, four prices and dimen_2_1 at 4px: fp = 1.75 * 4 = 7, and itemWidth
        // = 1000 / 3.25 - 7 ≈ 300.7, which becomes 300. With three prices: fp = 6, and the width
        // is 333.3 - 6, which becomes 327.
        val np = if (prices.size > 3) 3.25 else 3.0
        val fp = (np - 1.5) * context.resources.getDimensionPixelSize(R.dimen.dimen_2_1)
        val itemWidth = (containerWidth / np) - fp
        val mSubTextSize = context.resources.getDimensionPixelSize(R.dimen.font_9)
        val mTopBottomMargin = context.resources.getDimensionPixelSize(R.dimen.dimen_13)
        val mPriceSize = context.resources.getDimensionPixelSize(R.dimen.font_14)
        val mLessTxtSize = context.resources.getDimensionPixelSize(R.dimen.dimen_13)
        val mEndPadding = context.resources.getDimensionPixelSize(R.dimen.font_12)
        val mLavaRadius = context.resources.getDimensionPixelSize(R.dimen.dimen_4)

        CommonUtils.logDebugMessage("algafs", " $itemWidth $np")
        // The width is set on every bind because holders are reused across positions.
        holder.binding.container.getLayoutParams().width = itemWidth.toInt()

        val item = prices.get(position)
        val txt = item?.value
        // The value is read as price, then plan time, so "499,1 Month" gives price "499" and plan
        // time "1 Month". A null item or value leaves arr null, which hides the price, the title
        // and the plan time.
        val arr = txt?.split(",")
        val price = arr?.get(0)
        // The title is shown or hidden together with the price, so a card with no price shows
        // neither.
        if (!TextUtils.isEmpty(price)) {
            holder.binding.tvPrice.setText(price)
            ViewUtils.show(holder.binding.tvTitle)
            ViewUtils.show(holder.binding.tvPrice)
        } else {
            ViewUtils.hide(holder.binding.tvPrice)
            ViewUtils.hide(holder.binding.tvTitle)
        }
        // A value without a comma splits into one element, so the plan time stays hidden.
        if ((arr !=null) && ( arr.size > 1)) {
            val plantit = arr[1]
            if (!TextUtils.isEmpty(plantit)) {
                holder.binding.tvPlanTime.setText(plantit)
                ViewUtils.show(holder.binding.tvPlanTime)
            } else {
                ViewUtils.hide(holder.binding.tvPlanTime)
            }
        } else {
            ViewUtils.hide(holder.binding.tvPlanTime)
        }


        // Each branch sets both side margins, so a reused holder never keeps the margins of its
        // previous position. With a single price, position 0 is also the last one, and this first
        // branch wins.
        if (position == 0) {
            var lp: ViewGroup.MarginLayoutParams = (holder.binding.cardView.layoutParams) as ViewGroup.MarginLayoutParams
            lp.setMargins(context.resources.getDimensionPixelSize(R.dimen.dimen_10_), 0, context.resources.getDimensionPixelSize(R.dimen.dimen_2), 0);

            holder.binding.cardView.setLayoutParams(lp);
        } else if (position == prices.size - 1) {
            var lp: ViewGroup.MarginLayoutParams = (holder.binding.cardView.layoutParams) as ViewGroup.MarginLayoutParams
            lp.setMargins(context.resources.getDimensionPixelSize(R.dimen.dimen_2), 0, context.resources.getDimensionPixelSize(R.dimen.dimen_10_), 0);

            holder.binding.cardView.setLayoutParams(lp);

        } else {
            var lp: ViewGroup.MarginLayoutParams = (holder.binding.cardView.layoutParams) as ViewGroup.MarginLayoutParams
            lp.setMargins(context.resources.getDimensionPixelSize(R.dimen.dimen_3), 0, context.resources.getDimensionPixelSize(R.dimen.dimen_3), 0);

            holder.binding.cardView.setLayoutParams(lp);

        }
    }

}
