package app.ui.adapter

import com.ixtania.music.data.model.UserOrdersModel

/**
 * An orders list's host: a tapped order (PositionClickListener's last mode) goes to [callback] with
 * its position. Written from that call: nothing in the tree creates it.
 */
class VideoDetailViewModel(val callback: OrderCallback) {

    interface OrderCallback {
        fun onOrderClick(order: UserOrdersModel.Order, position: Int)
    }
}
