/*
 * Binds shop orders to row_my_orders rows in a RecyclerView and passes taps on a row on through
 * PositionClickListener, built with the order, its position, the number 8 and this adapter. Each
 * row's title, price and image come from the order's first line item, and its date and time come
 * from createdAt; status and delivery text are fixed strings. getItemCount reads orders directly
 * and nothing here notifies the adapter, so callers that replace or edit orders must do that
 * themselves.
 */
package app.ui.adapter

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.ixtania.music.data.model.UserOrdersModel
import com.ixtania.music.utils.CommonUtils
import com.ixtania.myplay.activity.R
import app.subtitle.PositionClickListener
import app.util2.DateUtils2
import app.util2.ImageLoaderUtils

class OrderAdapter(val context: Context, val listener : ShowOrderListener) : RecyclerView.Adapter<OrderAdapter.OrderViewHolder>() {

    var orders: ArrayList<UserOrdersModel.Order> = ArrayList()

    override fun getItemCount(): Int {
        return orders.size
    }

    override fun onBindViewHolder(holder: OrderViewHolder, position: Int) {
        val order: UserOrdersModel.Order? = orders[position]

        // Title, price and image come only from the first line item; an order with no items shows
        // these views cleared.
        holder.title.text = ""
        // Rows are recycled, so all three are reset before the check; without this a row could
        // keep the previous order's title, price or image.
        holder.price.text = ""
        holder.image.setImageResource(R.drawable.bg_gradient_placeholder)
        if (!order?.lineItems.isNullOrEmpty()){
            holder.title.text = order?.lineItems?.get(0)?.name
            // The amount is converted to Double and truncated to Int before display, so 149.99
            // shows as 149.
            holder.price.text = CommonUtils.encodeUrlParam(
                order?.lineItems?.get(0)?.priceSet?.shopMoney?.amount?.toDouble()?.toInt().toString()
            )

            if (order?.lineItems?.get(0)?.image != null) {
                // When there is no image, the placeholder set above stays in place.
                if (!TextUtils.isEmpty(order?.lineItems?.get(0)?.image?.src.toString())){
                    ImageLoaderUtils.loadImage(
                        R.drawable.bg_gradient_placeholder, context, holder.image,
                        order?.lineItems?.get(0)?.image?.src.toString()
                    )
                }
            }
        }

        // Both calls parse createdAt as an ISO-8601 timestamp with a zone offset; the first gives
        // day, full month name and year, the second a 12-hour clock time with an AM/PM marker.
        val date = DateUtils2.formatDate("yyyy-MM-dd'T'HH:mm:ssXXX", "dd MMMM, yyyy", order?.createdAt)
        val time = DateUtils2.formatDate("yyyy-MM-dd'T'HH:mm:ssXXX", "hh:mm a", order?.createdAt)

        holder.status.text = "Processing"
        // Shown as the date, the R.string.at text, then the time, separated by spaces.
        holder.dateFormate.text = "$date ${context.getString(R.string.at)}"+ " $time"

        holder.businessDays.text = "7 - 10 business days"

        // A new listener is attached on every bind with the position at bind time, so it stays
        // correct only while the row is rebound after the list changes.
        holder.container.setOnClickListener(
            PositionClickListener(order, position, 8, this)
        )
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): OrderViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.row_my_orders, parent, false)
        return OrderViewHolder(view)
    }

    inner class OrderViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val image: ImageView = itemView.findViewById<ImageView>(R.id.ivMyOrder)
        val title: TextView = itemView.findViewById<TextView>(R.id.tvMyOrderTitle)
        val status: TextView = itemView.findViewById<TextView>(R.id.tvOrderUpdate)
        val date: TextView = itemView.findViewById<TextView>(R.id.tvOrderDate)
        val dateFormate: TextView = itemView.findViewById<TextView>(R.id.tvDateFormate)
        val coinRedeem: TextView = itemView.findViewById<TextView>(R.id.tvCoinRedeem)
        val price: TextView = itemView.findViewById<TextView>(R.id.tvTotalCoin)
        val productDelivery: TextView = itemView.findViewById<TextView>(R.id.tvProductDelivery)
        val businessDays: TextView = itemView.findViewById<TextView>(R.id.tvBusinessDay)
        val divider: View = itemView.findViewById<View>(R.id.vOrlderListDevider2)
        val container: ConstraintLayout = itemView.findViewById(R.id.clMain)
    }

    interface ShowOrderListener{
        fun onShowOrder(order: UserOrdersModel.Order?, position: Int)
        /** A tapped order, as PositionClickListener's last mode hands it on. */
        fun onOrderClick(order: UserOrdersModel.Order, position: Int) = onShowOrder(order, position)
    }

    /** [listener] under the name PositionClickListener reads. */
    val callback: ShowOrderListener get() = listener

}
