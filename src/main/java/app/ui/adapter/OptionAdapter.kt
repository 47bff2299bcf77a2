package app.ui.adapter

import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView

/**
 * The option and tab row adapters' shared part, as their click listeners (ItemClickListener5/9,
 * ActionClickListener5, DelegatingClickListener, OptionClickListener2, CallbackClickListener) and
 * BitmapTarget use it: the row listener told of item and tab clicks by position, the separate tab
 * listener, and the holder whose image a loaded bitmap fills.
 */
abstract class OptionAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    interface Listener {
        fun onItemClick(position: Int)
        fun onTabClick(position: Int)
        fun onTabClicked(position: Int)
    }

    interface TabListener {
        fun onTabClick(position: Int)
    }

    var listener: Listener? = null
    var tabListener: TabListener? = null

    class ConstantsHolder(view: View, val imageView: ImageView) : RecyclerView.ViewHolder(view)
}
