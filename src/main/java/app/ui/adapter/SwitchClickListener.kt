package app.ui.adapter

import android.view.View
import com.ixtania.music.data.model.TVListModel

/** Routes a row's click to its adapter's listener by [mode] (3: a TV device of TvDeviceAdapter). */
class SwitchClickListener(private val mode: Int, private val adapter: Any, private val item: Any) :
    View.OnClickListener {
    override fun onClick(v: View?) {
        when (mode) {
            3 -> (adapter as TvDeviceAdapter).listener.onDeviceSelected(item as TVListModel)
        }
    }
}
