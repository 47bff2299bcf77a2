/*
 * Lists TV devices by name, one row per TVListModel. Each row's layout gets a SwitchClickListener
 * built with 3, this adapter and the device. The fragment's DeviceConnectListener is stored as
 * this adapter's OnDeviceSelectedListener.
 */
package app.ui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.ixtania.music.data.model.TVListModel
import com.ixtania.music.ui.main.view.fragment.TvLoginFragment
import com.ixtania.myplay.activity.R

class TvDeviceAdapter(
    private val ctx: Context,
    private val devices: ArrayList<TVListModel>,
    listener: TvLoginFragment.DeviceConnectListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Assigning the DeviceConnectListener to this type requires it to implement
     * OnDeviceSelectedListener.
     */
    val listener: OnDeviceSelectedListener = listener

    override fun getItemCount(): Int {
        return devices.size
    }

    /**
     * Returning the position makes every row its own view type. A holder is then reused only for
     * the same position, and onCreateViewHolder runs for each new position.
     */
    override fun getItemViewType(position: Int): Int {
        return position
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewHolder = holder as TvDeviceViewHolder
        val device = devices[position]
        viewHolder.deviceName.text = device.deviceName
        // The click listener is rebuilt with the current device on every bind, so it does not keep
        // a device from an earlier bind of the same holder.
        viewHolder.mailLayout.setOnClickListener(SwitchClickListener(3, this, device))

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Rows are inflated with the adapter's own context rather than the parent's.
        val inflateView = LayoutInflater.from(ctx).inflate(
            R.layout.tv_connected_with_wifi_item_layout,
            parent,
            false
        )
        return TvDeviceViewHolder(
            inflateView
        )
    }

    inner class TvDeviceViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val deviceName: TextView = itemView.findViewById(R.id.tvDeviceName)
        val mailLayout: RelativeLayout = itemView.findViewById(R.id.rlMail)
    }

    /**
     * A callback that receives the chosen TVListModel.
     */
    interface OnDeviceSelectedListener {
        fun onDeviceSelected(tv: TVListModel)
    }
}
