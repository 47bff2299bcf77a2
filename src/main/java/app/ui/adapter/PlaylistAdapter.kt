package app.ui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.recyclerview.widget.RecyclerView
import com.ixtania.music.data.model.PlaylistModel
import com.ixtania.myplay.activity.R

/**
 * Rows are shown with layout row_itype_16; the listener argument is accepted but not stored.
 */
class PlaylistAdapter(
    private val context: Context,
    rows: ArrayList<PlaylistModel.Data.Body.Row>?,
    listener: OnPlaylistRowClick?
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private val rows: List<PlaylistModel.Data.Body.Row>? = rows

    /*ViewHolder Class based on row_itype_16*/
    inner class PlaylistViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val title: TextView = itemView.findViewById(R.id.tvTitle)
        val subTitle: TextView = itemView.findViewById(R.id.tvSubTitle)
        val userImage: ImageView = itemView.findViewById(R.id.ivUserImage)
        val uShape: ImageView = itemView.findViewById(R.id.ivUshape)
        val mainLayout: LinearLayoutCompat = itemView.findViewById(R.id.llMain)
        val rootParent : RelativeLayout = itemView.findViewById(R.id.rootParent)


    }

    interface OnPlaylistRowClick {

    }


    /**
     * Binding does not fill any view, so every row keeps the values from its inflated layout.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val view = holder as PlaylistViewHolder


    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view: View = LayoutInflater.from(context).inflate(R.layout.row_itype_16, parent, false)
        return PlaylistViewHolder(view);
    }

    /**
     * The count is fixed at 10 and does not depend on rows, which may be null or of any size.
     */
    override fun getItemCount(): Int {
        return 10
    }

    /**
     * Each position is its own view type, so RecyclerView keeps a separate pool per position and
     * views are not shared between rows.
     */
    override fun getItemViewType(position: Int): Int {
        return position;
    }
}
