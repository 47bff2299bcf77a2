/*
 * Forwards the stored position to an adapter's listener. clickType 0 expects a DownloadAdapter and
 * any other value a PlaylistAdapter; a mismatched owner throws ClassCastException.
 */
package app.ui.adapter

import android.view.View

import androidx.recyclerview.widget.RecyclerView

class PositionClickListener(val owner:RecyclerView.Adapter<*>,val position: Int,val clickType:Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (clickType) {
            0->{
                (owner as DownloadAdapter).listener?.onItemClick(position)
            }
            else->{
                (owner as PlaylistAdapter).listener?.onItemClick(position)
            }
        }
    }
}
