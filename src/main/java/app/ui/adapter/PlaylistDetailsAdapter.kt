/*
 * Binds playlist rows into a RecyclerView. Each row shows its title, subtitle and image when they
 * are present. A row tap and an add-song tap go to separate click listener classes, which get this
 * adapter, the bound position and a fixed code. Those listeners, not the adapter, decide what to
 * do, reaching callers through RowListener.
 */
package app.ui.adapter

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.recyclerview.widget.RecyclerView
import com.ixtania.music.data.model.BodyRowsItemsItem
import com.ixtania.music.utils.CommonUtils
import com.ixtania.myplay.activity.R
import app.util2.ImageLoaderUtils

class PlaylistDetailsAdapter(
    val context: Context,
    val rowList: ArrayList<BodyRowsItemsItem>,
    listener: RowListener?
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    val listener: RowListener? = listener


    /**
     * The callback contract for click listeners that hold this adapter: a row index for taps, and
     * a bare notification for actions.
     */
    interface RowListener {
        fun onItemClick(position: Int)
        fun onAction()
    }


    /**
     * With the position as the view type every row is its own type, so RecyclerView never gives
     * one row's holder to another row. onCreateViewHolder ignores viewType and always inflates the
     * same layout.
     */
    override fun getItemViewType(position: Int): Int {
        return position
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        CommonUtils.logDebugMessage("TAG",
            "setPlaylistDetailsListData onCreateViewHolder: list:" + rowList?.size
        )

        return RowViewHolder(LayoutInflater.from(context).inflate(R.layout.row_playlist_add_song, parent, false))
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val rowViewHolder = holder as RowViewHolder

        val itemRow = rowList[position]

        // TextUtils.isEmpty treats null and "" alike, and both branches set visibility so a rebind
        // never keeps the earlier state.
        if (!TextUtils.isEmpty(itemRow.data?.title)) {

            rowViewHolder.title.text = itemRow.data?.title
            rowViewHolder.title.visibility = View.VISIBLE
        } else
            rowViewHolder.title.visibility = View.GONE


        if (!TextUtils.isEmpty(itemRow.data?.subTitle)) {

            rowViewHolder.subtitle.text = itemRow.data?.subTitle
            rowViewHolder.subtitle.visibility = View.VISIBLE
        } else
            rowViewHolder.subtitle.visibility = View.GONE

        // When there is no image no load is started, and the ImageView keeps whatever it last
        // showed.
        if (itemRow?.data?.image != null) {
            val screenSlug = itemRow?.data?.image!!

            ImageLoaderUtils.loadImage(
                R.drawable.bg_gradient_placeholder,
                context,
                rowViewHolder.image,
                screenSlug
            );

        }

        // The position is captured when the row is bound, so a click reports the index from the
        // last bind. The codes 5 and 2 tell the two listener classes which action they handle.
        rowViewHolder.row.setOnClickListener(
            IndexedClickListener(
                position,
                5,
                this
            )
        )
        rowViewHolder.addSong.setOnClickListener(
            AddSongClickListener(
                this,
                position,
                2
            )
        )

    }


    override fun getItemCount(): Int {
        CommonUtils.logDebugMessage("TAG",
            "setPlaylistDetailsListData 5 getItemCount " + rowList?.size
        )
        // The count is the list size read on each call, so changes to rowList show only after the
        // adapter is notified.
        return rowList.size
    }


    /**
     * View holder for a single playlist row.
     */
    inner class RowViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val title = itemView.findViewById(R.id.tvTitle) as TextView
        val subtitle = itemView.findViewById(R.id.tvSubTitle) as TextView
        val image = itemView.findViewById(R.id.ivUserImage) as ImageView
        val row = itemView.findViewById(R.id.llMain) as LinearLayoutCompat

        /**
         * Every view is cast without a null check, so a layout missing any of these ids throws
         * when the holder is created.
         */
        val addSong = itemView?.findViewById(R.id.ivAddSong) as ImageView
    }

}
