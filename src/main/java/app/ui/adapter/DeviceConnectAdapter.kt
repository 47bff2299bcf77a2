/*
 * Shows a list of devices in a RecyclerView, where each row has an icon, a title and an underline.
 * The caller assigns the devices list, and the count and bind callbacks read from it. Each row's
 * views are looked up once per holder, and binding fills in only the views that the row layout
 * actually contains.
 */
package app.ui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.ixtania.music.data.model.DeviceConnectDialogModel
import com.ixtania.myplay.activity.R

class DeviceConnectAdapter constructor(context: Context) :
    RecyclerView.Adapter<DeviceConnectAdapter.DeviceViewHolder>() {
    /**
     * Read by both getItemCount and onBindViewHolder, so the position passed to bind must index
     * into this same list.
     */
    var devices: List<DeviceConnectDialogModel> = emptyList()

    override fun getItemCount() = devices.size
    /**
     * Each holder view is nullable because findViewById returns null when the inflated layout
     * lacks that id. A missing view is skipped instead of throwing.
     */
    override fun onBindViewHolder(holder: DeviceViewHolder, position: Int) {
        val deviceHolder = holder
        val model = devices[position]
        if (deviceHolder.iconView != null) deviceHolder.iconView!!.setImageResource(model.deviceconnectimage)
        if (deviceHolder.titleView != null) deviceHolder.titleView!!.text = model.deviceconnectimagetitle
        // ViewHolder.position is the deprecated layout-position getter, which may not match the
        // bind position during layout changes. The underline is hidden for the last row and shown
        // for every other row.
        if (deviceHolder.underline != null) deviceHolder.underline!!.visibility =
            if (deviceHolder.position == devices.size - 1) View.INVISIBLE else View.VISIBLE
    }

    /**
     * Passing false for attachToRoot lets RecyclerView attach the row itself, while the parent
     * still supplies the layout params.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DeviceViewHolder {
        val view =
            LayoutInflater.from(parent.context)
                .inflate(R.layout.row_device_connected_dialog, parent, false)
        return DeviceViewHolder(view)
    }

    /**
     * Caches the row's views at creation so that each bind avoids repeating the id lookups.
     */
    class DeviceViewHolder(itemview: View) : RecyclerView.ViewHolder(itemview) {
        var iconView: ImageView?
        var titleView: TextView?
        var underline: View?

        init {
            iconView = itemview.findViewById(R.id.iv)
            titleView = itemview.findViewById(R.id.tvTitle)
            underline = itemview.findViewById(R.id.vUnderline)
        }
    }
}
