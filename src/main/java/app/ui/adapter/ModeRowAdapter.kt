/*
 * Shows one image per entry of items, using a layout picked by whether mode contains "Landscape".
 * onCreateViewHolder and onBindViewHolder make the same test, so the holder built always matches
 * the cast made at bind time. In landscape mode, each bind works out the card size from the screen
 * width. It stores the result in the adapter's shared size fields and writes it into the holder's
 * layout params before loading the image. In the other mode, only the image is loaded.
 */
package app.ui.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.recyclerview.widget.RecyclerView
import com.ixtania.music.utils.CommonUtils
import com.ixtania.myplay.activity.R
import app.util.AppUtils
import app.util2.ImageLoaderUtils
import app.util2.ViewUtils
import java.util.ArrayList

class ModeRowAdapter(
    val context: Context,
    val mode: String,
    mList: ArrayList<String>
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    val items: List<String> = mList
    /**
     * Card size in pixels, kept as doubles until written to layout params; every landscape bind
     * overwrites these, so they only hold the last bound row's values.
     */
    var width = 0.0
    var height = 0.0
    var totalHeight = 0.0

    var screenWidth: Int = 0
    /**
     * Inputs to the width formula, reset on every landscape bind; only mEndPadding, screenWidth
     * and mRatio end up non-zero, so the other terms drop out.
     */
    var mTopPadding = 0.0
    var mBottomPadding = 0.0
    var mStartPadding = 0.0
    var mEndPadding = 0.0
    var mExtraTop = 0.0
    var mExtraBottom = 0.0
    var mOffsetA = 0.0
    var mOffsetB = 0.0
    var mRatio = 0.0

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (items.isNotEmpty()) {
            // Must match the test in onCreateViewHolder, or the cast below throws
            // ClassCastException.
            if (mode.contains("Landscape")) {
                holder as LandscapeViewHolder
                // Hidden on every bind, so a recycled landscape row never shows the time or play
                // icon.
                ViewUtils.hide(holder.timeView)
                ViewUtils.hide(holder.playIcon)
                mTopPadding = 0.0
                mBottomPadding = 0.0
                mStartPadding = 0.0
                mEndPadding = context.resources.getDimensionPixelSize(R.dimen.dimen_20).toDouble()
                mExtraTop =  0.0
                mExtraBottom = 0.0
                mOffsetA = 0.0
                mOffsetB = 0.0
                screenWidth = CommonUtils.getScreenWidth(context)
                mRatio = 1.5

                val e = context.resources.getDimensionPixelSize(R.dimen.dimen_18).toDouble()
                // The screen width is divided by mRatio, then paddings and offsets are subtracted.
                // For example, with a 1080 px screen, 40 px end padding and 36 px for dimen_18:
                // 1080/1.5 = 720, minus 40 gives 680, minus 36/1.5 = 24 gives 656 px.
                width = (screenWidth / mRatio) - mStartPadding - mEndPadding - mOffsetA - mOffsetB
                width -= e / mRatio;
                // Keeps a 16:9 shape: the 656 px example gives 656 * 9 / 16 = 369 px high.
                height = width * 9 / 16;
                // With every extra at zero, totalHeight equals height, so the container is exactly
                // as tall as the image.
                totalHeight = height + mTopPadding + mBottomPadding + mExtraTop + mExtraBottom


                val layParentGrp = holder.container.layoutParams
                val layChildGrp = holder.userImage.layoutParams
                // toInt truncates any fraction; the requestLayout calls make the changed params
                // apply to a recycled view.
                layParentGrp.height = (totalHeight).toInt()
                layParentGrp.width = (width).toInt()
                layChildGrp.height = (height).toInt()
                layChildGrp.width = (width).toInt()
                holder.container.requestLayout()
                holder.userImage.requestLayout()

                ImageLoaderUtils.loadImage(
                    R.drawable.bg_gradient_placeholder,
                    context,
                    holder.userImage,
                    items[position]
                )
            } else {
                holder as ImageViewHolder

                if (items.isNotEmpty()) {
                    ImageLoaderUtils.loadImage(
                        R.drawable.ic_game_placeholder,
                        context,
                        holder.userImage,
                        items[position]
                    )
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (mode.contains("Landscape")) {
            LandscapeViewHolder(
                AppUtils.inflateView(
                    context, R.layout.row_itype_5, parent, false,
                    "from(ctx).inflate(R.layo\u2026w_itype_5, parent, false)"
                )
            )
        } else {
            ImageViewHolder(
                AppUtils.inflateView(
                    context, R.layout.row_itype_22, parent, false,
                    "from(ctx).inflate(R.layo\u2026_itype_22, parent, false)"
                )
            )
        }
    }

    inner class ImageViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val userImage: ImageView = itemView.findViewById(R.id.ivUserImage)
    }

    inner class LandscapeViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val container: LinearLayoutCompat = itemView.findViewById(R.id.llMain)
        val userImage: ImageView = itemView.findViewById(R.id.ivUserImage)
        val timeView: TextView = itemView.findViewById(R.id.tvTime)
        val playIcon: ImageView = itemView.findViewById(R.id.play_icon)
    }
}
