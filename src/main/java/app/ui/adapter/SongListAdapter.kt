/*
 * Shows a list of BodyRowsItemsItem entries as rows inflated from row_itype_2, with
 * SongListViewHolder finding the title, subtitle, image and container views by id. The view type
 * is read from each item's itype, but every type gets the same layout. Binding fills or hides each
 * text view, loads the image or the placeholder, and attaches an ItemClickListener3 built from
 * this adapter, the bound position and code 4.
 */
package app.ui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.recyclerview.widget.RecyclerView
import app.util2.ImageLoaderUtils
import com.ixtania.music.data.model.BodyRowsItemsItem
import com.ixtania.music.ui.main.view.fragment.MainFragment
import com.ixtania.myplay.activity.R

class SongListAdapter(
    val context: Context,
    val items: ArrayList<BodyRowsItemsItem>?,
    listener: MainFragment
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * It is stored as SongListClickListener, which compiles only because MainFragment implements
     * that interface.
     */
    val listener: SongListClickListener = listener

    override fun getItemCount(): Int {
        return items!!.size
    }

    override fun getItemViewType(position: Int): Int {
        val item = items!![position]

        // The list, the item and its itype must all be non-null, as each !! asserts.
        return item?.itype!!
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val itemHolder = holder as SongListViewHolder
        // A null title or subtitle only hides a view, but a null item or null data fails the !!
        // assertion.
        val data = items!![position]!!.data

        if (data!!.title != null) {
            itemHolder.title.text = data.title
            itemHolder.title.visibility = View.VISIBLE
        } else {
            itemHolder.title.visibility = View.GONE
        }

        if (data!!.subTitle != null) {
            itemHolder.subtitle.text = data.subTitle
            itemHolder.subtitle.visibility = View.VISIBLE
        } else {
            itemHolder.subtitle.visibility = View.GONE
        }

        // A null image shows the placeholder instead of whatever a recycled view showed.
        if (data!!.image != null) {
            ImageLoaderUtils.loadImage(
                R.drawable.bg_gradient_placeholder,
                context,
                itemHolder.image,
                data.image!!
            )
        } else {
            itemHolder.image.setImageResource(R.drawable.bg_gradient_placeholder)
        }

        // The listener keeps the position from bind time until this row is bound again.
        itemHolder.container.setOnClickListener(ItemClickListener3(this, position, 4))

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val v = LayoutInflater.from(context).inflate(R.layout.row_itype_2, parent, false)

        return SongListViewHolder(v)
    }

    inner class SongListViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val title: TextView = itemView.findViewById(R.id.tvTitle)
        val subtitle: TextView = itemView.findViewById(R.id.tvSubTitle)
        val image: ImageView = itemView.findViewById(R.id.ivUserImage)
        val container: LinearLayoutCompat = itemView.findViewById(R.id.llMain)
    }

    interface SongListClickListener {
        fun onItemClick(position: Int)
    }
}
