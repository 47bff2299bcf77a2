/*
 * Renders a three-dots menu as rows with an optional title, an optional icon and a divider under
 * every row except the last. A tap reports the position and item to an
 * OnThreeDotsItemClickListener. Because the view type equals the position, each row gets its own
 * view type, and every type inflates the same menu item layout.
 */
package app.ui.adapter

import android.content.Context
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.util.AppUtils
import app.util2.ViewUtils
import com.ixtania.music.data.model.CommonThreeDotsMenuItemModel
import com.ixtania.music.ui.main.view.fragment.CommonThreeDotsMenuFragment
import com.ixtania.music.utils.CommonUtils
import com.ixtania.myplay.activity.R

class ThreeDotsMenuAdapter(
    private val context: Context,
    private val items: ArrayList<CommonThreeDotsMenuItemModel>,
    listener: CommonThreeDotsMenuFragment.MenuItemClickListener?
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * The fragment's MenuItemClickListener is stored as this adapter's listener type, which it
     * must be a subtype of.
     */
    val listener: OnThreeDotsItemClickListener? = listener

    /**
     * Giving each position its own type means a holder is only reused for the same row, so views
     * hidden at one bind are never reused for a different row.
     */
    override fun getItemViewType(position: Int): Int {
        return position
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return ThreeDotsMenuViewHolder(
            AppUtils.inflateView(
                context,
                R.layout.three_dot_menu_item_layout,
                parent,
                false,
                "from(ctx).inflate(R.layo\u2026em_layout, parent, false)"
            )
        )
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewHolder: ThreeDotsMenuViewHolder = holder as ThreeDotsMenuViewHolder
        val currentItem: CommonThreeDotsMenuItemModel = items[position]

        // Logs each item as it is bound.
        CommonUtils.instance.logDebugMessage(
            "printThreeDotData",
            " $currentItem"
        )

        val text = currentItem.title
        val iconResId = currentItem.icon
        val title: TextView = viewHolder.title
        val icon: ImageView = viewHolder.icon
        val divider: View = viewHolder.divider

        // A null title hides the text view.
        if (text != null) {
            title.text = currentItem.title

            CommonUtils.instance.logDebugMessage("TAG", "TITLE = " + currentItem.title)
            title.visibility = View.VISIBLE
        } else {
            title.visibility = View.GONE
        }

        // A null icon gives a null string, which isEmpty treats as empty, so the icon is hidden;
        // in the other branch the icon is known to be non-null and the !! holds.
        if (TextUtils.isEmpty(currentItem.icon?.toString())) {
            icon.visibility = View.GONE
        } else {
            icon.setImageDrawable(
                CommonUtils.instance.getIconDrawable(
                    context,
                    iconResId!!,
                    R.color.colorWhite,
                    context.resources.getDimensionPixelSize(
                        R.dimen.font_17
                    ).toFloat()
                )
            )
        }

        // Only the last row hides its divider, and nothing shows it again; this holds up because
        // the holder is never reused for another position.
        if (items.isNotEmpty()) {
            if (items.size - 1 == position) {
                ViewUtils.hide(divider)
            }
        }
        // The lambda captures this bind's position and item.
        viewHolder.container.setOnClickListener {
            listener?.onItemClick(position, currentItem)
        }
    }

    /**
     * A fun interface, so a lambda can supply onItemClick; onMenuItemClick has a default body.
     */
    fun interface OnThreeDotsItemClickListener {
        fun onItemClick(position: Int, model: CommonThreeDotsMenuItemModel)
        /** The same tap under the name the menu's click listener calls (TaggedClickListener mode 5). */
        fun onMenuItemClick(position: Int, model: CommonThreeDotsMenuItemModel) = onItemClick(position, model)
    }

    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * Holds the menu row's views, looked up once per holder.
     */
    inner class ThreeDotsMenuViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val title: TextView = itemView.findViewById(R.id.tv_three_dot_menu)
        val icon: ImageView = itemView.findViewById(R.id.iv_three_dot_menu)
        val container: RelativeLayout = itemView.findViewById(R.id.rl_three_dot_menu_main)
        val divider: View = itemView.findViewById(R.id.devider1)
    }
}
