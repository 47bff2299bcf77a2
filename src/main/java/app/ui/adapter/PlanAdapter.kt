/*
 * Binds a list of payment plans to RecyclerView rows inflated from one layout, showing each plan's
 * name, price, struck-through original price and a selected or unselected look. Taps are passed
 * back to the owning PlanPagesFragment by row position; the fragment is expected to send back a
 * list with the new selection through updateList, which rebinds every row. When the call type is
 * "Subscription", the first four rows also get an offer badge from the cached ads config. The
 * badge is either an image loaded with Glide or plain text, and the config also decides whether
 * the original price stays visible.
 */
package app.ui.adapter

import android.content.Context
import android.graphics.Paint
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.data.preference.SharedPrefHelper
import com.bumptech.glide.Glide
import com.ixtania.music.data.model.PlanPageDetailsModel
import com.ixtania.music.ui.main.view.activity.payments.PlanPagesFragment
import com.ixtania.music.utils.CommonUtils
import com.ixtania.myplay.activity.R

/**
 * planInfo is held by reference and swapped whole by updateList; callType is fixed for the
 * adapter's life and picks between the offer-badge path and the plain path in onBindViewHolder.
 */
class PlanAdapter(
    private val context: Context,
    private var planInfo: ArrayList<PlanPageDetailsModel.PlanInfo>,
    planFragment: PlanPagesFragment,
    callType: String
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Assigning the fragment here needs PlanPagesFragment to implement PlanClickListener; every
     * row's click goes to this one listener.
     */
    val listener: PlanClickListener = planFragment
    private val callType: String = callType

    /**
     * The callback gets only the adapter position, so the receiver must look the plan up in the
     * same list the adapter is showing.
     */
    interface PlanClickListener {
        fun onPlanClick(position: Int)
    }

    /** Shows [list] (the same plans with a new selection). */
    fun updateList(list: ArrayList<PlanPageDetailsModel.PlanInfo>) {
        planInfo = list
        // A full data-set change rebinds every visible row, so both the old and the new selected
        // row redraw without tracking which indices changed.
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return planInfo.size
    }

    override fun getItemViewType(position: Int): Int {
        // Each position gets its own view type, so RecyclerView only reuses a holder for the same
        // position it was built for.
        return position
    }


    /**
     * Text and selection styling are set on every bind; offer and original-price visibility depend
     * on callType, the ads config and the position.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val recyclerViewHolder: PlanViewHolder = holder as PlanViewHolder
        val plan =
            planInfo[position]
        val text = planInfo[position].planName
        recyclerViewHolder.planTime.text = text
        recyclerViewHolder.price.text =
            planInfo[position].planCurrencySymbol + planInfo[position].planPrice
        recyclerViewHolder.originalPrice.text =
            planInfo[position].planCurrencySymbol + planInfo[position].originalPrice
        // The strike-through flag is ORed onto the current flags, so binding the same view again
        // leaves it set and keeps other paint flags.
        recyclerViewHolder.originalPrice.paintFlags =
            recyclerViewHolder.originalPrice.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG



        Log.e("TAG", "isSelected : ${planInfo[position].isSelected}")


        // The selected flag comes from the model, so the selection only changes on screen after a
        // new list reaches updateList.
        if (planInfo[position].isSelected) {
            recyclerViewHolder.selectImage.setImageResource(R.drawable.plan_select)
            recyclerViewHolder.cardView.setBackgroundResource(R.drawable.background_round_selected)
        } else {
            recyclerViewHolder.selectImage.setImageResource(R.drawable.plan_unselect)
            recyclerViewHolder.cardView.setBackgroundResource(R.drawable.background_round)
        }

        // The lambda captures the position of this bind. Because getItemViewType ties holders to
        // positions, the value stays matched to the row.
        recyclerViewHolder.rootLayout.setOnClickListener {
            listener.onPlanClick(
                position
            )
        }

        // Any callType other than the exact, case-sensitive "Subscription" goes to the else
        // branch, which only hides the original price.
        if (callType.equals("Subscription")) {
            val adsConfig = try {
                CommonUtils.getAdsConfigFromCache().dortarixPlanTagsConfig.plan_id
            } catch (ex: Exception) {
                ex.printStackTrace();
                // If reading the cached config throws, binding returns here. Name, prices,
                // selection and click are already set, but the offer views and the original price
                // keep whatever visibility they had before.
                return
            }

            val context = context

            //Offer views
            val offerImage = recyclerViewHolder.offerImage
            val offerText = recyclerViewHolder.offerText
            val offerImageLayout = recyclerViewHolder.offerImageLayout
            val offerTextLayout = recyclerViewHolder.offerTextLayout

            // Positions 0 to 3 map to planId_1 to planId_4. A row at position 4 or later matches
            // no branch, so its offer views and original-price visibility are not touched.
            when(position)
            {
                0->{
                    try
                    {
                        // Kotlin's nullable equals gives false when the tag, planId_1 or adsConfig
                        // is null, so a null tag counts as "has a tag" and enters the offer
                        // branch; only a tag equal to "" hides the badge.
                        if (!adsConfig?.planId_1?.tag.equals(""))
                        {
                            // This compares the two price values directly. For example, 99 against
                            // 149 keeps the struck "149" visible, while 149 against 149 hides it
                            // so the same number is not shown twice.
                            if (planInfo[position].planPrice == planInfo[position].originalPrice) {
                                recyclerViewHolder.originalPrice.visibility = View.GONE
                            } else {
                                recyclerViewHolder.originalPrice.visibility = View.VISIBLE
                            }
                            // Only "image" and "gif" use the image badge. Any other format,
                            // including null, falls through to the text badge.
                            if (adsConfig?.planId_1?.format.equals("image")||adsConfig?.planId_1?.format.equals("gif"))
                            {
                                offerTextLayout.visibility = View.GONE
                                offerImageLayout.visibility = View.VISIBLE
                                // Glide loads into offerImage with the adapter's context. The
                                // source is whatever getAdsValue returns for this plan's values
                                // and the stored preference value.
                                Glide.with(context).load(CommonUtils.getAdsValue(adsConfig?.planId_1?.values, SharedPrefHelper.getInstance().prefValue)).into(offerImage)
                            }
                            else
                            {
                                offerTextLayout.visibility = View.VISIBLE
                                offerImageLayout.visibility = View.GONE
                                // The same getAdsValue lookup feeds the text badge, so one config
                                // entry can drive either badge type depending only on its format.
                                offerText.text = CommonUtils.getAdsValue(adsConfig?.planId_1?.values, SharedPrefHelper.getInstance().prefValue)
                            }
                        }
                        else
                        {
                            // With an empty tag the whole offer area is hidden, and so is the
                            // original price, even when it differs from the plan price.
                            offerTextLayout.visibility = View.GONE
                            offerImageLayout.visibility = View.GONE
                            recyclerViewHolder.originalPrice.visibility = View.GONE
                        }
                    }
                    catch (ex:Exception){
                        // The exception is only printed. A failure partway through can leave some
                        // of this row's offer views updated and others not.
                        ex.printStackTrace()
                    }
                }
                // Same steps as position 0, reading planId_2.
                1->{
                    try
                    {
                        if (!adsConfig?.planId_2?.tag.equals(""))
                        {
                            if (planInfo[position].planPrice == planInfo[position].originalPrice) {
                                recyclerViewHolder.originalPrice.visibility = View.GONE
                            } else {
                                recyclerViewHolder.originalPrice.visibility = View.VISIBLE
                            }
                            if (adsConfig?.planId_2?.format.equals("image")||adsConfig?.planId_2?.format.equals("gif"))
                            {
                                offerTextLayout.visibility = View.GONE
                                offerImageLayout.visibility = View.VISIBLE
                                Glide.with(context).load(CommonUtils.getAdsValue(adsConfig?.planId_2?.values, SharedPrefHelper.getInstance().prefValue)).into(offerImage)
                            }
                            else
                            {
                                offerTextLayout.visibility = View.VISIBLE
                                offerImageLayout.visibility = View.GONE
                                offerText.text = CommonUtils.getAdsValue(adsConfig?.planId_2?.values, SharedPrefHelper.getInstance().prefValue)
                            }
                        }
                        else
                        {
                            offerTextLayout.visibility = View.GONE
                            offerImageLayout.visibility = View.GONE
                            recyclerViewHolder.originalPrice.visibility = View.GONE
                        }
                    }
                    catch (ex:Exception){
                        ex.printStackTrace()
                    }
                }
                // Same steps as position 0, reading planId_3.
                2->{
                    try
                    {
                        if (!adsConfig?.planId_3?.tag.equals(""))
                        {
                            if (planInfo[position].planPrice == planInfo[position].originalPrice) {
                                recyclerViewHolder.originalPrice.visibility = View.GONE
                            } else {
                                recyclerViewHolder.originalPrice.visibility = View.VISIBLE
                            }
                            if (adsConfig?.planId_3?.format.equals("image")||adsConfig?.planId_3?.format.equals("gif"))
                            {
                                offerTextLayout.visibility = View.GONE
                                offerImageLayout.visibility = View.VISIBLE
                                Glide.with(context).load(CommonUtils.getAdsValue(adsConfig?.planId_3?.values, SharedPrefHelper.getInstance().prefValue)).into(offerImage)
                            }
                            else
                            {
                                offerTextLayout.visibility = View.VISIBLE
                                offerImageLayout.visibility = View.GONE
                                offerText.text = CommonUtils.getAdsValue(adsConfig?.planId_3?.values, SharedPrefHelper.getInstance().prefValue)
                            }
                        }
                        else
                        {
                            offerTextLayout.visibility = View.GONE
                            offerImageLayout.visibility = View.GONE
                            recyclerViewHolder.originalPrice.visibility = View.GONE
                        }
                    }
                    catch (ex:Exception){
                        ex.printStackTrace()
                    }
                }
                // Same steps as position 0, reading planId_4.
                3->{
                    try
                    {
                        if (!adsConfig?.planId_4?.tag.equals(""))
                        {
                            if (planInfo[position].planPrice == planInfo[position].originalPrice) {
                                recyclerViewHolder.originalPrice.visibility = View.GONE
                            } else {
                                recyclerViewHolder.originalPrice.visibility = View.VISIBLE
                            }
                            if (adsConfig?.planId_4?.format.equals("image")||adsConfig?.planId_4?.format.equals("gif"))
                            {
                                offerTextLayout.visibility = View.GONE
                                offerImageLayout.visibility = View.VISIBLE
                                Glide.with(context).load(CommonUtils.getAdsValue(adsConfig?.planId_4?.values, SharedPrefHelper.getInstance().prefValue)).into(offerImage)
                            }
                            else
                            {
                                offerTextLayout.visibility = View.VISIBLE
                                offerImageLayout.visibility = View.GONE
                                offerText.text = CommonUtils.getAdsValue(adsConfig?.planId_4?.values, SharedPrefHelper.getInstance().prefValue)
                            }
                        }
                        else
                        {
                            offerTextLayout.visibility = View.GONE
                            offerImageLayout.visibility = View.GONE
                            recyclerViewHolder.originalPrice.visibility = View.GONE
                        }
                    }
                    catch (ex:Exception){
                        ex.printStackTrace()
                    }
                }
            }
        }
        else{
            // Outside the subscription flow no struck original price is shown, and the offer views
            // keep their visibility from the layout.
            recyclerViewHolder.originalPrice.visibility = View.GONE
        }
    }

    /**
     * Every view type inflates the same row layout; viewType is ignored here, since it only keeps
     * holders apart by position.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Passing the parent with attachToRoot false lets the layout params from the XML apply,
        // while RecyclerView attaches the view itself.
        val view = LayoutInflater.from(context).inflate(
            R.layout.row_item_playment_plans,
            parent,
            false,
        )

        return PlanViewHolder(view)
    }

    /**
     * All child views are looked up once when the holder is created, so onBindViewHolder only sets
     * values on these fields.
     */
    inner class PlanViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        val planTime = itemView.findViewById<TextView>(R.id.tvPlanTime)
        val price = itemView.findViewById<TextView>(R.id.tvPrice)
        val originalPrice = itemView.findViewById<TextView>(R.id.tvOriginalPrice)

        val selectImage = itemView.findViewById<ImageView>(R.id.imgSelect)
        val offerImage: ImageView = itemView.findViewById(R.id.imageOffer)
        val offerText: TextView = itemView.findViewById(R.id.txtOffer)

        val offerImageLayout: RelativeLayout = itemView.findViewById(R.id.offerViewImage)
        val offerTextLayout: RelativeLayout = itemView.findViewById(R.id.offerViewText)

        /**
         * The click listener is set on this root container, so a tap anywhere on the row's main
         * layout selects the plan.
         */
        val rootLayout = itemView.findViewById<ConstraintLayout>(R.id.cnMain)

        /**
         * Its background is switched between the rounded selected and unselected drawables to mark
         * the chosen plan.
         */
        val cardView = itemView.findViewById<RelativeLayout>(R.id.cardView)
    }
}
