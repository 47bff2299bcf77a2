package app.ui.adapter

import android.content.Context
import com.ixtania.music.data.model.OnParentItemClickListener

/**
 * A page's rows adapter as its row pieces see it (the home page's [adapter.DiscoverRowsAdapter],
 * its `rowsAdapter`): [listener] hears a tapped item with its row, [parentClickListener] a tapped
 * card of a paged row, and [ScreenStateReceiver] tells it of the device locking and unlocking.
 */
interface RowsAdapter {
    val context: Context
    val listener: OnParentItemClickListener
    val parentClickListener: OnParentItemClickListener?
    fun onDeviceLocked()
    fun onDeviceUnlocked()
    fun notifyItemChanged(position: Int)
}
